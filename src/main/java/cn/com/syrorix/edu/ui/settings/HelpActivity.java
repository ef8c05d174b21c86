/*
 * Shows a fixed help list through a generic LiveListViewModel instead of a dedicated view model.
 * The model binds the activity's items LiveData to the question row layout. onCreate then fills
 * items with one question and answer, both taken from string resources.
 */
package cn.com.syrorix.edu.ui.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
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
        // The lambda only wires items to the rows, so the later setValue is what fills the list.
        bindViewModel(R.layout.layout_list_live_binding_max_height, com.syrorix.databindingtools.BR.liveVM,true, LiveListViewModel.class, (model) ->{
            model.bindData(BR.questionItemPresenter,R.layout.list_item_question,items,null);
        });
        setTitle(getString(R.string.help_and_report));
        HelpItem item=new HelpItem(1,getString(R.string.settings_help_question_1),getString(R.string.settings_help_question_1_answer));
        // Arrays.asList gives a fixed-size list; to add entries, build a new list and set it
        // again.
        items.setValue(Arrays.asList(item));
    }
}
