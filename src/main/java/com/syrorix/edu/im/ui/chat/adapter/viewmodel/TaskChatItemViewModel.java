/*
 * Builds the display data for a chat message that carries a task-like payload (notice, homework,
 * vote, leave or exception) and routes taps on it. The constructor reads the message extra once
 * and fixes the icon, title, forward label, task id and sub-type. resolveIcon is static, so it can
 * be called without an instance. onTaskClick dispatches on the extra type first and falls back to
 * subType only when the type is none of notice, homework or vote, so a patrol or attention
 * sub-type has no effect on those three types.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import com.syrorix.commontools.CallbackIntentManager;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionFragment;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTMessage;

import unnamed.AppUrls;
import unnamed.ChatSdkManager;
import unnamed.ContextUtils;
import unnamed.ImageRequestOptions;

public class TaskChatItemViewModel extends BaseChatItemViewModel {

    public TaskChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> mutableLiveData) {
        super(message, mutableLiveData);
        // Every field below tolerates a null extra: the prefix stays empty, exception stays false,
        // and forwardFrom, taskId, subType and the title text fall back to null or empty.
        LTMExtra extra = message.getExtra();
        icon = resolveIcon(message);
        iconSize = ContextUtils.dpToPx(getApplication(), 1F);
        Application application = getApplication();
        String prefix = "";
        if (extra != null) {
            String type = extra.getType();
            exception = "exception".equals(type);
            if ("notice".equals(type)) {
                prefix = application.getString(R.string.im_prefix_notice);
            } else if ("edu_student_homework".equals(type)) {
                prefix = application.getString(R.string.im_prefix_homework);
            } else if ("vote".equals(type)) {
                prefix = application.getString(R.string.im_prefix_vote);
            }
        }
        String extraMaster = extra == null ? "" : extra.get("extra_master");
        if (!TextUtils.isEmpty(extraMaster)) {
            String masterName;
            // The master value is split on "::" and only the second part is shown, e.g. "x::Alice"
            // gives "Alice", while a value without "::" gives an empty name after the forward
            // prefix.
            String[] split = extraMaster.split("::");
            masterName = split.length > 1 ? split[1] : "";
            forwardFrom = application.getString(R.string.im_prefix_forward_from) + masterName;
        } else {
            forwardFrom = null;
        }
        taskId = extra == null ? null : extra.get("id");
        subType = SubType.fromKey(extra == null ? null : extra.get("subType"));
        String name = extra == null ? null : extra.get("title");
        // A missing title is filled in only for exception messages, with a patrol-specific text
        // when subType is patrol; other types with no title show just their prefix.
        if ((TextUtils.isEmpty(name)) && isException()) {
            if (subType == SubType.patrol) {
                name = application.getString(R.string.im_msg_patrol_exception);
            } else {
                name = application.getString(R.string.im_msg_exception);
            }
        }
        title = prefix + (name == null ? "" : name);
    }

    /**
     * Returns a URL string for the image loader, or null. Built-in types map to drawables
     * converted by ImageRequestOptions.toUrl. Exception messages prefer their "image" extra, which
     * is kept as is when it starts with "http" and otherwise passed to AppUrls.buildImageUrl; when
     * that extra is empty they use the group drawable.
     */
    public static String resolveIcon(LTMessage message) {
        LTMExtra extra = message.getExtra();
        int resId = 0;
        if (extra != null) {
            String type = extra.getType();
            if ("notice".equals(type)) {
                resId = R.drawable.chat_notice;
            } else if ("edu_student_homework".equals(type)) {
                resId = R.drawable.chat_task;
            } else if ("leave".equals(type)) {
                resId = R.drawable.chat_holiday;
            } else if ("vote".equals(type)) {
                resId = R.drawable.chat_vote;
            } else if ("exception".equals(type)) {
                String iconUrl = extra.get("image");
                if (!TextUtils.isEmpty(iconUrl)) {
                    if (iconUrl.startsWith("http")) {
                        return iconUrl;
                    }
                    return AppUrls.buildImageUrl(iconUrl);
                } else {
                    resId = R.drawable.chat_custom_group;
                }
            }
        }
        // resId stays 0 for a null extra or any unlisted type, which yields null rather than a
        // resource URL.
        if (resId != 0) {
            return ImageRequestOptions.toUrl(resId);
        }
        return null;
    }

    public final String icon;
    public final String title;
    public final String forwardFrom;
    public final String taskId;
    public final int iconSize;
    public SubType subType;
    public boolean exception;

    public boolean isException() {
        return exception;
    }

    public void onTaskClick(View view) {
        LTMExtra extra = message.getExtra();
        if (extra != null) {
            String type = extra.getType();
            if ("edu_student_homework".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", taskId);
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(getActivity2(), CallbackIntentManager.LaunchType.STUDENT_HOMEWORK, bundle);
            } else if ("notice".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", taskId);
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(getActivity2(), CallbackIntentManager.LaunchType.STUDENT_NOTICE, bundle);
            } else if ("vote".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", taskId);
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(getActivity2(), CallbackIntentManager.LaunchType.VOTE, bundle);
            } else if (subType == SubType.patrol) {
                openPatrolDetail();
            } else if (subType == SubType.attention) {
                PlaceholderActivity.start(getActivity2(), title, CaptureAttentionFragment.class, CaptureAttentionFragment.createArguments(taskId));
            }
        }
    }

    public final void openPatrolDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", taskId);
        ChatSdkManager.INSTANCE.getNotificationHelper().launch(getActivity2(), CallbackIntentManager.LaunchType.PATROL_DETAIL, bundle);
    }

    /**
     * 子类型
     */
    public enum SubType {
        attention("attention"),//安全关注
        patrol("patrol"),//巡检
        electronic_fence("electronic-fence"),//电子围栏
        ;
        public String key;

        SubType(String key) {
            this.key = key;
        }

        /**
         * Maps the raw subType extra to a constant by exact, case-sensitive match on key; a null
         * or unknown key returns null, so the result is compared with == rather than dereferenced.
         */
        public static SubType fromKey(String key) {
            SubType electronicFenceType = electronic_fence;
            SubType patrolType = patrol;
            SubType attentionType = attention;
            if (attentionType.key.equals(key)) {
                return attentionType;
            }
            if (patrolType.key.equals(key)) {
                return patrolType;
            }
            if (electronicFenceType.key.equals(key)) {
                return electronicFenceType;
            }
            return null;
        }
    }
}
