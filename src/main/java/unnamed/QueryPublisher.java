package unnamed;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

/**
 * Publishes the results of an ObjectBox query to observers: the current results when one
 * subscribes, again on refresh, and on each change.
 */
public class QueryPublisher<T> {
    public final Query<T> query;

    public QueryPublisher(Query<T> query) {
        this.query = query;
    }

    /** Sends the current results to the subscribed observers. */
    public void refresh() {
        query.publish();
    }

    public DataSubscription subscribe(DataObserver<List<T>> observer) {
        return query.subscribe().observer(observer);
    }
}
