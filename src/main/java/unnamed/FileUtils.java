/*
 * Creates a directory, together with any missing parent directories, when it does not exist.
 */
package unnamed;

import java.io.File;

public class FileUtils {
  
  public static void ensureDirectory(File downloadPath) {
    if (!downloadPath.exists()) {
      boolean result = downloadPath.mkdirs();
      String path = downloadPath.getPath() + "创建";
      String resultText = "" + result;
    }
  }
}
