/*
 * Reads media bytes from a content URI through ContentResolver. open gets an asset file
 * descriptor, skips to the requested position inside the asset and works out how many bytes
 * remain. read counts that number down, and -1 means the length is unknown and reading runs to end
 * of stream. close releases the stream and the descriptor even when one of those closes throws,
 * and it reports transfer end only after a successful open.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends BaseDataSource {

  public final ContentResolver contentResolver;

  @Nullable public Uri uri;
  @Nullable public AssetFileDescriptor assetFileDescriptor;
  @Nullable public FileInputStream fileInputStream;
  public long bytesRemaining;
  public boolean opened;

  public ContentDataSource(Context context) {
    super(/* isNetwork= */ false);
    contentResolver = context.getContentResolver();
  }

  @Override
  public long open(DataSpec dataSpec) throws ContentDataSourceException {
    try {
      uri = dataSpec.uri;
      // Listeners are told of the attempt before opening, so they see it even when opening fails.
      transferInitializing(dataSpec);
      assetFileDescriptor =
          contentResolver.openAssetFileDescriptor(uri, "r");

      if (assetFileDescriptor == null) {
        throw new FileNotFoundException("Could not open file descriptor for: " + uri);
      }
      fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());

      long assetStartOffset = assetFileDescriptor.getStartOffset();
      // The asset may start partway into a larger file, so the skip covers start offset plus
      // position and the offset is then subtracted back. Example: offset 1000 and position 200
      // skip 1200, which gives skipped 200 and a match.
      long skipped = fileInputStream.skip(assetStartOffset + dataSpec.position) - assetStartOffset;
      if (skipped != dataSpec.position) {
        // We expect the skip to be satisfied in full. If it isn't then we're probably trying to
        // skip beyond the end of the data.
        throw new EOFException();
      }

      if (dataSpec.length != -1) {
        bytesRemaining = dataSpec.length;
      } else {
        long assetFileDescriptorLength = assetFileDescriptor.getLength();
        if (assetFileDescriptorLength == AssetFileDescriptor.UNKNOWN_LENGTH) {
          // The descriptor's length is unknown, so try to resolve the remaining length
          // from the channel size.
          FileChannel channel = fileInputStream.getChannel();
          long channelSize = channel.size();
          // A channel size of 0 counts as unknown and gives -1. Example: size 5000 at position
          // 1200 gives 3800.
          bytesRemaining = channelSize != 0 ? (channelSize - channel.position()) : -1;
        } else {
          // Example: a descriptor length of 3000 with 200 skipped leaves 2800.
          bytesRemaining = assetFileDescriptorLength - skipped;
        }
      }
    } catch (IOException e) {
      throw new ContentDataSourceException(e);
    }

    // opened becomes true only after every step has succeeded, so close calls transferEnded only
    // for a source that reached transferStarted.
    opened = true;
    transferStarted(dataSpec);

    return bytesRemaining;
  }

  @Override
  public void close() throws ContentDataSourceException {
    // The nested finally blocks still null the fields and end the transfer when closing the stream
    // or the descriptor throws.
    uri = null;
    try {
      if (fileInputStream != null) {
        fileInputStream.close();
      }
    } catch (IOException e) {
      throw new ContentDataSourceException(e);
    } finally {
      fileInputStream = null;
      try {
        if (assetFileDescriptor != null) {
          assetFileDescriptor.close();
        }
      } catch (IOException e) {
        throw new ContentDataSourceException(e);
      } finally {
        assetFileDescriptor = null;
        if (opened) {
          opened = false;
          transferEnded();
        }
      }
    }
  }

  @Override
  @Nullable
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws ContentDataSourceException {
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      int bytesToRead = bytesRemaining == -1 ? readLength
          : (int) Math.min(bytesRemaining, readLength);
      bytesRead = fileInputStream.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new ContentDataSourceException(e);
    }

    if (bytesRead == -1) {
      // With a known length, end of stream means the content was shorter than promised. With an
      // unknown length it is the normal end.
      if (bytesRemaining != -1) {
        // End of stream reached having not read sufficient data.
        throw new ContentDataSourceException(new EOFException());
      }
      return -1;
    }

    if (bytesRemaining != -1) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

  /** Thrown when IOException is encountered when reading from a content URI. */
  public static class ContentDataSourceException extends IOException {

    public ContentDataSourceException(IOException cause) {
      super(cause);
    }

  }

}
