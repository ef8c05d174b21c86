/*
 * Holds the server time as text; getServerTime parses it into a long.
 */
package unnamed;

public class ServerTimeInfo {
    public String serverTime;

    public long getServerTime() {
        return Long.valueOf(serverTime);
    }
}
