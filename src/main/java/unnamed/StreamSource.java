/*
 * Abstracts a readable resource as a path plus a way to open it as a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源来源
 */
public interface StreamSource {
    String getPath();

    InputStream open() throws IOException;
}
