/*
 * Repository of student profiles. createRequest fetches the current user's list from the API, and
 * the entity hooks match incoming records to stored ones by string id in an ObjectBox box.
 * onProfileChanged swaps the watched box query, and listObserver turns each result into the
 * selected profile published through profileLiveData; when none is selected, it selects and stores
 * the first one.
 */
package unnamed;

import retrofit2.Call;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentProfileViewModel extends RemoteListRepository<StudentProfile, UserEntity, Void> {
    public ObjectBoxLiveData<StudentProfile> observedProfile;

    public MediatorLiveData<StudentProfile> profileLiveData = new MediatorLiveData<>();

    // Publishes the selected profile; if none is selected, the first one is marked selected and stored
    public Observer<List<StudentProfile>> listObserver = studentProfiles -> {
        // A null or empty list falls through to publishing null.
        if (studentProfiles != null) {
            StudentProfile first = null;
            for (StudentProfile studentProfile : studentProfiles) {
                if (first == null) {
                    first = studentProfile;
                }
                if (studentProfile.isSelected()) {
                    StudentProfile profile = profileLiveData.getValue();
                    // A profile is published only when its id differs from the current one, so
                    // repeated results for the same selection do not emit again.
                    if (profile == null || !TextUtils.equals(profile.getId(), studentProfile.getId())) {
                        updateLiveData(profileLiveData, studentProfile);
                    }
                    return;
                }
            }
            if (first != null) {
                // Nothing is published on this pass; the profile appears only once a later list
                // shows it selected.
                first.setSelected(true);
                getBox().put(first);
                return;
            }
        }
        updateLiveData(profileLiveData, null);
    };

    public StudentProfileViewModel(RepositoryConfig repositoryConfig) {
        super(repositoryConfig);
    }

    @Override
    public StudentProfile createEntity(String requestId, UserEntity request) {
        // Records without an id are dropped by returning null.
        if (request == null || request.id == null) {
            return null;
        }
        QueryBuilder<StudentProfile> builder = getBox().query();
        // Case-sensitive match on stringIdProperty against request.id; with no match, a new
        // profile carrying that id is built.
        builder.equal(StudentProfileInfo.stringIdProperty, request.id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        StudentProfile profile = builder.build().findFirst();
        if (profile == null) {
            profile = new StudentProfile();
            profile.setId(request.id);
        }
        // The profile is returned only when updateEntity returns true, otherwise null, even for an
        // existing stored profile.
        if (updateEntity(requestId, profile, request)) {
            return profile;
        }

        return null;
    }

    @Override
    public boolean saveEntity(String requestId, StudentProfile entity) {
        // A selected incoming profile marks its stored copy, found by the same id, as selected
        // before the base save runs; other stored profiles are left unchanged.
        if (entity != null && entity.isSelected()) {
            Box<StudentProfile> box = getBox();
            QueryBuilder<StudentProfile> builder = box.query();
            builder.equal(StudentProfileInfo.stringIdProperty, entity.getId(), QueryBuilder.StringOrder.CASE_SENSITIVE);
            StudentProfile profile = builder.build().findFirst();
            if (profile != null) {
                profile.setSelected(true);
                box.put(profile);
            }
        }
        return super.saveEntity(requestId, entity);
    }

    @Override
    public boolean updateEntity(String requestId, StudentProfile original, UserEntity newEntity) {
        return original.updateFrom(newEntity);
    }

    @Override
    public Call<IResponse<List<UserEntity>>> createRequest(@NonNull MyProfile myProfile, String requestId, Void request) {
        return apiService.getStudentProfiles(myProfile.getUserId());
    }

    @Override
    public Collection<StudentProfile> distinct(List<StudentProfile> original) {
        // Keyed by id, so a later duplicate replaces an earlier one: [A1, B, A2] gives A2 and B in
        // HashMap order, and all null-id profiles collapse into one.
        Map<String, StudentProfile> map = new HashMap<>();
        for (StudentProfile profile : original) {
            map.put(profile.getId(), profile);
        }
        return map.values();
    }

    @Override
    public Box<StudentProfile> getBox() {
        return boxStore.boxFor(StudentProfile.class);
    }

    @Override
    public Query<StudentProfile> createQuery(String requestId, Void request) {
        return getBox().query().build();
    }

    public LiveData<StudentProfile> getProfileLiveData() {
        return profileLiveData;
    }

    public final void resetObserver() {
        // The observer is detached before the reference is dropped, so the old live query stops
        // calling listObserver; null is then published.
        if (observedProfile != null) {
            observedProfile.removeObserver(listObserver);
            observedProfile = null;
        }
        updateLiveData(profileLiveData, null);
    }

    @Override
    public void onProfileChanged(@Nullable MyProfile myProfile, BoxStore boxStore) {
        super.onProfileChanged(myProfile, boxStore);
        // Order matters: the old observation is cleared first, listObserver handles the current
        // query result at once, and only then is the live query observed forever, which lasts
        // until resetObserver removes it.
        resetObserver();
        final Query<StudentProfile> query = createQuery(null, null);
        listObserver.onChanged(query.find());
        observedProfile = new ObjectBoxLiveData<>(query);
        observedProfile.observeForever(listObserver);
        refresh(null, null);
    }
}
