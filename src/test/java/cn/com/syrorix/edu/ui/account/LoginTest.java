/*
 * Drives the launcher's login screen through helpers inherited from AppStart, against the
 * backend's seeded accounts. One test tries a wrong password, which shows a toast and keeps the
 * screen, and then the right password, which finishes the login screen and opens the teacher's
 * main screen. Another test checks the messages for an unknown account and for a guardian's
 * account. A third clicks each agreement link and collects the URL that the opened page's WebView
 * loaded.
 */
package cn.com.syrorix.edu.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The password login from the launcher, against the backend's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppStart {
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        login(login, "13800000001", "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the activity running, so the same instance takes the second
        // attempt.
        assertFalse(login.isFinishing());

        login(login, "13800000001", "123456");
        MainTeacherActivity main = (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
        // The successful login finishes the login screen behind the main screen it opened.
        assertTrue(login.isFinishing());
        waitFor(() -> find(main.getWindow().getDecorView(), "Me") != null);
    }

    @Test
    public void anUnknownAccountAndANonTeacherAreRefused() {
        Activity login = launch();
        login(login, "13900000000", "123456");
        String unknown = login.getString(R.string.login_msg_account_not_found);
        // The message is taken from the string resource, so the check holds in any locale.
        waitFor(() -> shows(login, unknown));

        login(login, "13900000009", "123456"); // a guardian's account
        String notTeacher = login.getString(R.string.login_msg_account_not_intact);
        waitFor(() -> shows(login, notTeacher)); // after the progress dialog's fade
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheAgreements() {
        Activity login = launch();
        // The agreement line under the login button: the text with links.
        ViewGroup form = (ViewGroup) login.findViewById(R.id.loginButton).getParent();
        Spanned text = null;
        // Keeps the last child TextView whose text carries at least one ClickableSpan, which is
        // the agreement line.
        for (int i = 0; i < form.getChildCount(); i++) {
            CharSequence t = form.getChildAt(i) instanceof TextView ? ((TextView) form.getChildAt(i)).getText() : null;
            if (t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), ClickableSpan.class).length > 0) text = (Spanned) t;
        }
        List<String> pages = new ArrayList<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(form);
            // The predicate takes whichever activity started next, so each link's page is read
            // before the next link is clicked.
            Activity page = next(a -> true);
            pages.add(shadowOf((WebView) page.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        }
        // The expected list is in span order, so it also checks which link opens which agreement.
        assertEquals(Arrays.asList("file:///android_asset/agreement/agreement_user_200330.html",
                "file:///android_asset/agreement/agreement_private_200330.html"), pages);
    }
}
