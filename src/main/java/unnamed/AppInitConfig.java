package unnamed;

/**
 * The app's package and version, handed to the app context when it starts; crash reports and
 * usage tracking carry them.
 */
public class AppInitConfig {
    public String pkgName;
    public int versionCode;
    public String versionName;
}
