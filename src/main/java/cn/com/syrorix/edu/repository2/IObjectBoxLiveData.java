/*
 * Exposes an ObjectBox query as LiveData. The first time it becomes active, it subscribes through
 * a QueryPublisher, and each result list it receives is posted to observers.
 */
package cn.com.syrorix.edu.repository2;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import unnamed.QueryPublisher;

public class IObjectBoxLiveData<T> extends LiveData<List<T>> implements DataObserver<List<T>> {
    public final QueryPublisher<T> query;
    public DataSubscription subscription;
    public IObjectBoxLiveData(Query<T> query, boolean needRefresh) {
        this.query = new QueryPublisher<>(query);
        if (needRefresh) {
            this.query.refresh();
        }
    }

    public void cancelSubscription() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void onData(List<T> data) {
        // set 必须在主线程，这里用 post
        postValue(data);
    }

    @Override
    public void onActive() {
        super.onActive();
        // The subscription stays open while the LiveData is inactive; only cancelSubscription ends
        // it, and the next activation then subscribes again.
        if (subscription==null) {
            subscription = query.subscribe(this);
        }
    }
}
