/*
 * Holds the visitor fields edited on the invite form and starts contact and image pickers from the
 * attached activity. setNameAndPhone and setPhotoPath store the picked values and notify bindings,
 * and VisitInviteViewModel reads these fields when it validates and submits.
 */
package cn.com.syrorix.edu.ui.visit.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.FileChooserLauncher;

public class VisitMyInfoViewModel extends ViewModelObservable {
    public String phoneNumber;
    public String idCode;
    public String vehicleNumber;

    @Bindable
    public String name = "";

    @Bindable
    public String photoPath;

    public VisitMyInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Starts a phone-contact pick with request code 11, and only when an activity is attached. The
     * result goes to that activity's onActivityResult.
     */
    public void pickContact() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(Uri.parse("content://contacts"), "vnd.android.cursor.dir/phone_v2");
            activity.startActivityForResult(intent, 11);
        }
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void pickPhoto() {
        FileChooserLauncher.pickImage((FragmentActivity) getActivity2(), 1);
    }

    /**
     * setPhoneNumber itself does not notify, so the explicit notification after it is what
     * refreshes a bound phone field.
     */
    public void setNameAndPhone(String name, String phone) {
        this.name = name;
        notifyPropertyChanged(184);

        setPhoneNumber(phone);
        notifyPropertyChanged(205);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        notifyPropertyChanged(297);
    }
}
