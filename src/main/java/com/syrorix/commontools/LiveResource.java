/*
 * Bundles a status MediatorLiveData and a data MutableLiveData, and keeps each source LiveData it
 * observes forever, with its observer, in a lazily created map. Adding the same source again swaps
 * out the earlier observer. destroy reports each source to an optional listener, detaches its
 * observer and drops the map; without destroy the observers stay attached.
 */
package com.syrorix.commontools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 多个LiveData添加监听，返回唯一Resource的封装类<br/>
 * 用observeForever监听，需调用destroy移除
 */
public class LiveResource<T> {
    public final MediatorLiveData<ResourceStatus> resourceStatusLiveData;
    public final MutableLiveData<T> dataLiveData;
    public Map<LiveData<?>, Observer<?>> sourceList;

    public LiveResource() {
        resourceStatusLiveData = new MediatorLiveData<>();
        dataLiveData = new MutableLiveData<>();
    }

    public <S> void addDataSource(LiveData<S> source, Observer<S> obs) {
        if (sourceList == null) {
            sourceList = new HashMap<>();
        }
        Observer<?> old = sourceList.put(source, obs);
        // Only a different earlier observer is removed, so the map never leaves two of its
        // observers on one source.
        if (old != null && old != obs) {
            source.removeObserver((Observer) old);
        }
        source.observeForever(obs);
    }


    public void destroy(OnDestroyListener listener){
        if (sourceList != null) {
            Set<LiveData<?>> keys = sourceList.keySet();
            for (LiveData liveData : keys) {
                if (listener != null)
                    listener.onDestroy(liveData);
                liveData.removeObserver(sourceList.get(liveData));
            }
            sourceList.clear();
            sourceList = null;
        }
    }

    public interface OnDestroyListener{
        void onDestroy(LiveData liveData);
    }
}
