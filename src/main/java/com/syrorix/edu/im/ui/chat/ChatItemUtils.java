/*
 * Opens the full-screen pager over every picture and video message in the chat. It walks all
 * adapter items in order and builds one Uri per media message. Along the way it records which
 * pager entries are on screen, so shared-element transitions can map back to adapter rows, and
 * which entry belongs to the tapped message. It then starts DisplayPagerViewActivity with the list
 * and these options.
 */
package com.syrorix.edu.im.ui.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrorix.edu.im.ui.chat.adapter.BaseViewAdapter_;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatItemUtils {
    public static void displayViews(ChatFragment fragment, long messageId, View view) {
        SparseIntArray sharedElementIndexMap = fragment.getSharedElementIndexMap();
        // Cleared first so mappings from an earlier launch cannot leak into this one.
        sharedElementIndexMap.clear();
        DisplayPagerViewActivity.SharedElementOptions options = new DisplayPagerViewActivity.SharedElementOptions();
        LinearLayoutManager layoutManager = fragment.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        BaseViewAdapter_ chatAdapter = fragment.getChatAdapter();

        List<Uri> uriList = new ArrayList<>();
        int size = chatAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            LTMessage message = (LTMessage) chatAdapter.getItem(i);
            if ((message.getMessageType() != LTMType.PICTURE) && (message.getMessageType() != LTMType.VIDEO)) {
                continue;
            }
            LTMAttachment attachment = (LTMAttachment) message.getAttachment().get();
            // This is the pager index the current media will get, read before the add below.
            int currentIndex = uriList.size();
            // Example: rows 3–7 are visible and media sit at rows 2, 4 and 6 (pager indices 0, 1,
            // 2). Then start = 1, end = 2, and the map holds {1→4, 2→6}.
            if (i >= firstVisible && i <= lastVisible) {
                if (sharedElementIndexMap.size() <= 0) {
                    options.visibleStartIndex = currentIndex;
                }
                options.visibleEndIndex = currentIndex;
                sharedElementIndexMap.append(currentIndex, i);
            }

            // showPosition is the adapter row and showIndex the pager index. If no id matches,
            // both keep the defaults set by SharedElementOptions.
            if (messageId == message.getId()) {
                options.showPosition = i;
                options.showIndex = currentIndex;
            }

            // Prefer the locally saved file, otherwise fall back to the message URI
            if (attachment != null) {
                String statePath = attachment.getSavePath();
                if (!TextUtils.isEmpty(statePath)) {
                    File file = new File(statePath);
                    if (file.exists()) {
                        uriList.add(Uri.fromFile(file));
                        continue;
                    }
                }
            }
            uriList.add(Uri.parse(DisplayPagerViewActivity.MESSAGE_URI(message.getId())));
        }
        Uri[] uris = new Uri[uriList.size()];
        uriList.toArray(uris);
        DisplayPagerViewActivity.start(fragment.getActivity(), uris, view, options);
        if (view != null) {
            // The transition name is cleared once the launch has used it.
            view.setTransitionName(null);
        }
    }
}
