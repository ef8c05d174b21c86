/*
 * The first test opens the space's search screen from the folder's search bar, types a query, and
 * submits it with the keyboard's search action. It then checks that the matching names from the
 * space are listed and the others are not, and taps a type tab to narrow the result. The second
 * test opens the folder's classify dialog, picks a type, and waits until the files of other types
 * leave the list. All checks read the visible text of the screens, after waits for the
 * asynchronous loads.
 */
package com.syrorix.drive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The folder list's search bar opens the space's search: typed words find files in any folder of
 * the space, and a type tab narrows the result to that type; the folder's type filter (classify)
 * keeps only the files of the chosen type.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveSearchTest extends DriveHost {

    @Test
    public void findsFilesByNameAndNarrowsByType() throws Exception {
        DriveResponseData space = space("class");
        storeFile(space, "fractions.pdf", "pdf", 2048);
        storeFile(space, "fractions-lesson.mp4", "mp4", 4096);
        storeFile(space, "timetable.xlsx", "xlsx", 1024);
        DriveListFragment list = openSpace("class");

        // Clicking the bar opens search as a new PlaceholderActivity; its input is taken as the
        // first child of the search bar layout.
        list.binding.etSearchView.performClick();
        PlaceholderActivity search = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        EditText input = (EditText) ((ViewGroup) search.findViewById(R.id.layout_search_bar)).getChildAt(0);
        input.setText("fractions");
        // Fires the search action as the keyboard's search key does; typing alone does not submit
        // the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search, "fractions.pdf") && shows(search, "fractions-lesson.mp4"));
        assertTrue(shows(search, "fractions.pdf"));
        assertTrue(shows(search, "fractions-lesson.mp4"));
        // The wait covered only the two matches, so this asserts that timetable.xlsx, whose name
        // lacks "fractions", stayed out.
        assertFalse(shows(search, "timetable.xlsx"));

        // The Videos tab keeps the mp4 and drops the pdf from the same query's result.
        tap(search, "Videos");
        waitFor(() -> !shows(search, "fractions.pdf") && shows(search, "fractions-lesson.mp4")); // the list empties, then refills
        assertFalse(shows(search, "fractions.pdf"));
        assertTrue(shows(search, "fractions-lesson.mp4"));
    }

    @Test
    public void classifyKeepsOnlyTheChosenTypeInTheFolder() throws Exception {
        DriveResponseData space = space("school");
        storeFile(space, "sports-day.jpg", "jpg", 2048);
        storeFile(space, "sports-day-notes.docx", "docx", 1024);
        DriveListFragment list = openSpace("school");
        waitFor(() -> shows(list.getActivity(), "sports-day-notes.docx"));

        list.binding.tvFileType.performClick();
        // The click posts the classify dialog, so the looper is idled before the dialog is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment types = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog_drive_classify");
        tap(types.getDialog().getWindow().getDecorView(), "Pictures");
        waitFor(() -> !shows(list.getActivity(), "sports-day-notes.docx"));
        assertFalse(shows(list.getActivity(), "sports-day-notes.docx"));
        assertTrue(shows(list.getActivity(), "sports-day.jpg"));
        // The chosen type's label, "Pictures", shows on the folder's filter after the pick.
        assertTrue(shows(list.getActivity(), "Pictures"));
    }
}
