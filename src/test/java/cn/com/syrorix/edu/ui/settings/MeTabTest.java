package cn.com.syrorix.edu.ui.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.account.VCardActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab: my departments, and the about screen's upgrade check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeTabTest extends AppStart {
    @Test
    public void myDepartmentsShowTheTeachersSchoolAndDept() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity depts = open(main, main.getString(R.string.settings_my_depts));
        waitFor(() -> find(depts.getWindow().getDecorView(), "Teaching Office") != null);
        assertNotNull(find(depts.getWindow().getDecorView(), "Sunrise Primary School"));
    }

    @Test
    public void theNicknameIsChangedStoredAndShown() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity info = open(main, main.getString(R.string.me_my_info));
        shown(info, "Li");
        click(info.findViewById(R.id.item_my_nickname));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Teacher Li");
        tapDialogOk();
        waitFor(() -> "Teacher Li".equals(stub.server.Store.str(store.find("users", "u1"), "nickName")));
        shown(info, "Teacher Li");
    }

    @Test
    public void myQrCardOpensWithTheUsersAccountCode() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        click(main.findViewById(R.id.iv_me_qrcode)); // the teacher has no photo: the card takes the placeholder avatar
        Activity card = next(VCardActivity.class);
        assertTrue(card.getIntent().getStringExtra("ENCODE_DATA").endsWith("api/im/accounts/u1"));
        assertNotNull(card.getIntent().getParcelableExtra("ENCODE_BITMAP"));
    }

    @Test
    public void aboutChecksForANewerVersionAndOffersIt() {
        MainTeacherActivity main = signIn();
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", "99");
        v.addProperty("versionName", "9.9.0");
        v.addProperty("forceFlag", false);
        v.addProperty("remark", "Faster sign-in");
        v.addProperty("upgradeUrl", "/files/app-9.9.0.apk");
        String id = stub.server.Store.str(store.insert("versions", v), "id");
        tab(main, "Me");
        Activity about = open(main, main.getString(R.string.about));
        tap(about, main.getString(R.string.about_check_upgrade));
        waitFor(() -> ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag("dialog_upgrade") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag("dialog_upgrade");
        waitFor(() -> find(dialog.requireDialog().getWindow().getDecorView(), "Faster sign-in") != null);
        store.delete("versions", id);
    }
}
