package cn.com.syrorix.edu.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.edu.im.ui.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contact tree from the Contacts tab's header row: dept → staff, dial, profile, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactsTreeTest extends AppStart {
    @Test
    public void deptOpensToItsStaffWhoCanBeCalledOpenedAndFound() {
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        shown(main, main.getString(R.string.new_friend));
        Activity tree = open(main, main.getString(R.string.contacts)); // the list's header row, before the tab's label

        tap(tree, main.getString(R.string.dept_name_format, "Sunrise Primary School", 3));
        String office = main.getString(R.string.dept_name_format, "Teaching Office", 2);
        tap(tree, office);
        // a department row shows its name alone, no staff member's phone to tap
        View row = shown(tree, office);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("[" + office + "]", texts(row));
        tap(tree, "13800000002");
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        tap(tree, "Wang Fang");
        Activity profile = next(UserInfoActivity.class);
        shown(profile, "138****0002"); // a stranger's profile shows the masked phone

        // the toolbar's button, as a finger taps it
        click(tree.findViewById(R.id.action_search));
        Activity search = next(a -> true);
        SearchView box = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // a keyword typed before the school's contacts have arrived finds nothing: type it again until they have
        waitFor(() -> {
            box.setQuery("", false);
            box.setQuery("Zhao", false);
            idle();
            return shows(search, "Zhao Lei");
        });
        tap(search, "Zhao Lei");
        assertEquals("u3", next(UserInfoActivity.class).getIntent().getStringExtra("extra_id"));

        // back on the tree, its toolbar shows its items only, no search field
        search.finish();
        idle();
        assertNull(first(tree.getWindow().getDecorView(), SearchView.class));
    }
}
