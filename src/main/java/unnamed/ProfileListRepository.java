/*
 * BaseListRepository subclass for profile lists. createCall delegates to fetchProfileList with the
 * profile, key and param. createOrUpdate passes the fetched list through mergeResults and returns
 * it.
 */
package unnamed;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class ProfileListRepository extends BaseListRepository {
    public ProfileListRepository(RepositoryConfig config) {
        super(config);
    }

    /**
     * param must be a Void, that is null, and result must be a List; any other types fail the
     * casts with ClassCastException.
     */
    @Override
    public Object createOrUpdate(String key, MutableLiveData mutableLiveData, Object param, Object result) {
        Void nothing = (Void) param;
        List list = (List) result;
        this.mergeResults(key, mutableLiveData, nothing, list);
        return list;
    }

    @Override
    public Call createCall(@NonNull MyProfile profile, String key, Object param) {
        return fetchProfileList(profile, key, (Void) param);
    }

    public Call<IResponse<List < Object>>> fetchProfileList(@NonNull MyProfile profile, String nextSessionId,
    Void responseLiveData){
        return null;
    }

    public List<Object> mergeResults(String key, MutableLiveData<List<Object>> mutableLiveData, Void param, List<Object> list) {
        return list;
    }
}
