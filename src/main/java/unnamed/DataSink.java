package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * A component to which streams of data can be written.
 */
public interface DataSink {

  /**
   * Opens the sink for writing a single piece of data specified by the passed {@link DataSpec}.
   *
   * @param dataSpec Defines the data to which is about to be written.
   * @throws IOException If an error occurs opening the sink.
   */
  void open(DataSpec dataSpec) throws IOException;

  /**
   * Closes the sink.
   *
   * @throws IOException If an error occurs closing the sink.
   */
  void close() throws IOException;

  /**
   * Writes to the sink.
   *
   * @param buffer A buffer containing the data to write.
   * @param offset The start position in {@code buffer} from which data should be written.
   * @param length The number of bytes that should be written from {@code buffer}.
   * @throws IOException If an error occurs writing to the sink.
   */
  void write(byte[] buffer, int offset, int length) throws IOException;

  /** Factory for {@link DataSink} instances. */
  interface Factory {

    /** Creates a {@link DataSink} instance. */
    DataSink createDataSink();

  }

}
