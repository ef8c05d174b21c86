/*
 * Exposes the account-settings state from two ObjectBox queries: all MyProfile rows from the app
 * box store and all UserProfile rows from the user box store. Each result list is mapped to its
 * first row, or null, and both mapped values are passed to bindSources. The getters reduce each
 * profile to a state of 0 (no row), 1 (row with an id) or -1 (row without an id), and that state
 * picks the text shown. onCleared cancels both query subscriptions before the base cleanup.
 */
package cn.com.syrorix.edu.ui.settings.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;

import io.objectbox.query.Query;

import unnamed.AppManager;

public class SettingsAccountViewModel extends ViewModelObservable {
    public IObjectBoxLiveData<MyProfile> myProfiles;
    public IObjectBoxLiveData<UserProfile> userProfiles;
    public LiveData<MyProfile> myProfile;
    public LiveData<UserProfile> userProfile;
    public SettingsAccountViewModel(@NonNull Application application) {
        super(application);
        Query<MyProfile> myProfileQuery = AppManager.INSTANCE.getAppBoxStore().boxFor(MyProfile.class).query().build();
        myProfiles = new IObjectBoxLiveData<>(myProfileQuery, false);

        Query<UserProfile> userProfileQuery = AppManager.INSTANCE.getUserBoxStore().boxFor(UserProfile.class).query().build();
        userProfiles = new IObjectBoxLiveData<>(userProfileQuery, false);

        // A list of two rows yields row 0. A null or empty list yields null, which the state
        // getters report as 0.
        myProfile = Transformations.map(myProfiles, input -> input == null ? null : (input.size() > 0 ? input.get(0) : null));
        userProfile = Transformations.map(userProfiles, input -> input == null ? null : (input.size() > 0 ? input.get(0) : null));
        bindSources(myProfile, 0);
        bindSources(userProfile, 0);
    }

    public String getUserName() {
        int state = getUserProfileState();
        if (state == 1) {
            // State 1 was computed from a non-null value, so the account id can be read here
            // without a null check.
            return userProfile.getValue().getAccountId();
        } else if (state == -1) {
            return getApplication().getString(R.string.click_to_set);
        }
        return "";
    }

    /**
     * Returns 0 when no UserProfile row is loaded, 1 when the row has an account id, and -1 when a
     * row exists but its account id is null.
     */
    public int getUserProfileState() {
        UserProfile profile = userProfile.getValue();
        if (profile == null) {
            return 0;
        }
        if (profile.getAccountId() != null) {
            return 1;
        }
        return -1;
    }

    public UserProfile getUserProfile() {
        return userProfile.getValue();
    }

    public String getUserDescription() {
        UserProfile profile = getUserProfile();
        return profile!=null? profile.getPhoneNo(): "";
    }

    public String getMyDisplayName() {
        int state = getMyProfileState();
        if (state == 1) {
            // The state comes from the queried MyProfile, but the text for state 1 is read from
            // AppManager's profile.
            return AppManager.INSTANCE.getProfileOrDefault().getWeChatOpenId();
        }
        if (state == -1) {
            return getApplication().getString(R.string.click_to_set);
        }
        return "";
    }

    /**
     * Same three-way rule as getUserProfileState, decided by the WeChat open id.
     */
    public int getMyProfileState() {
        MyProfile profile = myProfile.getValue();
        if (profile == null) {
            return 0;
        }
        if (profile.getWeChatOpenId() != null) {
            return 1;
        }
        return -1;
    }

    @Override
    public void onCleared() {
        // Both subscriptions are cancelled so neither query keeps delivering results to a cleared
        // view model.
        myProfiles.cancelSubscription();
        userProfiles.cancelSubscription();
        super.onCleared();
    }
}
