package unnamed;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.syrorix.commontools.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the camera relay's recordings (a device gateway this project does not
 * rebuild): asks the backend's relay routes, as CameraRepository does, for a camera's recording
 * from a time, and tells it when a stream is no longer watched.
 */
public enum PlaybackRepository {
    INSTANCE;

    /** The streams asked for and not stopped yet: stream id to its session and camera. */
    private final Map<String, String[]> open = new HashMap<>();

    public LiveData<Resource<PlaybackInfo>> getPlaybackStream(String session, String cameraIp, String time, String speed) {
        String path = "schools/" + session + "/cameras/" + cameraIp + "/playback?time=" + Uri.encode(time)
                + (speed == null ? "" : "&speed=" + Uri.encode(speed));
        return Transformations.map(CameraRepository.INSTANCE.ask(path, new androidx.lifecycle.MutableLiveData<>(),
                data -> new Gson().fromJson(data.toString(), PlaybackInfo.class)), result -> {
            if (!result.isSuccess()) {
                return Resource.error(result.message, null);
            }
            open.put(result.getData().streamId, new String[]{session, cameraIp});
            return Resource.success(result.getData());
        });
    }

    public void stopStream(String session, String cameraIp, String streamId) {
        if (streamId != null) {
            open.remove(streamId);
            CameraRepository.INSTANCE.ask("schools/" + session + "/cameras/" + cameraIp + "/stop?streamId=" + Uri.encode(streamId),
                    new androidx.lifecycle.MutableLiveData<>(), data -> data);
        }
    }

    /** Stops every stream still open. */
    public void release() {
        for (Map.Entry<String, String[]> e : new HashMap<>(open).entrySet()) {
            stopStream(e.getValue()[0], e.getValue()[1], e.getKey());
        }
    }
}
