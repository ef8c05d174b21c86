/*
 * Represents one discussion in a list and builds its display name once, at construction. A click
 * is routed by list mode: DEFAULT opens the discussion chat, SEND_TO passes the discussion id to
 * ShareActivity as the send target, and any other mode does nothing. The tag lets the list
 * identify the item through Tagged.
 */
package com.syrorix.edu.im.ui.viewmodel;

import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussFragment;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.im.chat.LTChatType;

import unnamed.AppManager;
import unnamed.ContextUtils;
import unnamed.Tagged;

public class DiscussItemViewModel extends ViewModelObservable implements Tagged {

    public String tag;
    public DiscussProfile profile;
    public final DiscussFragment.ListMode mode;
    /**
     * A non-null filter gives the profile name with its matches highlighted in red; a null filter
     * keeps the plain name.
     */
    public final CharSequence displayName;

    public DiscussItemViewModel(DiscussProfile profile, DiscussFragment.ListMode mode, String filter) {
        // There is no Application parameter, so the application comes from the AppManager
        // singleton.
        super(AppManager.INSTANCE.getApplication());
        this.profile = profile;
        this.mode = mode;
        if (filter != null) {
            displayName = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, profile.getName(), filter);
        } else {
            displayName = profile.getName();
        }
    }

    public DiscussProfile getProfile() {
        return profile;
    }

    public String getDiscussId() {
        return profile.getId();
    }

    public CharSequence getDisplayName() {
        return displayName;
    }

    public void onItemClick() {
        if (mode == DiscussFragment.ListMode.DEFAULT) {
            ChatActivity.startChat(getActivity2(), getDiscussId(), LTChatType.DISCUSS);
        } else if (mode == DiscussFragment.ListMode.SEND_TO) {
            // SEND_TO needs a FragmentActivity and is skipped when getActivity2 returns null.
            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                ShareActivity.sendTo(activity, profile.getId(), LTChatType.DISCUSS);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
