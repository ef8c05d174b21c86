/*
 * Hosts a single chat screen. startChat packs the chat id, chat type and an optional search target
 * into extras. onCreate checks that a user is logged in and places one ChatFragment under the tag
 * "fragment_chat". onNewIntent swaps in a fresh fragment when a different chat or a search hit
 * arrives. Results returning to the activity reach that fragment through getChatFragment: a
 * recorded video is sent through it, and a return from a shared-element transition re-targets the
 * matching row.
 */
package com.syrorix.edu.im.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeImageTransform;
import android.transition.Transition;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.im.chat.LTChatType;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.pickphoto.PickUtils;
import com.syrorix.im.logic.LTUserManager;
import unnamed.NotifyManager;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.WebViewCallback;

public class ChatActivity extends ImBaseActivity {
    /**
     * Read from the launching intent in onCreate, and replaced in onNewIntent whenever a new
     * intent switches chats; incoming intents are compared against this pair.
     */
    public String chatId;
    public LTChatType chatType;

    public static void startChat(Context context, String id, LTChatType type) {
        startChat(context, id, type, null, null);
    }

    /**
     * messageId and searchText may be null, as the short form passes them; a non-null messageId
     * later makes onNewIntent rebuild the fragment even for the chat already on screen.
     */
    public static void startChat(Context context, String id, LTChatType type, String messageId, String searchText) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_search_message_id", messageId);
        intent.putExtra("extra_search_text", searchText);
        // With CLEAR_TOP, activities stacked above an existing ChatActivity in the task are closed
        // when this intent reaches it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Returns null before the fragment transaction has run, or when the tag holds another fragment
     * type, so each caller here checks for null.
     */
    public ChatFragment getChatFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_chat");
        return fragment instanceof ChatFragment ? (ChatFragment) fragment : null;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The returning intent carries the item id in "extra_id", -1 when absent. The fragment's
        // scroll positions map that id to a row; for example, id 7 recorded at row 12 gives row 12
        // the transition name "picture_show", so the return animation lands on it.
        if (resultCode == RESULT_OK) {
            final int itemId = data.getIntExtra("extra_id", -1);
            final ChatFragment fragment = getChatFragment();
            if (fragment != null) {
                if (itemId >= 0) {
                    int position = fragment.getScrollPositions().get(itemId, -1);
                    if (position >= 0) {
                        fragment.setItemTransitionName(position, "picture_show");
                        // One-shot callback: once the transition ends it clears the transition
                        // names so those views are not picked again, then unregisters itself so
                        // later exits run without it.
                        setExitSharedElementCallback(new SharedElementCallback() {
                            @Override
                            public void onSharedElementEnd(List<String> sharedElementNames,
                                                           List<View> sharedElements,
                                                           List<View> sharedElementSnapshots) {
                                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                                if (sharedElements != null) {
                                    for (View view : sharedElements) {
                                        view.setTransitionName(null);
                                    }
                                }
                                setExitSharedElementCallback((SharedElementCallback) null);
                            }
                        });
                    }
                }
                // Cleared whether or not a row matched, so ids from this return are not reused by
                // the next one.
                fragment.getScrollPositions().clear();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recorded video (its path once the editor hands it back) is sent to the chat.
        final String url = PickUtils.getVideoFilePath(this, requestCode, resultCode, data);
        // Only a non-null path is sent; any other result leaves the chat untouched.
        if (url != null) {
            final ChatFragment fragment = getChatFragment();
            if (fragment != null) {
                fragment.sendPendingText(url, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first resumed fragment is asked. If it is a WebViewCallback and consumes the
        // press, the activity stays; otherwise default back handling runs.
        for (Fragment fragment : fragments) {
            if (!fragment.isResumed()) {
                continue;
            }
            if (fragment instanceof WebViewCallback) {
                if (((WebViewCallback) fragment).onBackPressed()) return;
            }
            break;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Transition transition = getWindow().getSharedElementExitTransition();
        if (transition instanceof ChangeImageTransform) {
            ChangeImageTransform transform = (ChangeImageTransform) transition;
        }
        super.onCreate(savedInstanceState);

        // check login state
        if (AppManager.INSTANCE.getProfileOrDefault().getUserId() == null) {
            ToastUtils.show(this, getString(R.string.im_msg_has_logout_exit));
            finish();
            try {
                LTUserManager.get().logout(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        final Intent intent = getIntent();
        chatId = intent.getStringExtra("extra_id");
        chatType = (LTChatType) intent.getSerializableExtra("extra_type");

        setContent(R.layout.activity_chat, true);

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would put a second ChatFragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_chat, new ChatFragment(), "fragment_chat")
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String checkId = intent.getStringExtra("extra_id");
        final LTChatType checkType = (LTChatType) intent.getSerializableExtra("extra_type");
        final String messageId = intent.getStringExtra("extra_search_message_id");
        // The same chat and type with no search message keep the current fragment. Otherwise
        // setIntent makes later getIntent() calls return the new extras before a fresh
        // ChatFragment replaces the old one under the same tag.
        if (!TextUtils.equals(checkId, chatId) || checkType != chatType || messageId != null) {
            setIntent(intent);
            chatId = checkId;
            chatType = checkType;
            getSupportFragmentManager().beginTransaction().replace(R.id.content_chat, new ChatFragment(), "fragment_chat").commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the chat becomes visible, pending new-message notifications are removed.
        NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_NEW_MESSAGE);
    }
}
