/*
 * Wraps one department profile as a list row and works out whether that row is the current pick by
 * comparing it with a selection LiveData that the list hands to every row. select() writes this
 * row's profile into that shared LiveData, and isSelected() then compares each row's code and dept
 * id against the new value. When the LiveData is absent or empty, the row falls back to the
 * profile's own selected flag.
 */
package cn.com.syrorix.edu.ui.dept;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.ViewModelObservable;

public class TeacherDeptItemViewModel extends ViewModelObservable{

    @Nullable
    public TeacherDeptProfile profile;
    @Nullable
    public MutableLiveData<TeacherDeptProfile> profileLiveData;

    public TeacherDeptItemViewModel(@NonNull Application application,
                                    @Nullable TeacherDeptProfile profile,
                                    @Nullable MutableLiveData<TeacherDeptProfile> profileLiveData){
        super(application);
        this.profile = profile;
        this.profileLiveData = profileLiveData;
        // Passes the shared selection LiveData and a binding property id to the base class's
        // bindSources.
        bindSources(profileLiveData, 239);
    }

    @Nullable
    public String getProfileName() {
        TeacherDeptProfile profile = getProfile();
        return profile!=null ? profile.getDeptName() : null;
    }
    @Nullable
    public String getProfileId() {
        TeacherDeptProfile profile = getProfile();
        // Returns the school name, not an id, and null when there is no profile.
        return profile!=null ? profile.getSchoolName() : null;
    }

    @Nullable
    public TeacherDeptProfile getProfile() {
        return profile;
    }

    @Bindable
    public boolean isSelected() {
        if(null != profileLiveData){
            TeacherDeptProfile p = profileLiveData.getValue();
            if(null != p){
                // Both code and dept id must match, and TextUtils.equals counts two null values as
                // equal.
                return TextUtils.equals(p.getCode(), profile.getCode()) && TextUtils.equals(p.getDeptId(),profile.getDeptId());
            }
        }
        return profile.isSelected();
    }

    public void select(){
        profileLiveData.setValue(profile);
    }
}
