/*
 * Bridges LiveData to data binding: an AndroidViewModel that is also an Observable, so layouts
 * read its getters and are told which field ids changed. bindSources ties a LiveData to field ids,
 * observing it at once when a lifecycle owner is alive, or else queuing it in pendingFields until
 * setLifecycleOwner subscribes the queue. The owner is held weakly and pushed down to child models
 * registered with attachChildren. Callbacks live in a registry created on the first
 * addOnPropertyChangedCallback, and until then every notify call returns without effect.
 */
package com.syrorix.databindingtools;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 可观察的ViewModel, 将LiveData的变化转换为数据绑定字段的变更通知
 * 支持解绑/重绑功能, 降低内存泄露的可能性
 * 使用setLifecycleOwner绑定ViewModel生命周期
 */
public class ViewModelObservable extends AndroidViewModel implements Observable {
    /**
     * LiveData waiting for an owner, mapped to the field ids to raise on each emission; guarded by
     * its own lock.
     */
    public final Map<LiveData, Integer[]> pendingFields = new HashMap<>();
    /**
     * Children receive the same owner whenever this model gets one; guarded by its own lock.
     */
    public final HashSet<ViewModelObservable> childObservables = new HashSet<>();
    /**
     * Held weakly so that the model, which can outlive its Activity or Fragment, does not keep it
     * reachable.
     */
    public WeakReference<? extends LifecycleOwner> lifecycleOwnerRef;
    public transient PropertyChangeRegistry propertyChangeRegistry;

    public ViewModelObservable(@NonNull Application application) {
        super(application);
    }

    /**
     * 返回当前{@link #lifecycleOwnerRef}对象所在的Activity
     *
     * @param <T> 返回结果的泛型(可以省略)
     * @return 泛型指定的Activity(如果是Fragment则返回其所在的Activity, 其他情况或者为null返回null)
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T getActivity2() {
        // A Fragment owner yields its host Activity, which is null when the fragment is not
        // attached; anything else gives null.
        if (lifecycleOwnerRef != null) {
            LifecycleOwner lifecycleOwner = lifecycleOwnerRef.get();
            if (lifecycleOwner instanceof Activity) {
                return (T) lifecycleOwner;
            } else if (lifecycleOwner instanceof Fragment) {
                return (T) ((Fragment) lifecycleOwner).getActivity();
            }
        }
        return null;
    }

    /**
     * The same as getActivity2, under the name most view models call.
     */
    public <T extends Activity> T getActivity() {
        return getActivity2();
    }

