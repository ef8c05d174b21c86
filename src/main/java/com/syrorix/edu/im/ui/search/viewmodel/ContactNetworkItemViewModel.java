/*
 * Holds one contact returned by the server search as a search row, highlighting the keyword in
 * each text field that is present. call opens the dialer with the contact's number when an
 * activity is attached.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import unnamed.AppManager;
import unnamed.ContextUtils;
import unnamed.Contact;

public class ContactNetworkItemViewModel extends ViewModelObservable {
    public final Contact contact;
    public final String avatarUrl;
    public final CharSequence name;
    public final CharSequence phoneNumber;
    public final CharSequence deptName;

    public ContactNetworkItemViewModel(Contact contact, String keyword) {
        super(AppManager.INSTANCE.getApplication());
        this.contact = contact;
        this.avatarUrl = contact.photoUrl;
        // Each field is highlighted only when the contact has it, and an absent field stays null
        // rather than being passed to highlighting.
        if (contact.name != null) {
            this.name = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.name, keyword);
        } else {
            this.name = null;
        }
        if (contact.phoneNumber != null) {
            this.phoneNumber = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.phoneNumber, keyword);
        } else {
            this.phoneNumber = null;
        }
        if (contact.deptName != null) {
            this.deptName = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.deptName, keyword);
        } else {
            this.deptName = null;
        }
    }

    public void call() {
        Activity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The URI uses the phone number's plain text. ACTION_DIAL only fills in the dialer and
            // places no call.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }
}
