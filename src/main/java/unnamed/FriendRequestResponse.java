package unnamed;

/**
 * A friend request as it is sent and kept: its message, type (FriendRequest.TYPE_*) and time.
 */
public class FriendRequestResponse {
    public String message;
    public int type;
    public long time;

    public FriendRequestResponse(String message, int type, long time) {
        this.message = message;
        this.type = type;
        this.time = time;
    }
}
