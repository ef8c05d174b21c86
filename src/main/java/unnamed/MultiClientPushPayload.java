package unnamed;

/**
 * The payload of a change made on another client of the same user (NotifyType.TYPE_MULTI_CLIENT_SYNC):
 * the action ("approve" or "delete") on the friend with this id, and an approval's result.
 */
public class MultiClientPushPayload extends NotifyInfo {
    public String action;
    public boolean result;
}
