package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.syrorix.pms.fragment.books.borrow.BookBorrowFragment;
import com.syrorix.pms.view.activity.books.BookBorrowActivity;
import com.syrorix.pms.view.activity.books.BookBorrowLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/**
 * The library's lending (BookHomeActivity's 图书借还; nothing in the app opens the library, so the
 * screen is started as its tile starts it): a labelled copy lent to an account is in that user's
 * loan log as not yet returned, can't be lent twice, and is returned from the second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BookBorrowTest extends SchoolHost {

    /** Signed in from the launcher: the module's client and session as the app's login hands them on. */
    @Before
    public void signInFromTheLauncher() {
        signedIn();
    }

    @Test
    public void copyLentIsListedAsBorrowedUntilReturned() {
        String bookId = Store.str(store.insert("books", row("title", "Charlotte's Web", "organizationId", "s1")), "id");
        store.insert("book_copies", row("code", "B10001", "bookId", bookId, "organizationId", "s1"));

        BookBorrowActivity desk = open(BookBorrowActivity.class, new Intent());
        BookBorrowFragment lend = (BookBorrowFragment) desk.getSupportFragmentManager().getFragments().get(0);
        BookBorrowFragment back = (BookBorrowFragment) desk.getSupportFragmentManager().getFragments().get(1);
        lend(desk, lend, "B10001");
        waitFor(() -> shows(desk, "已借出"));
        assertTrue(texts(desk.getWindow().getDecorView()), shows(desk, "已借出"));
        assertNotNull(store.first("book_loans", "userId", "u1"));

        lend(desk, lend, "B10001");
        waitFor(() -> shows(desk, "已被借出"));
        assertEquals("已被借出", state(lend));
        assertEquals(1, store.all("book_loans").size());

        BookBorrowLogActivity log = open(BookBorrowLogActivity.class, new Intent());
        waitFor(() -> shows(log, "Charlotte's Web"));
        assertTrue(texts(log.getWindow().getDecorView()), shows(log, "待还"));

        back.codeEdit.setText("B10001");
        click(back.rootView.findViewById(R.id.addButton));
        waitFor(() -> back.data.size() == 1);
        click(back.rootView.findViewById(R.id.submitButton));
        waitFor(() -> Store.str(store.first("book_loans", "userId", "u1"), "returnTime") != null);
        BookBorrowLogActivity after = open(BookBorrowLogActivity.class, new Intent());
        waitFor(() -> shows(after, "已还"));
        assertTrue(texts(after.getWindow().getDecorView()), shows(after, "已还"));
    }

    private static void lend(BookBorrowActivity desk, BookBorrowFragment lend, String code) {
        ((EditText) lend.rootView.findViewById(R.id.userEdit)).setText("13800000001");
        lend.codeEdit.setText(code);
        click(lend.rootView.findViewById(R.id.addButton));
        waitFor(() -> lend.data.size() == 1 && !lend.codeEdit.getText().toString().equals(code));
        click(lend.rootView.findViewById(R.id.submitButton));
        idle();
    }

    private static String state(BookBorrowFragment f) {
        return ((com.syrorix.pms.core.model.books.BookBorrowInfo) f.data.get(0)).getErrorMsg();
    }
}
