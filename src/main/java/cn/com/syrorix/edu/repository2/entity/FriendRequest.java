/*
 * Stores one friend request event with the other user's id, an optional message, whether this user
 * sent it, its time, its read state and a type code named by the three TYPE constants.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

@Entity
public class FriendRequest {
    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_ACCEPT = 1;
    public static final int TYPE_REJECT = 2;

    public long _id;
    public String userId;
    public String message;
    public int type;
    public boolean iSent;
    public long time;
    public boolean hasRead;

    public String getMessageOrEmpty() {
        return message == null ? "" : message;
    }
}
