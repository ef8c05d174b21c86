/*
 * Backs one cell of the picture grid, keeping the picture's path, an optional load status and two
 * optional callbacks, all fixed at construction except deleteCallback. When a load status is
 * given, its changes are bound to two binding ids, and isLoading and isError read its current
 * value. Delete and preview clicks forward to the callbacks and do nothing when those are absent.
 */
package com.syrorix.edu.im.ui.display.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import com.syrorix.commontools.Status;
import unnamed.NetworkStatus;
import unnamed.ValueCallback;

public class PictureItemViewModel extends ViewModelObservable {
    public final String path;
    public final LiveData<NetworkStatus> loadState;
    public final ValueCallback<String> previewCallback;
    /**
     * Not final, so it can be set after construction; hasDeleteCallback reads its current value.
     */
    public ValueCallback<PictureItemViewModel> deleteCallback;
    public PictureItemViewModel(String path, int itemWidth,LiveData<NetworkStatus> loadState, ValueCallback<String> previewCallback, ValueCallback<PictureItemViewModel> deleteCallback) {
        super(AppManager.INSTANCE.getApplication());
        this.path=path;
        this.loadState=loadState;
        if (loadState!=null){
            // Without a loadState nothing is bound, and isLoading and isError stay false.
            bindSources(loadState,BR.loadStateId,BR.errorStateId);
        }
        this.previewCallback=previewCallback;
        this.deleteCallback=deleteCallback;
        ContextUtils.dpToPx(getApplication(),2.0F);
    }
    @Bindable
    public boolean isLoading() {
        // Also false while loadState exists but holds no value yet.
        if (loadState!=null){
            NetworkStatus status=loadState.getValue();
            if (status!=null) {
                return status.state==Status.LOADING;
            }
        }
        return false;
    }

    @Bindable
    public boolean isError() {
        if (loadState!=null){
            NetworkStatus status=loadState.getValue();
            if (status!=null) {
                return status.state==Status.ERROR;
            }
        }
        return false;
    }
    public void onDeleteClick(View view){
        // Passes 0 as the first argument and this item as the value.
        if (deleteCallback!=null)deleteCallback.accept(0,this);
    }

    public boolean hasDeleteCallback(){
        return deleteCallback!=null;
    }

    public int getPaddingPx( ){
        return ContextUtils.dpToPx(getActivity2(),2.0F);
    }
    public void onPreviewClick(View view){
        // Passes 0 as the first argument and this item's path as the value.
        if (previewCallback!=null)previewCallback.accept(0,path);
    }
}
