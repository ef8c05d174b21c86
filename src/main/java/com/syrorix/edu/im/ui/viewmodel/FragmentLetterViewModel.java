/*
 * Holds a letter list and a page state for a list screen. The letters sit in a MutableLiveData,
 * while pageState is a MediatorLiveData fed either by values set directly or by one attached
 * NetworkStatus source at a time. setLetterSource swaps that source, and moveLetter hands both
 * LiveData values to the base class's bindData.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.util.FriendsDividerItemDecoration;

import java.util.List;

import unnamed.NetworkStatus;
import unnamed.SearchItem;

public class FragmentLetterViewModel extends LiveListViewModel {

    public LiveData<NetworkStatus> currentSource;
    public MutableLiveData<List<SearchItem>> letterList = new MutableLiveData<>();
    public MediatorLiveData<NetworkStatus> pageState = new MediatorLiveData<>();

    public FragmentLetterViewModel(@NonNull Application application) {
        super(application);
        // Installs a vertical friends divider as a custom decoration on the list.
        setDecoration(DecorationType.CUSTOM, new FriendsDividerItemDecoration(application, RecyclerView.VERTICAL));
    }

    public void setPageState(List<SearchItem> items, NetworkStatus data) {
        letterList.setValue(items);
        // A null status falls back to NetworkStatus.getDefault, so this path never sets null on
        // pageState.
        if (data == null) {
            data = NetworkStatus.getDefault();
        }
        pageState.setValue(data);
    }

    public List<SearchItem> getLetters() {
        return letterList.getValue();
    }

    public void setLetters(List<SearchItem> value) {
        this.letterList.setValue(value);
    }

    public void setLetterSource(List<SearchItem> value, LiveData<NetworkStatus> data) {
        letterList.setValue(value);
        // Detaches the previous source first so only the newest LiveData drives pageState; a null
        // source leaves pageState with no source at all.
        if (currentSource != null) {
            pageState.removeSource(currentSource);
        }
        currentSource = data;
        if (data != null) {
            pageState.addSource(currentSource, v -> {
                pageState.setValue(v);
            });
        }
    }

    public void moveLetter(int fromPosition, int toPosition) {
        bindData(fromPosition, toPosition, letterList, pageState);
    }

    public LiveListViewModel asListViewModel() {
        return this;
    }
}
