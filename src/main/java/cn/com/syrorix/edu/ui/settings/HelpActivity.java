package cn.com.syrorix.edu.ui.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.ui.BaseActivity;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.Arrays;
import java.util.List;

import unnamed.HelpItem;

public class HelpActivity extends BaseActivity {
    public MutableLiveData<List<HelpItem>> items=new MutableLiveData<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is bound before items gets a value, so the one entry set below is shown.
        bindViewModel(2131493147, 164,true, LiveListViewModel.class, (model) ->{
            model.bindData(218,2131493256,items,null);
        });
        setTitle(getString(2131820819));
        HelpItem item=new HelpItem(1,getString(2131821640),getString(2131821641));
        // Always a single fixed help entry with id 1.
        items.setValue(Arrays.asList(item));
    }
}
