/*
 * Backs one camera tile in the grid. It holds the CameraInfo and a 3 dp margin converted to
 * pixels. For online cameras it also holds a snapshot request LiveData from CameraRepository.
 * loadSnapshot binds that LiveData to the image-url property, so data binding reads getImageUrl
 * again whenever the result changes. getImageUrl gives the snapshot URL on success, a failure
 * placeholder when the request finished without data, and null otherwise.
 */
package cn.com.syrorix.edu.ui.camera;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.ApiResult;
import unnamed.CameraInfo;
import unnamed.CameraMessage;
import unnamed.CameraRepository;
import unnamed.ContextUtils;
import unnamed.ImageRequestOptions;

public class CameraItemViewModel extends ViewModelObservable {
    public final int itemMargin;
    public final CameraInfo camera;
    public LiveData<ApiResult<CameraMessage>> cameraData;

    public CameraItemViewModel(@NonNull Application application, CameraInfo camera) {
        super(application);
        this.camera = camera;
        itemMargin = ContextUtils.dpToPx(application, 3.0f);
        // The snapshot is requested up front only for online cameras. If the online flag becomes
        // true later, getImageUrl starts the request on its next read.
        if (camera.online) {
            loadSnapshot();
        }
    }

    public int getItemMargin() {
        return itemMargin;
    }

    @Bindable
    public String getImageUrl() {
        if (cameraData != null) {
            ApiResult<CameraMessage> apiResult = cameraData.getValue();
            if (apiResult != null && apiResult.isFinished()) {
                if (apiResult.isSuccess() && apiResult.getData() != null) {
                    return apiResult.getData().dataUrl;
                }
                // A finished request that failed or carried no data shows the load-failure
                // drawable.
                return ImageRequestOptions.getPlaceholder(R.drawable.ic_load_fail);
            }

        } else {
            // An offline camera never gets a request, so its image URL stays null until online
            // turns true.
            if (camera.online) {
                loadSnapshot();
            }
        }
        return null;
    }

    public final void loadSnapshot() {
        cameraData = CameraRepository.INSTANCE.getSnapshot(camera.schoolId,
                camera.getIp());
        // 276 is the binding property id of the image url
        bindSources(cameraData, 276);
    }

    public int getDrawableRes() {
        return R.drawable.ic_camera_item;
    }
}
