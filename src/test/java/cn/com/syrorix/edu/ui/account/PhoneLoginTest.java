/*
 * Signs in with an SMS code. The test types a spaced phone number and asks for a code. It waits
 * until the stub store holds a code for the bare number and the send button shows its countdown. A
 * code that differs from the one sent is refused with a toast. The sent code then opens the
 * teacher's main screen.
 */
package cn.com.syrorix.edu.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone + SMS code login from the launcher: the backend sends a code and checks it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AppStart {
    @Test
    public void theCodeTheBackendSentSignsIn() {
        Activity login = launch();
        TextView mode = login.findViewById(R.id.switchModeText);
        // The mode switch is tapped only when its label isn't the account-login one, so the form
        // ends in the same mode whatever mode it opened in.
        if (!login.getString(R.string.login_with_account).contentEquals(mode.getText())) mode.performClick();
        ((EditText) login.findViewById(R.id.accountEdit)).setText("138 0000 0001");
        login.findViewById(R.id.sendCodeButton).performClick();
        // The store is asked with the spaces removed, so this wait only ends if sending strips
        // them from the typed number.
        waitFor(() -> store.sentCode("13800000001") != null);
        TextView send = login.findViewById(R.id.sendCodeButton);
        // A label starting with "30 " shows the button went into its countdown after the send.
        waitFor(() -> send.getText().toString().startsWith("30 "));

        // A code the backend did not send is refused.
        String code = store.sentCode("13800000001");
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is chosen so that it always differs from the sent one: "111111" if the
        // sent code is "000000", otherwise "000000".
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.passwordEdit)).setText(code);
        login.findViewById(R.id.loginButton).performClick();
        assertTrue(next(a -> a instanceof MainTeacherActivity) instanceof MainTeacherActivity);
    }
}
