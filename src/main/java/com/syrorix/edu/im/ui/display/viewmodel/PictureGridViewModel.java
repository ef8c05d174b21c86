/*
 * Drives a RecyclerView grid of pictures whose data is pictureItems, republished through
 * pictureList after every in-place edit. Pictures are inserted ahead of a trailing add-button
 * item, removed through onItemDismiss or swapped by drag, and each of these edits records a
 * pending adapter change before the list is republished. Clicking the button opens the photo
 * picker for the slots left under maxCount, and clicking a picture opens a pager preview of all
 * picture paths. getLoadState, getPreviewCallback, getSelectCallback and onPictureRemoved return
 * null or do nothing here and can be overridden to feed new items.
 */
package com.syrorix.edu.im.ui.display.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.pickphoto.PickUtils;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;
import unnamed.NetworkStatus;
import unnamed.ValueCallback;

/**
 * Picture grid backed by pictureItems, which may end with an add-button item; maxCount caps the
 * pictures, not counting that button.
 */
public class PictureGridViewModel extends LiveListViewModel implements OnItemClickListener, ItemTouchHelperAdapter {
    public MutableLiveData<List<PictureItemViewModel>> pictureList=new MutableLiveData<>();
    /**
     * isLastItemDisable, onItemClick and onItemDismiss treat the add button as special only when
     * it is the last entry.
     */
    public final List<PictureItemViewModel> pictureItems=new ArrayList<>();
    /**
     * Set only by addPicture; null means the grid has no add button.
     */
    public PictureItemViewModel addButtonItem;//最后一个
    /**
     * Cap on pictures: addPictures trims past it, and the picker is asked for at most the
     * remaining slots.
     */
    public int maxCount=9;
    public boolean readOnly;
    public int spanCount;
    public int itemWidth;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the view model.
     */
    public Handler handler=new Handler();

    /**
     * Passes width 0, so itemWidth is 0 for grids built this way.
     */
    public PictureGridViewModel(@NonNull Application application,int itemLayoutId,int BR,int spanCount) {
        this(application,itemLayoutId,BR,0,spanCount);
    }
    public PictureGridViewModel(@NonNull Application application,int itemLayoutId,int BR,int width,int spanCount) {
        super(application);
        this.spanCount=spanCount;
        // Integer division: width 1000 with spanCount 3 gives 333, and spanCount 0 throws
        // ArithmeticException.
        itemWidth=width/spanCount;
        // pictureList always holds this same pictureItems instance; each setValue after an in-place edit
        // only tells observers to refresh.
        pictureList.setValue(pictureItems);
        bindData(itemLayoutId, BR, pictureList, null);
        setItemClickListener(this);
        setDecoration(DecorationType.CUSTOM,null);
    }
    @Override
    public boolean isLastItemDisable(){
        // Reads the last entry, so the list must be non-empty whenever a button has been set.
        return addButtonItem!=null&& pictureItems.get(pictureItems.size()-1)==addButtonItem;
    }

