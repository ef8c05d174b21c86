/*
 * Binds one chat row. The holder keeps a data binding, the id of its view-model variable and the
 * view-model class for its row type. createViewModel builds a view model for a message by
 * reflection, prepares it and binds it. bindViewModel rebinds a view model that already exists.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.entity.LTMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import unnamed.Tagged;

public class ChatBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public final int variableId;
    public final Class<? extends BaseChatItemViewModel> viewModelClass;

    public ChatBindingViewHolder(@NonNull ViewDataBinding binding, int variableId, Class<? extends BaseChatItemViewModel> clazz) {
        super(binding.getRoot());
        this.binding = binding;
        this.variableId = variableId;
        this.viewModelClass = clazz;
    }

    public BaseChatItemViewModel createViewModel(LTMessage message, LTMessage previous, MutableLiveData<ChatSetAdapter.StatusEvent> statusEventLiveData) {
        final Context context = itemView.getContext();

        final BaseChatItemViewModel viewModel;
        try {
            // getConstructor finds only a public (LTMessage, MutableLiveData) constructor. If the
            // class lacks one, or construction throws, null is returned and nothing is bound.
            Constructor<? extends BaseChatItemViewModel> c = viewModelClass.getConstructor(LTMessage.class, MutableLiveData.class);
            viewModel = c.newInstance(message, statusEventLiveData);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }

        // Receives the previous message, null for the first row, for the time text.
        viewModel.updateTimeText(previous);

        // A context that is not a LifecycleOwner leaves the view model without one.
        final LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (owner != null) {
            viewModel.setLifecycleOwner(owner);
        }

        if (viewModel instanceof Tagged) {
            final Object tag = ((Tagged) viewModel).getTag();
            itemView.setTag(R.id.extra_tag, tag);
        }

        bindViewModel(viewModel);

        return viewModel;
    }

    public void bindViewModel(BaseChatItemViewModel viewModel) {
        binding.setVariable(variableId, viewModel);
        // Runs the bindings now instead of on the next frame, so a recycled row shows its new data
        // when RecyclerView measures it.
        binding.executePendingBindings();
    }
}
