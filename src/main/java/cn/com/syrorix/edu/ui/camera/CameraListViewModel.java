/*
 * Loads the current school's cameras for the list screen and keeps each camera's online flag in
 * step with names reported by CameraRepository. The constructor initialises the repository and
 * runs onRefresh, which fetches the list through the API service and publishes item view models
 * via cameras. After setLifecycleOwner, a chain of observers runs: a SUCCESS status fetches the
 * online list, and a permission matching the current school fetches the repository camera list.
 * Its names then fill cameraNames, and onlineObserver rewrites the online flags. Item clicks open
 * a camera's live stream.
 */
package cn.com.syrorix.edu.ui.camera;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.CameraInfo;
import unnamed.CameraMessage;
import unnamed.CameraRepository;
import unnamed.CameraStatus;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;

public class CameraListViewModel extends ViewModelObservable implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Loading and error results carry the previous list forward, so the pages are not emptied
     * while a refresh runs or after it fails.
     */
    public final MutableLiveData<ApiResult<List<CameraItemViewModel>>> cameras = new MutableLiveData<>();
    /**
     * Strings compared with each camera's getIp() to decide whether it is online.
     */
    public MutableLiveData<List<String>> cameraNames = new MutableLiveData<>();
    public Observer<ApiResult<CameraMessage>> camerasObserver = np -> {
        if (np != null && np.isSuccess() && np.getData() != null) {
            cameraNames.setValue(np.getData().cameras);
        }
    };
    /**
     * Only element 0 is read, as a JSONArray of strings. The chain goes on only if one string
     * equals the current school id, and the return after the first match means the camera list is
     * observed once per result.
     */
    public Observer<ApiResult<Object[]>> permissionObserver = np -> {
        if (np != null && np.isSuccess() && np.getData() != null && np.getData().length > 0) {
            JSONArray permissions = (JSONArray) np.getData()[0];
            String schoolName = AppManager.INSTANCE.getCurrentSchoolId();
            for (int i = 0; i < permissions.length(); i++) {
                if (TextUtils.equals(schoolName, permissions.optString(i))) {
                    CameraRepository.INSTANCE.getCameraList(schoolName).observe(getLifecycleOwner(), camerasObserver);
                    return;
                }
            }
        }
    };
    /**
     * Statuses other than SUCCESS are ignored, and each SUCCESS observes getOnlineList() again.
     */
    public Observer<CameraStatus> statusObserver = qp -> {
        switch (qp) {
            case SUCCESS:
                CameraRepository.INSTANCE.getOnlineList().observe(getLifecycleOwner(), permissionObserver);
                break;
            default:
                break;
        }
    };

    /**
     * Observers need an owner, so the repository chain and the cameraNames updates start here
     * rather than in the constructor.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        CameraRepository.INSTANCE.getStatus().observe(lifecycleOwner, statusObserver);
        cameraNames.observe(lifecycleOwner, onlineObserver);
    }

    public CameraListViewModel(@NonNull Application application) {
        super(application);
        // The repository is initialised here and cleared in onCleared, which ties its lifetime to
        // this view model.
        CameraRepository.INSTANCE.init();
        onRefresh();
    }

    /**
     * Shows a progress dialog, asks the repository for the camera's stream, and dismisses the
     * dialog once the result is finished. With a usable URL it opens the bundled stream page in a
     * web view with request code 122. Every other finished outcome shows a toast.
     */
    public final void openStream(CameraItemViewModel item) {
        IProgressDialog loadingDialog = new IProgressDialog(getActivity2(),"正在查询");
        loadingDialog.show();
        CameraRepository.INSTANCE.getStream(AppManager.INSTANCE.getCurrentSchoolId(), item.camera.getIp())
                .observe(getLifecycleOwner(), np -> {
                    if (np.isFinished()) {
                        loadingDialog.dismiss();
                        if (np.isSuccess() && np.getData() != null) {
                            // stream is preferred, and stream2 is used only when stream is empty.
                            String url = np.getData().stream;
                            if (TextUtils.isEmpty(url)) {
                                url = np.getData().stream2;
                            }
                            if (!TextUtils.isEmpty(url)) {
                                FragmentActivity rootActivity = (FragmentActivity) getActivity2();
                                if (rootActivity != null) {
                                    Bundle b = new Bundle();
                                    b.putString("url", "file:///android_asset/video/view-stream.html");
                                    b.putString("extra_data", url);
                                    b.putInt("extra_theme", R.style.AppTheme_NoActionBar_Window);
                                    PlaceholderActivity.start(getActivity2(), "实时视频",
                                            WebViewFragment.class, b, 122);
                                    return;
                                }
                            }
                        }
                        ToastUtils.show(getActivity2(), "无法播放实时视频");
                    }
                });

    }

    @Override
    public void onCleared() {
        super.onCleared();
        CameraRepository.INSTANCE.clear();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the full list, as the pager's page listener provides it. A null result
        // or null data makes the click do nothing.
        ApiResult<List<CameraItemViewModel>> result = cameras.getValue();
        if (result != null && result.getData() != null) {
            openStream(result.getData().get(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Marks the result as loading while keeping the old data, so the current list stays
        // visible during a refresh.
        cameras.setValue(ApiResult.loading(cameras.getValue() != null ? cameras.getValue().getData() : null));
        ICallback<List<CameraInfo>> callback = new ICallback<List<CameraInfo>>() {

            @Override
            public void onCallback(ApiResult<List<CameraInfo>> np) {
                np.isFinished();
                if (np.isSuccess()) {
                    List<CameraInfo> cameraInfoList = np.getData();
                    if (cameraInfoList != null) {
                        // Flags are set here only if names have already arrived. Otherwise each
                        // camera keeps its current online value until onlineObserver runs.
                        List<String> names = cameraNames.getValue();
                        if (names != null) {
                            for (CameraInfo info : cameraInfoList) {
                                info.online = names.contains(info.getIp());
                            }
                        }
                    }
                    // Built after the flags are set, because the CameraItemViewModel constructor
                    // requests a snapshot only for online cameras.
                    List<CameraItemViewModel> viewModels = new ArrayList<>();
                    if (cameraInfoList != null) {
                        for (CameraInfo info : cameraInfoList) {
                            String name = info.name;
                            // gate devices are not listed
                            if (name != null && name.contains("闸机")) {
                                continue;
                            }
                            viewModels.add(new CameraItemViewModel(getApplication(), info));
                        }
                    }
                    cameras.setValue(ApiResult.success(viewModels));
                } else {
                    // The error keeps the last list, and listObserver still shows its failure
                    // dialog.
                    cameras.setValue(ApiResult.error(np, cameras.getValue() != null ? cameras.getValue().getData() : null));
                }
            }
        };
        callback.executeByCall(AppManager.INSTANCE.getApiService().getCameraList(
                AppManager.INSTANCE.getCurrentSchoolId()));
    }

    /**
     * Although declared after the constructor, this field initialiser runs before the constructor
     * body, so the observer exists by the time setLifecycleOwner uses it.
     */
    public Observer<List<String>> onlineObserver = names -> {
        if (names != null) {
            if (cameras.getValue() != null) {
                List<CameraItemViewModel> vms = cameras.getValue().getData();
                if (vms != null) {
                    for (CameraItemViewModel vm : vms) {
                        // Example: names [ip1] with cameras ip1 and ip2 leave only ip1 online. The
                        // flags change in place, and setting the same result again re-notifies
                        // listObserver, which rebuilds the pages.
                        vm.camera.online = names.contains(vm.camera.getIp());
                    }
                    cameras.setValue(cameras.getValue());
                }
            }
        }
    };
}
