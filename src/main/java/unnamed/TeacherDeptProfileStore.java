package unnamed;

import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

/**
 * Where the teacher's current dept profile is kept (TeacherDeptListRepository); looked up by
 * AppManager.getProfileStore.
 */
public interface TeacherDeptProfileStore {
    LiveData<TeacherDeptProfile> getLiveData();
}
