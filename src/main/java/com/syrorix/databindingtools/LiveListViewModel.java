/*
 * Holds the state a data-bound RecyclerView screen reads: the item list, its load status,
 * empty-state image and text, divider decoration, footer and paging. bindData, or a wrapper that
 * first splits a combined source into items and status, stores the two LiveData and registers them
 * through bindSources. Each emission then raises the listed binding fields, and the bindable
 * getters recompute from the current values. getAdapterConfig packs the list and paging settings
 * into a LiveDataHolder and uses up any pending adapter action, while notifyPropertyChanged can
 * skip that field when the list text hashes the same as before. onLoadMore turns the current list
 * size into the next page number for onPageCount.
 */
package com.syrorix.databindingtools;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import unnamed.ApiResult;

import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ResourceStatus;
import com.syrorix.commontools.Status;
import unnamed.NetworkStatus;
import unnamed.NetworkUtils;

/**
 * 提供一个基础对象, 用来展示列表的View Model
 * 默认的空状态图标是 @drawable/img_list_empty
 */
public class LiveListViewModel extends ViewModelObservable implements BindingConstants.OnLoadMoreListener {
    /**
     * 表示控件是否正在加载中
     */
    public boolean loading;
    /**
     * 为true时, 列表内容未变化则不通知items变更
     */
    public boolean diffEnabled;
    /**
     * 数据变更状态
     */
    public LiveData<NetworkStatus> loadState;
    /**
     * 提供一个列表数据集
     */
    public LiveData<List<?>> items;

    /**
     * 当前页面索引
     */
    public int pageIndex;
    /**
     * 每页大小
     */
    public int pageSize;
    /**
     * 当前项目的selectedPosition
     */
    public int selectedPosition = -1;
    /**
     * item装饰类型
     */
    public DecorationType decorationType = DecorationType.DEFAULT;
    /**
     * Header高度
     */
    public int headerHeight;

    /**
     * 空状态图标
     */
    public int emptyImageRes = R.drawable.img_list_empty;
    /**
     * 空状态显示文字
     */
    public String emptyText;
    /**
     * When non-null, getEmptyVisibility returns this value as is instead of deriving visibility
     * from loading and the list.
     */
    public Integer emptyVisibilityOverride;
    /**
     * Created by enableFooter and dropped by setFooterMode with any mode other than WITH_FOOTER;
     * when present, getEmptyStateText pushes the load state into it.
     */
    public FooterViewModel footerViewModel;

    /**
     * Hash of the list's toString, taken in getAdapterConfig and compared in notifyPropertyChanged
     * when diffEnabled is set; 0 stands for a null list.
     */
    public int contentHash;
    /**
     * Receives the last list item from dispatchLoadMore during onLoadMore.
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * Besides gating refresh, its presence adds the tap-to-refresh suffix to the error and empty
     * texts.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Item点击事件处理
     */
    public OnItemClickListener itemClickListener;
    /**
     * One-shot action handed to the next LiveDataHolder; getAdapterConfig resets it to null after
     * use.
     */
    public LiveDataHolder.ListChangedAction pendingAdapterState;
    /**
     * 两个Item之间的分割线
     */
    public int dividerDrawableRes;

    /**
     * 列表背景
     */
    public Drawable backgroundDrawable;
    /**
     * Returned by getItemDecoration only when decorationType is CUSTOM; setDecorationType resets
     * it to null.
     */
    public RecyclerView.ItemDecoration customDecoration;

    /**
     * 声明一个新的可观察的构造函数
     *
     * @param app 跟随应用程序上下文
     */
    public LiveListViewModel(@NonNull Application app) {
        super(app);
        // Defaults for empty text, divider and a white background; the setters below replace them.
        emptyText = app.getString(R.string.binding_empty_data);
        dividerDrawableRes = R.drawable.divider_list_2px;
        backgroundDrawable = new ColorDrawable(ContextCompat.getColor(app, R.color.colorWhite));
    }

