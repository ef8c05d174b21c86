package unnamed;

import java.io.IOException;

/**
 * Reads from an ExtractorInput and exposes a SeekMap and position mapping.
 */
public interface Reader {

    long readData(ExtractorInput extractorInput) throws IOException, InterruptedException;

    SeekMap getOutput();

    long getAbsolutePosition(long position);

}
