package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

/**
 * A repository of the signed-in user's data, one live value per key (RepositoryResource, cached in
 * liveDataCache). A load starts from what loadLocal gives, then asks the server (createCall) and
 * merges the answer (createOrUpdate, whose non-null result becomes the value; onFetched follows).
 * AppManager creates one of each (constructor taking the RepositoryConfig), subscribes it to each
 * login and stops it on logout.
 *
 * @param <Result>   the value handed out
 * @param <Response> what the server answers
 * @param <Request>  the load parameter
 */
public abstract class BaseListRepository<Result, Response, Request> {
    public RepositoryConfig ApiService;
    public MyProfile currentProfile;
    public BoxStore boxStore;
    public final Map<String, RepositoryResource<Result>> liveDataCache = new HashMap<>();
    /** Pending requests; loads also start off the main thread (SchoolServiceImpl.refreshEduCount's Rx chain). */
    public final List<Call<?>> calls = new CopyOnWriteArrayList<>();

    public BaseListRepository(RepositoryConfig config) {
        this.ApiService = config;
    }

    public void setApiService(RepositoryConfig config) {
        this.ApiService = config;
    }

    /** A new login (or the profile restored at start): earlier values are dropped. */
    public void subscribe(MyProfile myProfile, BoxStore boxStore) {
        stop();
        this.currentProfile = myProfile;
        this.boxStore = boxStore;
    }

    /** Logout: pending requests are cancelled and values dropped. */
    public void stop() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        synchronized (liveDataCache) {
            liveDataCache.clear();
        }
    }

    /** The value known without the server (database, profile); null by default. */
    public Result loadLocal(String key, Request param) {
        return null;
    }

    /** The server request for a key, or null when there is nothing to ask. */
    public abstract Call<IResponse<Response>> createCall(@NonNull MyProfile myProfile, String key, Request param);

    /** Merges an answer; a non-null return becomes the value. */
    public abstract Result createOrUpdate(String key, MutableLiveData<Result> result, Request param, Response response);

    public void onFetched(MutableLiveData<Result> result, Result data) {
    }

    /**
     * The live value for a key, created from loadLocal when new (and kept in liveDataCache when
     * needInitValue), then refreshed from the server.
     */
    public RepositoryResource<Result> request(String key, Request param, boolean needInitValue, int requestType) {
        String cacheKey = key == null ? "" : key;
        RepositoryResource<Result> source;
        synchronized (liveDataCache) {
            source = liveDataCache.get(cacheKey);
            if (source == null) {
                source = new RepositoryResource<>();
                setValue(source.data, loadLocal(key, param));
                if (needInitValue) {
                    liveDataCache.put(cacheKey, source);
                }
            }
        }
        fetchRemote(source, key, param);
        return source;
    }

    public RepositoryResource<Result> load(String key, Request param, boolean needInitValue) {
        return request(key, param, needInitValue, 0);
    }

    public RepositoryResource<Result> load(String key, Request param) {
        return load(key, param, true);
    }

    public RepositoryResource<Result> get(String key, Request param) {
        return load(key, param);
    }

    public RepositoryResource<Result> fetch(String key, Request param) {
        return load(key, param);
    }

    public RepositoryResource<Result> reload(String key, Request param) {
        return load(key, param);
    }

    public RepositoryResource<Result> refresh(String key, Request param) {
        return load(key, param);
    }

    public final void fetchRemote(final RepositoryResource<Result> source, final String key, final Request param) {
        MyProfile profile = currentProfile;
        Call<IResponse<Response>> call = profile == null || ApiService == null ? null : createCall(profile, key, param);
        if (call == null) {
            setValue(source.status, NetworkStatus.success());
            return;
        }
        setValue(source.status, NetworkStatus.loading());
        calls.add(call);
        new ICallback<Response>() {
            @Override
            public void onCallback(ApiResult<Response> result) {
                calls.remove(call);
                if (result.isSuccess()) {
                    Result value = createOrUpdate(key, source.data, param, result.getData());
                    if (value != null) {
                        setValue(source.data, value);
                    }
                    onFetched(source.data, source.data.getValue());
                    setValue(source.status, NetworkStatus.success());
                } else {
                    setValue(source.status, NetworkStatus.error(result.message));
                }
            }
        }.executeByCall(call);
    }

    public <T> void updateValue(MutableLiveData<T> liveData, T value) {
        setValue(liveData, value);
    }

    public <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        setValue(liveData, value);
    }

    /** Sets at once on the main thread, posts from any other. */
    @SuppressWarnings("unchecked")
    public static <T> void setValue(LiveData<T> liveData, T value) {
        MutableLiveData<T> target = (MutableLiveData<T>) liveData;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.setValue(value);
        } else {
            target.postValue(value);
        }
    }
}
