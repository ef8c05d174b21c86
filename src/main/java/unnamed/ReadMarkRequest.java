package unnamed;

/** Marks a notice read by a user. */
public class ReadMarkRequest {
    public final String noticeId;
    public final String userId;

    public ReadMarkRequest(String noticeId, String userId) {
        this.noticeId = noticeId;
        this.userId = userId;
    }
}
