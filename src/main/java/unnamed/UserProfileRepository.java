/*
 * Loads user profiles through the shared QueryBoundResource flow, using an ObjectBox box of
 * UserProfile as the local store and a remote call for the server copy. Server entities are merged
 * into stored profiles found or created by id. A missing entity marks the profile deleted with an
 * empty nick name or, for keys containing a fixed fragment, gives it the localized robot name.
 * loadProfiles fetches a room's profiles outside that flow, posting a loading value first and then
 * the converted list.
 */
package unnamed;

import retrofit2.Call;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.R;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserProfileRepository extends QueryBoundResource<UserProfile, UserEntity2, Void> {
    public UserProfileRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public boolean shouldUpdate(String key, UserProfile dbEntity, UserEntity2 networkEntity) {
        // The robot account keeps its name instead of being marked as deleted
        if (networkEntity == null && key != null && key.contains("f3341f56354b4c86adbd1734976515f1")) {
            // Only a profile already flagged as deleted is restored; otherwise just the merge
            // below runs.
            if (dbEntity.isAccountDeleted()) {
                dbEntity.setAccountDeleted(false);
                dbEntity.setNickName(AppManager.INSTANCE.getApplication().getString(R.string.robot_name));
            }
        }
        // The merge result tells the caller whether anything changed. This path passes false,
        // while loadProfiles passes true.
        return dbEntity.updateFrom(networkEntity, false);
    }

    @Override
    public Box<UserProfile> createLiveData() {
        // Returns the UserProfile box, which createQuery queries.
        return boxStore.boxFor(UserProfile.class);
    }

    @Override
    public UserProfile convertResponse(String key, UserEntity2 respBody) {
        // The result of shouldUpdate is ignored here, so the profile is returned whether or not it
        // changed.
        if (respBody != null && respBody.id != null) {
            UserProfile dbEntity = UserProfile.findOrCreate(respBody.id);
            shouldUpdate(key, dbEntity, respBody);
            return dbEntity;
        } else {
            // With no body or no id, the profile for the requested key is created or reused and
            // filled with placeholder values.
            UserProfile dbEntity = UserProfile.findOrCreate(key);
            if (key != null && key.contains("f3341f56354b4c86adbd1734976515f1")) {
                dbEntity.setNickName(AppManager.INSTANCE.getApplication().getString(R.string.robot_name));
            } else {
                dbEntity.setNickName("");
                dbEntity.setAccountDeleted(true);
            }
            return dbEntity;
        }
    }

    /** The stored profile, refreshed from the server. */
    public RepositoryResource<UserProfile> loadFresh(String userId, Void param) {
        // Returns the resource from load after fetchRemote has been asked to fill that same
        // resource from the server.
        RepositoryResource<UserProfile> result = load(userId, param, true);
        fetchRemote(result, userId, param);
        return result;
    }

    @Override
    public Call<IResponse<UserEntity2>> createCall(@NonNull MyProfile user, String userId, Void aVoid) {
        // The request carries the requested user id and the id of the given MyProfile.
        return ApiService.fetchUserProfile(userId, user.getUserId());
    }

    @Override
    public Query<UserProfile> createQuery(String userId, Void aVoid) {
        QueryBuilder<UserProfile> qb = createLiveData().query();
        // Matches only profiles whose id equals userId exactly, including case.
        qb.equal(UserProfileInfo.idProperty, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        return qb.build();
    }

    public LiveData<ApiResult<List<UserProfile>>> loadProfiles(String roomId, String userId) {
        MutableLiveData<ApiResult<List<UserProfile>>> result = new MutableLiveData<>();
        // A loading value with null data is posted before the request starts.
        postProfiles(this, result, ApiResult.loading(null));
        new ICallback<List<UserEntity2>>() {

            @Override
            public void onCallback(ApiResult<List<UserEntity2>> response) {
                List<UserEntity2> bodies = response.getData();
                List<UserProfile> realBodies = new ArrayList<>();
                // A null data list produces an empty profile list rather than null.
                if (bodies != null) {
                    for (UserEntity2 body : bodies) {
                        UserProfile realBody = UserProfile.findOrCreate(body.id);
                        realBody.updateFrom(body, true);
                        realBodies.add(realBody);
                    }
                }
                // The converted profiles replace the raw entities as the data of the response.
                postProfiles(UserProfileRepository.this, result, ApiResult.replaceData(response, realBodies));
            }
        }.executeByCall(ApiService.fetchProfiles(roomId, userId));
        return result;
    }

    /**
     * Posting goes through the repository's updateValue, and the raw MutableLiveData type accepts
     * any value.
     */
    public static void postProfiles(UserProfileRepository repository, MutableLiveData data, Object value) {
        repository.updateValue(data, value);
    }
}
