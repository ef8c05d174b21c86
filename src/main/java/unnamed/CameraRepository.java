package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain stand-in for the camera relay client (front-gate cameras: the schools the relay serves,
 * the cameras it reaches, snapshots and live streams). The relay is a device gateway this project
 * does not rebuild: this client asks the backend's relay routes (base URL + "relay/...") instead,
 * each answer a CameraMessage as the relay sends it. The camera list itself comes from the
 * backend (RepositoryConfig.getCameraList).
 */
public enum CameraRepository {
    INSTANCE;

    public static final String UNREACHABLE = "camera relay not reachable";

    private final MutableLiveData<CameraStatus> status = new MutableLiveData<>();

    /** Connects: CONNECTING, then SUCCESS once the relay answers, FAILED when it can't be reached. */
    public void init() {
        status.setValue(CameraStatus.CONNECTING);
        MutableLiveData<ApiResult<Object>> online = new MutableLiveData<>();
        ask("online", online, data -> data);
        online.observeForever(new androidx.lifecycle.Observer<ApiResult<Object>>() {
            @Override
            public void onChanged(ApiResult<Object> r) {
                online.removeObserver(this);
                status.setValue(r.isSuccess() ? CameraStatus.SUCCESS : CameraStatus.FAILED);
            }
        });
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

    /** Element 0: the ids of the schools the relay serves (a JSONArray). */
    public LiveData<ApiResult<Object[]>> getOnlineList() {
        return ask("online", new MutableLiveData<>(ApiResult.loading(null)), data -> new Object[]{data});
    }

    /** The cameras the relay reaches, by ip (CameraMessage.cameras). */
    public LiveData<ApiResult<CameraMessage>> getCameraList(String schoolName) {
        return message("schools/" + schoolName + "/cameras");
    }

    public LiveData<ApiResult<CameraMessage>> getSnapshot(String schoolName, String cameraIp) {
        return message("schools/" + schoolName + "/cameras/" + cameraIp + "/snapshot");
    }

    public LiveData<ApiResult<CameraMessage>> getStream(String schoolName, String cameraIp) {
        return message("schools/" + schoolName + "/cameras/" + cameraIp + "/stream");
    }

    private MutableLiveData<ApiResult<CameraMessage>> message(String path) {
        return ask(path, new MutableLiveData<>(ApiResult.loading(null)),
                data -> new Gson().fromJson(data.toString(), CameraMessage.class));
    }

    interface Parse<T> {
        T apply(Object data) throws Exception;
    }

    /** One relay request; the answer's data (the backend's envelope) goes to result, parsed. */
    <T> MutableLiveData<ApiResult<T>> ask(String path, MutableLiveData<ApiResult<T>> result, Parse<T> parse) {
        Application app = AppManager.INSTANCE.getApplication();
        String url = ServerEnvironment.INSTANCE.getConfig(app).getBaseUrl() + "relay/" + path;
        AppManager.INSTANCE.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.postValue(ApiResult.error(UNREACHABLE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    if (body.optInt("ret") != 200) {
                        result.postValue(ApiResult.error(body.optString("msg")));
                    } else {
                        result.postValue(ApiResult.success(parse.apply(body.get("data"))));
                    }
                } catch (Exception e) {
                    result.postValue(ApiResult.error(UNREACHABLE));
                }
            }
        });
        return result;
    }
}
