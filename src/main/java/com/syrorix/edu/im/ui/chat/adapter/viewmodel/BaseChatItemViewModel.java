/*
 * Holds the state that every chat message row shares: the message, its sender's profile, receipt
 * status, send state and displayed text, all exposed as bindable properties. The constructor marks
 * incoming receipt messages read, decides whether the sender is a system account, and binds
 * profile LiveData to the sender name and avatar properties. Content text is built lazily with
 * link and search highlighting. A long press opens an action menu, and clicks are reported to the
 * adapter through the shared clickEvents LiveData. setMessage lets a row be reused for a newer
 * copy of its message.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageFragment;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.edu.im.ui.webview.WebViewActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import io.objectbox.relation.ToMany;

import java.util.Locale;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import unnamed.DiscussMemberResource;
import unnamed.ImSession;
import unnamed.TimeFormatter;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.UserProfileRepository;

public class BaseChatItemViewModel extends ViewModelObservable {

    /**
     * Shared with the adapter and the other rows; row actions post StatusEvent values here instead
     * of handling them directly.
     */
    public final MutableLiveData<ChatSetAdapter.StatusEvent> clickEvents;

    public LTMessage message;
    public CharSequence contentText;
    public boolean system;
    public LiveData<UserProfile> userProfile;
    public LiveData<DiscussMemberProfile> discussMemberProfile;
    public int nameVisibility;
    public String timeText;
    /**
     * One instance per row; getReceipt refills its icon and text on each call and returns this
     * same object.
     */
    public ReceiptState receipt = new ReceiptState();

    public static class ReceiptState {
        public LTMessage message;
        public Drawable icon;
        public String text;

        public void onReceiptClick(View view) {
            ImSession.getInstance().queryMessageReceiptStatus(message);
            // The status query is sent for every chat type, but the detail page opens only for
            // non-USER chats, where several members can read the message.
            if (message.getChatType() != LTChatType.USER) {
                Context context = view.getContext();
                PlaceholderActivity.start(context, context.getString(R.string.im_receipt_message_detail),
                        ReceiptMessageFragment.class, ReceiptMessageFragment.createArguments(message.getId()));
            }
        }
    }

    public BaseChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> events) {
        super(AppManager.INSTANCE.getApplication());
        this.message = message;
        this.clickEvents = events;

        // With a null message the row has no receipt message and no profile sources, and its name
        // visibility and system flag stay at their defaults.
        if (message == null) {
            return;
        }

        receipt.message = message;
        // Building the view model is enough to mark an incoming receipt message read when the
        // current user has not yet read it.
        if (message.getDirection() == LTMDirection.IN && message.isReceipt() &&
                !ImSession.getInstance().isReceiptRead(message, AppManager.INSTANCE.getProfileOrDefault().getUserId())) {
            ImSession.getInstance().setReceiptMessageRead(message);
        }

        String senderId = message.getFrom();
        // Senders whose id contains this fixed marker are flagged as system and get no profile
        // lookups; openUserInfo and onContentClick skip them by the same test.
        if (senderId != null && senderId.contains("f3341f56354b4c86adbd1734976515f1")) {
            system = true;
        } else {
            if (message.getChatType() == LTChatType.DISCUSS) {
                DiscussMemberResource.DiscussMemberKey key = new DiscussMemberResource.DiscussMemberKey(
                        message.getPeerUid(), senderId);
                DiscussMemberResource memberRes = AppManager.INSTANCE.getService(DiscussMemberResource.class);
                // In DISCUSS chats the member profile is loaded first, and getSenderName and
                // getUserProfile prefer it over the plain user profile loaded below; both sources
                // are bound to the senderName and userProfile properties.
                discussMemberProfile = memberRes.loadLiveData(key, null).liveData;
                bindSources(discussMemberProfile, BR.senderName, BR.userProfile);
            }
            UserProfileRepository upr = AppManager.INSTANCE.getService(UserProfileRepository.class);
            userProfile = upr.load(message.getFrom(), null).liveData;
            bindSources(userProfile, BR.senderName, BR.userProfile);
        }
        if (message.getChatType() == LTChatType.DISCUSS && !TextUtils.equals(senderId,
                AppManager.INSTANCE.getProfileOrDefault().getUserId())) {
            // Names show only in DISCUSS chats, and only for messages from someone other than the
            // current user.
            nameVisibility = View.VISIBLE;
        } else {
            nameVisibility = View.GONE;
        }
    }

    public int getMaxWidth() {
        // Caps the bubble width at two thirds of the screen; for example, a 1080 px screen gives
        // 720 px.
        return ContextUtils.getScreenWidth(getApplication()) * 2 / 3;
    }

    public String getTimeText() {
        return timeText;
    }

    @Bindable
    public int getRetryVisibility() {
        return isSendFailed() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public CharSequence getContentText() {
        // Built on first read and again after setMessage clears it.
        if (contentText == null) {
            updateContentText();
        }
        return contentText;
    }

    @Bindable
    public String getSenderName() {
        String name = null;
        // USER chats read only the user profile. Other chats read the discuss member profile and
        // fall back to the user profile only while the member value is still null. Any case left
        // unresolved ends with the name stored in the message.
        if (message.getChatType() == LTChatType.USER && userProfile != null) {
            UserProfile profile = userProfile.getValue();
            if (profile != null) {
                name = profile.getDisplayName();
            }
        } else {
            if (discussMemberProfile != null) {
                DiscussMemberProfile profile = discussMemberProfile.getValue();
                if (profile != null) {
                    name = profile.getDisplayName();
                } else {
                    if (userProfile != null) {
                        UserProfile u = userProfile.getValue();
                        if (u != null) {
                            name = u.getDisplayName();
                        }
                    }
                }
            }
        }
        if (name == null) {
            return message.getSenderName();
        }
        return name;
    }

    public int getNameVisibility() {
        return nameVisibility;
    }

    @Bindable
    public UserProfile getUserProfile() {
        if (message.getChatType() == LTChatType.USER && userProfile != null) {
            return userProfile.getValue();
        }
        if (discussMemberProfile != null) {
            DiscussMemberProfile profile = discussMemberProfile.getValue();
            if (profile != null) {
                return profile.getUserProfile();
            } else {
                return userProfile != null ? userProfile.getValue() : null;
            }
        } else if (system) {
            return new UserProfile(message.getFrom(), message.getSenderName());
        }
        return null;
    }

    @Bindable
    public int getSendingVisibility() {
        return message.getState() == LTMState.SENDING ? View.VISIBLE : View.GONE;
    }

    public final void updateContentText() {
        String text = message.getContent();

        // URLs with http, https, ftp or file schemes become clickable blue spans.
        // showOperationMenu sets R.id.tag_obj on the view during a long press. The listener
        // therefore opens the web page only when that tag is absent, then clears it, so a long
        // press does not also open the link.
        contentText = ContextUtils.highlightText(getActivity(), R.color.colorBlue, text,
                "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]",
                new ContextUtils.SpanStyle(ContextUtils.SpanType.CLICKABLE,
                (View.OnClickListener) v -> {
                    Object o = v.getTag(R.id.tag_obj);
                    if (o == null) {
                        WebViewActivity.startWithUrl(getActivity(), null, v.getTag().toString());
                    }
                    v.setTag(R.id.tag_obj, null);
                }), new ContextUtils.SpanStyle(ContextUtils.SpanType.COLOR, null));

        ChatActivity activity = (ChatActivity) getActivity();
        if (activity != null) {
            ChatFragment fragment = activity.getChatFragment();
            if (fragment != null) {
                String searchMessageId = fragment.getSearchMessageId();
                // When this message is the target of a chat search, the first pass clears the
                // fragment's search text, highlights that text with a red background and schedules
                // a rerun after 3000 ms. The rerun finds the search text empty, clears the search
                // id and notifies contentText. The highlight therefore shows for about three
                // seconds and then returns to the link-only text.
                if (searchMessageId != null && TextUtils.equals(message.getTs(), searchMessageId)) {
                    String newText = fragment.getSearchText();
                    if (!TextUtils.isEmpty(newText)) {
                        fragment.setSearchText(null);
                        fragment.getHandler().postDelayed(this::updateContentText, 3000);
                        contentText = ContextUtils.highlightText(activity, R.color.colorRedText,
                                contentText, newText,
                                new ContextUtils.SpanStyle(ContextUtils.SpanType.BACKGROUND, null));
                    } else {
                        fragment.setSearchMessageId(null);
                        notifyPropertyChanged(BR.contentText);
                    }
                }
            }
        }
    }

    @Bindable
    public ReceiptState getReceipt() {
        // Only outgoing receipt messages that were sent successfully show receipt state; every
        // other case returns null.
        if (message.getDirection() == LTMDirection.OUT && message.isReceipt()) {
            if (message.getState() != LTMState.SEND_SUCCESS) {
                return null;
            }
            boolean user = message.getChatType() == LTChatType.USER;
            ToMany<LTReceiptUser> users = message.getReceiptUsers();
            int hasRead = 0;
            for (LTReceiptUser u : users) {
                if (u.isRead()) {
                    hasRead++;
                }
            }

            Application app = getApplication();
            int total = users.size(); // Be aware: receipt users count may be zero
            // Example: a discussion message with 3 receipt users, 2 of whom have read it, shows
            // the blue tick and "2/3" above the has-read string. With all 3 read it shows the
            // all-read text. In a USER chat, anything short of all read shows the unread text with
            // no icon.
            if (total > 0 && hasRead > 0) {
                receipt.icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok_blue);
                if (hasRead >= total) {
                    receipt.text = app.getString(user ? R.string.im_has_read : R.string.im_all_has_read);
                } else {
                    if (user) {
                        receipt.text = app.getString(R.string.im_unread);
                        receipt.icon = null;
                    } else {
                        receipt.text = String.format(Locale.getDefault(),
                                "%d/%d\n" + app.getString(R.string.im_has_read), hasRead, total);
                    }
                }
            } else {
                receipt.icon = null;
                if (user) {
                    receipt.text = app.getString(R.string.im_unread);
                } else {
                    receipt.text = app.getString(R.string.im_receipt_message_2line);
                }
            }

            // Each bind also asks the session for fresh receipt status.
            ImSession.getInstance().queryMessageReceiptStatus(message);
            return receipt;
        }

        return null;
    }

    public boolean isSendFailed() {
        return message.getState() == LTMState.SEND_CANCEL || message.getState() == LTMState.SEND_TIMEOUT
                || message.getState() == LTMState.SEND_FAILED;
    }

    public boolean onContentClick(View view) {
        if (message.getChatType() == LTChatType.DISCUSS &&
                !message.getFrom().contains("f3341f56354b4c86adbd1734976515f1")) {
            // Posts event code 1 with this message, only for DISCUSS chats with non-system
            // senders.
            clickEvents.setValue(new ChatSetAdapter.StatusEvent(1, message));
        }
        return false;
    }

    public boolean showOperationMenu(View view) {
        final Activity activity = getActivity();
        // Marks the view so that the link click listener set up in updateContentText ignores the
        // click that ends this long press.
        view.setTag(R.id.tag_obj, "LONG_CLICK");
        if (activity != null) {
            int arrayRes = R.array.message_operate_without_withdraw_without_forward;
            String resolvedType = TaskChatItemViewModel.resolveIcon(message);
            final boolean enableWithdraw;

            // 可撤回时间为2分钟内
            if (message.getDirection() == LTMDirection.OUT &&
                    (AppManager.INSTANCE.getServerTimeMillis() - message.getTime() < 120000L)) {
                // Withdraw is offered only for outgoing messages less than 120000 ms old by server
                // time.
                enableWithdraw = true;
            } else {
                enableWithdraw = false;
            }

            // When resolvedType is null the menu includes forward; otherwise it uses an array
            // without forward.
            if (resolvedType == null) {
                arrayRes = enableWithdraw ? R.array.message_operate : R.array.message_operate_without_withdraw;
            } else {
                if (enableWithdraw) {
                    arrayRes = R.array.message_operate_without_forward;
                }
            }
            final String[] options = getApplication().getResources().getStringArray(arrayRes);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_1, options);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Positions map to actions according to whether withdraw is offered. With withdraw
            // they are 0 withdraw, 1 copy, 2 delete, 3 forward; without it they are 0 copy, 1
            // delete, 2 forward. The chosen array must list its entries in that order.
            builder.setAdapter(adapter, (dialog, which) -> {
                Activity ctx = getActivity();
                if (ctx != null) {
                    if (which == 0 && enableWithdraw) {
                        // Withdraw
                        if (AppManager.INSTANCE.getServerTimeMillis() - message.getTime() >= 120000L) {
                            ToastUtils.show(getActivity(), ctx.getString(R.string.im_msg_withdraw_message_limit));
                        } else {
                            ImSession.getInstance().withDrawMessage(message);
                        }
                    } else if (which == 1 && enableWithdraw || which == 0) {
                        // Copy
                        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText(ctx.getString(R.string.app_name), message.getContent());
                        cm.setPrimaryClip(data);
                        ToastUtils.show(getActivity(), ctx.getString(R.string.im_copy_success));
                    } else if (which == 2 && enableWithdraw || which == 1) {
                        // Delete
                        ImSession.getInstance().deleteMessage(message);
                    } else if (which == 3 && enableWithdraw || which == 2) {
                        // Forward
                        ShareActivity.forwardMessage(ctx, message);
                    }
                }
            });
            builder.create().show();
        }
        return true;
    }

    public void retrySend() {
        if (isSendFailed()) {
            ImSession.getInstance().reSendMessage(message);
        }
    }

    public void openUserInfo() {
        String uid = message.getFrom();
        if (!uid.contains("f3341f56354b4c86adbd1734976515f1")) {
            // For non-USER chats the peer uid is passed along with the sender id.
            UserInfoActivity.start(getActivity(), uid, message.getChatType() == LTChatType.USER ?
                    null : message.getPeerUid());
        }
    }

    public void updateTimeText(LTMessage prevMessage) {
        // A time label is set for the first message, or when more than 300000 ms (5 minutes)
        // separate this message from a previous one whose to-uid is set. Otherwise timeText keeps
        // its earlier value, which is null for a new row.
        if (message != null && (prevMessage == null ||
                (prevMessage.getToUid() != null && message.getTime() - prevMessage.getTime() > 5 * 60 * 1000))) {
            timeText = TimeFormatter.formatChatTime(AppManager.INSTANCE.getServerTimeMillis(), message.getTime());
        }
    }

    public void setMessage(LTMessage message) {
        // receipt.message is kept in step with message, and contentText is cleared so the next
        // getContentText rebuilds it from the new content.
        this.receipt.message = message;
        this.message = message;
        this.contentText = null;
    }
}
