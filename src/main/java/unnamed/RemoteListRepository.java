package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

/**
 * A list kept in the user's store and refreshed from the server: the local rows are shown at once,
 * then the server's list is fetched, each item is matched to its local row (or a new one), updated,
 * checked and saved, and the stored list is shown again.
 * <p>
 * Its subclasses name the steps differently; each step has one method per name, and a step a
 * subclass does not override falls through to the next name, ending in the default:
 * the entity for a remote item (buildEntity, findProfile, createEntity), copying the item onto it
 * (updateFromRemote, matchesProfile, updateEntity), the check before saving (onPreSave,
 * saveEntity), the whole list (mapDepartments), the request (fetchRemoteDiscussions,
 * fetchDepts, createRequest) and the local query (buildLocalQuery, buildQuery, createQuery).
 */
public abstract class RemoteListRepository<E, R, Q> extends BaseListRepository<List<E>, List<R>, Q> {
    /** The API, under the names the subclasses use. */
    public RepositoryConfig api;
    public RepositoryConfig apiService;
    /** The user's store, under the names the subclasses use; set on subscribe. */
    public BoxStore store;
    public BoxStore ObjectBoxStore;

    public RemoteListRepository(RepositoryConfig config) {
        super(config);
        api = config;
        apiService = config;
    }

    public abstract Box<E> getBox();

    @Override
    public void setApiService(RepositoryConfig config) {
        super.setApiService(config);
        api = config;
        apiService = config;
    }

    @Override
    public void subscribe(@Nullable MyProfile myProfile, BoxStore boxStore) {
        super.subscribe(myProfile, boxStore);
        store = boxStore;
        ObjectBoxStore = boxStore;
        onProfileChanged(myProfile, boxStore);
    }

    public void onProfileChanged(@Nullable MyProfile myProfile, BoxStore boxStore) {
    }

    // ------------------------------------------------------------ the request

    @Override
    public Call<IResponse<List<R>>> createCall(@NonNull MyProfile myProfile, String key, Q param) {
        return fetchRemoteDiscussions(myProfile, key, param);
    }

    public Call<IResponse<List<R>>> fetchRemoteDiscussions(@NonNull MyProfile myProfile, String key, Q param) {
        return fetchDepts(myProfile, key, param);
    }

    public Call<IResponse<List<R>>> fetchDepts(@NonNull MyProfile myProfile, String key, Q param) {
        return createRequest(myProfile, key, param);
    }

    public Call<IResponse<List<R>>> createRequest(@NonNull MyProfile myProfile, String key, Q param) {
        return null;
    }

    // ------------------------------------------------------------ the local rows

    @Override
    public List<E> loadLocal(String key, Q param) {
        return boxStore == null ? null : new ArrayList<>(distinct(buildLocalQuery(key, param).find()));
    }

    public Query<E> buildLocalQuery(String key, Q param) {
        return buildQuery(key, param);
    }

    public Query<E> buildQuery(String key, Q param) {
        return createQuery(key, param);
    }

    public Query<E> createQuery(String key, Q param) {
        return getBox().query().build();
    }

    public Collection<E> distinct(List<E> rows) {
        return rows;
    }

    // ------------------------------------------------------------ merging the server's list

    @Override
    public List<E> createOrUpdate(String key, MutableLiveData<List<E>> result, Q param, List<R> response) {
        return mapDepartments(key, result, param, response);
    }

    /**
     * The stored rows first drop their pending mark (clearPendingFlag) and are saved so; then each
     * remote item becomes its entity, checked and saved, so that what the server still lists is
     * marked again; the stored list is returned. One transaction, so no one sees the rows unmarked.
     */
    public List<E> mapDepartments(String key, MutableLiveData<List<E>> result, Q param, List<R> remote) {
        getBox().getStore().runInTx(() -> {
            List<E> stored = buildLocalQuery(key, param).find();
            for (E local : stored) {
                clearPendingFlag(key, local);
            }
            getBox().put(stored);
            List<E> save = new ArrayList<>();
            if (remote != null) {
                for (R item : remote) {
                    E entity = buildEntity(key, item);
                    if (entity != null) {
                        updateFromRemote(key, entity, item);
                    }
                    if (entity != null && onPreSave(key, entity)) {
                        save.add(entity);
                    }
                    if (entity != null) {
                        applyVersionIfChanged(key, entity, item);
                    }
                }
            }
            if (!save.isEmpty()) {
                getBox().put(save);
            }
        });
        return loadLocal(key, param);
    }

    public E buildEntity(String key, R item) {
        return findProfile(key, item);
    }

    public E findProfile(String key, R item) {
        return createEntity(key, item);
    }

    /** By default a remote item has no local entity (the subclass says how to find or make one). */
    public E createEntity(String key, R item) {
        return null;
    }

    public boolean updateFromRemote(String key, E entity, R item) {
        return matchesProfile(key, entity, item);
    }

    public boolean matchesProfile(String key, E entity, R item) {
        return updateEntity(key, entity, item);
    }

    public boolean updateEntity(String key, E entity, R item) {
        return false;
    }

    /** Drops a stored row's mark before the server's list is merged; mapDepartments saves the row whatever this returns. */
    public boolean clearPendingFlag(String key, E entity) {
        return false;
    }

    /** Whether the entity is to be saved (by default it is). */
    public boolean onPreSave(String key, E entity) {
        return saveEntity(key, entity);
    }

    public boolean saveEntity(String key, E entity) {
        return true;
    }

    /** Whether the item's version was newer than the entity's (the subclass keeps versions). */
    public boolean applyVersionIfChanged(String key, E entity, R item) {
        return false;
    }

    // ------------------------------------------------------------ the names callers load by

    public RepositoryResource<List<E>> query(String key, Q param) {
        return load(key, param);
    }

    public RepositoryResource<List<E>> findAll(String key, Q param) {
        return load(key, param);
    }

    public RepositoryResource<List<E>> fetchDiscussions(String key, Q param) {
        return load(key, param);
    }
}
