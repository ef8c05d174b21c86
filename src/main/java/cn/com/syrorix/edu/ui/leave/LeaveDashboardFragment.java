/*
 * Hosts three leave lists (all, pending and approved) as child fragments under a bottom navigation
 * bar. Tabs switch by hiding one child and showing another, never by replacing them. Children are
 * tagged with their simple class name, so instances already held by the child fragment manager are
 * reused instead of being added twice. A badge on the second tab follows the pending list's
 * pageIndex LiveData. Successful activity results are forwarded to every child, and pausing
 * removes the student-leave-create notification.
 */
package cn.com.syrorix.edu.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.NotifyManager;

public class LeaveDashboardFragment extends BaseFragment {
    public BottomNavigationView bottomNav;
    /**
     * The order is fixed: index 0 is the all list, 1 the pending list (cast for the badge), and 2
     * the approved list, matching getFragmentForItem.
     */
    public final Fragment[] fragments = {new LeaveAllListFragment(), new LeavePendingListFragment(), new LeaveApprovedListFragment()};

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_leave_dashboard, container, false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            // When a fragment with the same simple-name tag is already attached, it takes the new
            // instance's place in the array, so later show, hide and cast calls reach the attached
            // one; its visibility is left as it was.
            Fragment existing = getChildFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
            if (existing != null) {
                fragments[i] = existing;
                continue;
            }
            transaction.add(R.id.content, fragment, fragment.getClass().getSimpleName());
            // On a fresh add, only the all list starts visible.
            if (i == 0) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        bottomNav = contentView.findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // badge on the second tab showing the pending count
        BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNav.getChildAt(0)).getChildAt(1);
        // The tab view is found by position: the nav's first child is its menu view, and index 1
        // within it is the second tab, into which the badge layout is inflated.
        inflater.inflate(R.layout.layout_notify_badge, itemView, true);
        TextView badgeTextView = itemView.findViewById(R.id.badge);
        // The badge stays hidden until a positive count arrives.
        badgeTextView.setVisibility(View.GONE);

        ((LeavePendingListFragment) fragments[1]).pageIndex.observe(getViewLifecycleOwner(), integer -> {
            // Null, zero and negative values hide the badge; observing with the view lifecycle
            // owner ends the observation when this view is destroyed.
            if (integer != null && integer > 0) {
                badgeTextView.setText(String.valueOf(integer));
                badgeTextView.setVisibility(View.VISIBLE);
            } else {
                badgeTextView.setVisibility(View.GONE);
            }
        });

        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Each child decides for itself what to do; results other than RESULT_OK are not
            // forwarded at all.
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        // The notification is removed before super.onPause runs.
        NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_STUDENT_LEAVE_CREATE);
        super.onPause();
    }

    public final Fragment getFragmentForItem(int id) {
        // Any id other than these two, including navigation_all, maps to the all list.
        switch (id) {
            case R.id.navigation_approved:
                return fragments[2];
            case R.id.navigation_unapprove:
                return fragments[1];
        }
        return fragments[0];
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The previous id is read before the selection changes, so "from" is the fragment
            // currently shown.
            final int previousId = bottomNav.getSelectedItemId();
            final int selectedId = item.getItemId();
            // The listener is detached while the selection is set in code, so that call does not
            // re-enter this method; it is reattached right after.
            bottomNav.setOnNavigationItemSelectedListener(null);
            bottomNav.setSelectedItemId(selectedId);
            bottomNav.setOnNavigationItemSelectedListener(this);
            Fragment from = getFragmentForItem(previousId);
            Fragment to = getFragmentForItem(selectedId);
            // Reselecting the current tab makes from and to the same fragment, and hide-then-show
            // leaves it visible.
            transaction.hide(from);
            transaction.show(to);
            Activity activity = getActivity();
            if (activity != null) {
                switch (selectedId) {
                    case R.id.navigation_all:
                        activity.setTitle(R.string.all);
                        break;
                    case R.id.navigation_approved:
                        activity.setTitle(R.string.student_leave_approved_for_me);
                        break;
                    case R.id.navigation_unapprove:
                        activity.setTitle(R.string.student_leave_pending_for_me);
                        break;
                }
            }
            transaction.commit();
            // The highlighted tab has already been set through setSelectedItemId above.
            return false;
        }
    };


}
