/*
 * Keeps a discussion group's members as DiscussMemberProfile rows in ObjectBox, selected by
 * discussId, and syncs them through the inherited RemoteListRepository flow. createRequest fetches
 * the list for the signed-in user, createOrUpdate rewrites the stored rows and reads them back
 * through loadLocal. Each member action sends one call through an ActivityCallback and publishes
 * its ApiResult on a new LiveData. Adding, removing and renaming go through change, which
 * refreshes on success; exitDiscuss marks the group as not the user's and deletes its stored
 * members.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import retrofit2.Call;

/**
 * The members of one discussion group (the key is the group's id), kept in the user's store and
 * refreshed from the server, and the member actions: add, remove, own nickname, leave.
 */
public class DiscussMemberRepository extends RemoteListRepository<DiscussMemberProfile, DiscussMemberInfo, Void> {

    public DiscussMemberRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Box<DiscussMemberProfile> getBox() {
        return boxStore.boxFor(DiscussMemberProfile.class);
    }

    @Override
    public Call<IResponse<List<DiscussMemberInfo>>> createRequest(@NonNull MyProfile myProfile, String discussId, Void param) {
        // The signed-in user's id is sent along with the group id, and the Void param carries
        // nothing.
        return ApiService.getDiscussMembers(discussId, myProfile.getUserId());
    }

    @Override
    public Query<DiscussMemberProfile> createQuery(String discussId, Void param) {
        // An exact, case-sensitive match on the group id, so it selects every stored member row of
        // that group and no other group's.
        return getBox().query().equal(DiscussMemberProfileInfo.discussIdProperty, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
    }

    /** The server's list replaces the stored one: members no longer on it are removed. */
    @Override
    public List<DiscussMemberProfile> createOrUpdate(String discussId, MutableLiveData<List<DiscussMemberProfile>> result, Void param, List<DiscussMemberInfo> remote) {
        // Clears the group's stored members before inserting, which drops members missing from
        // remote. close in finally releases the query even if remove throws.
        Query<DiscussMemberProfile> query = createQuery(discussId, param);
        try {
            query.remove();
        } finally {
            query.close();
        }
        // A null remote list leaves the group with no stored members.
        if (remote != null) {
            for (DiscussMemberInfo info : remote) {
                DiscussMemberProfile member = new DiscussMemberProfile();
                // discussId ties each new row to this group, which is the field createQuery
                // filters on.
                member.discussId = discussId;
                member.updateFrom(info, false);
                getBox().put(member);
            }
        }
        // Returns what the store now holds for the group, not the converted list.
        return loadLocal(discussId, param);
    }

    public RepositoryResource<List<DiscussMemberProfile>> loadMembers(String discussId, Void param) {
        return load(discussId, param);
    }

    public LiveData<ApiResult<Void>> addMembers(String discussId, List<String> userIds, Activity activity) {
        return change(discussId, ApiService.addDiscussMembers(discussId, userIds), activity);
    }

    public LiveData<ApiResult<Void>> removeMembers(String discussId, List<String> memberIds, Activity activity) {
        // The member ids go as one comma-joined string, so ["a","b"] becomes "a,b". addMembers
        // passes its list as is.
        return change(discussId, ApiService.removeDiscussMembers(discussId, android.text.TextUtils.join(",", memberIds)), activity);
    }

    public LiveData<ApiResult<Void>> updateNickInDiscuss(String discussId, String nick, Activity activity) {
        return change(discussId, ApiService.updateNickInDiscuss(discussId, nick), activity);
    }

    /** Leaves the group; the group is then no longer the user's. */
    public LiveData<ApiResult<Void>> exitDiscuss(String discussId, Void param, Activity activity) {
        MutableLiveData<ApiResult<Void>> result = new MutableLiveData<>();
        new ActivityCallback<Long>(activity) {
            @Override
            public boolean onResult(ApiResult<Long> apiResult) {
                // Local state changes only on success, and a failure still reaches the caller
                // through result.
                if (apiResult.isSuccess()) {
                    DiscussProfile discuss = DiscussProfile.findById(discussId);
                    discuss.setMine(false);
                    discuss.save();
                    createQuery(discussId, null).remove();
                }
                // The server's Long payload is dropped, so the caller gets the status with null
                // data.
                updateValue(result, ApiResult.withData(apiResult, null));
                return false;
            }
        }.executeByCall(ApiService.deleteDiscuss(discussId));
        return result;
    }

    /** Sends a change of the member list, then reloads the list from the server. */
    public LiveData<ApiResult<Void>> change(String discussId, Call<IResponse<Void>> call, Activity activity) {
        MutableLiveData<ApiResult<Void>> result = new MutableLiveData<>();
        new ActivityCallback<Void>(activity) {
            @Override
            public boolean onResult(ApiResult<Void> apiResult) {
                if (apiResult.isSuccess()) {
                    // Starts the inherited refresh for this group before the result is published.
                    refresh(discussId, null);
                }
                updateValue(result, apiResult);
                return false;
            }
        }.executeByCall(call);
        return result;
    }
}
