// Stands in for ObjectBox (objectbox-android 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.android;

import java.util.List;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

/** LiveData of a query's results: subscribed while it has active observers, values posted to the main thread. */
public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private DataSubscription subscription;
    private final DataObserver<List<T>> listener = this::postValue;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        if (subscription == null) {
            subscription = query.subscribe().observer(listener);
        }
    }

    @Override
    protected void onInactive() {
        if (!hasObservers() && subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }
}
