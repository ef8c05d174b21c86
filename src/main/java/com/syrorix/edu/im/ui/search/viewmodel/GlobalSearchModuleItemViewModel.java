/*
 * Base for one section of a global search. search resets the per-query state, lets the subclass
 * fill items through filterItems and addItem (or onEmptyKeyword for a blank query), publishes the
 * list to resultsLiveData, and notifies the bound hasData and limitReached flags. The returned
 * flag tells the caller whether the section found anything, and subclasses can turn off publishing
 * by overriding shouldUpdateLive.
 */
package com.syrorix.edu.im.ui.search.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.PlaybackCallback;

public abstract class GlobalSearchModuleItemViewModel<T> extends LiveListViewModel {
    public final MutableLiveData<List<T>> resultsLiveData = new MutableLiveData<>();
    public final List<T> items = new ArrayList<>();
    /**
     * Cap on kept entries per search; setMaxItems changes it for later searches.
     */
    public int maxItems = 3;
    public boolean hasData;
    public boolean limitReached;
    public String keyword;
    public PlaybackCallback callback;
    public final String groupName;

    public GlobalSearchModuleItemViewModel(@NonNull Application application, String groupName, PlaybackCallback callback) {
        super(application);
        this.groupName = groupName;
        this.callback = callback;
    }

    /**
     * hasData turns true even when the item is refused. With maxItems 3, four calls return false,
     * false, false, true, and only three items are kept.
     */
    public boolean addItem(T item) {
        hasData = true;
        if (items.size() < maxItems) {
            items.add(item);
        } else {
            limitReached = true;
            return true;
        }
        return false;
    }

    @Bindable
    public boolean isHasData() {
        return hasData;
    }

    @Bindable
    public boolean isLimitReached() {
        return limitReached;
    }

    public void notifyStateChanged() {
        notifyPropertyChanged(BR.hasData);
        notifyPropertyChanged(BR.limitReached);
    }

    public void openMore() {
        // Hands the current keyword and this concrete subclass to the list screen, titled with the
        // "more" string followed by the group name.
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.more)+groupName,
                GlobalSearchModuleListFragment.class, GlobalSearchModuleListFragment.createArguments(keyword, this.getClass()));
    }

    abstract public void filterItems(String keyword);

    public void restoreState(Bundle savedInstanceState) {

    }

    public boolean search(String text) {
        keyword = text;
        hasData = false;
        limitReached = false;
        // The same list instance is cleared and refilled each time, so resultsLiveData is given
        // that same reference on every search.
        items.clear();
        // Both null and "" go to onEmptyKeyword; a keyword of only spaces still reaches
        // filterItems.
        if (!TextUtils.isEmpty(text)) {
            filterItems(text);
        } else {
            onEmptyKeyword();
        }
        if(shouldUpdateLive()) {
            resultsLiveData.setValue(items);
        }
        notifyStateChanged();
        return isHasData();
    }

    public boolean shouldUpdateLive() {
        return true;
    }

    public void onEmptyKeyword() {

    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    @Override
    public void onCleared() {
        // Cleared before the superclass cleanup so the finished model no longer references the
        // callback.
        callback = null;
        super.onCleared();
    }
}
