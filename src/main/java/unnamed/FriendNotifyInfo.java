package unnamed;

/**
 * The payload of the friend notifications (add, approve, delete): an ApprovalResult, the request's
 * answer and message.
 */
public class FriendNotifyInfo extends ApprovalResult {
}
