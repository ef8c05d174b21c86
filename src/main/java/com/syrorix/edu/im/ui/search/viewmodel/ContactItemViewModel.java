/*
 * Holds one locally found contact as a search row, with name, phone number and department name
 * highlighted for the keyword. call opens the dialer with the contact's number, and the tag is
 * exposed through Tagged.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import unnamed.AppManager;
import unnamed.Contact;
import unnamed.ContextUtils;
import unnamed.Tagged;

public class ContactItemViewModel extends ViewModelObservable implements Tagged {
    public final Contact contact;
    public final String avatarUrl;
    public final CharSequence name;
    public final CharSequence phoneNumber;
    public final CharSequence deptName;

    public ContactItemViewModel(Contact contact, String keyword) {
        super(AppManager.INSTANCE.getApplication());
        this.contact = contact;
        this.avatarUrl = contact.photoUrl;
        // The three fields are passed to highlighting as they are, with no null checks here.
        this.name = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.name, keyword);
        this.phoneNumber = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.phoneNumber, keyword);
        this.deptName = ContextUtils.highlightTextWithColor(getApplication(), R.color.colorRed, contact.deptName, keyword);
    }

    public void call() {
        // The host activity is cast to FragmentActivity, and nothing happens when none is
        // attached.
        Activity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Concatenating the highlighted CharSequence uses its plain text, so the color spans
            // do not reach the URI. ACTION_DIAL only fills in the dialer and places no call.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }

    /**
     * Stays null unless assigned from outside.
     */
    public String tag;

    @Override
    public Object getTag() {
        return this.tag;
    }
}
