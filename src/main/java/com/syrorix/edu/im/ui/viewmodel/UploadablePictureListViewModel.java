/*
 * Uploads each picture added to a grid of at most four, through a call that each subclass
 * supplies, and tracks every upload in uploadStates, keyed by file path. getLoadState creates the
 * state for a path the first time the grid asks for it, starts the upload, and maps the result
 * LiveData to a NetworkStatus for display. The preview callback starts the upload again, and
 * removing a picture sets its status to "d" instead of deleting the entry. collectUploads then
 * reads every stored result and turns the successful ones into ItemActions for the caller.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.ItemAction;
import unnamed.ValueCallback;
import unnamed.MultipartFactory;
import okhttp3.MultipartBody;
import unnamed.NetworkStatus;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.UploadedFile;

public abstract class UploadablePictureListViewModel extends PictureGridViewModel {

    /**
     * One entry per picture path. Entries are added only by getLoadState and are never removed, so
     * a removed picture stays here with status "d".
     */
    public Map<String, UploadState> uploadStates = new HashMap<>();

    public UploadablePictureListViewModel(@NonNull Application application, String sourcePath) {
        super(application, BR.pictureItem, R.layout.grid_item_simple_picture, 4);
        setMaxCount(4);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (sourcePath != null) {
            // A non-null starting path becomes the first picture, so the grid asks for its load
            // state and its upload starts.
            addPicture(sourcePath);
        }
    }

    @Override
    public ValueCallback<PictureItemViewModel> getSelectCallback() {
        // Choosing an item passes its index in pictureItems to onItemDismiss. An item that is not
        // in that list gives an index of -1.
        return itemSelectHandler;
    }

    public ValueCallback<PictureItemViewModel> itemSelectHandler = (position, item) -> {
        // Selection goes by the item's index in pictureItems, so an item not in that list gives -1.
        onItemDismiss(pictureItems.indexOf(item));
    };

    @Override
    public ValueCallback<String> getPreviewCallback() {
        return uploadStarter;
    }

    public ValueCallback<String> uploadStarter = (pos, path) -> {
        // When the path already has a state, its LiveData is reused, so anything watching
        // getLoadState for that path sees the new attempt.
        UploadState uploadState = uploadStates.get(path);
        if (uploadState == null) {
            // If the path has no state, this new state is not stored, so only this call uses it.
            uploadState = new UploadState();
            uploadState.status = "a";
            uploadState.result = new MutableLiveData<>();
        }
        startUpload(path, uploadState.result);
    };

    @Override
    public void onPictureRemoved(String s) {
        super.onPictureRemoved(s);
        UploadState uploadState = uploadStates.get(s);
        if (uploadState != null) {
            // The entry is kept and only its status changes, so collectUploads still reports a
            // finished upload for a removed picture.
            uploadState.status = "d";
        }
    }

    @Override
    public LiveData<NetworkStatus> getLoadState(String s) {
        UploadState uploadState = uploadStates.get(s);
        if (uploadState == null) {
            uploadState = new UploadState();
            uploadState.status = "a";
            uploadState.result = new MutableLiveData<>();
            // The upload starts before the state is stored, and the state is stored before the
            // mapping below. A second query for the same path finds the entry and does not upload
            // again.
            startUpload(s, uploadState.result);
            uploadStates.put(s, uploadState);
        }
        return Transformations.map(uploadState.result, NetworkStatus::fromResult);
    }

    /**
     * Returns null when no stored result has succeeded. Entries with no value yet are skipped. A
     * failed result throws only when its status is still "a", and a failed result with status "d"
     * is ignored. For example, path P1 has status "a" and succeeded with id 7, and path P2 has
     * status "d" and succeeded with id 9; the result is [ItemAction(7,"a"), ItemAction(9,"d")].
     */
    public List<ItemAction> collectUploads() throws IOException {
        List<ItemAction> uploaded = null;
        for (String resId : uploadStates.keySet()) {
            UploadState uploadState = uploadStates.get(resId);
            if (uploadState != null) {
                ApiResult<UploadedFile> result = uploadState.result.getValue();
                if (result != null) {
                    if (!result.isSuccess()) {
                        if ("a".equals(uploadState.status)) {
                            throw new IOException(getApplication().getString(R.string.im_msg_click_to_upload_retry));
                        }
                    } else {
                        if (uploaded == null) {
                            uploaded = new ArrayList<>();
                        }
                        UploadedFile r = result.getData();
                        // A success with no data, or with a null status, adds nothing, but the
                        // list has already been created, so the method returns an empty list
                        // instead of null.
                        if (r != null && uploadState.status != null) {
                            uploaded.add(new ItemAction(r.id, uploadState.status));
                        }
                    }
                }
            }
        }
        return uploaded;
    }

    public void startUpload(String path, MutableLiveData<ApiResult<UploadedFile>> uploadResult) {
        MultipartBody.Part part = MultipartFactory.createFilePart(path);
        if (part != null) {
            // The loading value is set before the call is run, so observers see progress before
            // any response arrives.
            uploadResult.setValue(ApiResult.loading(null));
            Call<IResponse<UploadedFile>> call = this.createUploadCall(part);
            // The final argument false turns off the success toast for grid uploads.
            UploadCallback callback = new UploadCallback(uploadResult, false);
            callback.executeByCall(call);
        } else {
            // If no file part can be built, no request is made and the error is reported at once.
            uploadResult.setValue(ApiResult.error(null));
        }
    }

    public abstract Call<IResponse<UploadedFile>> createUploadCall(MultipartBody.Part part);

    public static class UploadState {
        public String status;
        public MutableLiveData<ApiResult<UploadedFile>> result;
    }

    public static class UploadCallback extends ICallback<UploadedFile> {

        public MutableLiveData<ApiResult<UploadedFile>> target;
        public final boolean showToast;

        public UploadCallback(MutableLiveData<ApiResult<UploadedFile>> target, boolean showToast) {
            this.target = target;
            this.showToast = showToast;
        }

        @Override
        public void onCallback(ApiResult<UploadedFile> response) {
            // The toast uses the application context from AppManager, because a static nested
            // class has no view model to get a context from.
            if (response.isSuccess() && showToast) {
                Application application = AppManager.INSTANCE.getApplication();
                ToastUtils.show(application, application.getString(R.string.upload_success));
            }
            target.setValue(response);
        }
    }
}
