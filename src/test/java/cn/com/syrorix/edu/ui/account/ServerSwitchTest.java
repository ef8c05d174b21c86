/*
 * Opens the login screen's hidden server switch by tapping the logo five times. A wrong password
 * leaves the prompt as the latest dialog. The right one opens an address dialog showing the first
 * configured base URL. Confirming it opens a server list, and picking the second entry saves index
 * 1 and changes the version line on the form. Two helpers do the tapping and answer the prompt.
 */
package cn.com.syrorix.edu.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerEnvironment;

/** The login screen's hidden server switch: five quick taps on the logo, its password, a server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest extends AppStart {
    @Test
    public void theRightPasswordLetsTheServerBePicked() {
        Activity login = launch();
        ViewGroup form = (ViewGroup) login.findViewById(R.id.loginButton).getParent();
        // The logo is taken as the first child of the login button's parent.
        View logo = form.getChildAt(0);

        AlertDialog prompt = secretTaps(logo);
        answer(prompt, "guess");
        assertSame(prompt, ShadowDialog.getLatestDialog()); // a wrong password opens nothing

        answer(secretTaps(logo), "acmeschool");
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        // The address dialog is checked for the base URL of the first entry in
        // ServerEnvironment.configs.
        assertTrue(texts(address.getWindow().getDecorView()).contains(ServerEnvironment.configs[0].getBaseUrl()));
        address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ListView servers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second server. Its row view is built from the adapter because
        // performItemClick needs a view for that position.
        servers.performItemClick(servers.getAdapter().getView(1, null, servers), 1, 1);
        idle();

        // The saved index is read back through the login activity as the context, and it matches
        // the position clicked.
        assertEquals(1, ServerEnvironment.INSTANCE.getSavedIndex(login));
        waitFor(() -> texts(form).contains("[测试环境 v")); // the version line names the test server
    }

    /** Five taps within 200 ms of each other open the password prompt. */
    private static AlertDialog secretTaps(View logo) {
        // The taps run back to back, with no idle between them, so all five land inside the
        // switch's time window.
        for (int i = 0; i < 5; i++) logo.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(AlertDialog prompt, String password) {
        // The prompt's first EditText is taken as its password field.
        first(prompt.getWindow().getDecorView(), EditText.class).setText(password);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
