package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import java.util.List;

public class UserTreeLoader extends BaseListRepository<List<UserTreeNode>, Void, List<UserTreeNode>> {


    public UserTreeLoader(RepositoryConfig config) {
        super(config);
    }

    @Override
    public ApiCall<IResponse<List<UserTreeNode>>> fetchUserTree(@NonNull MyProfile profile, String key, Void unused) {
        return apiService.getUserTree(profile.getUserId(), key);
    }

    @Override
    public List<UserTreeNode> postProcess(String key, MutableLiveData<List<UserTreeNode>> liveData, Void unused2, List<UserTreeNode> data) {
        return data;
    }
}
