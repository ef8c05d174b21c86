package unnamed;

/**
 * A page request of MessageLoader: load the history before startId (null for the newest page).
 */
public class LoadAction {
    public String startId;
}
