package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussMembersFragment;
import com.syrorix.im.chat.LTMAt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat screen's text field: starts with the saved draft, keeps the members mentioned with
 * "@name" (in a group, typing "@" opens the member picker, request 11), and hands out the text to
 * send.
 */
public class ChatInputController {
    public final EditText input;
    public final Map<String, String> mentions = new LinkedHashMap<>();
    public String sentText;

    public ChatInputController(EditText input, String draftText) {
        this.input = input;
        if (!TextUtils.isEmpty(draftText)) {
            input.setText(draftText);
            input.setSelection(input.length());
        }
    }

    /**
     * Adds "@name " at the cursor; after the picker the "@" is already typed.
     */
    public void addMention(String id, String name, boolean afterAtSign) {
        if (id == null || name == null) {
            return;
        }
        mentions.put(id, name);
        String text = (afterAtSign ? "" : "@") + name + " ";
        input.getText().insert(Math.max(input.getSelectionEnd(), 0), text);
    }

    /**
     * In a group chat, a typed "@" opens the group's member picker.
     */
    public void bindMention(Fragment fragment, String discussId) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && fragment.getContext() != null) {
                    Bundle args = DiscussMembersFragment.newArguments(DiscussMembersFragment.ListMode.AT_SOMEONE, discussId, null);
                    fragment.startActivityForResult(PlaceholderActivity.getIntent(fragment.getContext(),
                            fragment.getString(R.string.discuss_members), DiscussMembersFragment.class, args), 11);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The members whose "@name" is in the text being sent (the one getSendText just took, or else
     * the field's), or null when there are none.
     */
    public LTMAt getMentions() {
        String text = sentText != null ? sentText : getText();
        sentText = null;
        LTMAt at = null;
        for (Map.Entry<String, String> e : mentions.entrySet()) {
            if (text.contains("@" + e.getValue())) {
                if (at == null) {
                    at = new LTMAt();
                }
                at.add(e.getKey(), e.getValue());
            }
        }
        return at;
    }

    public String getText() {
        return input.getText().toString();
    }

    /**
     * The text to send; the field is cleared for the next message.
     */
    public String getSendText() {
        sentText = getText();
        input.setText("");
        return sentText;
    }
}
