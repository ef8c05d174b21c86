/*
 * Handles the about screen's actions: an upgrade check, the version label, and opening the privacy
 * or user agreement page.
 */
package cn.com.syrorix.edu.ui.settings.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.AgreementFragment;

import tv.danmaku.ijk.media.exo.R;

import unnamed.NetworkUtils;
import unnamed.UpgradeCheckTask;

public class AboutViewModel extends ViewModelObservable {

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs the upgrade check with true as its flag, on the hosting activity when there is one and
     * on the view's context otherwise.
     */
    public void onContactClick(View view) {
        @Nullable FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            UpgradeCheckTask.checkForUpgrade(activity, true);
        } else {
            UpgradeCheckTask.checkForUpgrade(view.getContext(), true);
        }
    }

    public String getVersionText(Context context) {
        // Label is the app name, a space, then the version name reported by NetworkUtils.
        return context.getString(R.string.app_name) + " " + NetworkUtils.getVersionName(context);
    }

    public void onPrivacyAgreementClick(View view) {
        // Both agreement actions open AgreementFragment in PlaceholderActivity; only the
        // extra_data value, which picks the agreement, and the title differ.
        Bundle bundle = new Bundle();
        bundle.putString("extra_data", "agreement_private");
        PlaceholderActivity.start(getActivity2(), getApplication().getString(cn.com.syrorix.edu.R.string.privacy_agreement), AgreementFragment.class, bundle);
    }

    public void onUserAgreementClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_data", "agreement_user");
        PlaceholderActivity.start(getActivity2(), getApplication().getString(cn.com.syrorix.edu.R.string.user_agreement), AgreementFragment.class, bundle);
    }
}
