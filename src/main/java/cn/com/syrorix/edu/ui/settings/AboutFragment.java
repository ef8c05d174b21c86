/*
 * Inflates the about screen, binds an AboutViewModel to its presenter variable, and registers the
 * upgrade badge view for the app-upgrade notify type. The cast assumes the binder returns the
 * generated binding for the fragment_about layout.
 */
package cn.com.syrorix.edu.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentAboutBinding;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.settings.viewmodel.AboutViewModel;

import unnamed.ViewModelBinder;

public class AboutFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAboutBinding binding=(FragmentAboutBinding) ViewModelBinder.bindFragment(this,inflater.inflate(R.layout.fragment_about,container,false),BR.presenter, AboutViewModel.class,null);
        // The badge comes from the typed binding, which is why the cast above is needed.
        registerPointView(binding.upgradeBadge, NotifyType.TYPE_APP_UPGRADE);
        return binding.getRoot();
    }
}
