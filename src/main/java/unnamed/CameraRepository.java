package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Plain stand-in for the camera relay client (front-gate cameras: online list, snapshots, live
 * streams). The relay is a device gateway this project does not rebuild, so no connection is
 * made: the status reports FAILED and every relay request answers an error. The camera list
 * itself comes from the backend (RepositoryConfig.getCameraList), with every camera offline.
 */
public enum CameraRepository {
    INSTANCE;

    public static final String UNREACHABLE = "camera relay not reachable";

    private final MutableLiveData<CameraStatus> status = new MutableLiveData<>();

    public void init() {
        status.setValue(CameraStatus.FAILED);
    }

    public void refresh() {
        init();
    }

    public void clear() {
        status.setValue(null);
    }

    public LiveData<CameraStatus> getStatus() {
        return status;
    }

    public LiveData<ApiResult<Object[]>> getOnlineList() {
        return new MutableLiveData<>(ApiResult.error(UNREACHABLE));
    }

    public LiveData<ApiResult<CameraMessage>> getCameraList(String schoolName) {
        return new MutableLiveData<>(ApiResult.error(UNREACHABLE));
    }

    public LiveData<ApiResult<CameraMessage>> getSnapshot(String schoolName, String cameraIp) {
        return new MutableLiveData<>(ApiResult.error(UNREACHABLE));
    }

    public LiveData<ApiResult<CameraMessage>> getStream(String schoolName, String cameraIp) {
        return new MutableLiveData<>(ApiResult.error(UNREACHABLE));
    }
}
