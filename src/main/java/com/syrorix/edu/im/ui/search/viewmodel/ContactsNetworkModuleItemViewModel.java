/*
 * Searches contacts on the server for the keyword and appends each returned contact as a
 * ContactNetworkItemViewModel row. Every filterItems call cancels the previous request's callback,
 * builds a new one that reacts to loading, success and failure results, and executes the
 * searchContacts call with it. The optional callback hears onStart2 while a result reports
 * loading, and onStop2 for the outcomes noted inside the callback. Clicking a row opens
 * UserInfoActivity for the contact's id.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Contact;
import unnamed.PlaybackCallback;

/**
 * Searches contacts on the server. Only the latest request's callback is kept in searchCallback.
 */
public class ContactsNetworkModuleItemViewModel extends GlobalSearchModuleItemViewModel<ContactNetworkItemViewModel> {
    /**
     * Replaced on each filterItems call after the older one is cancelled.
     */
    public ICallback<List<Contact>> searchCallback;

    public ContactsNetworkModuleItemViewModel(@NonNull Application application) {
        this(application, "", null);
    }

    public ContactsNetworkModuleItemViewModel(@NonNull Application application, String keyword, PlaybackCallback callback) {
        super(application, keyword, callback);
        bindData(BR.contact, R.layout.list_item_contact_search, resultsLiveData, null);

        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                FragmentActivity activity = (FragmentActivity) getActivity2();
                List<ContactNetworkItemViewModel> results = resultsLiveData.getValue();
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
        if (searchCallback != null) {
            // Cancelling first means only one callback is held; the older one is cancelled before
            // the new request starts.
            searchCallback.cancel();
        }
        searchCallback = new ICallback<List<Contact>>() {
            @Override
            public void onCallback(ApiResult<List<Contact>> result) {
                // A null result is ignored entirely, so the callback hears nothing for it.
                if (result != null) {
                    // Results are appended and notifyStateChanged is called. onStop2 is sent for
                    // a successful result with non-null data and for a failed result.
                    if (result.isSuccess()) {
                        List<Contact> contacts = result.getData();
                        if (contacts != null) {
                            for (Contact contact : contacts) {
                                addItem(new ContactNetworkItemViewModel(contact, keyword));
                            }
                            // Called once after the whole batch is added, not once per item.
                            notifyStateChanged();
                            if (callback != null) {
                                callback.onStop2();
                            }
                        }
                    }
                    // A loading result only signals onStart2 and adds no rows.
                    if (result.isLoading()) {
                        if (callback != null) {
                            callback.onStart2();
                        }
                    }
                    if (!result.isSuccess() && !result.isLoading()) {
                        if (callback != null) {
                            callback.onStop2();
                        }
                    }
                }
            }
        };
        // The first argument is passed as an empty string and the keyword as the second.
        searchCallback.executeByCall(AppManager.INSTANCE.getApiService().searchContacts("", keyword));
    }
}
