package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.ChatBindingViewHolder;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.entity.LTMessage;

/**
 * One kind of row of the chat screen: its layout, the binding variable its view model goes into,
 * the view model's class, and which messages it shows.
 */
public abstract class ChatViewType {
    public final int layoutId;
    public final int variableId;
    public final Class<? extends BaseChatItemViewModel> viewModelClass;

    public ChatViewType(int layoutId, int variableId, Class<? extends BaseChatItemViewModel> viewModelClass) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.viewModelClass = viewModelClass;
    }

    public abstract boolean matches(LTMessage message);

    public ChatBindingViewHolder createHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new ChatBindingViewHolder(binding, variableId, viewModelClass);
    }
}
