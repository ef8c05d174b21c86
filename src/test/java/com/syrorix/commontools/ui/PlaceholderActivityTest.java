package com.syrorix.commontools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * PlaceholderActivity.start opens the host screen with the given title, puts the named fragment
 * in it with the arguments, and lets the fragment take the back key first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceholderActivityTest {

    public static class NoteFragment extends IFragment {
        public boolean keepOnBack = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("extra_note"));
            return text;
        }

        @Override
        public boolean onBackPressed() {
            if (keepOnBack) {
                keepOnBack = false;
                return true;
            }
            return false;
        }
    }

    @Test
    public void hostsTheFragmentUnderTheTitleAndAsksItAboutBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("extra_note", "Bring the forms");
        PlaceholderActivity.start(caller, "Notes", NoteFragment.class, args);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PlaceholderActivity.class.getName(), started.getComponent().getClassName());
        PlaceholderActivity activity = Robolectric.buildActivity(PlaceholderActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Notes", activity.getTitleView().getText().toString());
        NoteFragment fragment = (NoteFragment) activity.fragment;
        assertEquals("Bring the forms", ((TextView) fragment.getView()).getText().toString());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
