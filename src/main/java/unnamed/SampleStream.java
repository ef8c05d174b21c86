/*
 * A contract for a stream of media samples that fills ExoPlayer decoder input buffers. Callers can
 * ask whether data is ready, surface a stored IOException, read the next sample while optionally
 * requiring a format, or skip to a position given in microseconds.
 */
package unnamed;

import com.google.android.exoplayer2.FormatHolder;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {

  boolean isReady();

  void checkError() throws IOException;

  int readData(FormatHolder formatHolder, DecoderInputBuffer buffer,
      boolean requireFormat);

  int skipData(long positionUs);
}
