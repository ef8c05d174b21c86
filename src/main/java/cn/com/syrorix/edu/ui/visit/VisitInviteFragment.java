/*
 * Hosts the visit invitation form bound to a VisitInviteViewModel and feeds it input that arrives
 * outside the binding. The school id and name written by createArguments are read back in the
 * inflateBinding callback and given to setSchoolInfo. A picked photo and a contact chosen in
 * another activity reach the view model through onPhotosPicked and onActivityResult.
 */
package cn.com.syrorix.edu.ui.visit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentVisitInviteBinding;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel;

import java.util.ArrayList;

public class VisitInviteFragment extends BaseFragment {
    public FragmentVisitInviteBinding binding;

    public VisitInviteFragment() {

    }

    public static Bundle createArguments(String schoolId, String schoolName) {
        Bundle args = new Bundle();

        // These keys must match the ones read back in onCreateContentView.
        args.putString("extra_visit_school_id", schoolId);
        args.putString("extra_visit_school_name", schoolName);
        return args;
    }

    @Nullable
    @Override
    public View onCreateContentView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = (FragmentVisitInviteBinding) inflateBinding(
                inflater,
                R.layout.fragment_visit_invite,
                container,
                BR.visitInviteVM,
                VisitInviteViewModel.class,
                viewModel -> {
                    Bundle bundle = getArguments();

                    if (bundle != null) {
                        viewModel.setSchoolInfo(
                                bundle.getString("extra_visit_school_id"),
                                bundle.getString("extra_visit_school_name")
                        );
                    }
                }
        );

        return binding.getRoot();
    }

    @Override
    public void onPhotosPicked(ArrayList<String> photos) {
        super.onPhotosPicked(photos);
        // Only the first picked path is used; a null or empty list changes nothing.
        if (photos != null && photos.size() > 0) {
            binding.getViewModel().setPhotoPath(photos.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only request code 11 returning RESULT_OK is handled; other results, and a fragment with
        // no activity, are ignored.
        if (activity != null && requestCode == 11 && resultCode == Activity.RESULT_OK) {

            // A result without a data URI is ignored.
            Uri contactData = data.getData();

            if (contactData != null) {
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };

                // Try-with-resources closes the cursor on every path; a null cursor skips the
                // update.
                try (Cursor c = activity.getContentResolver().query(contactData, projection, null, null, null)) {
                    if (c != null) {
                        // Only the first row is read.
                        c.moveToFirst();
                        int nameColumn = c.getColumnIndex(projection[0]);
                        int phoneColumn = c.getColumnIndex(projection[1]);

                        String name = c.getString(nameColumn);
                        String number = c.getString(phoneColumn);
                        if (number != null) {
                            // Separators are removed, e.g. "(555) 123-4567" becomes "5551234567";
                            // a null number is passed on as is.
                            number = PhoneNumberUtils.stripSeparators(number);
                        }

                        binding.getViewModel().setNameAndPhone(name, number);
                    }
                }
            }
        }
    }
}
