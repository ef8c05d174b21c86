/*
 * Holds one item's sync state: 0 means failed, 1 means succeeded, and any other value, including
 * the default -1, means not synced.
 */
package unnamed;

public class SyncItem {
    public int syncStatus = -1;
    public String id;
    public String name;
    public String address;

    public String getStatus() {
        switch (syncStatus) {
            case 0:
                return "同步失败";
            case 1:
                return "同步成功";
            default:
                return "未同步";
        }
    }
}
