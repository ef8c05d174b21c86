package unnamed;

/**
 * The payload of the friend notifications (add, approve, delete).
 */
public class FriendNotifyInfo extends NotifyInfo {
}
