/*
 * Adapts a DataSource to the InputStream API. The source is opened with the stored DataSpec on the
 * first read or on an explicit open. Each read passes straight through to DataSource.read, and
 * close closes the source at most once. A read after close fails the state assertion.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/** The {@link InputStream} implementation to read data from {@link DataSource}. */
public final class DataSourceInputStream extends InputStream {

  private final DataSource dataSource;
  private final DataSpec dataSpec;
  /**
   * Reused buffer for the single-byte read, so read() allocates nothing per call.
   */
  private final byte[] singleByte;

  private long bytesRead;
  private boolean opened;
  private boolean closed;

  public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
    opened = false;
    closed = false;
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
    singleByte = new byte[1];
  }

  @SuppressWarnings("unused")
  public void open() throws IOException {
    ensureOpened();
  }

  @Override
  public void close() throws IOException {
    // Repeated close calls do nothing; the source is closed even if it was never opened.
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // Masks with 0xFF, so a stored byte of -1 is returned as 255, keeping -1 free to mean end of
    // input.
    return read(singleByte) != -1 ? singleByte[0] & 0xFF : -1;
  }

  @Override
  public int read(@NonNull byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(@NonNull byte[] buffer, int offset, int readLength) throws IOException {
    Assertions.checkState(!closed);
    ensureOpened();
    int thisRead = dataSource.read(buffer, offset, readLength);
    // DataSource and InputStream both use -1 for end of input, so it passes through unchanged and
    // isn't added to the count.
    if (thisRead == -1) {
      return -1;
    }
    bytesRead += thisRead;
    return thisRead;
  }

  /**
   * Opens the source only once. If open throws, opened stays false and the next read tries again.
   */
  private void ensureOpened() throws IOException {
    if (!opened) {
      dataSource.open(dataSpec);
      opened = true;
    }
  }
}