    /**
     * The Fragment this model is bound to, or null when its owner is an Activity or gone.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment() {
        LifecycleOwner owner = getLifecycleOwner();
        return owner instanceof Fragment ? (T) owner : null;
    }

    /**
     * 获取当前视图模型对应的LifecycleOwner, 可以是Activity/Fragment/null
     */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwnerRef == null ? null : lifecycleOwnerRef.get();
    }

    public void notifyChange() {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                return;
            }
        }

        // Field id 0 tells data binding that all properties changed. The registry is only checked
        // under the lock, and the callbacks run outside it.
        propertyChangeRegistry.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.notifyCallbacks(this, fieldId, null);
    }

    /**
     * 绑定字段和LiveData的关系
     *
     * @param liveData LiveData对象
     * @param fieldIds 需要收集变化的字段列表或者数组
     */
    @SuppressWarnings("unchecked")
    public void bindLiveData(@NonNull LiveData liveData, Integer... fieldIds) {
        bindSources(liveData, fieldIds);
    }

    public void bindSources(@NonNull LiveData liveData, Integer... fieldIds) {
        if (lifecycleOwnerRef != null) {
            LifecycleOwner lifecycleOwner = lifecycleOwnerRef.get();
            if (lifecycleOwner != null) {
                // Each emission raises every listed id; LiveData also delivers its current value
                // once the owner is active, so the fields are raised then too.
                liveData.observe(lifecycleOwner, o -> {
                    for (Integer fieldId : fieldIds) {
                        notifyPropertyChanged(fieldId);
                    }
                });
                return;
            }
        }
        synchronized (pendingFields) {
            // Binding the same LiveData twice before an owner exists appends the ids. For example,
            // {1, 2} then {3} gives {1, 2, 3}, so the source is later observed once for all three.
            if (pendingFields.containsKey(liveData)) {
                Integer[] ids = pendingFields.get(liveData);
                if (ids != null) {
                    Integer[] tempIds = new Integer[ids.length + fieldIds.length];
                    System.arraycopy(ids, 0, tempIds, 0, ids.length);
                    System.arraycopy(fieldIds, 0, tempIds, ids.length, fieldIds.length);
                    pendingFields.put(liveData, tempIds);
                } else {
                    pendingFields.put(liveData, fieldIds);
                }
            } else {
                pendingFields.put(liveData, fieldIds);
            }
        }
    }

    public LifecycleOwner attachChildren(ViewModelObservable... viewModelObservables) {
        LifecycleOwner lifecycleOwner = null;
        // Children get this model's owner at once only if that owner is still alive. They are
        // recorded either way, so a later setLifecycleOwner reaches them, and the owner or null is
        // returned.
        if (lifecycleOwnerRef != null) {
            lifecycleOwner = lifecycleOwnerRef.get();
            if (lifecycleOwner != null) {
                for (ViewModelObservable viewModelObservable : viewModelObservables) {
                    viewModelObservable.setLifecycleOwner(lifecycleOwner);
                }
            }
        }
        synchronized (childObservables) {
            childObservables.addAll(Arrays.asList(viewModelObservables));
        }
        return lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwnerRef != null) {
            // Setting the same owner again does nothing; a different one first triggers
            // onLifecycleOwnerDetached with the old owner, if that is still alive.
            if (lifecycleOwnerRef.get() == lifecycleOwner) {
                return;
            }
            LifecycleOwner owner = lifecycleOwnerRef.get();
            if (owner != null) {
                onLifecycleOwnerDetached(owner);
            }
            lifecycleOwnerRef.clear();
        }
        // A null owner leaves a cleared reference, so later bindSources calls are queued again;
        // children keep their current owner.
        if (lifecycleOwner == null) {
            return;
        }
        lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
        //循环绑定子视图模型
        synchronized (childObservables) {
            for (ViewModelObservable viewModelObservable : childObservables) {
                viewModelObservable.setLifecycleOwner(lifecycleOwner);
            }
        }

        synchronized (pendingFields) {
            //订阅等待中的LiveData
            for (LiveData liveData : pendingFields.keySet()) {
                Integer[] fieldIds = pendingFields.get(liveData);
                liveData.observe(lifecycleOwner, o -> {
                    for (Integer fieldId : fieldIds) {
                        notifyPropertyChanged(fieldId);
                    }
                });
            }
            pendingFields.clear();
        }
    }

    /**
     * 更换LifecycleOwner时, 以原来的LifecycleOwner回调
     */
    public void onLifecycleOwnerDetached(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                // Creating the registry here is what turns the notify methods from no-ops into
                // real notifications.
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void onCleared() {
        // Drops queued sources that never got an owner.
        pendingFields.clear();
        super.onCleared();
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(callback);
    }

    /**
     * 返回取值范围, 子类可重写
     * By default the row layout (min) and variable (max) that getListItemBindHolder or
     * getLayoutBinding give, or null when neither does.
     */
    public Range getRange() {
        // getListItemBindHolder wins over getLayoutBinding. A holder with layoutId L and
        // variableId V gives a Range with min L and max V.
        BindHolder holder = getListItemBindHolder();
        if (holder == null) {
            holder = getLayoutBinding();
        }
        return holder == null ? null : new Range(holder.layoutId, holder.variableId);
    }

    /**
     * The row layout and variable of a model shown in a list whose rows each choose their layout
     * (LiveListViewModel.LayoutMode.CUSTOM).
     */
    public BindHolder getLayoutBinding() {
        return null;
    }

    /**
     * The row layout and the variable the row binds this model to, for models shown as list items.
     * Null when the list decides the layout itself.
     */
    public BindHolder getListItemBindHolder() {
        return null;
    }

    /**
     * Immutable pair of a layout resource id and the binding variable id set on it.
     */
    public static class BindHolder {
        public final int layoutId;
        public final int variableId;

        public BindHolder(int layoutId, int variableId) {
            this.layoutId = layoutId;
            this.variableId = variableId;
        }
    }

    /**
     * Two ints kept as given, with no check that min is at most max; getRange fills them with a
     * layout id and a variable id.
     */
    public static class Range {
        public final int min;
        public final int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }
}
