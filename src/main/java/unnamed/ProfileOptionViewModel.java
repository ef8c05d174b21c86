/*
 * Keeps the current user's permission list for a school as observable data. subscribe watches the
 * teacher or the student profile, depending on the user's role. A profile change reloads
 * permissions for that profile's school, while a missing profile refreshes the cached entry from
 * the locally stored permission list. A fetched list replaces the held value only when its text
 * differs, and an empty list is held as null.
 */
package unnamed;

import retrofit2.Call;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import io.objectbox.BoxStore;

import java.util.List;

public class ProfileOptionViewModel extends BaseListRepository<List<String>, List<String>, String> {

    public LiveData<TeacherDeptProfile> teacherDeptLiveData;
    public LiveData<StudentProfile> studentLiveData;

    public Observer<TeacherDeptProfile> teacherDeptObserver = profile -> {
        if(profile != null) {
            // 触发刷新
            reload(null, profile.getSchoolId());
        } else {
            // 刷新下选中的
            refreshSelection();
        }
    };

    public Observer<StudentProfile> studentObserver = profile -> {
        if(profile != null) {
            reload(null, profile.getSchoolId());
        } else {
            refreshSelection();
        }
    };

    /**
     * A null list counts as containing nothing.
     */
    public static boolean containsItem(List<String> permissionList, String item) {
        if(permissionList != null) {
            return permissionList.contains(item);
        }
        return false;
    }

    public ProfileOptionViewModel(RepositoryConfig config) {
        super(config);
    }

    @Override
    public void subscribe(@Nullable MyProfile myProfile, BoxStore boxStore) {
        super.subscribe(myProfile, boxStore);


        // Observers added with observeForever are not tied to a lifecycle and stay attached until
        // removed. Earlier ones are therefore detached before new ones are added, so that repeated
        // subscribe calls do not pile up observers.
        if(teacherDeptLiveData != null) {
            teacherDeptLiveData.removeObserver(teacherDeptObserver);
            teacherDeptLiveData = null;
        }
        if(studentLiveData != null) {
            studentLiveData.removeObserver(studentObserver);
            studentLiveData = null;
        }

        if(myProfile != null) {
            if(myProfile.isTeacher()) {
                teacherDeptLiveData = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData();
                teacherDeptLiveData.observeForever(teacherDeptObserver);
            } else {
                studentLiveData = AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData();
                studentLiveData.observeForever(studentObserver);
            }
        }
    }

    /**
     * 加载当前权限
     */
    @Override
    public List<String> loadLocal(String key, String schoolId) {
        // Key and schoolId are ignored. The list comes from the profile held by the base class, or
        // is null when no profile is set.
        if(currentProfile != null) {
            return currentProfile.getPermissionList();
        }
        return null;
    }

    @Override
    public Call<IResponse<List<String>>> createCall(@NonNull MyProfile myProfile, String id, String schoolId) {
        return ApiService.getPermissions(myProfile.getUserId(), schoolId);
    }

    @Override
    public void onFetched(MutableLiveData<List<String>> data, List<String> statusList) {
        // donothing
    }

    @Override
    public List<String> createOrUpdate(String key, MutableLiveData<List<String>> data, String schoolId, List<String> item) {
        String oldStatusList = null;
        // Lists are compared by their toString text, so order matters. An old [a, b] against a new
        // [a, b] gives equal strings and no update, while [b, a] triggers one. An empty new list
        // becomes null, so replacing [a] with an empty list sets the value to null.
        if(data.getValue() != null && data.getValue().size() > 0) {
            oldStatusList = data.getValue().toString();
        }
        String newStatusList = null;
        if(item != null && item.size() > 0) {
            newStatusList = item.toString();
        } else {
            item = null;
        }
        if(!TextUtils.equals(oldStatusList, newStatusList)) {
            updateValue(data, item);
        }
        return null;
    }

    public RepositoryResource<List<String>> loadAll() {
        return super.fetch(null, AppManager.INSTANCE.getCurrentSchoolId());
    }

    @Override
    public RepositoryResource<List<String>> request(String key, String schoolId, boolean needInitValue, int requestType) {
        // Without a school id, the cached value is refreshed from local data and the request type
        // is set to -1 before the base request runs.
        if(schoolId == null) {
            refreshSelection();
            requestType = -1;
        }
        return super.request(key, schoolId, needInitValue, requestType);
    }

    public final void refreshSelection() {
        // Only a value that is already cached is refreshed; without one, nothing happens. It uses
        // the same text comparison as createOrUpdate.
        RepositoryResource<List<String>> cached = liveDataCache.get("");
        if(cached != null) {
            List<String> items = loadLocal(null, null);
            String newStatusList = null;
            if(items != null && items.size() > 0) {
                newStatusList = items.toString();
            }
            String oldStatusList = null;
            if(cached.liveData.getValue() != null && cached.liveData.getValue().size() > 0) {
                oldStatusList = cached.liveData.getValue().toString();
            }
            if(!TextUtils.equals(oldStatusList, newStatusList)) {
                updateValue(cached.liveData, items);
            }
        }
    }
}
