/*
 * Shows the school-notice list, bound to a SchoolNoticeListViewModel, with a create button that is
 * visible only while the user's permission list contains admin-notice-create-in. The permissions
 * come from the shared ProfileOptionViewModel service. Its loaded list is observed with the
 * fragment as lifecycle owner, so the button's visibility follows each update.
 */
package cn.com.syrorix.edu.ui.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel;

import java.util.List;

import unnamed.AppManager;
import unnamed.ProfileOptionViewModel;
import unnamed.ViewModelBinder;

public class SchoolNoticeListFragment extends BaseFragment {

    public View createView;
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_school_notice_list, container, false);
        // The button is looked up before observing starts, because the observer writes to
        // createView whenever a list is delivered.
        createView = view.findViewById(R.id.create);
        ProfileOptionViewModel profileOptionViewModel = AppManager.INSTANCE.getService(ProfileOptionViewModel.class);
        profileOptionViewModel.loadAll().liveData.observe(this, permissionObserver);

        ViewDataBinding binding = ViewModelBinder.bindFragment(this, view,
                BR.schoolNoticeListVM, SchoolNoticeListViewModel.class, null);
        return binding.getRoot();
    }
    /**
     * The observer is created as a field initialiser, so it already exists when
     * onCreateContentView registers it.
     */
    public Observer<List<String>> permissionObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(@Nullable List<String> permissions) {
            // Without the permission the button is set to GONE, so it also takes no layout space.
            boolean visible = ProfileOptionViewModel.containsItem(permissions, "admin-notice-create-in");
            createView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    };

}
