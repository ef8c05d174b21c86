/*
 * Searches the school's contact tree by substring match on name, phone number and department name.
 * Nothing can be found until setLifecycleOwner has been called. That method observes the teacher's
 * department profile, loads the contact list for that school into contactsData, and replays any
 * keyword that filterItems parked in pendingKeyword while the list was missing. pendingKeyword
 * holds one keyword at a time, so a newer parked keyword replaces an older one.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.List;

import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import unnamed.Contact;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.RepositoryResource;
import unnamed.PlaybackCallback;
import unnamed.TeacherDeptListRepository;
import unnamed.UserTreeLoader;

public class ContactsModuleItemViewModel extends GlobalSearchModuleItemViewModel<ContactItemViewModel> {
    /**
     * Replaced with a fresh holder each time a non-null department profile arrives.
     */
    public RepositoryResource<List<Contact>> contactsData;
    /**
     * Null once a keyword has been applied to a loaded list.
     */
    public String pendingKeyword;

    public ContactsModuleItemViewModel(@NonNull Application application) {
        this(application, application.getString(R.string.contacts), null);
    }

    public ContactsModuleItemViewModel(@NonNull Application application, String keyword, PlaybackCallback callback) {
        super(application, keyword, callback);
        bindData(BR.contact, R.layout.list_item_contact, resultsLiveData, null);

        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                FragmentActivity activity = (FragmentActivity) getActivity2();
                List<ContactItemViewModel> results = resultsLiveData.getValue();
                if (activity != null && results != null) {
                    UserInfoActivity.start(activity, results.get(position).contact.id, null);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    public void filterItems(String keyword) {
        if (contactsData != null) {
            List<Contact> contacts = contactsData.liveData.getValue();
            // If the holder exists but its list has not loaded yet, this keyword is parked and
            // replayed when the list arrives.
            if (contacts != null) {
                pendingKeyword = null;
                filterContacts(keyword, contacts);
            } else {
                pendingKeyword = keyword;
            }
        } else {
            // Before any profile has arrived there is no holder, so the keyword waits.
            pendingKeyword = keyword;
        }
    }

    public final void filterContacts(String keyword, List<Contact> contacts) {
        for (Contact contact : contacts) {
            // Matching is case-sensitive, and any one of the three fields is enough. For example,
            // keyword "12" matches a contact whose phone number contains it even if the name does
            // not.
            boolean matched = (contact.name != null && contact.name.contains(keyword)) || (contact.phoneNumber != null && contact.phoneNumber.contains(keyword)) || (contact.deptName != null && contact.deptName.contains(keyword));
            if (matched) {
                // The loop stops at the first addItem that returns true, so later contacts are not
                // checked.
                if (addItem(new ContactItemViewModel(contact, keyword))) {
                    break;
                }
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().observe(lifecycleOwner, new Observer<TeacherDeptProfile>() {
            @Override
            public void onChanged(TeacherDeptProfile teacherDeptProfile) {
                if (teacherDeptProfile != null) {
                    // Each new profile starts a new load for its school id, and contactsData is
                    // pointed at that load.
                    contactsData = AppManager.INSTANCE.getService(UserTreeLoader.class).load(teacherDeptProfile.getSchoolId(), null);
                    final RepositoryResource<List<Contact>> data = contactsData;
                    data.liveData.observe(lifecycleOwner, new Observer<List<Contact>>() {
                        @Override
                        public void onChanged(List<Contact> contacts) {
                            // The identity check ignores lists from earlier holders, so only the
                            // newest load replays the keyword.
                            if (contactsData == data && contacts != null && pendingKeyword != null) {
                                filterItems(pendingKeyword);
                            }
                        }
                    });
                    // Replays the parked keyword. filterItems clears pendingKeyword once the list
                    // has loaded; until then it parks it again and the observer above replays it.
                    if (pendingKeyword != null) {
                        filterItems(pendingKeyword);
                    }
                }
            }
        });
    }
}
