package unnamed;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.im.logic.LTChatManager;

import java.util.List;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The chat's message store as one chat's message list reads it: the chat manager's listeners,
 * read marks and pages of stored messages, and the chat the notifier treats as on screen.
 */
public final class ChatService {
    private static final ChatService INSTANCE = new ChatService();

    private ChatService() {
    }

    public static ChatService getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(LTChatManager.LTMessageListener listener) {
        ImSession.getInstance().addMessageListener(listener);
    }

    public void removeMessageListener(LTChatManager.LTMessageListener listener) {
        ImSession.getInstance().removeMessageListener(listener);
    }

    public void markAsRead(String chatId, LTChatType chatType) {
        ImSession.getInstance().updateMessagesRead(chatId, chatType);
    }

    /**
     * No chat is on screen any more, so the notifier reminds of every chat's messages again.
     */
    public void clearActiveChat() {
        MessageNotifier notifier = ChatSdkManager.INSTANCE.getImClient();
        if (notifier != null) {
            notifier.setCurrentChatId(null);
        }
    }

    /**
     * One page of the chat's messages, oldest first: the latest ones for a null id, else the ones
     * before the message with that id.
     */
    public MessageQuery queryMessages(String chatId, LTChatType chatType, String lastMessageId) {
        String ts = null;
        if (lastMessageId != null) {
            LTMessage last = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query()
                    .equal(LTMessage_.uuid, lastMessageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().findFirst();
            ts = last == null ? null : last.getTs();
        }
        return new MessageQuery(ImSession.getInstance().queryOldMessage(chatId, chatType, ts));
    }

    public static final class MessageQuery {
        private final Observable<List<LTMessage>> messages;

        MessageQuery(Observable<List<LTMessage>> messages) {
            this.messages = messages;
        }

        /** Runs the query; the page arrives on the main thread. */
        public void enqueue(Observer<List<LTMessage>> callback) {
            messages.subscribe(callback);
        }
    }
}
