package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.edu.im.R;

/**
 * The views of the chat screen (fragment_cha) around the message list: the tip bar, the unread
 * bubble, the input bar (voice toggle, text field or hold-to-talk button, emoji and extra
 * toggles, send) and the emoji and extra panels below it, of which one at a time is open.
 */
public class ChatInputHolder {
    public static final int PANEL_NONE = 0;
    public static final int PANEL_EMOJI = 1;
    public static final int PANEL_EXTRA = 2;
    public static final int PANEL_VOICE = 3;
    public static final int PANEL_KEYBOARD = 5;

    public final Context context;
    public final Window window;
    public final RecyclerView listView;
    public final ViewGroup tipBar;
    public final TextView bubbleView;
    public final View inputBar;
    public final EditText inputEdit;
    public final EditText input;
    public final TextView voiceButton;
    public final View sendButton;
    public final View extraToggle;
    public final View emojiPanel;
    public final ViewPager emojiPager;
    public final CirclePageIndicator emojiIndicator;
    public final View extraPanel;
    public final ViewPager extraPager;
    public final ViewPager panelPager;
    public final CirclePageIndicator extraIndicator;
    public int panel = PANEL_NONE;

    public ChatInputHolder(View view, Window window) {
        this.context = view.getContext();
        this.window = window;
        listView = view.findViewById(R.id.rv_chat_list);
        tipBar = view.findViewById(R.id.layout_chat_notice);
        bubbleView = view.findViewById(R.id.view_unread_tv);
        inputBar = view.findViewById(R.id.view_input_bg);
        inputEdit = view.findViewById(R.id.view_line_edit_input);
        input = inputEdit;
        voiceButton = view.findViewById(R.id.view_voice_layout);
        sendButton = view.findViewById(R.id.btn_chat_send);
        extraToggle = view.findViewById(R.id.iv_chat_extra);
        emojiPanel = view.findViewById(R.id.layout_emoji);
        emojiPager = view.findViewById(R.id.pager_emojicons);
        emojiIndicator = view.findViewById(R.id.page_indicator_emojicons);
        extraPanel = view.findViewById(R.id.layout_chat_extra);
        extraPager = view.findViewById(R.id.pager_chat_extra);
        panelPager = extraPager;
        extraIndicator = view.findViewById(R.id.page_indicator_chat_extra);

        view.findViewById(R.id.view_voice_image).setOnClickListener(v -> showPanel(panel == PANEL_VOICE ? PANEL_KEYBOARD : PANEL_VOICE, v));
        view.findViewById(R.id.view_face_tag).setOnClickListener(v -> showPanel(panel == PANEL_EMOJI ? PANEL_KEYBOARD : PANEL_EMOJI, v));
        extraToggle.setOnClickListener(v -> showPanel(panel == PANEL_EXTRA ? PANEL_KEYBOARD : PANEL_EXTRA, v));
        inputEdit.setOnClickListener(v -> showPanel(PANEL_KEYBOARD, v));
        // Text to send shows the send button in place of the extra toggle.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = !TextUtils.isEmpty(s);
                sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                extraToggle.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Opens one panel (or the keyboard) and closes the others; PANEL_NONE closes all.
     */
    public void showPanel(int which, View trigger) {
        panel = which;
        emojiPanel.setVisibility(which == PANEL_EMOJI ? View.VISIBLE : View.GONE);
        extraPanel.setVisibility(which == PANEL_EXTRA ? View.VISIBLE : View.GONE);
        voiceButton.setVisibility(which == PANEL_VOICE ? View.VISIBLE : View.GONE);
        inputEdit.setVisibility(which == PANEL_VOICE ? View.GONE : View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (which == PANEL_KEYBOARD) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            inputEdit.requestFocus();
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Back first closes an open panel; true when it did.
     */
    public boolean handleBack() {
        if (panel == PANEL_EMOJI || panel == PANEL_EXTRA) {
            showPanel(PANEL_NONE, null);
            return true;
        }
        return false;
    }

    /**
     * Whether the newest row is in view (completely, or at least partly).
     */
    public boolean isAtBottom(boolean completely) {
        RecyclerView.Adapter<?> adapter = listView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        int last = completely ? layoutManager.findLastCompletelyVisibleItemPosition() : layoutManager.findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last >= adapter.getItemCount() - 1;
    }

    public void scrollToBottom() {
        RecyclerView.Adapter<?> adapter = listView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A chat that can't be used (the other side logged off or is no friend, or the group was
     * left) hides the input bar and its panels; the tip bar tells why, with the add-friend button
     * when showAdd.
     */
    public void showAvailability(Activity activity, boolean available, String tip, boolean showAdd) {
        if (activity == null) {
            return;
        }
        inputBar.setVisibility(available ? View.VISIBLE : View.GONE);
        if (!available) {
            showPanel(PANEL_NONE, null);
        }
        boolean showTip = !available && tip != null;
        tipBar.setVisibility(showTip ? View.VISIBLE : View.GONE);
        ((TextView) tipBar.getChildAt(0)).setText(tip);
        tipBar.getChildAt(1).setVisibility(showAdd ? View.VISIBLE : View.GONE);
    }
}
