/*
 * Maps chat messages to row layouts. viewTypes is an ordered table of sixteen entries, each
 * pairing a layout resource, a data-binding variable id and a view model class with a test on the
 * message. findViewTypeIndex returns the index of the first entry whose test passes, and
 * createViewHolder builds the holder from the entry at that index. Because the index is the view
 * type, reordering the table changes which layout each type number builds.
 */
package unnamed;

import com.syrorix.databindingtools.BR;

import android.view.ViewGroup;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatBindingViewHolder;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LoadingViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

public class ChatItemViewTypes {

  /**
   * First match wins, so specific tests must come before general ones: loading before everything,
   * and the task rows before the plain text rows they overlap.
   */
  public static final ChatViewType[] viewTypes = {
          new ChatViewType(R.layout.chat_item_loading, BR.loadingViewModel, LoadingViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              // A message with id 0 becomes the loading row whatever its type, since this entry is
              // tested first.
              return ltMessage.getId() == 0;
            }
          },
          new ChatViewType(R.layout.chat_item_notice, BR.chatItemViewModel, BaseChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              // Notice rows ignore direction, so incoming and outgoing notices share one layout.
              return ltMessage.getMessageType() == LTMType.NOTICE;
            }
          },
          new ChatViewType(R.layout.chat_item_task_left, BR.taskViewModel, TaskChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              // A text message is a task row only when resolveIcon finds an icon for it; otherwise
              // it falls through to the text entries below.
              return ltMessage.getMessageType() == LTMType.TEXT
                      && ltMessage.getDirection() == LTMDirection.IN
                      && TaskChatItemViewModel.resolveIcon(ltMessage) != null;
            }
          },
          new ChatViewType(R.layout.chat_item_task_right, BR.viewModel, TaskChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.TEXT
                      && ltMessage.getDirection() == LTMDirection.OUT
                      && TaskChatItemViewModel.resolveIcon(ltMessage) != null;
            }
          },

          new ChatViewType(R.layout.chat_item_text_left, BR.chatItem, BaseChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              // Reached only by text messages the task entries rejected, because those are tested
              // earlier.
              return ltMessage.getMessageType() == LTMType.TEXT && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_text_right, BR.itemViewModel, BaseChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.TEXT && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },

          new ChatViewType(R.layout.chat_item_location_left, BR.locationViewModel, LocationChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              // Location, picture, file, voice and video each have a left entry for IN and a right
              // entry for OUT; a message with any other direction matches none of them.
              return ltMessage.getMessageType() == LTMType.LOCATION && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_location_right, BR.locationViewModel, LocationChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.LOCATION && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },

          new ChatViewType(R.layout.chat_item_pic_left, BR.pictureViewModel, PictureChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.PICTURE && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_pic_right, BR.pictureViewModel, PictureChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.PICTURE && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },

          new ChatViewType(R.layout.chat_item_file_left, BR.itemViewModel, AttachmentChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.FILE && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_file_right, BR.viewModel, AttachmentChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.FILE && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },

          new ChatViewType(R.layout.chat_item_voice_left, BR.voiceViewModel, VoiceChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.VOICE && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_voice_right, BR.viewModel, VoiceChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.VOICE && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },

          new ChatViewType(R.layout.chat_item_video_left, BR.viewModel, VideoChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.VIDEO && ltMessage.getDirection() == LTMDirection.IN;
            }
          },
          new ChatViewType(R.layout.chat_item_video_right, BR.videoViewModel, VideoChatItemViewModel.class) {
            @Override
            public boolean matches(LTMessage ltMessage) {
              return ltMessage.getMessageType() == LTMType.VIDEO && ltMessage.getDirection() == LTMDirection.OUT;
            }
          },
  };

  public static int findViewTypeIndex(LTMessage normalMessage) {
    for (int i = 0; i < viewTypes.length; i++) {
      // The scan stops at the first hit, so later entries are only tried when all earlier tests
      // fail.
      if (viewTypes[i].matches(normalMessage)) {
        return i;
      }
    }
    // With no match the message type's numeric value is returned instead of a table index.
    return normalMessage.getMessageType().getValue();
  }

  public static ChatBindingViewHolder createViewHolder(int viewType, ViewGroup parent) {
    // Values of 16 or more build entry 0, the loading layout; smaller values build whichever entry
    // has that index.
    if (viewType < viewTypes.length) {
      return viewTypes[viewType].createHolder(parent);
    } else {
      return viewTypes[0].createHolder(parent);
    }
  }
}
