/*
 * Contract for reading from an ExoPlayer ExtractorInput, exposing a SeekMap and mapping positions
 * to absolute ones.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

public interface Reader {

    long readData(ExtractorInput extractorInput) throws IOException, InterruptedException;

    SeekMap getOutput();

    long getAbsolutePosition(long position);

}
