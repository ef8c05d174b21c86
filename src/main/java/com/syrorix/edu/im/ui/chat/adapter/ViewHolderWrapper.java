/*
 * Holds one row type of the chat list: a layout id, the binding variable id, and a view model
 * class, plus an abstract match test that subclasses use to claim messages. getViewHolder inflates
 * the layout through data binding and passes the variable id and view model class on to
 * ChatBindingViewHolder.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.entity.LTMessage;

public abstract class ViewHolderWrapper {
    public final int layoutId;
    public final int variableId;
    public final Class<? extends BaseChatItemViewModel> itemVMClass;

    public ViewHolderWrapper(int layoutId, int variableId, Class<? extends BaseChatItemViewModel> itemVMClass) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.itemVMClass = itemVMClass;
    }

    /**
     * Applied in ViewHolderFactory table order, where the first true result wins.
     */
    public abstract boolean match(LTMessage message);

    public ChatBindingViewHolder getViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return new ChatBindingViewHolder(binding, variableId, itemVMClass);
    }
}
