/*
 * Decides which layout and view model each chat message uses. WRAPPERS is an ordered table, and
 * getMessageType returns the index of the first wrapper whose match accepts the message; the
 * adapter uses that index as its view type. getViewHolder turns a view type back into a wrapper,
 * which inflates the bound layout. Because the first match wins, order carries meaning: the
 * loading check comes first, and task and drive text come before plain text, so the specialised
 * layouts take precedence over the generic text rows.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.view.ViewGroup;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LoadingViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

public class ViewHolderFactory {

    /**
     * The position in this array is the view type number. Inserting or reordering entries
     * renumbers every view type after that point. Left layouts pair with IN and right layouts with
     * OUT.
     */
    public static final ViewHolderWrapper[] WRAPPERS = new ViewHolderWrapper[]{
            new ViewHolderWrapper(R.layout.chat_item_loading, BR.loadingVM, LoadingViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // Any message without a recipient lands here whatever its type, because this
                    // entry is checked before all others.
                    return message.getToUid() == null;
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_notice, BR.baseChatItemVM, BaseChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return message.getMessageType() == LTMType.NOTICE;
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_task_left, BR.taskChatItemVM, TaskChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // Checked before the drive and plain-text entries, so an incoming text with a
                    // task icon shows as a task even if it would also count as a drive message.
                    return message.getMessageType() == LTMType.TEXT && message.getDirection() == LTMDirection.IN &&
                            TaskChatItemViewModel.getTaskIcon(message) != null;
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_task_right, BR.taskChatItemVM, TaskChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return message.getMessageType() == LTMType.TEXT && message.getDirection() == LTMDirection.OUT &&
                            TaskChatItemViewModel.getTaskIcon(message) != null;
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_drive_left, BR.driveChatItemVM, DriveChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // Placed ahead of the plain-text entries so drive-type texts get their own
                    // row, while task texts have already been taken above.
                    return (message.getMessageType() == LTMType.TEXT) && (message.getDirection() == LTMDirection.IN)
                            && DriveChatItemViewModel.isDriveType(message);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_drive_right, BR.driveChatItemVM, DriveChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.TEXT) && (message.getDirection() == LTMDirection.OUT)
                            && DriveChatItemViewModel.isDriveType(message);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_text_left, BR.baseChatItemVM, BaseChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // Catch-all for incoming text that neither the task nor the drive entry
                    // claimed.
                    return (message.getMessageType() == LTMType.TEXT) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_text_right, BR.baseChatItemVM, BaseChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.TEXT) && (message.getDirection() == LTMDirection.OUT);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_location_left, BR.locationChatItemVM, LocationChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.LOCATION) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_location_right, BR.locationChatItemVM, LocationChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.LOCATION) && (message.getDirection() == LTMDirection.OUT);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_pic_left, BR.pictureChatItemVM, PictureChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // Pictures and videos, further down, are also the only types ChatItemUtils
                    // collects for the full-screen pager.
                    return (message.getMessageType() == LTMType.PICTURE) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_pic_right, BR.pictureChatItemVM, PictureChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.PICTURE) && (message.getDirection() == LTMDirection.OUT);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_file_left, BR.fileChatItemVM, AttachmentChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    // File messages bind to AttachmentChatItemViewModel through the fileChatItemVM
                    // variable.
                    return (message.getMessageType() == LTMType.FILE) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_file_right, BR.fileChatItemVM, AttachmentChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.FILE) && (message.getDirection() == LTMDirection.OUT);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_voice_left, BR.voiceChatItemVM, VoiceChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.VOICE) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_voice_right, BR.voiceChatItemVM, VoiceChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.VOICE) && (message.getDirection() == LTMDirection.OUT);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_video_left, BR.videoChatItemVM, VideoChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.VIDEO) && (message.getDirection() == LTMDirection.IN);
                }
            },
            new ViewHolderWrapper(R.layout.chat_item_video_right, BR.videoChatItemVM, VideoChatItemViewModel.class) {
                @Override
                public boolean match(LTMessage message) {
                    return (message.getMessageType() == LTMType.VIDEO) && (message.getDirection() == LTMDirection.OUT);
                }
            }
    };

    // Index of the first matching wrapper, or the raw message type if none matches
    public static int getMessageType(LTMessage message) {
        // A linear scan over all 18 entries; the cost grows with the table for each message typed.
        int index = 0;
        for (; index < WRAPPERS.length; index++) {
            if (WRAPPERS[index].match(message)) {
                return index;
            }
        }
        // If nothing matches, the raw type value is returned. getViewHolder sends any value at or
        // above WRAPPERS.length to entry 0, and any value below it to the entry at that index.
        return message.getMessageType().getType();
    }

    public static ChatBindingViewHolder getViewHolder(int viewType, ViewGroup parent) {
        if (viewType < WRAPPERS.length) {
            return WRAPPERS[viewType].getViewHolder(parent);
        } else {
            // Out-of-range view types fall back to the loading layout.
            return WRAPPERS[0].getViewHolder(parent);
        }
    }
}
