package unnamed;

import retrofit2.Call;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class UserTreeLoader extends BaseListRepository<List<User>, List<User>, Void> {


    public UserTreeLoader(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<List<User>>> createCall(@NonNull MyProfile profile, String key, Void unused) {
        return ApiService.getUserTree(profile.getUserId(), key);
    }

    @Override
    public List<User> createOrUpdate(String key, MutableLiveData<List<User>> liveData, Void unused2, List<User> data) {
        return data;
    }
}
