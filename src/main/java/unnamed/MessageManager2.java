package unnamed;

import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTIMClient;

/**
 * The chat manager under the name the share, display and dashboard screens use.
 */
public final class MessageManager2 {
    private MessageManager2() {
    }

    public static LTChatManager getInstance() {
        return LTIMClient.getChatManager();
    }

    /**
     * Whether the chat engine has been started.
     */
    public static boolean isEnabled() {
        return LTIMClient.mInit;
    }
}
