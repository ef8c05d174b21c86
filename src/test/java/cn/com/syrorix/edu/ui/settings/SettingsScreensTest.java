package cn.com.syrorix.edu.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab's settings screens (a switch changed is kept where the app reads it: message alerts, private), help and account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsScreensTest extends AppStart {
    /** Opens a row of the Me tab once its click handler is bound (on the next frame). */
    static Activity openFromMe(MainTeacherActivity main, int title) {
        String text = main.getString(title);
        waitFor(() -> shows(main, text) && find(main.getWindow().getDecorView(), text).hasOnClickListeners());
        return open(main, text);
    }

    /** The preference row (the list's child) that shows this title. */
    static View row(Activity settings, String title) {
        View v = shown(settings, title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void messageAlertsSwitchedOffStayOffAndMuteTheirOptions() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity settings = openFromMe(main, R.string.settings_message_title);
        tap(settings, "New message alerts");
        // the store the message notifier reads
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main)
                .getBoolean(main.getString(R.string.preference_message_remind), true));
        assertFalse(find(settings.getWindow().getDecorView(), "Play a sound").isEnabled());
        settings.finish();

        Activity again = openFromMe(main, R.string.settings_message_title);
        assertFalse(first(row(again, "New message alerts"), CompoundButton.class).isChecked());
    }

    /** The sound picker's silent choice comes back without a sound: it is kept, as no sound, where the notifier reads it. */
    @Test
    public void aSilentAlertSoundIsKept() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity settings = openFromMe(main, R.string.settings_message_title);
        tap(settings, "Alert sound");
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main)
                .getString(main.getString(R.string.preference_message_remind_audio_name), null));
        settings.finish();
        shown(openFromMe(main, R.string.settings_message_title), "Alert sound"); // the screen opens again with it
    }

    @Test
    public void acceptingFriendRequestsAutomaticallyIsKeptWhereThePushHandlerReadsIt() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity settings = openFromMe(main, R.string.settings_private_title);
        tap(settings, "Accept friend requests automatically");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main)
                .getBoolean(main.getString(R.string.preference_private_friend_add_auto), false));
        assertTrue(first(row(settings, "Accept friend requests automatically"), CompoundButton.class).isChecked());
    }

    @Test
    public void helpAndAccountShowTheirEntries() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity help = openFromMe(main, R.string.me_help);
        shown(help, main.getString(R.string.settings_help_question_1));
        help.finish();

        Activity account = openFromMe(main, R.string.settings_account_title);
        // the account (phone) and the WeChat account it is bound to
        shown(account, "13800000001");
        shown(account, "wx-open-u1");
    }
}
