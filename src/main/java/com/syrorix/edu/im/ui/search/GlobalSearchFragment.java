/*
 * Runs one typed query across several search modules at once and shows each module that reports
 * results as a bound row. Teachers get friends, contacts, discussions and chat history, or
 * contacts alone when the "args_only_contact" argument is true; other users get everything except
 * contacts. Each module is built with this fragment as its callback: onStart2 marks the search as
 * loading, and onStop2 resyncs selectedItems through onResultsChanged. Two LiveData observers
 * redraw the screen: selectedItems rebuilds the rows, and searchState switches between the result
 * rows and a status label. While the query is empty, the screen stays dimmed and a tap on it
 * closes the activity.
 */
package com.syrorix.edu.im.ui.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ListItemGlobalSearchBinding;
import com.syrorix.edu.im.ui.FriendSearchActivity;
import com.syrorix.edu.im.ui.ImBaseFragment;
import com.syrorix.edu.im.ui.search.viewmodel.ChatsModuleItemViewModel;
import com.syrorix.edu.im.ui.search.viewmodel.ContactItemViewModel;
import com.syrorix.edu.im.ui.search.viewmodel.ContactsModuleItemViewModel;
import com.syrorix.edu.im.ui.search.viewmodel.DiscussModuleItemViewModel;
import com.syrorix.edu.im.ui.search.viewmodel.FriendsModuleItemViewModel;
import com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.commontools.Status;
import unnamed.NetworkStatus;
import unnamed.PlaybackCallback;
import com.syrorix.commontools.util.ActivityUtils;

