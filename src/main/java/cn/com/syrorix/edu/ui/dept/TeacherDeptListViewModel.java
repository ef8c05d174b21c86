/*
 * Loads every teacher department profile, shows them as a single-choice list, tracks whether the
 * choice moved away from the one held when the screen opened, and saves a new choice on submit.
 * The constructor maps the repository's list data into one TeacherDeptItemViewModel per profile.
 * All rows share selectedProfileLiveData, which is seeded with the repository's current profile.
 * setLifecycleOwner watches that LiveData to set the changed flag once. submit closes the screen
 * and writes the choice back only when it differs from the initial one.
 */
package cn.com.syrorix.edu.ui.dept;

import cn.com.syrorix.edu.BR;
import com.syrorix.commontools.util.ToastUtils;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.RepositoryResource;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;

public class TeacherDeptListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder{

    /**
     * The same list instance is cleared and refilled each time the mapping runs, so every emission
     * returns this one object.
     */
    public List<TeacherDeptItemViewModel> deptItems = new ArrayList<>();

    /**
     * 初始选择
     */
    @Nullable
    public final TeacherDeptProfile initialProfile;
    /**
     * The current pick, passed to every row; a row's select() writes here and every row's
     * isSelected() reads it.
     */
    public final MutableLiveData<TeacherDeptProfile> selectedProfileLiveData = new MutableLiveData<>();
    /**
     * 是否有改变
     */
    public boolean changed;

    public TeacherDeptListViewModel(@NonNull Application application) {
        super(application);
        RepositoryResource<List<TeacherDeptProfile>> findAllData = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).findAll(null, null);
        // Each time the repository list emits, new row view models are built, so selection state
        // lives only in the shared LiveData and never in the rows.
        bindData(BR.teacherItemVM, R.layout.list_item_teacher_dept, Transformations.map(findAllData.data, (profiles -> {
            deptItems.clear();
            if(null != profiles){
                for(TeacherDeptProfile deptProfile:profiles){
                    deptItems.add(new TeacherDeptItemViewModel(application,deptProfile, selectedProfileLiveData));
                }
            }
            return deptItems;
        })), findAllData.status);
        setEmptyText(application.getString(R.string.teacher_authority_hint));

        // Read once, synchronously; if the repository holds no profile yet this stays null and the
        // LiveData is left unset.
        initialProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if(initialProfile != null) {
            selectedProfileLiveData.setValue(initialProfile);
        }
    }

    @Bindable
    public int getChangedVisibility(){
        return changed?View.VISIBLE:View.GONE;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        selectedProfileLiveData.observe(owner, new Observer<TeacherDeptProfile>() {
            @Override
            public void onChanged(@Nullable TeacherDeptProfile profile) {
                boolean same;
                // The variable holds "differs from the initial pick": both null gives false, both
                // set gives true only when code or dept id differ, and exactly one null gives
                // true.
                if(initialProfile == null && profile == null){
                    same = false;
                }else if(initialProfile != null && profile != null){
                    same = !isSameProfile(initialProfile, profile);
                }else{
                    // Example: the screen opened with no profile and the user taps a row, so
                    // initial is null, the pick is set, and the flag turns on.
                    same = true;
                }
                if(same){
                    changed = true;
                    // The observer removes itself after the first difference, so changed stays
                    // true even if the user goes back to the initial row. The seeded initial value
                    // compares equal and never trips it.
                    selectedProfileLiveData.removeObserver(this);
                    notifyPropertyChanged(46);
                }
            }
        });
    }

    /**
     * Identity here is code plus dept id only; other fields are ignored.
     */
    public final boolean isSameProfile(@NonNull TeacherDeptProfile profile, @NonNull TeacherDeptProfile p){
        return TextUtils.equals(profile.getCode(), p.getCode())
                && TextUtils.equals(profile.getDeptId(), p.getDeptId());
    }

    public void submit(){
        // The toast and finish() come first, so the save below still runs after the activity has
        // been asked to close.
        Activity activity = (FragmentActivity) getActivity2();
        if(null != activity){
            ToastUtils.show(activity, activity.getString(R.string.th231125_16));
            activity.finish();
        }
        TeacherDeptProfile profile = selectedProfileLiveData.getValue();
        // Nothing is saved when both are null or when both match. If an initial profile existed
        // and the pick is null, null is passed to setDefaultProfile.
        if(null == initialProfile && profile == null){
            return;
        }else if(null != initialProfile && null != profile){
            if(isSameProfile(initialProfile, profile)){
                return;
            }
        }
        AppManager.INSTANCE.getService(TeacherDeptListRepository.class).setDefaultProfile(profile);
    }

    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {

    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }
}
