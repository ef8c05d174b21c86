/*
 * Robolectric tests of the Visitors screens for a signed-in teacher: inviting a visitor picked
 * from contacts, rejecting a pending visit, and how the plate field reacts to touch. The invite
 * test feeds a contact URI back to the form, confirms two date and time pairs, then follows the
 * new visit into the store, the history and the detail's share chooser. Each test that adds a
 * visit deletes it again, so the seeded list stays as it was.
 */
package cn.com.syrorix.edu.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import cn.com.obmenix.input.PlateEditText;
import cn.com.obmenix.input.PlateKeyboardView;
import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;

/** Visitors: an invite from the phone's contacts is stored, listed and shared; a rejected visit offers no share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VisitInviteTest extends AppStart {
    /** The phone's contacts as the picker hands one back: its display name and number (the media store stand-in's other members). */
    public static class PhoneContacts extends GLPicturePickerActivityTest.MediaProvider {
        /**
         * Ignores the URI, selection and order and returns one row in the caller's projection;
         * MatrixCursor.addRow throws unless that projection has exactly two columns, read as name
         * then number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Zhou Min", "137-0000-0002"});
            return c;
        }
    }

    @Test
    public void inviteFromContactsIsStoredListedAndShared() {
        // Registered under the contacts authority, so the contact URI handed back below is
        // answered by this provider.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        Activity history = open(signIn(), "Visitors");
        // The add button appears only after the history screen builds its views, so the test polls
        // for it before reading it.
        waitFor(() -> first(history.getWindow().getDecorView(), FloatingActionButton.class) != null);
        FloatingActionButton add = first(history.getWindow().getDecorView(), FloatingActionButton.class);
        assertNotNull(add.getDrawable()); // the round button shows a picture, not an empty disc
        click(add);
        Activity invite = next(a -> true);

        // the contact picker beside the phone field
        VisitInviteFragment form = (VisitInviteFragment) ((FragmentActivity) invite).getSupportFragmentManager().getFragments().get(0);
        // The form is taken as the first fragment of the invite screen; the image beside the phone
        // field starts the contact picker.
        click(form.binding.userInfo.photoHintImage);
        Intent pick = shadowOf(invite.getApplication()).getNextStartedActivity();
        while (!Intent.ACTION_PICK.equals(pick.getAction())) pick = shadowOf(invite.getApplication()).getNextStartedActivity(); // past permission prompts
        // The phone-number data type makes the picker list numbers rather than whole contacts.
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.getType());
        // The returned URI resolves to PhoneContacts, whose single row fills the name and the
        // number.
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        shown(invite, "Zhou Min");

        // start and end: a date, then a time, each confirmed
        String unset = invite.getString(R.string.common_date_default_value);
        // Each time field takes two confirmations, a date dialog and then a time dialog; once the
        // first field is set, the second tap finds the next field still showing the unset text.
        tap(invite, unset);
        tapDialogOk();
        tapDialogOk();
        tap(invite, unset);
        tapDialogOk();
        tapDialogOk();
        tap(invite, "OK");

        waitFor(() -> store.first("visits", "name", "Zhou Min") != null);
        JsonObject visit = store.first("visits", "name", "Zhou Min");
        // The stored number has the contact's separators removed: "137-0000-0002" becomes
        // "13700000002".
        assertEquals("13700000002", Store.str(visit, "phoneNumber"));
        assertEquals("approve", Store.str(visit, "status"));
        // the history loads again and opens the new visit
        shown(next(a -> true), "Zhou Min");
        // the form closes and the history, loaded again, lists the visit
        waitFor(invite::isFinishing);
        Activity detail = open(history, "Zhou Min");

        // Share opens a chooser; the wrapped SEND intent in EXTRA_INTENT carries a JPEG image.
        shadowOf(detail).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(detail.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Deletes the visit created here so that the other tests see only the seeded visits.
        store.delete("visits", Store.str(visit, "id"));
    }

    @Test
    public void rejectedVisitIsStoredAndOffersNoShare() {
        // A copy of seeded visit vs1 without its id, so the insert assigns a new id, and marked
        // pending so that the detail screen offers the reject action.
        JsonObject v = store.find("visits", "vs1").deepCopy();
        v.remove("id");
        v.addProperty("name", "Qian Yu");
        v.addProperty("status", "pending");
        v.addProperty("createTime", "2026-12-16 11:00:00");
        String id = Store.str(store.insert("visits", v), "id");
        Activity history = open(signIn(), "Visitors");
        Activity detail = open(history, "Qian Yu");
        tap(detail, detail.getString(R.string.leave_reject));
        waitFor(() -> "reject".equals(Store.str(store.find("visits", id), "status")));
        // idle lets the detail rebuild its menu after the status change, before the share item is
        // checked for.
        idle();
        assertNull(shadowOf(detail).getOptionsMenu().findItem(R.id.share));
        store.delete("visits", id);
    }

    @Test
    public void aDragOverThePlateFieldBringsUpNoPlateKeyboardButATapDoes() {
        Activity history = open(signIn(), "Visitors");
        waitFor(() -> first(history.getWindow().getDecorView(), FloatingActionButton.class) != null);
        click(first(history.getWindow().getDecorView(), FloatingActionButton.class));
        Activity invite = next(a -> true);
        PlateEditText plate = first(invite.getWindow().getDecorView(), PlateEditText.class);
        // the finger lands on the field and scrolls the form, 300 px straight down
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 310, 0));
        assertNull(first(invite.getWindow().getDecorView(), PlateKeyboardView.class));
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 12, 0));
        assertNotNull(first(invite.getWindow().getDecorView(), PlateKeyboardView.class));
    }
}
