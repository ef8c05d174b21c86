package unnamed;

import io.objectbox.Box;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;

import io.objectbox.query.Query;

import java.util.List;

/**
 * Resource that is backed by an ObjectBox {@link Query}.
 *
 * @param <Result> Type for DB query result
 * @param <Response> Type for the response
 * @param <Request> Type for the request parameter
 */
public abstract class QueryBoundResource<Result, Response, Request> extends BaseListRepository<Result, Response, Request> {

    public QueryBoundResource(RepositoryConfig config) {
        super(config);
    }

    public abstract Query<Result> createQuery(String loadKey, Request param);

    public abstract Box<Result> createLiveData();

    public abstract Result convertResponse(String loadKey, Response response);

    /**
     * Returns a holder whose data tracks the first row of the query. When createQuery returns
     * null, no status or data is set and no source is observed.
     */
    @Override
    public RepositoryResource<Result> load(final String loadKey, Request param, boolean needInitValue) {
        final RepositoryResource<Result> result = new RepositoryResource<>();

        final Query<Result> query = createQuery(loadKey, param);
        if (query != null) {
            // First, set live data state
            setValue(result.status, NetworkStatus.loading());
            // Second, set initial value from the query
            setValue(result.data, query.findFirst());
            // Third, connect live data to query
            result.observeSource(new IObjectBoxLiveData<>(query, true), (Observer<List<Result>>) data -> {
                // Only the first row is used. An empty result clears data only once the status is
                // finished, so the value taken from the query before loading ends is kept
                // meanwhile.
                if (data != null && data.size() > 0) {
                    setValue(result.data, data.get(0));
                } else {
                    NetworkStatus status = result.status.getValue();
                    if (status != null && status.isFinished()) {
                        setValue(result.data, null);
                    }
                }
            });
        }

        // The holder is kept in liveDataCache under loadKey only when needInitValue is true.
        if (needInitValue) {
            liveDataCache.put(loadKey, result);
        }
        return result;
    }

    /**
     * Stores the response in the box, either as a new entity or as an update of the current value.
     * Always returns null.
     */
    @Override
    public Result createOrUpdate(String loadKey, MutableLiveData<Result> result, Request param, Response response) {
        final Box<Result> box = createLiveData();
        final Result data = result.getValue();
        String tag = getClass().getSimpleName();
        // No current value means a new row: the response is converted and stored, and a null
        // conversion stores nothing.
        if (data == null) {
            final Result tableValue = convertResponse(loadKey, response);
            if (tableValue != null) {
                box.put(tableValue);
            }
            String message = "Creating data: " + tableValue;
        } else if (shouldUpdate(loadKey, data, response)) {
            box.put(data);
            String message = "Updating data: " + data;
        }
        return null;
    }

    @Override
    public void onFetched(MutableLiveData<Result> result, Result data) {

    }

    /**
     * Called with the data in the database to decide whether it should be stored again.
     *
     * @param data The data in the database
     * @return true if the data in the database should be stored again
     */
    public abstract boolean shouldUpdate(String key, Result data, Response response);
}
