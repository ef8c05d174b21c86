/*
 * Backs a three-column picture grid bound through LiveListViewModel, where pictureItems holds the
 * item view models and setting itemsLiveData pushes them to the grid. The class serves as every
 * item's ItemActions and CountProvider. Tapping a picture opens a full-screen pager over all
 * picture URIs. onAdd drops an item and keeps a trailing count-provider tile, and getCount
 * supplies the number that items request through CountProvider.
 */
package com.syrorix.edu.im.viewbind;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.viewmodel.PictureGridItemViewModel;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.BR;

public class PicturePickGridViewModel extends LiveListViewModel implements PictureGridItemViewModel.ItemActions, PictureGridItemViewModel.CountProvider {
    /**
     * Only onAdd republishes this list, so edits made elsewhere reach the grid only after
     * itemsLiveData is set.
     */
    public List<PictureGridItemViewModel> pictureItems = new ArrayList<>();
    public MutableLiveData<List<PictureGridItemViewModel>> itemsLiveData = new MutableLiveData<>();
    public int spanCount;
    public boolean previewMode;
    public PicturePickGridViewModel(@NonNull Application application) {
        super(application);
        setSpanCount(3);
        bindData(BR.pictureItems, R.layout.grid_item_picture, itemsLiveData, null);
        setDecoration(DecorationType.CUSTOM, null);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Pictures shown only: no add tile is offered. */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Fixed at three columns; spanCount only feeds getCount.
        return new GridLayoutManager(getApplication(), 3);
    }

    @Override
    public int getCount() {
        int size = pictureItems.size();
        if (previewMode) {
            return 0;
        }
        boolean hasCountProvider;
        // Only the last item is checked for a count provider, so a tile elsewhere in the list is
        // not taken into account.
        if (size > 0) {
            hasCountProvider = pictureItems.get(size - 1).hasCountProvider();
        } else {
            hasCountProvider = false;
        }
        // Example with spanCount 3: two pictures plus a trailing tile (size 3) gives 1, two
        // pictures with no tile (size 2) gives 1, and one picture plus a tile (size 2) gives 2.
        if (spanCount <= size) {
            if (hasCountProvider) {
                return 1;
            } else {
                return 0;
            }
        }
        if (hasCountProvider) {
            return spanCount - size + 1;
        }
        return spanCount - size;
    }

    @Override
    public void onSelect(PictureGridItemViewModel itemViewModel) {
        //预览
        List<Uri> images = new ArrayList<>();
        int position = 0;
        int i = 0;
        // position is the selected item's index among all items, tiles included, while images
        // skips tiles; the two line up as long as no tile comes before the selected item. If the
        // item is not found, position stays 0.
        for (int count = pictureItems.size(); i < count; i++) {
            PictureGridItemViewModel vm = pictureItems.get(i);
            if (vm == itemViewModel) {
                position = i;
            }
            if (!vm.hasCountProvider()) {
                images.add(vm.getImageUri());
            }
        }

        Uri[] uris = new Uri[images.size()];
        images.toArray(uris);
        DisplayPagerViewActivity.start(getActivity2(), uris, position, null);
    }

    @Override
    public void onAdd(PictureGridItemViewModel itemViewModel) {
        //删除
        pictureItems.remove(itemViewModel);
        int size = pictureItems.size();
        if (size > 0) {
            if (!pictureItems.get(size - 1).hasCountProvider()) {//最后一个
                //不是CountProvider则添加
                pictureItems.add(new PictureGridItemViewModel(this));
            }
        }

        //刷新
        itemsLiveData.setValue(pictureItems);
    }
}
