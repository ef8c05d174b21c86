package unnamed;

import android.app.Activity;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.logic.LTConversationManager;

/**
 * What follows leaving or deleting a group on the device: its conversation is removed from the
 * chat list and the group's screen closes.
 */
public class DiscussActions {
    public static void closeChat(String discussId, Activity activity) {
        LTConversationManager.getManager().removeConversation(discussId, LTChatType.DISCUSS);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
