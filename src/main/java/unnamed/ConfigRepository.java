package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import retrofit2.Call;

/**
 * One of the repositories AppManager creates for each login. The app asks it for nothing, so it
 * makes no request.
 */
public class ConfigRepository extends BaseListRepository<Object, Object, Object> {
    public ConfigRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<Object>> createCall(@NonNull MyProfile myProfile, String key, Object param) {
        return null;
    }

    @Override
    public Object createOrUpdate(String key, MutableLiveData<Object> result, Object param, Object response) {
        return response;
    }
}
