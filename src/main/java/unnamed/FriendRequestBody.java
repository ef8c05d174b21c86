/*
 * Carries a friend request between two users: host and friend ids and a description. An optional
 * remark and approval can be set after construction.
 */
package unnamed;

public class FriendRequestBody {

    public String hostId;
    public String friendId;
    public String desc;
    public String remark;
    public Boolean approved;

    public FriendRequestBody(String hostId, String friendId, String desc) {
        this.hostId = hostId;
        this.friendId = friendId;
        // A null description is stored as "", so desc is non-null right after construction.
        this.desc = desc == null ? "" : desc;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
