/*
 * Inflates the account settings layout through the base inflateBinding helper, with the
 * settingsAccountVM variable bound to a SettingsAccountViewModel, and returns the binding's root
 * view.
 */
package cn.com.syrorix.edu.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.settings.viewmodel.SettingsAccountViewModel;

public class SettingsAccountFragment extends BaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding=inflateBinding(inflater,R.layout.fragment_settings_account,container, BR.settingsAccountVM,SettingsAccountViewModel.class,null);
        return binding.getRoot();
    }
}
