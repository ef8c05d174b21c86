/*
 * Adapts the untyped base repository hooks to typed methods. createCall casts its parameter to
 * Void and forwards to fetchRecords. createOrUpdate casts to Void and List, calls filterList, and
 * returns the list it was given, not filterList's result.
 */
package unnamed;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class ProfileListTask extends BaseListRepository {

    public Call<IResponse<List<Object>>> fetchRecords(@NonNull MyProfile myProfile, String ticket, Void voidParam) {
        return null;
    }

    public List<Object> filterList(String ticket, MutableLiveData<List<Object>> data, Void voidParam, List<Object> list) {
        return list;
    }

    public ProfileListTask(RepositoryConfig dc) {
        super(dc);
    }

    @Override
    public Object createOrUpdate(String ticket, MutableLiveData data, Object voidParam, Object list) {
        // A cast to Void succeeds only for null, so any non-null parameter throws
        // ClassCastException.
        Void param = (Void) voidParam;
        List items = (List) list;
        filterList(ticket, data, param, items);
        return items;
    }

    @Override
    public Call createCall(@NonNull MyProfile profile, String ticket, Object voidParam) {
        return fetchRecords(profile, ticket, (Void) voidParam);
    }

}
