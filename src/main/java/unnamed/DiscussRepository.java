/*
 * Manages discussion groups, kept in an ObjectBox box and synced with a remote API. The overridden
 * hooks tell RemoteListRepository how to fetch the user's groups, match server items to stored
 * entities, and query the groups flagged as mine. loadDiscuss follows one stored group and falls
 * back to a server refresh when the group is not stored yet. Create, edit and delete call the API
 * through ActivityCallback, change the local entity, show a toast only while the activity exists,
 * and publish an ApiResult through the static post helpers.
 */
package unnamed;

import io.objectbox.Box;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.R;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;

public class DiscussRepository extends RemoteListRepository<DiscussProfile, ItemInfo, Void> {

    public DiscussRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Box<DiscussProfile> getBox() {
        return ObjectBoxStore.boxFor(DiscussProfile.class);
    }

    @Override
    public Call<IResponse<List<ItemInfo>>> fetchRemoteDiscussions(@NonNull MyProfile myProfile, String baseTime, Void aVoid) {
        // The baseTime and third arguments are ignored; every call fetches the full list for the
        // user id.
        return ApiService.fetchDiscussions(myProfile.getUserId());
    }

    @Override
    public DiscussProfile buildEntity(String accountId, ItemInfo itemInfo) {
        // A null id yields no entity. Otherwise only a row already stored is updated and returned;
        // the result is null when none exists.
        if (itemInfo.id != null) {
            DiscussProfile discuss = DiscussProfile.findById(itemInfo.id);
            if (discuss != null) {
                discuss.updateFrom(itemInfo, false);
            }
            return discuss;
        }
        return null;
    }

    @Override
    public boolean updateFromRemote(String accountId, DiscussProfile localEntity, ItemInfo remoteItem) {
        // A null remote item counts as no change.
        if (remoteItem != null) {
            return localEntity.updateFrom(remoteItem, false);
        }
        return false;
    }

    @Override
    public boolean applyVersionIfChanged(String accountId, DiscussProfile localEntity, ItemInfo remoteItem) {
        // The entity is saved only when the stored value differs from the server's version2, and
        // the method reports whether it did.
        boolean changed = localEntity.itemsModifiedTime != remoteItem.version2;
        if (changed) {
            localEntity.itemsModifiedTime = remoteItem.version2;
            localEntity.save();
        }
        return changed;
    }

    @Override
    public boolean clearPendingFlag(String accountId, DiscussProfile discuss) {
        // The mine flag is cleared in memory without a save, and the method always returns false.
        discuss.setMine(false);
        return false;
    }

    @Override
    public Query<DiscussProfile> buildLocalQuery(String accountId, Void aVoid) {
        QueryBuilder<DiscussProfile> builder = getBox().query();
        // The local list is the rows whose mine flag is true; the parameter is ignored.
        builder.equal(DiscussProfileInfo.mineProperty, true);
        return builder.build();
    }

