package unnamed;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A data source for reading local files.
 */
public final class FileDataSource extends BaseDataSource {

    /**
     * Thrown when IOException is encountered when reading a file.
     */
    public static class FileDataSourceException extends IOException {

        public FileDataSourceException(IOException e) {
            super(e);
        }
    }

    public @Nullable
    RandomAccessFile file;
    public @Nullable
    Uri uri;

    public long bytesRemaining;
    public boolean opened;

    public FileDataSource() {
        super(false);
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position);
            // A length of -1 means the rest of the file from the position.
            bytesRemaining = dataSpec.length == -1 ? file.length() - dataSpec.position : dataSpec.length;
            // A start position past the end of the file leaves a negative count. That becomes an
            // EOFException wrapped like any other read error.
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
        // Set only after a successful open, so close fires transferEnded() only for opens that completed.
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        // A zero-length request returns 0 even at the end. -1 is returned only once the byte
        // budget is spent.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        int bytesRead;
        try {
            // Capped at the remaining bytes, so the int cast cannot exceed readLength.
            bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
        // The file returns -1 at its own end, and that is never subtracted from the budget.
        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
            bytesTransferred(bytesRead);
        }
        return bytesRead;
    }

    @Override
    public @Nullable
    Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        // The finally block clears the file and fires transferEnded() even when closing throws.
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
