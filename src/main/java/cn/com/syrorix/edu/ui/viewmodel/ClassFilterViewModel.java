/*
 * Holds a class filter: a drop-down of classes fetched for the current user, headed by an "all"
 * entry, with the chosen entry in selectedItem. The constructor starts the fetch and fills
 * cachedItems without showing them. toggleItemList publishes or clears itemsLiveData, which
 * decides whether the list is shown, and onItemClick moves the single selection, publishes the
 * chosen item and hides the list.
 */
package cn.com.syrorix.edu.ui.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.viewmodel.ClassFilterSelectionItemViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassFilterItem;
import com.syrorix.databindingtools.OnItemClickListener;

public class ClassFilterViewModel extends LiveListViewModel implements OnItemClickListener {

    /**
     * Starts as allItem, so the filter covers all classes until another entry is picked.
     */
    public final MutableLiveData<ClassFilterItem> selectedItem = new MutableLiveData<>();

    /**
     * Null means the list is hidden; otherwise it holds cachedItems itself, so selection changes
     * made through it persist across toggles.
     */
    public MutableLiveData<List<ClassFilterSelectionItemViewModel<?>>> itemsLiveData = new MutableLiveData<>();

    public List<ClassFilterSelectionItemViewModel<?>> cachedItems = new ArrayList<>();

    public ClassFilterItem allItem;

    public ClassFilterViewModel(@NonNull Application application) {
        super(application);

        // Its toString gives the localized all-entry text, letting it be shown and published like
        // any fetched class.
        allItem = new ClassFilterItem() {
            @NonNull
            @Override
            public String toString() {
                return ClassFilterViewModel.this.getApplication().getString(R.string.pm_msg_filter_all);
            }
        };
        selectedItem.setValue(allItem);

        setLoading(true);
        this.bindData(247, R.layout.csf_item, itemsLiveData, null);
        setItemClickListener(this);

        AppManager.INSTANCE.getApiService()
                .getClassList(AppManager.INSTANCE.getProfileOrDefault().getUserId())
                .enqueue(new ICallback<List<ClassFilterItem>>() {
                    @Override
                    public void onCallback(ApiResult<List<ClassFilterItem>> apiResult) {
                        if (apiResult.isSuccess()) {
                           // Only fills the cache; nothing appears until toggleItemList runs.
                           buildItemList(apiResult.getData());
                        }
                    }
                });
    }

    public void hideItemList() {
        List<ClassFilterSelectionItemViewModel<?>> cacheList = itemsLiveData.getValue();
        if (cacheList != null) {
            itemsLiveData.setValue(null);
        }
    }

    public final void buildItemList(List<ClassFilterItem> list) {
        cachedItems.clear();
        // The all entry comes first and selected after every rebuild, so a successful fetch of an
        // empty or null list still leaves one item.
        ClassFilterSelectionItemViewModel allItemVM = new ClassFilterSelectionItemViewModel(getApplication(), allItem);
        allItemVM.setSelected(true);
        cachedItems.add(allItemVM);

        if (list != null) {
            for (ClassFilterItem item : list) {
                cachedItems.add(new ClassFilterSelectionItemViewModel(getApplication(), item));
            }
        }
    }

    public void toggleItemList(View v) {
        List<ClassFilterSelectionItemViewModel<?>> cacheList = itemsLiveData.getValue();
        if (cacheList == null) {
            // The cache is empty only until a fetch succeeds, so later toggles show it without a
            // new request.
            if (cachedItems.size() > 0) {
                itemsLiveData.setValue(cachedItems);
            } else {
                AppManager
                        .INSTANCE
                        .getApiService()
                        .getClassList(
                                AppManager.INSTANCE.getProfileOrDefault().getUserId()
                        )
                        .enqueue(new ActivityCallback<List<ClassFilterItem>>(getActivity2()) {
                            @Override
                            public boolean onResult(ApiResult<List<ClassFilterItem>> apiResult) {
                                if (apiResult.isSuccess()) {
                                    buildItemList(apiResult.getData());
                                    // After a successful fetch the cache holds at least the all
                                    // entry, so this call takes the show branch and does not fetch
                                    // again.
                                    toggleItemList(null);
                                }
                                return false;
                            }
                        });
            }
        } else {
            itemsLiveData.setValue(null);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        List<ClassFilterSelectionItemViewModel<?>> cacheList = itemsLiveData.getValue();
        if (cacheList != null) {
            ClassFilterSelectionItemViewModel<?> viewModel = cacheList.get(position);
            // Clicking the entry that is already selected changes nothing but still closes the
            // list.
            if (!viewModel.isSelected()) {
                for (ClassFilterSelectionItemViewModel<?> vm : cacheList) {
                    if (vm.isSelected()) {
                        vm.setSelected(false);
                    }
                }
                viewModel.setSelected(true);
                Object result = viewModel.getItem();
                // Both fetched classes and allItem pass this check, so choosing the all entry
                // publishes allItem again.
                if (result instanceof ClassFilterItem) {
                    selectedItem.setValue((ClassFilterItem) result);
                }
            }
        }
        hideItemList();
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }
}
