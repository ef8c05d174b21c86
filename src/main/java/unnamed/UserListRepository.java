/*
 * Keeps the signed-in user's friends in the local ObjectBox store, in step with the server's
 * friend list. createRequest supplies the fetch, createEntity and updateEntity turn each server
 * profile into a stored one flagged myFriend, and createQuery selects the flagged ones. The
 * myFriend flag is therefore the single mark of friendship in this class. The remark and delete
 * actions call the server and change the stored profile only on success, before the result reaches
 * the returned LiveData.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;

/**
 * The user's friends, kept in the user's store and refreshed from the server (after each chat
 * login), and the friend actions: a friend request, a remark, deleting a friend.
 */
public class UserListRepository extends RemoteListRepository<UserProfile, UserProfile, Void> {

    public UserListRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Box<UserProfile> getBox() {
        return boxStore.boxFor(UserProfile.class);
    }

    @Override
    public Call<IResponse<List<UserProfile>>> createRequest(@NonNull MyProfile myProfile, String key, Void param) {
        // Key and param are unused, so every key loads the same list: the friends of the signed-in
        // user.
        return ApiService.getFriends(myProfile.getUserId());
    }

    /** Stored friends that are no longer on the server's list stop being friends. */
    @Override
    public boolean clearPendingFlag(String key, UserProfile local) {
        // Only the friend flag is cleared. The profile drops out of createQuery's selection, and
        // no record is removed here.
        local.myFriend = false;
        return true;
    }

    @Override
    public UserProfile createEntity(String key, UserProfile remote) {
        // A profile without a server id cannot be matched by id, so it is skipped by returning
        // null.
        if (remote == null || remote.id == null) {
            return null;
        }
        // Copies the server fields onto the profile that findOrCreate gives back for this id;
        // updateEntity also marks it a friend.
        UserProfile profile = UserProfile.findOrCreate(remote.id);
        updateEntity(key, profile, remote);
        return profile;
    }

    @Override
    public boolean updateEntity(String key, UserProfile profile, UserProfile remote) {
        profile.nickName = remote.nickName;
        profile.realName = remote.realName;
        profile.sex = remote.sex;
        profile.photoUrl = remote.photoUrl;
        profile.phoneNo = remote.phoneNo;
        profile.accountId = remote.accountId;
        profile.type = remote.type;
        profile.remark = remote.remark;
        profile.othersFriend = remote.othersFriend;
        // Any profile that arrives on the friend list becomes a friend, whatever the server sent
        // in myFriend. othersFriend is copied as it was sent.
        profile.myFriend = true;
        return true;
    }

    @Override
    public Query<UserProfile> createQuery(String key, Void param) {
        // Profiles are selected by the myFriend flag alone, so neither key nor param narrows the
        // result.
        return getBox().query().equal(UserProfileInfo.myFriendProperty, true).build();
    }

    public RepositoryResource<List<UserProfile>> loadUsers(String key, Void param) {
        return load(key, param);
    }

    public LiveData<ApiResult<UserProfile>> requestFriend(String userId, Activity activity) {
        MutableLiveData<ApiResult<UserProfile>> result = new MutableLiveData<>();
        new ActivityCallback<UserProfile>(activity) {
            @Override
            public boolean onResult(ApiResult<UserProfile> apiResult) {
                // A friend request changes nothing in the store; its result only reaches the
                // caller's LiveData.
                updateValue(result, apiResult);
                return false;
            }
        }.executeByCall(ApiService.requestFriend(userId));
        return result;
    }

    public LiveData<ApiResult<UserProfile>> updateRemark(UserProfile profile, String remark, Activity activity) {
        MutableLiveData<ApiResult<UserProfile>> result = new MutableLiveData<>();
        new ActivityCallback<UserProfile>(activity) {
            @Override
            public boolean onResult(ApiResult<UserProfile> apiResult) {
                // The remark is set and saved only after the server accepts it, so a failed call
                // leaves the stored remark as it was. The result is posted after the put, so
                // observers already see the saved remark.
                if (apiResult.isSuccess()) {
                    profile.remark = remark;
                    getBox().put(profile);
                }
                updateValue(result, apiResult);
                return false;
            }
        }.executeByCall(ApiService.updateRemark(profile.getId(), remark));
        return result;
    }

    public LiveData<ApiResult<UserProfile>> deleteFriend(UserProfile profile, Activity activity) {
        MutableLiveData<ApiResult<UserProfile>> result = new MutableLiveData<>();
        new ActivityCallback<UserProfile>(activity) {
            @Override
            public boolean onResult(ApiResult<UserProfile> apiResult) {
                if (apiResult.isSuccess()) {
                    // On success the profile stays stored but with myFriend cleared, which removes
                    // it from the friend query. On failure it is left unchanged.
                    profile.myFriend = false;
                    getBox().put(profile);
                }
                updateValue(result, apiResult);
                return false;
            }
        }.executeByCall(ApiService.deleteFriend(profile.getId()));
        return result;
    }
}
