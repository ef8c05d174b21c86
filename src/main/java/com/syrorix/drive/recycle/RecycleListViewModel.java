/*
 * Screen model for the recycle bin. It loads the user's deleted items for one business key and
 * type, with an optional search filter, and wraps each as a RecycleItemViewModel in liveList for
 * the item layout. Loads start from bind, from a search submit via onClick, from cancelClicked,
 * and whenever a row sets recoveredLiveState. Every row shares that LiveData, so a restore in any
 * row refreshes the whole list.
 */
package com.syrorix.drive.recycle;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class RecycleListViewModel extends LiveListViewModel implements View.OnClickListener, SimpleFragment.SimpleViewModel {

    /**
     * Starts in the loading state; each refresh replaces it with the server result.
     */
    public MutableLiveData<Resource<List<RecycleItemViewModel>>> liveList = new MutableLiveData<>();
    public String filter;
    public String businessKey;
    public String businessType;
    public MutableLiveData<Boolean> recoveredLiveState = new MutableLiveData<>();
    /**
     * The value is ignored; any change reloads the list.
     */
    public Observer<Boolean> stateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            onRefresh();
        }
    };

    public RecycleListViewModel(@NonNull Application application) {
        super(application);
        setVariableIdAndResourceIdAndResource(BR.recycleItemVM, R.layout.drive_list_item_recycle, liveList);
        liveList.setValue(Resource.loading(null));
        setDividerType(DividerType.CUSTOM, null);
        setEmptyListText(application.getString(R.string.drive_msg_searching_file_not_found));
    }

    /**
     * Asynchronous: the callback builds new row models, and when the status is not OK the item
     * list is null. Earlier requests are not cancelled, so overlapping refreshes show whichever
     * response arrives last.
     */
    private void onRefresh() {
        AppManager.INSTANCE.getApiService().getRecycleList(AppManager.INSTANCE.getProfileOrDefault().getUserId(), this.businessKey, this.businessType, this.filter)
                .enqueue(new ICallback<List<DriveResponseData>>() {
                    @Override
                    public void onCallback(ApiResult<List<DriveResponseData>> result) {
                        Resource<List<DriveResponseData>> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                        List<RecycleItemViewModel> itemViewModels = resource.isOk() ? Stream
                                .of(resource.getData())
                                .map(f -> new RecycleItemViewModel(getApplication(), f, recoveredLiveState))
                                .collect(Collectors.<RecycleItemViewModel>toList()) : null;
                        liveList.setValue(Resource.parse(resource, itemViewModels));
                    }
                });
    }

    @Override
    public void bind(Bundle args, ViewDataBinding binding) {
        // These keys must match what the opener puts in the bundle; the first load happens here.
        businessKey = args.getString("extra_data");
        businessType = args.getString("extra_type");
        onRefresh();
    }

    /**
     * Turning focusability off and back on drops focus while keeping the field tappable. The
     * keyboard is then hidden, and the filter is cleared before reloading the full list.
     */
    public void cancelClicked(EditText view) {
        view.setText(null);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        filter = null;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only an EditText counts as a search submit; empty text is sent as an empty string, not
        // null.
        if (v instanceof EditText) {
            filter = ((EditText) v).getText().toString();
            onRefresh();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Observation is tied to the owner's lifecycle. Each setValue(true) from a row notifies,
        // even when the value is already true. An observer added after a value was set also
        // receives it once active.
        recoveredLiveState.observe(owner, stateObserver);
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {

    }
}
