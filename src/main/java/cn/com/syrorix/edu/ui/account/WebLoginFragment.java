/*
 * Inflates a web-login layout, binds WebLoginViewModel to it and hands the view model the
 * extra_data string from the fragment arguments. login sends that string through the webLogin API
 * call inside a DialogCallback, and an ok result shows a success status through
 * showStatusAndFinish. close finishes the host activity, and getUserProfile exposes the profile
 * from getProfileOrDefault.
 */
package cn.com.syrorix.edu.ui.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.UserProfile;
import cn.com.syrorix.edu.ui.BaseFragment;

import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.pms.R;

import unnamed.AppManager;
import unnamed.DialogCallback;

public class WebLoginFragment extends BaseFragment {
    @androidx.annotation.Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_web, container, false);
        // 326 is the binding variable id of the view model
        BindingUtil.bindViewModel(this, view, 326, WebLoginViewModel.class, webLoginViewModel -> {
            // Without arguments, extraData stays null and login passes null to webLogin.
            Bundle bundle = getArguments();
            if (bundle != null) {
                String extraData = bundle.getString("extra_data");
                webLoginViewModel.setExtraData(extraData);
            }
        });
        return view;
    }

    public static class WebLoginViewModel extends ViewModelObservable{

        /**
         * Value sent to webLogin, set through setExtraData from the fragment arguments.
         */
        public String extraData;

        public WebLoginViewModel(@NonNull Application application) {
            super(application);
        }

        public void close() {
            // When no activity is attached, close does nothing.
            Activity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        public void setExtraData(String data) {
            extraData = data;
        }

        public void login() {
            // The anonymous DialogCallback receives the webLogin result once executeByCall has run
            // the request.
            new DialogCallback<String>(getActivity()) {
                @Override
                public boolean onDialogCallback(Resource<String> res) {
                    // Only an ok result shows the success status; this method adds no handling for
                    // other results.
                    if (res.isOk()) {
                        showStatusAndFinish(getDialog(), R.drawable.ic_ok, com.syrorix.edu.im.R.string.login_success);
                    }
                    return false;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().webLogin(extraData));
        }

        public UserProfile getUserProfile() {
            return AppManager.INSTANCE.getProfileOrDefault().getUserProfile();
        }
    }
}
