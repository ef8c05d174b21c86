/*
 * Keeps teacher department profiles in an ObjectBox box, fetches them from the remote API per
 * user, and exposes one selected profile as LiveData. subscribe runs the all-profiles query once
 * at once and then observes it through listObserver, which publishes the selected profile. If no
 * profile is selected, listObserver marks the first one and stores it instead. setDefaultProfile
 * and onPreSave clear a previously selected row when another becomes selected. mapDepartments
 * expands each teacher entry that has several depts into one entry per dept before the base class
 * maps them.
 */
package unnamed;

import retrofit2.Call;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class TeacherDeptListRepository extends RemoteListRepository<TeacherDeptProfile, TeacherDeptInfo, Void>
        implements TeacherDeptProfileStore {

  /**
   * Holds the currently selected profile, or null after unsubscribe or when the list is null or
   * empty.
   */
  public MediatorLiveData<TeacherDeptProfile> profileLiveData = new MediatorLiveData<>();
  public ObjectBoxLiveData<TeacherDeptProfile> queryLiveData;
  /**
   * Scans in query order and publishes the first selected profile only if its comparable id
   * differs from the current value. For example, if "A" is already published, a re-emission with
   * "A" changes nothing. If nothing is selected, the first profile is marked, saved and published
   * on a later query emission. A null or empty list publishes null.
   */
  public Observer<List<TeacherDeptProfile>> listObserver = dp -> {
    if (dp != null) {
      TeacherDeptProfile first = null;
      for (TeacherDeptProfile profile : dp) {
        if (first == null) {
          first = profile;
        }
        if (profile.isSelected()) {
          TeacherDeptProfile oldValue = profileLiveData.getValue();
          if (oldValue == null || !TextUtils.equals(oldValue.getComparableId(), profile.getComparableId())) {
            updateLiveData(profileLiveData, profile);
          }
          return;
        }
      }
      if (first != null) { // set the first one selected by default
        first.setSelected(true);
        getBox().put(first);
        return;
      }
    }
    updateLiveData(profileLiveData, null);
  };

  public TeacherDeptListRepository(RepositoryConfig source) {
    super(source);
  }

  public MediatorLiveData<TeacherDeptProfile> getProfileLiveData() {
    return profileLiveData;
  }

  @Override
  public LiveData<TeacherDeptProfile> getLiveData() {
    return profileLiveData;
  }

  @Override
  public TeacherDeptProfile findProfile(String userId, TeacherDeptInfo tp) {
    TeacherDeptProfile profile;
    QueryBuilder<TeacherDeptProfile> builder = getBox().query();
    builder.equal(TeacherDeptProfileProperties.CODE, tp.code, QueryBuilder.StringOrder.CASE_SENSITIVE);
    TeacherDeptInfo.Dept dept = tp.dept;
    if (dept == null) {
      builder.isNull(TeacherDeptProfileProperties.DEPT_ID);
    } else {
      builder.equal(TeacherDeptProfileProperties.DEPT_ID, dept.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
    }
    Query<TeacherDeptProfile> query = builder.build();
    profile = query.findFirst();
    if (profile == null) {
      profile = new TeacherDeptProfile();
    }
    if (matchesProfile(userId, profile, tp)) {
      return profile;
    }
    return null;
  }

  /**
   * Does nothing if dp is already selected. Otherwise it clears the first row found selected,
   * selects dp and writes both in one put. Only that one old row is cleared.
   */
  public void setDefaultProfile(TeacherDeptProfile dp) {
    if (!dp.isSelected()) {
      // ensures only one dp is selected
      Box<TeacherDeptProfile> box = getBox();
      QueryBuilder<TeacherDeptProfile> builder = box.query();
      builder.equal(TeacherDeptProfileProperties.SELECTED, true);
      TeacherDeptProfile oldDp = builder.build().findFirst();

      dp.setSelected(true);
      if (oldDp != null) {
        oldDp.setSelected(false);
        box.put(dp, oldDp);
      } else {
        box.put(dp);
      }
    }
  }

  @Override
  public boolean onPreSave(String userId, TeacherDeptProfile dp) {
    if (dp != null && dp.isSelected()) {
      Box<TeacherDeptProfile> box = getBox();
      QueryBuilder<TeacherDeptProfile> builder = box.query();
      if (dp.getCode() != null) {
        builder.notEqual(TeacherDeptProfileProperties.CODE, dp.getCode(), QueryBuilder.StringOrder.CASE_SENSITIVE);
      }
      if (dp.getDeptId() != null) {
        builder.notEqual(TeacherDeptProfileProperties.DEPT_ID, dp.getDeptId(), QueryBuilder.StringOrder.CASE_SENSITIVE);
      } else {
        builder.notNull(TeacherDeptProfileProperties.DEPT_ID);
      }
      TeacherDeptProfile entity = builder.build().findFirst();
      if (entity != null) {
        entity.setSelected(false);
        box.put(entity);
      }
    }
    return super.onPreSave(userId, dp);
  }

  @Override
  public boolean matchesProfile(String userId, TeacherDeptProfile dp, TeacherDeptInfo tp) {
    return dp.updateFrom(tp, tp.dept);
  }

  @Override
  public List<TeacherDeptProfile> mapDepartments(String userId, MutableLiveData<List<TeacherDeptProfile>> liveData, Void obj, List<TeacherDeptInfo> departments) {
    if (departments != null && departments.size() > 0) {
      List<TeacherDeptInfo> newList = new ArrayList<>();
      for (TeacherDeptInfo info : departments) {
        if (info.depts == null || info.depts.size() <= 0) {
          newList.add(info);
        } else {
          for (TeacherDeptInfo.Dept dept : info.depts) {
            TeacherDeptInfo deptInfo = new TeacherDeptInfo();
            deptInfo.id = info.id;
            deptInfo.name = info.name;
            deptInfo.code = info.code;
            deptInfo.address = info.address;
            deptInfo.type = info.type;
            deptInfo.dept = dept;
            newList.add(deptInfo);
          }
        }
      }
      departments = newList;
    }
    return super.mapDepartments(userId, liveData, obj, departments);
  }

  @Override
  public Call<IResponse<List<TeacherDeptInfo>>> fetchDepts(@NonNull MyProfile myProfile, String id,
                                                              Void profile) {
    return api.getTeacherDepts(myProfile.getUserId());
  }

  /**
   * Detaches the observer before dropping the query LiveData, then publishes null; called when not
   * subscribed, it only publishes null.
   */
  public final void unsubscribe() {
    if (queryLiveData != null) {
      queryLiveData.removeObserver(listObserver);
      queryLiveData = null;
    }
    updateLiveData(profileLiveData, null);
  }

  @Override
  public void subscribe(@Nullable MyProfile profile, BoxStore boxStore) {
    super.subscribe(profile, boxStore);
    unsubscribe();
    Query<TeacherDeptProfile> query = buildQuery(null, null);
    listObserver.onChanged(query.find());
    queryLiveData = new ObjectBoxLiveData<>(query);
    queryLiveData.observeForever(listObserver);
  }

  @Override
  public Box<TeacherDeptProfile> getBox() {
    return store.boxFor(TeacherDeptProfile.class);
  }

  @Override
  public Query<TeacherDeptProfile> buildQuery(String id, Void profile) {
    return getBox().query().build();
  }
}
