package unnamed;

import java.io.IOException;

/**
 * Only checkError throws IOException; reads and skips report through int results.
 */
public interface SampleStream {

  boolean isReady();

  void checkError() throws IOException;

  int readData(MediaFormatHolder formatHolder, InputBuffer buffer,
      boolean requireFormat);

  int skipData(long positionUs);
}
