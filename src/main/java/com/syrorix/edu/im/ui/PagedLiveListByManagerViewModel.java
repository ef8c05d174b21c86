/*
 * Base view model for a paged list whose rows come from a repository service looked up through
 * AppManager, with the request body RB holding the page index. The constructor makes the first
 * load call, maps the returned item LiveData into item view models with toItemViewModel, binds
 * them with the load status and then calls onRefresh. Refresh sets the page to 1 and onPageCount
 * sets a given page; both reuse the same request body and buildQuery before calling load again.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.BaseListRepository;
import unnamed.RepositoryResource;
import unnamed.PageRequestBody;

public abstract class PagedLiveListByManagerViewModel<Item, ItemVM, RB extends PageRequestBody> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    public RepositoryResource<List<Item>> pagedResult;
    public RB binding;
    public BaseListRepository<List<Item>, List<Item>, RB> manager;

    public PagedLiveListByManagerViewModel(@NonNull Application application, int headerLayoutResId, int itemLayoutResId,
                                           Class<? extends BaseListRepository<List<Item>, List<Item>, RB>> managerCls, RB binding) {
        super(application);
        this.binding = binding;
        this.manager = AppManager.INSTANCE.getService(managerCls);
        setOnRefreshListener(this);
        enableFooter();

        // pagedResult is set by the first load call inside this expression; its data and status
        // are what the list binds to, and later load calls discard their return value. A null item
        // list maps to an empty list.
        LiveData<List<ItemVM>> items = Transformations.map((pagedResult = manager.load(buildQuery(binding), binding)).data, item -> {
            List<ItemVM> itemVMS = new ArrayList<>();
            if (item != null) {
                for (Item i : item) {
                    itemVMS.add(toItemViewModel(i));
                }
            }
            return itemVMS;
        });
        this.bindData(headerLayoutResId, itemLayoutResId, items, pagedResult.status);

        // Starts page 1 as soon as the view model is built.
        onRefresh();
    }

    /**
     * Turns one repository item into the view model a list row binds to.
     */
    public abstract ItemVM toItemViewModel(Item item);

    /**
     * Returns null by default, so loads get no query string unless a subclass supplies one.
     */
    public String buildQuery(RB binding) {
        return null;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pagedResult.status.observe(lifecycleOwner, op -> {
            if (op != null) {
                // Once the status reports finished, the header height is reset with
                // setHeaderHeight(-1).
                if (op.isFinished()) {
                    setHeaderHeight(-1);
                }
            }
        });
    }

    @Override
    public void onPageCount(int pageIndex) {
        // The request body is changed in place, so the page index stays set for the next
        // buildQuery call.
        binding.setPageIndex(pageIndex);
        manager.load(buildQuery(binding), binding);
    }

    @Override
    public void onRefresh() {
        binding.setPageIndex(1);
        manager.load(buildQuery(binding), binding);
    }
}
