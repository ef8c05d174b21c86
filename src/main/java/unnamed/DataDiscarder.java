/*
 * Declares discarding up to or from a microsecond time, each with a keyframe flag.
 */
package unnamed;

import java.io.IOException;

public interface DataDiscarder {

  void discardTo(long timeUs, boolean toKeyframe)
      throws IOException;

  void discardFrom(long timeUs, boolean toKeyframe)
      throws IOException;

}
