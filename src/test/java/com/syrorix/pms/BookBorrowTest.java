package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.syrorix.pms.fragment.books.borrow.BookBorrowFragment;
import com.syrorix.pms.view.activity.books.BookBorrowActivity;
import com.syrorix.pms.view.activity.books.BookBorrowLogActivity;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.util.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import stub.server.Backend;
import stub.server.Store;

/**
 * The library's lending (BookHomeActivity's 图书借还; nothing in the app opens the library, so the
 * screen is started as its tile starts it): a labelled copy lent to an account is in that user's
 * loan log as not yet returned, can't be lent twice, and is returned from the second tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookBorrowTest extends SchoolHost {

    /**
     * Without the app's profile (the library needs none): the module's client and session as
     * SchoolServiceImpl.init sets them, on SchoolHost's backend.
     */
    @Before
    public void startModule() throws Exception {
        String token = store.signIn(store.find("users", "u1"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build())).build();
        Context app = ApplicationProvider.getApplicationContext();
        RetrofitClient.getInstance().setClient(client);
        RetrofitClient.getInstance().init(app, backend.url() + "/");
        SharedPreferenceUtils.put(app, "school_code", "1001");
        SharedPreferenceUtils.put(app, "user_id", "u1");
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
