/*
 * Repository over ProfileData that takes no request parameter (Void); createOrUpdate hands the
 * supplied data back unchanged as its result.
 */
package unnamed;

import retrofit2.Call;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

public class ProfileDataLoader extends BaseListRepository<ProfileData, ProfileData, Void> {
    public ProfileDataLoader(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<ProfileData>> createCall(@NonNull MyProfile myProfile, String requestUrl, Void aVoid) {
        return null;
    }

    @Override
    public ProfileData createOrUpdate(String rootUrl, MutableLiveData<ProfileData> profileData, Void aVoid, ProfileData data) {
        return data;
    }
}