    public void addPicture(String path){
        // Builds the add button from path with no load state or callbacks and appends it; each
        // call points addButtonItem at the new item.
        addButtonItem=new PictureItemViewModel(path,itemWidth,null,null,null);
        pictureItems.add(addButtonItem);
        pictureList.setValue(pictureItems);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** A read-only grid only previews its pictures: its add button picks none. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void addPictures(List<String> paths) {
        int index;
        for (String path : paths) {
            index =pictureItems.size();
            PictureItemViewModel item=new PictureItemViewModel(path,itemWidth,getLoadState(path),getPreviewCallback(),getSelectCallback());
            // Each new item goes just before a trailing add button, else at the end; index>0 keeps
            // an empty list from reading index -1.
            if (index>0&& pictureItems.get(index-1)==addButtonItem){
                pictureItems.add(index-1,item);
            }else {
                pictureItems.add(item);
            }
        }
        // Runs once after the loop and drops only the last entry: with maxCount 9, eight pictures
        // plus the button and one new path give ten entries, so the button is removed and nine
        // pictures remain.
        if (pictureItems.size()>maxCount){
            pictureItems.remove(pictureItems.size()-1);
        }
        pictureList.setValue(pictureItems);
    }

    public void replacePictures(List<PictureItemViewModel> pictureItemViewModels){
        // Drops every current entry, the add button included, and copies the given items in order;
        // addButtonItem keeps its reference and counts as the button only if it appears last.
        pictureItems.clear();
        pictureItems.addAll(pictureItemViewModels);
        pictureList.setValue(pictureItems);
    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Builds a fresh GridLayoutManager with spanCount columns on each call.
        return new GridLayoutManager(getApplication(),spanCount);
    }

    /**
     * Returns null here, so items from addPictures get no delete callback unless this is
     * overridden.
     */
    public ValueCallback<PictureItemViewModel> getSelectCallback() {
        return null;
    }

    /**
     * Null here, so new items have no preview callback unless this is overridden.
     */
    public ValueCallback<String> getPreviewCallback() {
        return null;
    }

    @Override
    public boolean isItemViewSwipeEnabled(int position) {
        // Swiping is off for every position.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        PictureItemViewModel pictureItemViewModel=pictureItems.remove(position);
        onPictureRemoved(pictureItemViewModel.path);
        // The REMOVE action for one item at position is recorded ahead of the setValue that
        // publishes the shorter list.
        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.REMOVE,position, 1));
        pictureList.setValue(pictureItems);
        int size=pictureItems.size();
        // Restores the add button when one exists, pictures remain, the count is under maxCount
        // and the button is not last, for instance after addPictures dropped it at the cap: nine
        // pictures with maxCount 9 become eight, so the button is appended again.
        if (addButtonItem!=null&&size>0&&size<maxCount&&pictureItems.get(size-1)!=addButtonItem){
            // The append runs 200 ms later on the handler's Looper, after the removal has been
            // published.
            handler.postDelayed(()->{
                // Two dismissals in a row queue two tasks; whichever runs second finds the button
                // already last and stops.
                if (!pictureItems.isEmpty()&&pictureItems.get(pictureItems.size()-1)==addButtonItem) return;
                // pictureItems.size() is read when the task runs, just before the append, so it is the
                // index the button takes.
                setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT,pictureItems.size(), 1));
                pictureItems.add(addButtonItem);
                pictureList.setValue(pictureItems);
            },200);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refuses drops onto the last slot while the button holds it, so drags never displace the
        // button.
        if (isLastItemDisable()&&toPosition==pictureItems.size()-1)
            return false;
        PictureItemViewModel old =pictureItems.get(fromPosition);
        // Swaps the two entries rather than shifting: moving 0 to 2 exchanges items 0 and 2 and
        // leaves item 1 where it was.
        pictureItems.set(fromPosition,pictureItems.get(toPosition));
        pictureItems.set(toPosition,old);
        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.MOVE,fromPosition, toPosition));
        pictureList.setValue(pictureItems);
        return true;
    }

    public LiveData<NetworkStatus> getLoadState(String path) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only a click on the trailing add button opens the picker; any other position previews.
        if (position==pictureItems.size()-1&& pictureItems.get(position)==addButtonItem){
            if (readOnly) return;
            // size includes the button, so maxCount-size+1 is the number of free picture slots:
            // maxCount 9 with three pictures and the button (size 4) asks for up to 6.
            PickUtils.startPhotosPick((FragmentActivity) getActivity2(),maxCount-pictureItems.size()+1);
        }else {
            //预览
            int size=pictureItems.size();
            if (size>0){
                // Leaves the trailing button out of the preview.
                if (pictureItems.get(size-1)==addButtonItem)
                    size--;
                if (size>0){
                    List<Uri> uriList=new ArrayList<>(size);
                    for (int i=0;i<size;i++){
                        PictureItemViewModel current= pictureItems.get(i);
                        // Items with an empty or null path are left out of the preview list.
                        if (!TextUtils.isEmpty(current.path)){
                            uriList.add(Uri.parse(current.path));
                        }
                    }
                    Uri[] uriArr=new Uri[uriList.size()];
                    uriList.toArray(uriArr);
                    // position is passed as the page the preview starts on.
                    DisplayPagerViewActivity.start(getActivity2(),uriArr,position,null);
                }
            }


        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
    /**
     * Called with the removed item's path once it has left pictureItems; does nothing here.
     */
    public void onPictureRemoved(String path){

    }
}
