/*
 * Adapter for chat messages that builds one view model per message id and reuses it on every
 * rebind, so view-model state outlives view recycling. Holders come from ChatItemViewTypes by each
 * message's view type, and every new view model receives the shared statusLiveData. The
 * constructor registers the adapter with MessageManager2 for attachment transfer updates, which it
 * applies to the cached view model by firing data-binding property changes. unregister drops that
 * registration. updateMessageState does the same for send-state changes.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import com.syrorix.im.logic.LTChatManager;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.ChatItemViewTypes;
import unnamed.Logger;
import unnamed.MessageManager2;
import unnamed.TimeFormatter;

public class ChatSetAdapter extends BaseViewAdapter_<LTMessage> implements LTChatManager.LTMAttachmentListener {
    /**
     * The int type and message carried by statusLiveData.
     */
    public static class StatusEvent {
        public final int type;
        public final LTMessage message;

        public StatusEvent(int type, LTMessage message) {
            this.type = type;
            this.message = message;
        }
    }

    public MutableLiveData<StatusEvent> statusLiveData = new MutableLiveData<>();
    /**
     * Keyed by message id; onBindViewHolder adds entries and nothing in this class removes them.
     */
    public LongSparseArray<BaseChatItemViewModel> viewModels = new LongSparseArray<>();

    public ChatSetAdapter(Context context, List<LTMessage> items) {
        super(context, items);
        MessageManager2.getInstance().addLTAttachmentListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatBindingViewHolder holder, int position) {
        // ViewHolder重用，每次都是不一样的item，需要动态创建ViewModel
        BaseChatItemViewModel viewModel;

        // previous is null for row 0, so the first message has no preceding message for its time
        // text.
        LTMessage previous = position > 0 ? getItem(position - 1) : null;
        LTMessage msg = getItem(position);

        long id = msg.getId();

        // video/picture ui need this
        LTMType type = msg.getMessageType();
        // Picture and video rows are bound from the locally stored copy, looked up by id, not from
        // the list item.
        if (type == LTMType.VIDEO || type == LTMType.PICTURE) {
            msg = MessageManager2.getInstance().queryMessageLocal(id);
        }

        // The first bind of an id creates, binds and caches a view model. Later binds, in any
        // holder, reuse it with the fresh message and previous item. If creation failed, nothing
        // is cached and the next bind tries again.
        viewModel = viewModels.get(id);
        if (viewModel == null) {
            final BaseChatItemViewModel model = holder.createViewModel(msg, previous, statusLiveData);
            if (model != null) {
                viewModels.append(id, model);
            }
        } else {
            viewModel.setMessage(msg);
            viewModel.updateTimeText(previous);
            holder.bindViewModel(viewModel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder receives this value, so it must be an index that createViewHolder
        // accepts.
        return ChatItemViewTypes.findViewTypeIndex(getItem(position));
    }

    @NonNull
    public LiveData<StatusEvent> getStatusLiveData() {
        return statusLiveData;
    }

    public void unregister() {
        MessageManager2.getInstance().removeLTAttachmentListener(this);
    }

    @NonNull
    @Override
    public ChatBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the holder, with its binding and view-model class, for the row type chosen in
        // getItemViewType.
        return ChatItemViewTypes.createViewHolder(viewType, parent);
    }

    /**
     * progress is refreshed on every update. Transfer state, status, and the image or preview are
     * refreshed only once the state leaves PROGRESS, so an ongoing transfer redraws just its
     * progress.
     */
    public final void updateAttachmentModel(BaseChatItemViewModel viewModel) {
        if (viewModel instanceof AttachmentChatItemViewModel) {
            AttachmentChatItemViewModel itemViewModel = (AttachmentChatItemViewModel) viewModel;
            itemViewModel.notifyPropertyChanged(BR.progress);
            final LTMTransferState state = itemViewModel.getAttachment().getState();
            if (LTMTransferState.PROGRESS != state) {
                itemViewModel.notifyPropertyChanged(BR.transferState);
                itemViewModel.notifyPropertyChanged(BR.statusVisible);
                itemViewModel.notifyPropertyChanged(BR.statusText);

                if (itemViewModel instanceof PictureChatItemViewModel) {
                    ((PictureChatItemViewModel) itemViewModel).notifyPropertyChanged(BR.imagePath);
                } else if (itemViewModel instanceof VideoChatItemViewModel) {
                    ((VideoChatItemViewModel) itemViewModel).notifyPropertyChanged(BR.preview);
                }
            }
        }
    }

    @Override
    public void onAttachmentStatusChanged(LTMessage message) {
        // Messages that were never bound have no cached view model and are skipped after the log
        // line. A video whose transfer reaches SUCCESS starts playing.
        final LTMAttachment attachment = message.getAttachment().getTarget();
        Logger.tag("onAttachmentStatusChanged").debug(attachment.getState() + ":" + TimeFormatter.format(message.getTime()));

        final BaseChatItemViewModel viewModel = viewModels.get(message.getId());
        if (viewModel != null) {
            viewModel.setMessage(message);
            updateAttachmentModel(viewModel);
            if (attachment.getState() == LTMTransferState.SUCCESS && viewModel instanceof VideoChatItemViewModel) {
                ((VideoChatItemViewModel) viewModel).playVideo(null);
            }
        }
    }

    public void updateMessageState(LTMessage message) {
        // Refreshes the send-state properties and the attachment properties of the cached view
        // model; unbound messages are skipped.
        final BaseChatItemViewModel viewModel = viewModels.get(message.getId());
        if (viewModel != null) {
            viewModel.setMessage(message);
            viewModel.notifyPropertyChanged(BR.containerLayout);// container layout
            viewModel.notifyPropertyChanged(BR.stateImage);// state image
            viewModel.notifyPropertyChanged(BR.checkbox);// checkbox
            viewModel.notifyPropertyChanged(BR.receipt);
            updateAttachmentModel(viewModel);
        }
    }
}
