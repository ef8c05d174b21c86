/*
 * Wraps a stream so that at most limit bytes can be read or skipped through it. Consumed bytes are
 * counted in bytesRead, and reads report end of stream once the count reaches the limit. Mark and
 * reset save and restore that count along with the wrapped stream's own position.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    public final long limit;

    public long bytesRead = 0;

    public long markPosition = 0;

    public LimitedInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    @Override
    public int available() throws IOException {
        // Caps the reported count at the bytes left before the limit; for example, limit 10 with 7
        // read and 100 available gives 3.
        return (int) Math.min(this.limit - this.bytesRead, super.available());
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.markPosition = this.bytesRead;
    }

    @Override
    public int read() throws IOException {
        if (this.bytesRead < this.limit) {
            int result = super.read();
            if (result >= 0) {
                this.bytesRead++;
            }
            return result;
        }
        return -1;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.bytesRead = this.markPosition;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(Math.min(n, this.limit - this.bytesRead));
        this.bytesRead += skipped;
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.limit > this.bytesRead) {
            int result =
                    super.read(b, off, (int) Math.min(len, (this.limit - this.bytesRead)));
            // A return of -1 or 0 leaves the count unchanged.
            if (result > 0) {
                this.bytesRead += result;
            }
            return result;
        }
        return -1;
    }

}
