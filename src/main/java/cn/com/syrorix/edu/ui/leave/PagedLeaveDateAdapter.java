/*
 * Feeds a view pager from a public array of prebuilt LeaveDatesFragment pages. The page count is
 * the array length and each position returns the fragment at that index, so the array must be
 * assigned before a pager queries the adapter. Removing a page only runs the base
 * FragmentPagerAdapter handling.
 */
package cn.com.syrorix.edu.ui.leave;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syrorix.edu.im.ui.leave.LeaveDatesFragment;

public class PagedLeaveDateAdapter extends FragmentPagerAdapter {


    public LeaveDatesFragment[] dateFragments;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return dateFragments.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return dateFragments[position];
    }

    protected PagedLeaveDateAdapter(FragmentManager fm) {
        super(fm);
    }
}
