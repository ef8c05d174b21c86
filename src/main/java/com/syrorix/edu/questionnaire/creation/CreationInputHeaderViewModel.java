/*
 * Holds the title and greeting entered on a questionnaire's header page. In list mode, confirming
 * with OK sends both values back through the list header's shared live data and closes the page.
 * Otherwise it builds a new questionnaire from them and opens the creation list as either a
 * template editor or a normal editor. While the page is observed, any non-null close event from
 * the creation list also finishes this activity.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.list.CreationListHeaderViewModel;

import unnamed.Questionnaire;

/**
 * 录入列表的页头部分ViewModel
 */
public class CreationInputHeaderViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder {
    public String title;
    public String greeting;
    public boolean listMode; // 是否从列表启动
    public boolean template; // 是否创建模板

    public CreationInputHeaderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {
        if (null != args) {
            // The list-mode flag is read as a boolean from the "extra_type" key; missing keys read
            // as false.
            listMode = args.getBoolean("extra_type");
            template = args.getBoolean("extra_template_create");
            title = args.getString("extra_data");
            greeting = args.getString("extra_data_second");
        }
        // A null title or greeting, whether from missing arguments or missing keys, becomes an
        // empty string.
        if (null == title) {
            title = "";
        }
        if (null == greeting) {
            greeting = "";
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The observer is tied to the lifecycle owner passed in, so it stops when that owner is
        // destroyed.
        CreationListFragment.closeEvent.observe(lifecycleOwner, event -> {
            if (null != event) {
                FragmentActivity activity = (FragmentActivity) getActivity2();
                if (null != activity) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_ok;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_ok) {
            if (listMode) {
                // 传递数据到列表
                CreationListHeaderViewModel.greetingLiveData.setValue(title);
                CreationListHeaderViewModel.titleLiveData.setValue(greeting);
                FragmentActivity activity = (FragmentActivity) getActivity2();
                if (null != activity) {
                    activity.finish();
                }
            } else {
                // 启动创建调研或模板
                Questionnaire questionnaire = new Questionnaire();
                questionnaire.title = title;
                questionnaire.greeting = greeting;
                Bundle args = new Bundle();
                args.putSerializable("extra_data", questionnaire);
                args.putBoolean("extra_template_create", template);
                // The template flag chooses the page title string and is also passed on, so the
                // list knows which kind of form it edits.
                PlaceholderActivity.start(getActivity2(), getApplication().getString(template ? R.string.questionnaire_template_edit : R.string.questionnaire_edit), CreationListFragment.class, args);
            }
        }
    }
}
