/*
 * Robolectric tests that sign a teacher in, switch to the Me tab and drive each screen it leads
 * to, checking both what the screens show and what lands in the in-memory server `store`. Server
 * writes happen asynchronously, so most checks poll with waitFor, either on the store or on the
 * view tree, rather than asserting at once. Some tests change seeded records and put them back at
 * the end: the sex is reset, the photo URL is removed and the inserted version is deleted, because
 * other tests read the same seed. The private scan helper plays ZXing's CaptureActivity by feeding
 * its result back to the main screen.
 */
package cn.com.syrorix.edu.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.MeInfoActivity;
import cn.com.syrorix.edu.ui.account.VCardActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.pms.ClassMomentsTest;
import com.syrorix.edu.im.UpgradeService;
import com.syrorix.edu.im.ui.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import unnamed.AppManager;
import unnamed.FileUtils2;
import unnamed.ServerEnvironment;
import unnamed.TeacherDeptListRepository;

/** The Me tab: my departments, the nickname, the profile photo, my QR card (its code and my name), its scan, the about screen's agreements and upgrade: check, dialog, download, install prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MeTabTest extends AppStart {
    /**
     * The department list loads after the screen opens, so the test waits for the seeded
     * department name first; the school name is then expected on the same already-filled screen.
     */
    @Test
    public void myDepartmentsShowTheTeachersSchoolAndDept() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity depts = open(main, main.getString(R.string.settings_my_depts));
        waitFor(() -> find(depts.getWindow().getDecorView(), "Teaching Office") != null);
        assertNotNull(find(depts.getWindow().getDecorView(), "Sunrise Primary School"));
    }

    /** A teacher at two schools switches to the other; the switch holds when that school's dept is renamed on the server. */
    @Test
    public void theDepartmentSwitchHoldsWhenItsDeptChanges() {
        // Adds a second school with one department and lists that department in u2's otherDeptIds,
        // so this teacher belongs to two schools; login with explicit credentials is used here
        // instead of signIn.
        store.insert("schools", JsonParser.parseString("{id:'s2',name:'Hillside Middle School',code:'2002'}").getAsJsonObject());
        store.insert("depts", JsonParser.parseString("{id:'d9',name:'Sports Office',schoolId:'s2'}").getAsJsonObject());
        store.find("users", "u2").add("otherDeptIds", JsonParser.parseString("['d9']"));
        login(launch(), "13800000002", "123456");
        MainTeacherActivity main = mainScreen();
        tab(main, "Me");
        Activity depts = open(main, main.getString(R.string.settings_my_depts));
        tap(depts, "Hillside Middle School");
        tap(depts, "OK");
        // The department is renamed on the server after the switch, so reopening the list must
        // refetch to show the new name, while the selected profile has to stay on the second
        // school.
        store.find("depts", "d9").addProperty("name", "PE Office");
        Activity again = open(main, main.getString(R.string.settings_my_depts));
        waitFor(() -> find(again.getWindow().getDecorView(), "PE Office") != null);
        // Reading the LiveData only after settle() gives any refresh still queued by the reopened
        // list a chance to change the selection, which the assertion would then catch.
        settle();
        TeacherDeptProfile selected = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        assertEquals("Hillside Middle School", selected.getSchoolName());
    }

    /** My info: the nickname and the sex (shown as stored, picked from its list) are changed, stored and shown. */
    @Test
    public void theNicknameAndSexAreChangedStoredAndShown() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity info = open(main, main.getString(R.string.me_my_info));
        shown(info, "Li");
        click(info.findViewById(R.id.item_my_nickname));
        // The nickname editor is the most recent dialog; its first EditText takes the new text,
        // and tapDialogOk confirms it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Teacher Li");
        tapDialogOk();
        // The save reaches the server asynchronously, so the test polls the stored user record
        // rather than the screen; Store.str reads the field as a string.
        waitFor(() -> "Teacher Li".equals(stub.server.Store.str(store.find("users", "u1"), "nickName")));
        shown(info, "Teacher Li");
        // the nickname row shows the nickname, the row above Sex the real name
        String rows = texts(info.getWindow().getDecorView());
        // texts() joins the visible texts in bracketed form in view order, so this checks the row
        // order: the nickname value directly after its label, and the real-name row directly
        // before Sex.
        assertTrue(rows, rows.contains("[Nickname][Teacher Li][Name][Li Ming][Sex]"));

        shown(info, "Male"); // the seed's u1
        click(info.findViewById(R.id.item_my_sex));
        // The sex choices come as a list dialog; performItemClick needs a position, which is taken
        // from the row that shows "Female".
        android.widget.ListView sexes = first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        shadowOf(sexes).performItemClick(sexes.getPositionForView(find(sexes, "Female")));
        waitFor(() -> "female".equals(stub.server.Store.str(store.find("users", "u1"), "sex")));
        shown(info, "Female");
        // Puts the seed's value back so later tests still see the teacher as male.
        store.find("users", "u1").addProperty("sex", "male");
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePhoto() throws Exception {
        // One gallery picture, the media provider and both storage permissions are set up before
        // the picker opens, since the picker lists the gallery through that provider.
        ClassMomentsTest.galleryPicture(1);
        Robolectric.setupContentProvider(GLPicturePickerActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity info = open(main, main.getString(R.string.me_my_info));
        shown(info, "13800000001");
        // the photo row opens the photo picker on the gallery; the user checks the picture and taps done
        click(info.findViewById(R.id.item_my_work_card));
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(com.syrorix.photo.R.id.recyclerView);
        // The grid holds two children, the camera tile at index 0 and the picture at index 1, so
        // index 1's checkbox is the one checked.
        waitFor(() -> grid.getChildCount() == 2); // the camera tile and the picture
        click(grid.getChildAt(1).findViewById(com.syrorix.photo.R.id.checkbox_click));
        click(picker.findViewById(com.syrorix.photo.R.id.btnTv));
        // Returns the picker's result to the info screen, which uploads the picture and stores the
        // new photo URL.
        result(picker, info);

        waitFor(() -> stub.server.Store.str(store.find("users", "u1"), "photoUrl") != null);
        String url = stub.server.Store.str(store.find("users", "u1"), "photoUrl");
        assertTrue(Base64.getDecoder().decode(stub.server.Store.str(store.find("files", url.split("/")[4]), "data")).length > 0);
        // the Me tab shows it: its photo opens the viewer on it
        waitFor(() -> url.equals(unnamed.AppManager.INSTANCE.getProfileOrDefault().getUserProfile().getPhotoUrl()));
        info.finish();
        click(main.findViewById(R.id.iv_self_photo));
        Activity viewer = next(DisplayPagerViewActivity.class);
        // The viewer gets the photo as the first element of the parcelable array extra
        // "extra_data".
        assertEquals(url, viewer.getIntent().getParcelableArrayExtra("extra_data")[0].toString());
        store.find("users", "u1").remove("photoUrl"); // the QR card test's teacher has none
    }

    @Test
    public void myQrCardShowsTheUsersAccountCodeAndName() throws Exception {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        // The card screen receives the encoded address in "ENCODE_DATA" and the avatar bitmap in
        // "ENCODE_BITMAP".
        click(main.findViewById(R.id.iv_me_qrcode)); // the teacher has no photo: the card takes the placeholder avatar
        Activity card = next(VCardActivity.class);
        String address = card.getIntent().getStringExtra("ENCODE_DATA");
        assertTrue(address.endsWith("api/im/accounts/u1"));
        assertNotNull(card.getIntent().getParcelableExtra("ENCODE_BITMAP"));
        // the code the card draws reads as that address, a scanner's way for a picture that holds the code alone (without the
        // hint, ZXing's reader misses about one code in sixteen of those it draws, by the backend's port in the address)
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_user_code_qr)).getDrawable()).getBitmap();
        // The ARGB pixels are copied row by row, with the stride equal to the width, into one
        // array; RGBLuminanceSource turns them into luminance, and HybridBinarizer thresholds that
        // into black and white.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(address, new QRCodeReader().decode(scanned, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
        shown(card, "Li Ming");
    }

    /** The Me tab's own scan: a colleague's card code opens the colleague, my own opens my info (the MY_INFO route), a link the browser. */
    @Test
    public void theMeTabsScanOpensAColleagueMyOwnInfoOrALink() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        // With an empty id this yields the accounts address prefix; appending a user id gives that
        // user's card address.
        String accounts = ServerEnvironment.INSTANCE.buildAccountsUrl(main, "");
        scan(main, accounts + "u2");
        assertEquals("u2", next(UserInfoActivity.class).getIntent().getStringExtra("extra_id"));
        scan(main, accounts + "u1");
        next(MeInfoActivity.class);
        // Registers an activity under the given package for this VIEW intent so that the scanned
        // link has an app to open it.
        installApp(main, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/m")), "org.example.browser");
        scan(main, "http://example.org/m");
        assertEquals("http://example.org/m", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Taps the Me tab's scan item, then returns the text as ZXing's CaptureActivity does. */
    private static void scan(MainTeacherActivity main, String text) {
        // The options menu exists only after the tab's menu is built, so the helper waits for both
        // the menu and its scan item before clicking.
        waitFor(() -> shadowOf(main).getOptionsMenu() != null && shadowOf(main).getOptionsMenu().findItem(R.id.menu_qrcode) != null);
        shadowOf(main).clickMenuItem(R.id.menu_qrcode);
        // The scan must start CaptureActivity for a result; the text then comes back with
        // RESULT_OK in the "ENCODE_DATA" extra.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", text));
        // idle runs the main looper so that the activity the result starts is recorded before the
        // caller looks for it.
        idle();
    }

    @Test
    public void aboutsAgreementRowsOpenTheAgreements() {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity about = SettingsScreensTest.openFromMe(main, R.string.about);
        Activity privacy = open(about, main.getString(R.string.privacy_agreement));
        // The agreement screens load bundled HTML from assets into their WebView, and the check
        // reads the last loaded URL.
        assertEquals("file:///android_asset/agreement/agreement_private_200330.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
        Activity user = open(about, main.getString(R.string.user_agreement));
        assertEquals("file:///android_asset/agreement/agreement_user_200330.html",
                shadowOf((WebView) user.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
    }

    @Test
    public void aboutChecksForANewerVersionDownloadsItAndAsksToInstallIt() throws Exception {
        MainTeacherActivity main = signIn();
        // The package bytes are arbitrary; the test only checks that the downloaded file matches
        // them byte for byte.
        byte[] apk = "the 9.9.0 package".getBytes(StandardCharsets.UTF_8);
        JsonObject v = new JsonObject();
        // The file name is built from these two values: code "99" and name "9.9.0" give
        // edu_teacher_99_9.9.0.apk, the file read at the end.
        v.addProperty("versionCode", "99");
        v.addProperty("versionName", "9.9.0");
        v.addProperty("forceFlag", false);
        v.addProperty("remark", "Faster sign-in");
        v.addProperty("upgradeUrl", "/files/app-9.9.0.apk");
        v.addProperty("package", Base64.getEncoder().encodeToString(apk));
        String id = stub.server.Store.str(store.insert("versions", v), "id");
        tab(main, "Me");
        Activity about = open(main, main.getString(R.string.about));
        tap(about, main.getString(R.string.about_check_upgrade));
        // After the check, the upgrade dialog shows up asynchronously as a DialogFragment tagged
        // "dialog_upgrade".
        waitFor(() -> ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag("dialog_upgrade") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) about).getSupportFragmentManager().findFragmentByTag("dialog_upgrade");
        View shown = dialog.requireDialog().getWindow().getDecorView();
        waitFor(() -> find(shown, "Faster sign-in") != null);

        // the system's part: the upgrade service the dialog binds to, and a package installer
        Application app = ApplicationProvider.getApplicationContext();
        // The service is created by hand and its binder registered for its component, so the
        // dialog's bindService is given this instance.
        UpgradeService service = Robolectric.buildService(UpgradeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpgradeService.class), service.onBind(null));
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        apks.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an installer activity that handles VIEW with the APK MIME type in the default
        // category, so the install intent resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apks);

        click(shown.findViewById(R.id.pm_upgrade_action));
        // getNextStartedService removes started services in order; the loop discards them until it
        // reaches the download request, which carries "extra_uris".
        Intent download = shadowOf(app).getNextStartedService();
        while (!download.hasExtra("extra_uris")) download = shadowOf(app).getNextStartedService(); // the chat service and the bound one came first
        // The download intent is passed to onStartCommand by hand with start id 1, so this service
        // instance does the download.
        service.onStartCommand(download, 0, 1);
        waitFor(() -> { // the install prompt (the login's permission prompt passed over)
            Intent next = shadowOf(app).peekNextStartedActivity();
            // Activities other than VIEW are removed so the peek can reach the install prompt; the
            // VIEW intent itself is only peeked and is read at the next assertion.
            if (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) shadowOf(app).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtils2.getDownloadDir(app), "edu_teacher_99_9.9.0.apk").toPath()));
        assertEquals(main.getString(R.string.pm_btn_downloaded), ((TextView) shown.findViewById(R.id.pm_upgrade_action)).getText().toString());
        // Removes the inserted version so that other tests find no newer release.
        store.delete("versions", id);
    }
}