    // ----------
    // Properties
    // ----------

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        // Always null here; a subclass overrides it to give the binding a layout manager.
        return null;
    }


    /**
     * 设置null时使用默认规则
     *
     * @param emptyVisibilityOverride 当前空状态显示状态
     */
    public void setEmptyVisibilityOverride(Integer emptyVisibilityOverride) {
        this.emptyVisibilityOverride = emptyVisibilityOverride;
    }

    /**
     * 更新空状态显示状态
     *
     * @param visibility 当前空状态显示状态
     */
    public void updateEmptyVisibility(Integer visibility) {
        setEmptyVisibilityOverride(visibility);
        this.notifyPropertyChanged(BR.emptyVisibility);
    }

    @Override
    public void notifyPropertyChanged(int fieldId) {
        // The adapter config is re-sent only when diffEnabled is off or the list's toString hash
        // differs from contentHash. For example, after getAdapterConfig stores the hash of [a, b],
        // a new emission printing [a, b] is skipped while [a, b, c] goes through. Every other
        // field always passes.
        if (fieldId == BR.adapterConfig && diffEnabled) {
            List<?> value = items.getValue();
            if ((value != null ? value.toString().hashCode() : 0) != contentHash) {
                super.notifyPropertyChanged(fieldId);
            }
        } else {
            super.notifyPropertyChanged(fieldId);
        }
    }

    /**
     * 当前状态允许刷新时, 触发刷新回调
     */
    public void refresh() {
        // bindData must run first because it sets loadState. A null status, a status that does not
        // allow refresh, or a missing listener does nothing.
        NetworkStatus status = loadState.getValue();
        if (status != null && status.canRefresh() && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * Builds a new decoration object on each call from decorationType. Every type but CUSTOM gives
     * a vertical divider drawn with the current dividerDrawableRes, while CUSTOM returns
     * customDecoration, which may be null.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        Application app = getApplication();
        RecyclerView.ItemDecoration decoration = null;
        if (decorationType == DecorationType.WITHOUT_FOOTER) {
            CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(app,
                    DividerItemDecoration.VERTICAL, 0);
            decoration = itemDecoration;
            itemDecoration.setDrawable(getDividerDrawable());
        } else if (decorationType == DecorationType.WITHOUT_HEADER_FOOTER) {
            CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(app,
                    DividerItemDecoration.VERTICAL, 1);
            decoration = itemDecoration;
            itemDecoration.setDrawable(getDividerDrawable());
        } else if (decorationType == DecorationType.CUSTOM) {
            decoration = customDecoration;
        } else {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(app,
                    DividerItemDecoration.VERTICAL);
            decoration = itemDecoration;
            itemDecoration.setDrawable(getDividerDrawable());
        }
        return decoration;
    }

    public Drawable getDividerDrawable() {
        return ContextCompat.getDrawable(getApplication(), dividerDrawableRes);
    }

    @Bindable
    public int getEmptyStateImageRes() {
        // Checks run in order. A non-empty list or the loading flag hides the icon first. Then a
        // status reporting empty shows emptyImageRes, and a network error shows the no-network
        // icon only when the device also has no network. A null status or any other state gives 0,
        // meaning no image.
        NetworkStatus status = loadState.getValue();
        if (status != null) {
            List<?> list = items.getValue();
            if (list != null && list.size() > 0 || loading) {
                return 0;//加载成功并且有数据不显示图标
            }
            if (status.isEmpty()) {
                return emptyImageRes;
            } else {
                if (status.isNetworkError() && !NetworkUtils.isNetworkAvailable(getApplication())) {
                    return R.drawable.img_list_network_none;
                }
                return 0;//如果是其他错误不显示图标
            }
        }
        return 0;
    }

    @Bindable
    public String getEmptyStateText() {
        NetworkStatus status = loadState.getValue();
        Application application = getApplication();
        if (status != null) {
            List<?> list = items.getValue();
            // With items present no text is shown, and the footer is told the status and whether
            // the list is shorter than one page (getThreshold).
            if (list != null && list.size() > 0) {
                if (null != footerViewModel) {
                    footerViewModel.updateStatus(status.state, (list.size() < getThreshold()));
                }
                return null;
            }
            // Remaining checks run in order: LOADING, ERROR, CANCEL, then the manual loading flag,
            // and finally the plain empty text.
            if (status.state == Status.LOADING) {
                return application.getString(R.string.binding_getting);
            }
            if (status.state == Status.ERROR) {
                if (refreshListener != null) {//如果可以重试的话
                    return status.message + application.getString(R.string.binding_click_to_refresh);
                }
                return status.message;
            }
            if (status.state == Status.CANCEL) {
                if (refreshListener != null) {//如果可以重试的话
                    return application.getString(R.string.binding_action_canceled_can_refresh);
                }
                return application.getString(R.string.binding_action_canceled);
            }
            if (loading) {//用户手动更新标识
                return null;
            }
            if (refreshListener != null) {//判断是否支持下拉刷新
                return emptyText + application.getString(R.string.binding_click_to_refresh);
            }
            return emptyText;
        }
        return null;
    }

    @Bindable
    public int getPlaceholderVisibility() {
        // The placeholder shows only while not loading and the list is null or empty.
        if (loading) {//设置占位符显示状态
            return View.GONE;
        }
        if (items.getValue() == null || items.getValue().size() <= 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public List<?> getItems() {
        // Unlike the bindable getters, this tolerates items still being null before bindData.
        return items == null ? null : items.getValue();
    }

    @Bindable
    public LiveDataHolder getAdapterConfig() {
        List<?> value = items.getValue();
        // Records the hash notifyPropertyChanged compares against, then clears pendingAdapterState
        // so the action reaches only this one holder; later configs carry null until a new action
        // is set.
        contentHash = value != null ? value.toString().hashCode() : 0;
        LiveDataHolder changeSet = new LiveDataHolder(getLifecycleOwner(), pageIndex, pageSize, value,
                footerViewModel, itemClickListener, pendingAdapterState);
        pendingAdapterState = null;
        return changeSet;
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * 返回当前Header高度
     */
    @Bindable
    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * 返回当前项目的 selectedPosition
     */
    @Bindable
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Bindable
    public int getEmptyVisibility() {
        // With no override, the view is hidden only while loading with no items and is visible
        // otherwise, which leaves the empty text and image getters to decide what shows.
        if (null == emptyVisibilityOverride) {
            if (loading && (items.getValue() == null || items.getValue().size() <= 0)) {
                return View.GONE;//用户手动设置Loading状态且没有数据时隐藏
            } else {
                return View.VISIBLE;
            }
        }
        return emptyVisibilityOverride;
    }

    public void dispatchLoadMore(Object object) {
        // Passes on the last list item; nothing happens without a listener.
        if (loadMoreListener != null) {
            loadMoreListener.onItemLoaded(object);
        }
    }

    // --------------
    // Adapter States
    // --------------

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setBackgroundColor(int color) {
        // color is a color resource id resolved through the application context, not a raw ARGB
        // value.
        this.backgroundDrawable
                = new ColorDrawable(ContextCompat.getColor(getApplication(), color));
    }

    public void setDividerDrawableRes(@DrawableRes int dividerDrawableRes) {
        this.dividerDrawableRes = dividerDrawableRes;
    }

    @CallSuper
    @Override
    public void onCleared() {
        super.onCleared();
        // Drops the click listener when the model is cleared, so it no longer holds the listener.
        itemClickListener = null;
    }

    @CallSuper
    @Override
    public void onLoadMore() {
        NetworkStatus status = loadState.getValue();
        // Load more stops when there is no status yet or the status is FINISH, and also when the
        // list is null or empty.
        if (status == null || status.state == Status.FINISH) {
            return;
        }
        List<?> lists = items.getValue();
        if (lists != null) {
            int size = lists.size();
            if (size > 0) {
                dispatchLoadMore(lists.get(size - 1));
                // Page number from list size with threshold 20: 40 items give 40/20 = 2 with
                // remainder 0, so 3; 45 items give 2 with remainder 5, so 4.
                int pageIndex = size / getThreshold();
                pageIndex += (size % getThreshold() == 0) ? 1 : 2;
                onPageCount(pageIndex);
            }
        }
    }

    /**
     * 加载更多时, 会触发该回调
     *
     * @param pageIndex 需要加载的页面索引
     */
    public void onPageCount(int pageIndex) {
        // You can override this method with any business logic necessary
    }

    public void setDecorationType(DecorationType decorationType) {
        // Passes null as the custom decoration, so setting CUSTOM through this method yields a
        // null decoration.
        setDecoration(decorationType, null);
    }

    public void setDecoration(DecorationType decorationType, RecyclerView.ItemDecoration decoration) {
        this.decorationType = decorationType;
        this.customDecoration = decoration;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置分页时的回调
     *
     * @param listener 加载监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 设置是否正在加载中
     *
     * @param loading 是否正在加载
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 设置下一次生成适配器配置时使用的状态, 使用后清空
     *
     * @param pendingState LiveDataHolder.ListChangedAction
     */
    public void setPendingAdapterState(LiveDataHolder.ListChangedAction pendingState) {
        this.pendingAdapterState = pendingState;
    }

    /**
     * 启用Footer
     * 如果装饰类型为 {@link DecorationType#DEFAULT}, 则改为 {@link DecorationType#WITHOUT_FOOTER}
     */
    public void enableFooter() {
        footerViewModel = new FooterViewModel(getApplication());
        // Only the DEFAULT divider switches to WITHOUT_FOOTER; a type set earlier by hand stays as
        // it is.
        if (decorationType == DecorationType.DEFAULT) {
            setDecorationType(DecorationType.WITHOUT_FOOTER);
        }
    }

    /**
     * 设置Header高度
     *
     * @param headerHeight Header高度
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        // Unlike most setters here, this one raises its bound field at once, as
        // setSelectedPosition does.
        this.notifyPropertyChanged(BR.headerHeight);
    }

    /**
     * 设置当前选中的位置
     *
     * @param selectedPosition 当前选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyPropertyChanged(BR.selectedPosition);
    }

    public int getThreshold() {
        // Page size used by the load-more math, the footer status and getPageSize; a subclass can
        // override it.
        return 20;//默认每页加载20条
    }

    /**
     * The list's load-more scroll listener asks for a page before loading more.
     */
    @Override
    public int getPageSize() {
        return getThreshold();
    }

    /**
     * 提供数据初始化能力 实现分页
     * 如果没有有效的网络状态输入, 框架会根据RecyclerView中数据，推算出初步的空页面状态
     *
     * @param index  提供页面起始位置
     * @param size   提供分页时候每页数据量
     * @param items  提供RecyclerView中所需数据
     * @param status 提供RecyclerView所需数据状态（可为null, 此时items有数据前为加载中, 之后为成功)
     */
    public void bindData(int index, int size, LiveData<?> items, LiveData<NetworkStatus> status) {
        pageIndex = index;
        pageSize = size;
        // index and size are stored as is, and items is cast without a check, so it must emit List
        // values or null.
        this.items = (LiveData<List<?>>) items;//强制转换，因为参照系是List
        // With no status source, the status starts as loading and turns to success on the first
        // non-null list. The mediator then stops listening, so later list changes leave the status
        // alone.
        if (status == null) {
            final MediatorLiveData<NetworkStatus> liveData = new MediatorLiveData<>();
            liveData.setValue(NetworkStatus.loading());//刚开始加载的时候状态为加载
            liveData.addSource(this.items, data -> {//当有数据的时候，状态为成功
                if (data != null) {
                    liveData.removeSource(this.items);
                    liveData.setValue(NetworkStatus.success());
                }
            });
            loadState = liveData;
        } else {
            loadState = status;
        }
        // If no lifecycle owner is set yet, bindSources queues these until setLifecycleOwner. The
        // status source refreshes the empty and footer fields, and the list source also refreshes
        // adapterConfig.
        bindSources(loadState//NetworkStatus
                , BR.placeholderVisibility
                , BR.emptyVisibility
                , BR.emptyStateText
                , BR.footer);

        bindSources(this.items
                , BR.adapterConfig//RecyclerView
                , BR.placeholderVisibility
                , BR.emptyVisibility
                , BR.emptyStateText
                , BR.footer);
    }

    /**
     * 从ApiResult数据源中拆分出数据和状态后绑定
     */
    public void bindPagedData(final int pageIndex, final int pageSize, final LiveData<?> items) {
        MediatorLiveData<Object> mediatorLiveData = new MediatorLiveData<>();
        final MediatorLiveData<NetworkStatus> statusLiveData = new MediatorLiveData<>();
        // Each non-null ApiResult sets the list to its data and the status to
        // NetworkStatus.fromResult of it. Null emissions are ignored, so the status stays unset
        // until the first result.
        mediatorLiveData.addSource(items, apiResult -> {
            if (null != apiResult) {
                mediatorLiveData.setValue(((ApiResult<?>) apiResult).getData());
                statusLiveData.setValue(NetworkStatus.fromResult((ApiResult<?>) apiResult));
            }
        });
        bindData(pageIndex, pageSize, mediatorLiveData, statusLiveData);
    }

    // ----------------------------------------------------------------
    // The same settings under the names other list screens call them
    // ----------------------------------------------------------------

    public int refreshStatus;
    public LayoutMode layoutMode = LayoutMode.DEFAULT;

    /** Starts the list over from the given page (a new filter). */
    public void resetState(int pageIndex) {
        this.pageIndex = pageIndex;
        // Also resets the selection to -1; it neither clears items nor raises any field.
        selectedPosition = -1;
    }

    /** A row asks to be loaded again; by default the whole list is refreshed. */
    public void reloadItem(Object item) {
        // Goes through refresh, so it does nothing unless the current status allows a refresh and
        // a refresh listener is set.
        refresh();
    }

    public void setDividerType(DividerType dividerType, RecyclerView.ItemDecoration decoration) {
        // Maps by enum constant name, which relies on DividerType and DecorationType having the
        // same four names.
        setDecoration(DecorationType.valueOf(dividerType.name()), decoration);
    }

    public void setEmptyListText(String emptyText) {
        setEmptyText(emptyText);
    }

    public void setEmptyImageResId(int emptyImageRes) {
        setEmptyImageRes(emptyImageRes);
    }

    public void setListChangedAction(LiveDataHolder.ListChangedAction action) {
        setPendingAdapterState(action);
    }

    /**
     * Turns on paging with its load-more footer.
     */
    public void setLoadMoreEnable() {
        enableFooter();
    }

    public void setFooterMode(FooterMode footerMode) {
        // Any other mode, including null, removes the footer and reverts a WITHOUT_FOOTER divider
        // to DEFAULT.
        if (footerMode == FooterMode.WITH_FOOTER) {
            enableFooter();
        } else {
            footerViewModel = null;
            if (decorationType == DecorationType.WITHOUT_FOOTER) {
                setDecorationType(DecorationType.DEFAULT);
            }
        }
    }

    /**
     * With CUSTOM each row model gives its own layout (ViewModelObservable.getLayoutBinding).
     */
    public void setLayoutMode(LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * The pull-to-refresh state the screen last reported; -1 once a load has ended.
     */
    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
        // A negative value also clears the loading flag; zero and positive values are only stored.
        if (refreshStatus < 0) {
            setLoading(false);
        }
    }

    /**
     * Binds rows and a load status kept as ResourceStatus (null: loading until the first list).
     */
    public void setVariableIdAndResourceIdAndList(int variableId, int layoutId, LiveData<?> items,
                                                  LiveData<ResourceStatus> status) {
        // A null status stays null, so bindData builds its own loading-then-success status.
        // Otherwise each ResourceStatus is copied into a NetworkStatus, and null values pass
        // through as null.
        MediatorLiveData<NetworkStatus> networkStatus = null;
        if (status != null) {
            final MediatorLiveData<NetworkStatus> converted = new MediatorLiveData<>();
            converted.addSource(status, value -> converted.setValue(
                    value == null ? null : new NetworkStatus(value.status, value.message)));
            networkStatus = converted;
        }
        bindData(variableId, layoutId, items, networkStatus);
    }

    /**
     * Binds rows and status both taken from one LiveData of Resource (its data and status).
     */
    public void setVariableIdAndResourceIdAndResource(int variableId, int layoutId,
                                                      LiveData<? extends Resource<?>> resource) {
        final MediatorLiveData<Object> items = new MediatorLiveData<>();
        final MediatorLiveData<NetworkStatus> status = new MediatorLiveData<>();
        items.addSource(resource, value -> {
            // Null Resource emissions are ignored; a non-null one updates the list and the status
            // together from its data, status and message.
            if (value != null) {
                items.setValue(value.data);
                status.setValue(new NetworkStatus(value.status, value.message));
            }
        });
        bindData(variableId, layoutId, items, status);
    }

    /**
     * Constant names must match DecorationType one for one, since setDividerType converts by name.
     */
    public enum DividerType {
        DEFAULT, WITHOUT_FOOTER, WITHOUT_HEADER_FOOTER, CUSTOM
    }

    public enum FooterMode {
        WITH_FOOTER, WITHOUT_FOOTER
    }

    public enum LayoutMode {
        DEFAULT, CUSTOM
    }

    /**
     * A row's layout and the variable it binds its model to.
     */
    public static class LayoutBinding extends BindHolder {
        public LayoutBinding(int layoutId, int variableId) {
            super(layoutId, variableId);
        }
    }

    /**
     * Item的装饰类型
     */
    public enum DecorationType {
        DEFAULT,//使用DividerItemDecoration
        WITHOUT_FOOTER,//启用Footer时默认使用
        /**
         * Like WITHOUT_FOOTER, this uses CustomDividerItemDecoration, but with 1 instead of 0 as
         * its last argument.
         */
        WITHOUT_HEADER_FOOTER,
        CUSTOM//使用自定义的ItemDecoration
    }

    /**
     * 自定义接口回调, 实现分页时下载数据列表的回调处理
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多的回调
         *
         * @param data 当前列表的最后一项
         */
        void onItemLoaded(Object data);
    }
}