public class GlobalSearchFragment extends ImBaseFragment implements PlaybackCallback {
    /**
     * Modules that currently have data, in the order they first reported it. The same list object
     * is changed in place and then posted again.
     */
    public MutableLiveData<List<GlobalSearchModuleItemViewModel>> selectedItems = new MutableLiveData<>();
    public MutableLiveData<NetworkStatus> searchState = new MutableLiveData<>();
    public View rootView;
    public Drawable dimBackground;
    public Drawable whiteBackground;
    /**
     * Label text shown when a search succeeds with no module rows: the empty-search string while a
     * query is active, and "" once the box is cleared.
     */
    public String query;
    public List<GlobalSearchModuleItemViewModel> modules;
    /**
     * False only in contacts-only mode, where onQueryTextChange calls onResultsChanged itself
     * right after searching.
     */
    public boolean multiModule;
    public boolean onlyContact;
    public View notFoundView;
    public View parentView;
    /**
     * Attached to rootView only while the query is empty, so a tap on the dimmed area closes the
     * activity with its exit transition.
     */
    public View.OnClickListener backClickListener = v -> {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finishAfterTransition();
        }
    };

    /** A module's search is running. */
    @Override
    public void onStart2() {
        searchState.setValue(NetworkStatus.loading());
    }

    /** A module's results arrived. */
    @Override
    public void onStop2() {
        onResultsChanged();
    }

    public void onSearchFinished() {
        searchState.setValue(NetworkStatus.success());
    }

    /**
     * Syncs the list of shown modules with the modules that currently have results.
     */
    public void onResultsChanged() {
        // Adds modules that gained data and removes ones that lost it, then posts the list only if
        // something changed. Example: with modules [F, C, D, H] and an empty list, if F and D have
        // data the list becomes [F, D]; if D later loses data it becomes [F].
        List<GlobalSearchModuleItemViewModel> items = selectedItems.getValue();
        boolean isChanged = false;
        for (GlobalSearchModuleItemViewModel model : modules) {
            if (model.isHasData()) {
                if (items == null) {
                    items = new ArrayList<>();
                    items.add(model);
                    isChanged = true;
                } else if (!items.contains(model)) {
                    items.add(model);
                    isChanged = true;
                }
            } else if (items != null) {
                // isChanged is set even if the model was not in the list, which causes a harmless
                // repost.
                items.remove(model);
                isChanged = true;
            }
        }
        if (isChanged) {
            selectedItems.setValue(items);
        }
        // Runs on every call, changed or not, so searchState leaves loading after each module
        // result and the searchState observer re-evaluates the rows.
        onSearchFinished();
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Application app = getApp();
        // Both drawables are kept as fields because onQueryTextChange compares rootView's
        // background to them by identity to detect a mode switch.
        dimBackground = new ColorDrawable(ContextCompat.getColor(app, R.color.colorBlackTransparent));
        whiteBackground = new ColorDrawable(ContextCompat.getColor(app, R.color.colorWhite));

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_global_search, container, false);
        rootView.setBackground(dimBackground);
        rootView.setOnClickListener(backClickListener);

        notFoundView = rootView.findViewById(R.id.tv_not_found);

        if (AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
            Bundle args = getArguments();
            GlobalSearchModuleItemViewModel<ContactItemViewModel> contactsModuleItemViewModel = new ContactsModuleItemViewModel(app, app.getString(R.string.contacts), this);
            if (args != null && args.containsKey("args_only_contact") && args.getBoolean("args_only_contact", false)) {
                onlyContact = true;
                // The contacts module is uncapped only when it is the sole module shown.
                contactsModuleItemViewModel.setMaxItems(Integer.MAX_VALUE);
                modules = Collections.singletonList(contactsModuleItemViewModel);
            } else {
                modules = Arrays.asList(
                        new FriendsModuleItemViewModel(app, app.getString(R.string.contact), this),
                        contactsModuleItemViewModel,
                        new DiscussModuleItemViewModel(app, app.getString(R.string.discuss), this),
                        new ChatsModuleItemViewModel(app, getString(R.string.im_chat_history), this)
                );
                multiModule = true;
            }
        } else {
            modules = Arrays.asList(
                    new FriendsModuleItemViewModel(app, app.getString(R.string.contact), this),
                    new DiscussModuleItemViewModel(app, app.getString(R.string.discuss), this),
                    new ChatsModuleItemViewModel(app, getString(R.string.im_chat_history), this)
            );
            multiModule = true;
        }

        for (GlobalSearchModuleItemViewModel model : modules) {
            model.setLifecycleOwner(this);
        }
        // Leaves this screen and opens the friend search.
        notFoundView.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            startActivity(new Intent(v.getContext(), FriendSearchActivity.class));
        });

        LinearLayout layout = rootView.findViewById(R.id.layout_global_search);
        // The result area's parent stays hidden until the first non-empty query.
        parentView = ((View) layout.getParent());
        parentView.setVisibility(View.GONE);
        TextView searchLabel = rootView.findViewById(R.id.tv_global_search);
        searchState.observe(this, loginState -> {
            // Rows are shown only when the state is neither loading nor error and at least one
            // module has data. Otherwise the label shows the error message, the searching text, or
            // query. A change to selectedItems alone does not re-run this observer.
            if (loginState != null && loginState.state != Status.LOADING && loginState.state != Status.ERROR && selectedItems.getValue() != null && selectedItems.getValue().size() > 0) {
                layout.setVisibility(View.VISIBLE);
                searchLabel.setVisibility(View.GONE);
            } else if (loginState != null) {
                layout.setVisibility(View.GONE);
                searchLabel.setVisibility(View.VISIBLE);
                if (loginState.state == Status.ERROR) {
                    searchLabel.setText(loginState.message);
                } else if (loginState.state == Status.LOADING) {
                    searchLabel.setText(getString(R.string.im_searching));
                } else {
                    searchLabel.setText(query);
                }
            }
        });
        selectedItems.observe(this, globalSearchModuleItemViewModels -> {
            // Every post rebuilds all rows from scratch, each bound to its module's view model.
            layout.removeAllViews();
            if (globalSearchModuleItemViewModels != null) {
                for (GlobalSearchModuleItemViewModel model : globalSearchModuleItemViewModels) {
                    ListItemGlobalSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_global_search, layout, false);
                    binding.setViewModel(model);
                    layout.addView(binding.getRoot());
                }
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            // Set before super.onCreate so the keyboard does not resize or pan the search layout.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The returned view is the expanded search view, used below for dark-theme tinting; it may
        // be null.
        View view = ActivityUtils.expandSearchViewInMenu(getActivity(), menu, getString(R.string.search), new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    // The identity check makes the switch to the white results layout run only
                    // once per transition from empty to non-empty.
                    if (rootView.getBackground() != whiteBackground) {
                        rootView.setBackground(whiteBackground);
                        if (!onlyContact) {
                            notFoundView.setVisibility(View.VISIBLE);
                        }
                        parentView.setVisibility(View.VISIBLE);
                        rootView.setOnClickListener(null);
                    }
                    // Set before searching, so a search that ends with no rows shows the
                    // empty-search text.
                    query = getString(R.string.im_empty_search);
                    searchState.setValue(NetworkStatus.loading());
                    for (GlobalSearchModuleItemViewModel model : modules) {
                        model.search(newText);
                    }
                    // In contacts-only mode the rows are synced immediately after the search call
                    // instead of waiting for module callbacks.
                    if (!multiModule) {
                        onResultsChanged();
                    }
                } else {
                    if (rootView.getBackground() != dimBackground) {
                        rootView.setBackground(dimBackground);
                        notFoundView.setVisibility(View.GONE);
                        parentView.setVisibility(View.GONE);
                        rootView.setOnClickListener(backClickListener);
                    }
                    query = "";
                    // Clears the shared list in place and posts it again so the rows observer
                    // removes every row; a null list is simply posted again as null.
                    List<GlobalSearchModuleItemViewModel> items = selectedItems.getValue();
                    if (items != null) {
                        items.clear();
                    }
                    selectedItems.setValue(items);
                    searchState.setValue(NetworkStatus.success());
                }
                return false;
            }
        });
        // On a dark primary color, the search text, hint and close icon are switched to white
        // variants.
        if (view != null && PlaceholderActivity.isDarkPrimary(getActivity())) {
            AutoCompleteTextView editText = (SearchView.SearchAutoComplete) view.findViewById(R.id.search_src_text);
            editText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorWhite));
            editText.setHintTextColor(ContextCompat.getColor(view.getContext(), R.color.colorWhiteDark));
            ImageView closeBtn = (ImageView) view.findViewById(R.id.search_close_btn);
            closeBtn.setImageResource(R.drawable.ic_close_white);
        }
    }
}
