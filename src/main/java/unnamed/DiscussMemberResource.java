/*
 * Loads one discussion member's profile through QueryBoundResource, using a string key that packs
 * the discussion id and user id as "discussId,userId". createCall, createQuery and convertResponse
 * each rebuild the key from that string, so it must round-trip through DiscussMemberKey. The
 * network call returns a list, and only its first element is stored in or merged into the
 * ObjectBox record. The local query finds that record by discussion id and linked user id.
 * getProfileLiveData turns the resource into a display name and falls back to the user's general
 * profile when no member record exists.
 */
package unnamed;

import retrofit2.Call;

import io.objectbox.Box;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class DiscussMemberResource extends QueryBoundResource<
        DiscussMemberProfile,
        List<DiscussMemberInfo>,
        Void> {


    public DiscussMemberResource(RepositoryConfig config) {
        super(config);
    }

    /**
     * Only the first fetched item is considered, and updateFrom's result decides whether the
     * stored record changes. An empty list never triggers an update.
     */
    @Override
    public boolean shouldUpdate(String uniqueKey, DiscussMemberProfile oldData, List<DiscussMemberInfo> newData) {
        if (newData.size() > 0) {
            return oldData.updateFrom(newData.get(0), false);
        }
        return false;
    }

    @Override
    public Box<DiscussMemberProfile> createLiveData() {
        return boxStore.boxFor(DiscussMemberProfile.class);
    }

    @Override
    public DiscussMemberProfile convertResponse(String uniqueKey, List<DiscussMemberInfo> param) {
        // A null or empty response yields null, so nothing is stored.
        if (param == null || param.size() <= 0) {
            return null;
        }
        DiscussMemberKey key = new DiscussMemberKey(uniqueKey);
        // Reuses the record for this discussion and member id when findOrCreate finds one, then
        // copies the first item's fields into it.
        DiscussMemberProfile member = DiscussMemberProfile.findOrCreate(key.discussId, param.get(0).id);
        member.updateFrom(param.get(0), false);
        return member;
    }

    @Override
    public Call<IResponse<List<DiscussMemberInfo>>> createCall(@NonNull MyProfile owner, String uniqueKey, Void param) {
        DiscussMemberKey key = new DiscussMemberKey(uniqueKey);
        return ApiService.getDiscussMember(key.discussId, key.userId, owner.getUserId());
    }

    @Override
    public Query<DiscussMemberProfile> createQuery(String uniqueKey, Void param) {
        DiscussMemberKey key = new DiscussMemberKey(uniqueKey);
        QueryBuilder<DiscussMemberProfile> builder = createLiveData().query();
        // Both conditions are case-sensitive exact matches: one on the member record's discussion
        // id, the other on the id of its linked user profile.
        builder.equal(DiscussMemberProfileInfo.discussIdProperty, key.discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.link(DiscussMemberProfileInfo.userProfileRelation)
                .equal(UserProfileInfo.idProperty, key.userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        return builder.build();
    }

    /**
     * Once the member load succeeds or fails and a record exists, this emits the member's display
     * name. If no record exists and the load is finished, it follows the user profile repository
     * instead and emits that name whenever it is non-null. When a member record appears later, the
     * user-profile source is removed so the member name takes over.
     */
    public LiveData<String> getProfileLiveData(String discussId, String userId) {
        MediatorLiveData<String> wrapper = new MediatorLiveData<>();
        RepositoryResource<DiscussMemberProfile> discussProfileSource = loadLiveData(new DiscussMemberKey(discussId, userId), null);
        RepositoryResource<UserProfile> userProfileSource = AppManager.INSTANCE.getService(UserProfileRepository.class).load(userId, null);
        wrapper.addSource(discussProfileSource.status, (NetworkStatus status) -> {
            if (status == null) {
                return;
            }
            if (status.isSuccess() || status.isError()) {
                DiscussMemberProfile profile = discussProfileSource.data.getValue();
                if (profile != null) {
                    wrapper.removeSource(userProfileSource.data);
                    updateValue(wrapper, profile.getDisplayName());
                } else if(status.isFinished()) {
                    wrapper.addSource(userProfileSource.data, (UserProfile r) -> {
                        if (r != null) {
                            updateValue(wrapper, r.getDisplayName());
                        }
                    });
                }
            }
        });

        return wrapper;
    }

    public RepositoryResource<DiscussMemberProfile> loadLiveData(DiscussMemberKey key, Void param) {
        return super.load(key.toString(), param);
    }

    public static class DiscussMemberKey {

        public final String discussId;
        public final String userId;

        public DiscussMemberKey(@NonNull String discussId, @NonNull String userId) {
            this.discussId = discussId;
            this.userId = userId;
        }

        @Override
        @NonNull
        public String toString() {
            // The ids are joined with a comma and split on commas by the string constructor, so
            // they must not contain commas; e.g. "d1,u1" parses back to d1 and u1.
            return discussId + "," + userId;
        }

        public DiscussMemberKey(String key) {

            // A key without a comma makes ids[1] throw ArrayIndexOutOfBoundsException.
            String[] ids = key.split(",");

            this.discussId = ids[0];
            this.userId = ids[1];
        }
    }

}
