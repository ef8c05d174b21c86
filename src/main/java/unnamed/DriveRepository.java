package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.commontools.LiveResource;
import com.syrorix.commontools.ResourceStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * The drive's data, one of the app's services (AppManager.getService). Each folder listing is one
 * LiveResource per request body, reloaded in place when the body's filter or sort changes and when
 * its folder changes; the root folder of each space (businessKey) is kept once known, until the
 * signed-in user changes.
 */
public class DriveRepository extends BaseListRepository<List<DriveResponseData>, List<DriveResponseData>, DriveQueryRequestBody> {

    /** Answers a root folder lookup: the status code and the root folder, null when unknown. */
    public interface RootCallback {
        void onResult(int code, DriveResponseData data);
    }

    private final Map<DriveQueryRequestBody, LiveResource<List<DriveResponseData>>> listings = new WeakHashMap<>();
    private final Map<String, DriveResponseData> roots = new HashMap<>();
    private final Map<LiveResource<List<DriveResponseData>>, Object> latestLoads = new WeakHashMap<>();

    public DriveRepository(RepositoryConfig config) {
        super(config);
    }

    @Override
    public Call<IResponse<List<DriveResponseData>>> createCall(@NonNull MyProfile myProfile, String key, DriveQueryRequestBody body) {
        return ApiService.queryFiles(body);
    }

    @Override
    public List<DriveResponseData> createOrUpdate(String key, MutableLiveData<List<DriveResponseData>> result, DriveQueryRequestBody body, List<DriveResponseData> response) {
        return response;
    }

    @Override
    public void stop() {
        super.stop();
        listings.clear();
        roots.clear();
    }

    public Call<IResponse<List<DriveResponseData>>> getRootFolders(String userId) {
        return ApiService.getRootFolders(userId);
    }

    public Call<IResponse<List<DriveResponseData>>> searchFiles(String userId, String businessKey, String text, String driveType) {
        return ApiService.searchFiles(userId, businessKey, text, driveType);
    }

    /** Keeps the root folder of a space. */
    public void put(String businessKey, DriveResponseData root) {
        roots.put(businessKey, root);
    }

    /** The listing of the body's folder; the same body gets the same LiveResource, loaded again. */
    public LiveResource<List<DriveResponseData>> query(DriveQueryRequestBody body) {
        LiveResource<List<DriveResponseData>> liveResource = listings.get(body);
        if (liveResource == null) {
            liveResource = new LiveResource<>();
            listings.put(body, liveResource);
        }
        load(body, liveResource);
        return liveResource;
    }

    public LiveResource<List<DriveResponseData>> loadList(DriveQueryRequestBody body) {
        return query(body);
    }

    private void load(DriveQueryRequestBody body, LiveResource<List<DriveResponseData>> liveResource) {
        liveResource.resourceStatusLiveData.setValue(ResourceStatus.loading());
        final Object token = new Object();
        latestLoads.put(liveResource, token);
        new ICallback<List<DriveResponseData>>() {
            @Override
            public void onCallback(ApiResult<List<DriveResponseData>> result) {
                if (latestLoads.get(liveResource) != token) {
                    return;
                }
                if (result.isSuccess()) {
                    liveResource.dataLiveData.setValue(result.getData());
                }
                liveResource.resourceStatusLiveData.setValue(new ResourceStatus(result.status, result.code, result.message));
            }
        }.executeByCall(ApiService.queryFiles(body));
    }

    /** Reloads every shown listing of that folder. */
    public void refreshFolder(String parentId, String businessKey) {
        for (Map.Entry<DriveQueryRequestBody, LiveResource<List<DriveResponseData>>> e : new HashMap<>(listings).entrySet()) {
            DriveQueryRequestBody body = e.getKey();
            if (body != null && parentId != null && parentId.equals(body.parentId) && businessKey != null && businessKey.equals(body.businessKey)) {
                load(body, e.getValue());
            }
        }
    }

    /** The root folder of a space, from what is kept or else from the server. */
    public void queryBusiness(String businessKey, RootCallback callback) {
        DriveResponseData root = roots.get(businessKey);
        if (root != null) {
            callback.onResult(200, root);
            return;
        }
        new ICallback<DriveResponseData>() {
            @Override
            public void onCallback(ApiResult<DriveResponseData> result) {
                DriveResponseData data = result.isSuccess() ? result.getData() : null;
                if (data != null) {
                    roots.put(businessKey, data);
                }
                callback.onResult(result.code, data);
            }
        }.executeByCall(ApiService.getBusinessRoot(businessKey));
    }

    public void loadRootFolder(String businessKey, RootCallback callback) {
        queryBusiness(businessKey, callback);
    }
}
