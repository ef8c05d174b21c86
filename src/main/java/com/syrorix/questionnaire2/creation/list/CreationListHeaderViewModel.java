/*
 * Backs the list row for the greeting, which shows a title, a description and a creation type.
 * itemClicked packs all three into a bundle and opens an input fragment. The edited values come
 * back through three static LiveData, each consumed and cleared by its observer, and then reach
 * the bindable getters through the setters. When the title is empty, a prompt text is shown
 * instead; when the content is null, the description view is hidden.
 */
package com.syrorix.questionnaire2.creation.list;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationInputHeaderViewModel;
import com.syrorix.questionnaire2.type.CreationType;

public class CreationListHeaderViewModel extends ViewModelObservable {

    /**
     * These three are static and so shared by all instances; a write reaches whichever instance is
     * observing.
     */
    public static final MutableLiveData<CreationType> LIVE_TYPE = new MutableLiveData<>();
    public static final MutableLiveData<String> LIVE_TITLE = new MutableLiveData<>();
    public static final MutableLiveData<String> LIVE_CONTENT = new MutableLiveData<>();

    public String title;
    public String content;
    public CreationType type;

    public CreationListHeaderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_list_header, BR.listHeaderVM);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        LIVE_TYPE.observe(lifecycleOwner, type -> {
            if (type != null) {
                // Clearing after reading makes each value apply once; the resulting null dispatch
                // is ignored by the null check.
                LIVE_TYPE.setValue(null);
                setType(type);
            }
        });
        LIVE_TITLE.observe(lifecycleOwner, s -> {
            if (s != null) {
                LIVE_TITLE.setValue(null);
                setTitle(s);
            }
        });
        LIVE_CONTENT.observe(lifecycleOwner, s -> {
            if (s != null) {
                LIVE_CONTENT.setValue(null);
                setContent(s);
            }
        });
    }

    @Bindable
    public String getContent() {
        return content;
    }

    @Bindable
    public int getDescViewVisible() {
        // Only null hides the description; an empty string still gives VISIBLE.
        return content == null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getTitle() {
        // A null or empty title shows the click-to-set prompt. getTitleValue returns the raw field
        // instead.
        if (isTitleNotSet()) {
            return getApplication().getString(R.string.ques_msg_click_to_set_greeting);
        }
        return title;
    }

    public String getTitleValue() {
        return title;
    }

    public CreationType getType() {
        return type;
    }

    @Bindable
    public String getTypeText() {
        // With no type set, the bound text is null.
        return type != null ? type.toString() : null;
    }

    @Bindable
    public boolean isTitleNotSet() {
        return TextUtils.isEmpty(title);
    }

    public void itemClicked(View view) {
        Bundle data = new Bundle();
        data.putString("extra_data", title);
        data.putString("extra_data_second", content);
        data.putSerializable("extra_selected_id", type);
        // A constant true flag is sent under "extra_type" together with the three current values.
        data.putBoolean("extra_type", true);
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.ques_greeting), R.layout.ques_fragment_creation_input_header, BR.inputHeaderVM, CreationInputHeaderViewModel.class, data);
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
        // descViewVisible is derived from content, so it is notified as well.
        notifyPropertyChanged(BR.descViewVisible);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
        // titleNotSet is derived from the title and must be refreshed along with it.
        notifyPropertyChanged(BR.titleNotSet);
        notifyPropertyChanged(BR.descViewVisible);
    }

    public void setType(CreationType type) {
        this.type = type;
        notifyPropertyChanged(BR.typeText);
    }
}
