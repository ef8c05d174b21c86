/*
 * Opens the dashboard's homework screen and counts the rows held by the fragment's view model. The
 * stub store is seeded with homework owned by u1. One test fills 25 items to check that the list
 * pages 20 at a time. The other empties the list, stops the backend to bring up the error text,
 * then restarts it and taps that text to reload.
 */
package com.syrorix.databindingtools;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.homework.HomeworkListFragment;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/**
 * A LiveListViewModel list from the start: the dashboard's homework list (20 a page) shows its
 * first page, asks for the next one when the user scrolls to its end, and shows its empty and its
 * error text, which a tap refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListViewModelTest extends AppStart {

    static PlaceholderActivity homework() {
        MainTeacherActivity main = signIn();
        String title = main.getString(cn.com.syrorix.edu.R.string.st_hk_title);
        shown(main, title);
        return (PlaceholderActivity) open(main, title);
    }

    /**
     * This returns 0 while the live data has no value or no list yet, so waitFor can poll from
     * before the first load without a null pointer.
     */
    static int rows(PlaceholderActivity screen) {
        HomeworkListFragment.HomeworkListViewModel vm = ((HomeworkListFragment) screen.fragment).viewModel;
        return vm.itemsLiveData.getValue() == null || vm.itemsLiveData.getValue().getData() == null
                ? 0 : vm.itemsLiveData.getValue().getData().size();
    }

    /**
     * Every call parses the template again, so each inserted record is a separate object with the
     * same owner, subject and class.
     */
    static void homework(String remark, String createTime) {
        JsonObject h = JsonParser.parseString("{\"teacherId\": \"u1\", \"createBy\": \"u1\", \"subjectId\": \"sub1\","
                + " \"subjectName\": \"Maths\", \"classId\": \"c1\", \"className\": \"Class 1\", \"status\": \"a\"}").getAsJsonObject();
        h.addProperty("remark", remark);
        h.addProperty("createTime", createTime);
        store.insert("homeworks", h);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Removes every homework created by u1, so seeded items cannot change the counts checked
        // below.
        for (JsonObject h : store.where("homeworks", "createBy", "u1")) store.delete("homeworks", Store.str(h, "id"));
        for (int i = 0; i < 25; i++) homework("Exercise " + i, "2026-11-01T08:00:00Z");
        PlaceholderActivity screen = homework();
        // With 25 items and 20 a page, the first load shows 20, and the second page adds the
        // remaining 5, for 25 in all.
        waitFor(() -> rows(screen) == 20);
        RecyclerView list = first(screen.getWindow().getDecorView(), RecyclerView.class);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(screen) == 25);
    }

    @Test
    public void showsTheEmptyAndTheErrorTextAndRefreshesOnATap() throws Exception {
        for (JsonObject h : store.where("homeworks", "createBy", "u1")) store.delete("homeworks", Store.str(h, "id"));
        PlaceholderActivity screen = homework();
        String refresh = screen.getString(R.string.binding_click_to_refresh);
        // The empty text and the refresh hint are shown together as one string in a single view.
        shown(screen, screen.getString(R.string.binding_empty_data) + refresh);

        // The port is saved so the backend restarts at the same address the app calls; the finally
        // block restarts it even if the wait fails.
        int port = backend.port();
        backend.stop();
        try {
            tap(screen, screen.getString(R.string.binding_empty_data) + refresh);
            // texts wraps each view's text in brackets, so a text ending in the refresh hint
            // followed by "]" that is not the empty text must be the error text.
            waitFor(() -> texts(screen.getWindow().getDecorView()).contains(refresh + "]")
                    && !shows(screen, screen.getString(R.string.binding_empty_data) + refresh));
        } finally {
            backend.start(port);
        }
        // The homework is inserted before the tap, so the reload triggered by the error text finds
        // it.
        homework("Read chapter 3", "2026-12-17T08:00:00Z");
        // Given "[X][E<refresh>]", the group captures "E<refresh>". [^\[]* stops at that text's
        // own opening bracket, and (?s) lets . cross newlines. If nothing matches, replaceAll
        // returns the whole string unchanged.
        String error = texts(screen.getWindow().getDecorView()).replaceAll("(?s).*\\[([^\\[]*" + refresh + ")\\].*", "$1");
        tap(screen, error);
        shown(screen, "Read chapter 3");
        // Every other homework of u1 was deleted, so exactly one row remains.
        assertEquals(1, rows(screen));
    }
}
