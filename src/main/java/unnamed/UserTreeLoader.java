/*
 * Loads the school contact list for a key through ApiService and hands the fetched list back
 * unchanged as the repository result.
 */
package unnamed;

import retrofit2.Call;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class UserTreeLoader extends BaseListRepository<List<Contact>, List<Contact>, Void> {


    public UserTreeLoader(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<List<Contact>>> createCall(@NonNull MyProfile profile, String key, Void unused) {
        // The profile and the Void argument are ignored; only the key reaches the API call.
        return ApiService.getSchoolContacts(key);
    }

    @Override
    public List<Contact> createOrUpdate(String key, MutableLiveData<List<Contact>> liveData, Void unused2, List<Contact> data) {
        // No merging with the existing live data takes place; the fetched list is returned as is.
        return data;
    }
}
