/*
 * Static helpers for activities. One configures the search action view in an options menu and
 * forwards its query callbacks to a caller's listener. One hides the soft keyboard through a
 * view's window. One starts an activity for a result from a tagged fragment when such a fragment
 * can be found. The search helpers need a menu that holds the menu_search item, with an appcompat
 * SearchView as its action view.
 */
package com.syrorix.commontools.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.R;

public class ActivityUtils {

    /**
     * Shortcut for a search field that opens at once and finishes the activity when it is closed.
     */
    public static SearchView expandSearchViewInMenu(final FragmentActivity activity, Menu menu, String hint, SearchView.OnQueryTextListener queryTextListener) {
        return ActivityUtils.searchViewInMenu(activity, menu, hint, true, queryTextListener);
    }

    public static void hideSoftInput(View view) {
        // The keyboard is hidden for whichever window the given view is attached to, through that
        // window's token.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static SearchView searchViewInMenu(final FragmentActivity activity, final Menu menu, String hint, boolean isExpandSearchView, final SearchView.OnQueryTextListener queryTextListener) {
        // Without an activity there is nothing to style or finish, so no SearchView is returned.
        if (activity == null) {
            return null;
        }

        MenuItem menuItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) menuItem.getActionView();
        // Zeroing the edit frame's side margins and lifting the max width lets the field span the
        // whole toolbar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((LinearLayout) searchView.findViewById(R.id.search_edit_frame)).getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        searchView.setMaxWidth(Integer.MAX_VALUE); // 设置最大宽度

        SearchView.SearchAutoComplete autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
        autoCompleteTextView.setTextColor(activity.getResources().getColor(R.color.colorGrayDark));
        autoCompleteTextView.setHint(" " + hint);
        autoCompleteTextView.setTextSize(15);
        // Only the left padding is cleared, so the hint, which starts with a space, sits flush
        // against the edge.
        autoCompleteTextView.setPadding(0, autoCompleteTextView.getPaddingTop(), autoCompleteTextView.getPaddingRight(), autoCompleteTextView.getPaddingBottom());
        // The wrapper adds focus clearing on submit, then returns the caller's result;
        // queryTextListener must not be null because it is called directly.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return queryTextListener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return queryTextListener.onQueryTextChange(newText);
            }
        });

        if (isExpandSearchView) {
            // Closing an expanded search ends the whole activity; returning false keeps the
            // SearchView's own close handling.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    activity.finish();
                    return false;
                }
            });

            // Expands the field right away instead of waiting for the user to tap the search icon.
            searchView.onActionViewExpanded();
        }

        return searchView;
    }

    /**
     * A named fragment gets the result in its own onActivityResult; otherwise the activity does.
     */
    public static void startActivityForResult(Context context, Intent intent, int reqCode, String tag, Bundle bundle) {
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            Fragment fragment = null;
            if (!TextUtils.isEmpty(tag)) {
                fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, reqCode, bundle);
                }
            }
            // Also reached when the tag is empty or no fragment carries it, so the launch still
            // happens.
            if (fragment == null) {
                fragmentActivity.startActivityForResult(intent, reqCode, bundle);
            }
        } else {
            // A context that is not a FragmentActivity starts the intent plainly, so reqCode is
            // ignored and no result comes back.
            context.startActivity(intent, bundle);
        }
    }
}
