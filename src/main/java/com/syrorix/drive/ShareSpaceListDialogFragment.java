/*
 * Shows a dialog listing shared drive spaces and reports which one the user taps. The caller hands
 * in the list and a click callback through the setters before the dialog is shown. onCreateView
 * binds a generic LiveListViewModel to the inflated layout, and turns each space into a name and
 * an icon chosen by its businessType. If no list was given, the dialog dismisses itself. Taps are
 * matched back to the source list by position.
 */
package com.syrorix.drive;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.BaseCallBack;
import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.TopMarginItemDecoration;

import java.util.List;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class ShareSpaceListDialogFragment extends DialogFragment implements OnItemClickListener {

    public MutableLiveData<Resource<List<ShareSpaceItemViewModel>>> liveResource = new MutableLiveData<>();
    public List<DriveResponseData> shareSpaceList;
    public BaseCallBack<DriveResponseData> clickedCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_live_binding, container, false);
        // The lambda sets up the shared list view model: item layout and variable, this fragment
        // as click listener, and a top-margin decoration.
        BindingUtil.bindViewModel(this, view, com.syrorix.databindingtools.BR.liveVM, LiveListViewModel.class, model -> {
            model.setVariableIdAndResourceIdAndResource(BR.shareSpaceItemVM, R.layout.drive_list_item_share_space, liveResource);
            model.setItemClickListener(ShareSpaceListDialogFragment.this);
            model.setDividerType(LiveListViewModel.DividerType.CUSTOM, new TopMarginItemDecoration(view.getContext().getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        });
        // shareSpaceList must be set before the view is created; without it the dialog closes
        // itself and the list is never filled.
        if (shareSpaceList != null) {
            // The items are built in the same order as shareSpaceList, so a position in
            // onItemClick indexes the matching DriveResponseData.
            liveResource.setValue(Resource.finish(Stream.of(shareSpaceList)
                    .map(data -> new ShareSpaceItemViewModel(data.name, ContextCompat.getDrawable(view.getContext(), DriveMainItemViewModel.getIconResId(data.businessType))))
                    .collect(Collectors.toList())));
        } else {
            dismissAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (clickedCallback != null && shareSpaceList != null) {
            // The chosen space is handed to the callback with 0 as the first argument; the dialog
            // itself is not dismissed here.
            clickedCallback.callback(0, shareSpaceList.get(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setShareSpaceList(List<DriveResponseData> shareSpaceList) {
        this.shareSpaceList = shareSpaceList;
    }

    public void setClickedCallback(BaseCallBack<DriveResponseData> clickedCallback) {
        this.clickedCallback = clickedCallback;
    }

    /**
     * Holds only the display name and icon that drive_list_item_share_space binds to.
     */
    public static class ShareSpaceItemViewModel {
        public final String name;
        public final Drawable icon;

        public ShareSpaceItemViewModel(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