    /**
     * One discussion by id, as stored, following later changes. One not stored yet (a group just
     * created) is looked up again once the user's groups are fetched from the server.
     */
    public RepositoryResource<DiscussProfile> loadDiscuss(String discussId, Void param) {
        RepositoryResource<DiscussProfile> result = new RepositoryResource<>();
        // discussId is matched case-sensitively.
        Query<DiscussProfile> query = getBox().query().equal(DiscussProfileInfo.discussIdProperty, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        // data follows the first matching row and is set to null while none matches.
        result.observeSource(new IObjectBoxLiveData<>(query, true), (List<DiscussProfile> list) ->
                setValue(result.data, list == null || list.isEmpty() ? null : list.get(0)));
        // A group already stored reports success at once; otherwise the status waits for a full
        // group fetch.
        if (query.findFirst() != null) {
            setValue(result.status, NetworkStatus.success());
        } else {
            result.observeSource(fetchDiscussions(null, null).status, status -> {
                if (status.isFinished()) {
                    setValue(result.status, status);
                    // Once the fetch finishes, the row is read directly and stays null if the
                    // server list still lacks it.
                    setValue(result.data, query.findFirst());
                }
            });
        }
        return result;
    }

    public LiveData<ApiResult<DiscussProfile>> createDiscuss(String name, List<String> memberIds, Activity activity) {
        MutableLiveData<ApiResult<DiscussProfile>> result = new MutableLiveData<>();
        // The request carries the user id of AppManager's current profile.
        Call<IResponse<Long>> call = ApiService.createDiscuss(new CreateDiscussRequest(AppManager.INSTANCE.getProfileOrDefault().getUserId(), name, memberIds));
        new ActivityCallback<Long>(activity) {
            @Override
            public boolean onResult(ApiResult<Long> apiResult) {
                Long id = apiResult.getData();
                // A failed call, or a success without an id, publishes an error result with null
                // data.
                if (!apiResult.isSuccess() || id == null) {
                    postCreateError(DiscussRepository.this, result, ApiResult.error(apiResult, null));
                    return false;
                }
                // The created group is looked up locally by the returned id and flagged as mine.
                DiscussProfile profile = DiscussProfile.findById(String.valueOf(id));
                profile.setMine(true);
                // The activity may be gone by the time the response arrives, so the toast is shown
                // only when it is still there.
                Activity activity = getActivity();
                if (activity != null) {
                    ToastUtils.showToast(activity, activity.getString(R.string.discuss_create_success));
                }
                postCreateSuccess(DiscussRepository.this, result, ApiResult.success(profile));
                return false;
            }
        }.executeByCall(call);
        return result;
    }

    /**
     * The static post helpers all forward to updateValue with a raw MutableLiveData.
     */
    public static void postCreateSuccess(DiscussRepository repository, MutableLiveData result, Object data) {
        repository.updateValue(result, data);
    }

    public static void postCreateError(DiscussRepository repository, MutableLiveData result, Object data) {
        repository.updateValue(result, data);
    }

    public LiveData<ApiResult<DiscussProfile>> editDiscuss(DiscussProfile discuss, String name, Activity activity) {
        MediatorLiveData<ApiResult<DiscussProfile>> result = new MediatorLiveData<>();
        Call<IResponse<ItemInfo>> call = ApiService.editDiscuss(new EditDiscussRequest(discuss.getId(), name));
        new ActivityCallback<ItemInfo>(activity) {
            @Override
            public boolean onResult(ApiResult<ItemInfo> apiResult) {
                // On success, server data replaces the local fields and the version is stored.
                // With an empty body, only the name is set locally and saved.
                if (apiResult.isSuccess()) {
                    ItemInfo discussInfo = apiResult.getData();
                    if (discussInfo != null) {
                        discuss.updateFrom(discussInfo, true);
                        DiscussRepository.this.applyVersionIfChanged(null, discuss, discussInfo);
                    } else {
                        discuss.setName(name);
                        discuss.save();
                    }
                    // the user's group list (Discuss) shows the new name
                    fetchDiscussions(null, null);
                    Activity activity = getActivity();
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getString(R.string.edit_success));
                    }
                }
                // The result is published on failure too, and its data is always the local discuss
                // object.
                postEditResult(DiscussRepository.this, result, ApiResult.withData(apiResult, discuss));
                return false;
            }
        }.executeByCall(call);
        return result;
    }

    public static void postEditResult(DiscussRepository repository, MutableLiveData result, Object data) {
        repository.updateValue(result, data);
    }

    public LiveData<ApiResult<DiscussProfile>> deleteDiscuss(DiscussProfile discuss, Activity activity) {
        MediatorLiveData<ApiResult<DiscussProfile>> result = new MediatorLiveData<>();
        ApiService.deleteDiscuss(discuss.getId())
                .enqueue(new ActivityCallback<Long>(activity) {
                    @Override
                    public boolean onResult(ApiResult<Long> apiResult) {
                        // Deleting only clears mine and saves the row. The row stays in the box,
                        // but buildLocalQuery no longer returns it.
                        if (apiResult.isSuccess()) {
                            discuss.setMine(false);
                            discuss.save();
                            Activity activity = getActivity();
                            if (activity != null) {
                                ToastUtils.showToast(activity, activity.getString(R.string.delete_success));
                            }
                        }
                        postDeleteResult(DiscussRepository.this, result, ApiResult.withData(apiResult, discuss));
                        return false;
                    }
                });
        return result;
    }

    public static void postDeleteResult(DiscussRepository repository, MutableLiveData result, Object data) {
        repository.updateValue(result, data);
    }
}
