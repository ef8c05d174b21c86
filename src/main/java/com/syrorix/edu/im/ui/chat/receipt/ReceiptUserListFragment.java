/*
 * Lists the users in a read receipt: the fragment inflates a bounded-height live list bound to a
 * LiveListViewModel. That model renders each ReceiptUserItemViewModel from the userItems LiveData
 * with the receipt-user row layout. It shows an empty-person text when there are no items and no
 * footer decoration.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

import java.util.List;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.BR;

public class ReceiptUserListFragment extends ImBaseFragment {
    /**
     * Public so the rows can be supplied from outside; nothing in this class sets a value, and the
     * list shows whatever list is posted here.
     */
    public final MutableLiveData<List<ReceiptUserItemViewModel>> userItems = new MutableLiveData<>();

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, R.layout.layout_list_live_binding_max_height, container, BR.viewModel, LiveListViewModel.class, model -> {
            // Each element is bound to the row layout's item variable, and the list follows
            // userItems as it changes.
            model.bindData(BR.item, R.layout.list_item_chat_receipt_user, userItems, null);
            model.setEmptyText(getString(R.string.im_empty_person));
            // Drops the footer decoration from the list.
            model.setDecorationType(LiveListViewModel.DecorationType.WITHOUT_FOOTER);
        }).getRoot();
    }
}
