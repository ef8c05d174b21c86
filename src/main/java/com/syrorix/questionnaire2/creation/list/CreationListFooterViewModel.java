/*
 * Backs the list row for the questionnaire's closing message. The text starts as a hint string and
 * is sent to an input fragment on click. The edited text comes back through the static
 * LIVE_CONTENT, which is observed once a lifecycle owner is set.
 */
package com.syrorix.questionnaire2.creation.list;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationInputFooterViewModel;

public class CreationListFooterViewModel extends ViewModelObservable {
    /**
     * Static, so the value is shared by every instance, and any observer of any instance can pick
     * up a write.
     */
    public static final MutableLiveData<String> LIVE_CONTENT = new MutableLiveData<>();

    public String content;

    public CreationListFooterViewModel(@NonNull Application application) {
        super(application);
        // The starting hint is real content, not empty text, so itemClicked passes it to the
        // editor as the initial value.
        this.content = application.getString(R.string.ques_publish_finish_info_hint);
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_list_footer, BR.listFooterVM);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        LIVE_CONTENT.observe(lifecycleOwner, s -> {
            if (s != null) {
                // Clearing the value right away consumes it once. An observer added later does not
                // get the old text replayed. The null that this re-dispatches is skipped by the
                // check above.
                LIVE_CONTENT.setValue(null);
                setContent(s);
            }
        });
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public String getContentValue() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    public void itemClicked(View view) {
        Bundle data = new Bundle();
        // The "extra_data" key carries the current text to CreationInputFooterViewModel.
        data.putString("extra_data", content);
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.ques_concluding), R.layout.ques_fragment_creation_input_footer, BR.inputFooterVM, CreationInputFooterViewModel.class, data);
    }
}
