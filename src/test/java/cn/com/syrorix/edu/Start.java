package cn.com.syrorix.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import stub.server.Backend;
import stub.server.Store;

/**
 * The start for a person (README, build/start.sh): runs the app from its launcher under Robolectric against the
 * stubs/ backend as a phone runs it (each screen's lifecycle, results handed back, launch flags, intents parcelled
 * by AppStart's instrumentation) and takes typed commands on stdin (README's "The start for a person").
 * Its name is none that the test run picks up.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: every row of a list is laid out, so its texts can be read and tapped.
@Config(qualifiers = "h2400dp", shadows = {AppStart.ParcelingInstrumentation.class, Start.RealViewAnimator.class})
// Native graphics (Skia, on x86 and Arm alike): shot draws what the screen shows.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String HELP = "commands: show | tap KEY | taps N KEY | long KEY | hold MS KEY | type KEY TEXT | type KEY = TEXT"
            + " (a wheel: a value it shows; a time: HH:MM; a date: YYYY-MM-DD) | submit KEY | back | allow | deny | reply [FILE] | wechat CODE | put FILE"
            + " | set PROPERTY VALUE | from PHONE voice FILE SECONDS | from PHONE video FILE | wait MS | shot FILE.png | quit"
            + "  (KEY: an id, a text, a content description, a field's hint or @N, a place as shown)";

    /** A screen of the task, with the screen that started it for a result and the intent it was started with. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Permission requests and other apps' screens started for a result, not answered yet: the asking screen and its request. */
    private final List<Map.Entry<Activity, IntentForResult>> asked = new ArrayList<>(), outside = new ArrayList<>();
    /** The views last shown, by their place (@N). */
    private final List<View> places = new ArrayList<>();
    private final Set<View> snackbars = Collections.newSetFromMap(new WeakHashMap<>());
    private int toasts;
    private String playing;
    private final Application app = ApplicationProvider.getApplicationContext();
    private static Backend backend;

    /** Runs before the Application is created, so its setting points the app at the backend. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend(Store.seeded()).start(Integer.getInteger("port", 0));
        System.out.println("backend on " + backend.url());
    }

    @Test
    public void run() throws Exception {
        // Robolectric's native runtime (libnativehelper's JniConstants) looks up its java.io and java.nio classes at the
        // process's first call that needs them (a file descriptor read, as BitmapFactory.decodeFile does; a pixel buffer),
        // through a JNIEnv kept in one global that each caller overwrites: when two threads make that first call at once
        // (the chat engine reading two pictures sent together), the first goes on with the other's JNIEnv, FindClass fails
        // ("Class not found: java/nio/FloatBuffer") and the JVM aborts. One such call here, on the main thread before the
        // app's threads read pictures, makes the look-up once.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        AppStart.notificationSound();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(3000); // the splash shows for a second
        // the phone's camera app, which the app asks for a photo or a video (answered by the command reply)
        AppStart.installApp(top(), new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.android.camera");
        AppStart.installApp(top(), new Intent(MediaStore.ACTION_VIDEO_CAPTURE), "com.android.camera");
        // and its browser, which opens web addresses
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser", "com.android.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                command(line.trim());
            } catch (Exception | AssertionError e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                System.out.println("error: " + e + (cause != e ? "\n  caused by " + cause : ""));
                for (int i = 0; i < Math.min(3, cause.getStackTrace().length); i++) System.out.println("    at " + cause.getStackTrace()[i]);
            }
            System.out.print("> ");
            System.out.flush();
        }
        backend.stop();
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (parts[0]) {
            case "show":
                break;
            case "tap": { // a link's words inside a text click that link, as a finger on them does
                View view = find(rest);
                ClickableSpan link = view instanceof TextView ? link((TextView) view, rest) : null;
                // the text's link movement method clicks the link under the finger (this host's text has no places to touch)
                if (link != null && ((TextView) view).getMovementMethod() instanceof LinkMovementMethod) link.onClick(view);
                else click(view);
                break;
            }
            case "taps": {
                View view = find(parts[2]);
                for (int i = Integer.parseInt(parts[1]); i > 0; i--) click(view);
                break;
            }
            case "long":
                for (View v = find(rest); ; v = (View) v.getParent()) {
                    if (v.isLongClickable() || v.getParent() instanceof AdapterView || !(v.getParent() instanceof View)) {
                        v.performLongClick();
                        break;
                    }
                }
                break;
            case "hold": { // press and hold, as for a voice message
                View view = find(parts[2]);
                long down = SystemClock.uptimeMillis();
                // the phone's player reads a clip recorded now as long as the hold
                org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(Integer.parseInt(parts[1]), 0));
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                while (SystemClock.uptimeMillis() < down + Long.parseLong(parts[1])) {
                    settle(100);
                    File clip = unnamed.AudioRecorderManager.getInstance(top()).file; // what the microphone records
                    if (clip != null && !clip.exists()) Files.write(clip.toPath(), "#!AMR\n".getBytes());
                }
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                break;
            }
            case "type": {
                int eq = rest.indexOf(" = ");
                String key = eq >= 0 ? rest.substring(0, eq) : parts[1], text = eq >= 0 ? rest.substring(eq + 3) : parts.length > 2 ? parts[2] : "";
                View view = find(key, v -> v instanceof EditText || picker(v)), picker = view;
                while (!picker(picker) && picker.getParent() instanceof View) picker = (View) picker.getParent(); // a wheel's own field: the wheel
                if (picker(picker)) pick(picker, text);
                else ((EditText) view).setText(text);
                break;
            }
            case "submit": { // the keyboard's action key (search, send, done)
                EditText field = field(rest);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "back": { // the back key, to the window on top: a dialog (cancelled if it may be), a pop-up, else the screen
                View window = root();
                if (window != top().getWindow().getDecorView() && window instanceof com.android.internal.policy.DecorView) {
                    Object dialog = ReflectionHelpers.<android.view.Window>getField(window, "mWindow").getCallback();
                    while (dialog instanceof androidx.appcompat.view.WindowCallbackWrapper) dialog = ((androidx.appcompat.view.WindowCallbackWrapper) dialog).getWrapped();
                    ((android.app.Dialog) dialog).onBackPressed();
                } else if (window != top().getWindow().getDecorView()) {
                    ReflectionHelpers.<android.widget.PopupWindow>getField(window, "this$0").dismiss();
                } else {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "allow":
            case "deny":
                answer(parts[0].equals("allow"));
                break;
            case "reply": { // the other app's answer: the photo or video taken (written where the app asked), else cancelled
                if (outside.isEmpty()) throw new IllegalStateException("no other app is open");
                Map.Entry<Activity, IntentForResult> other = outside.remove(outside.size() - 1);
                Uri output = other.getValue().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (!rest.isEmpty() && output != null) {
                    try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                        Files.copy(file(rest).toPath(), out);
                    }
                }
                shadowOf(other.getKey()).receiveResult(other.getValue().intent, rest.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        rest.isEmpty() ? null : new Intent().setData(output != null ? output : Uri.fromFile(file(rest))));
                break;
            }
            case "wechat": // the user confirms the app's sign-in in WeChat, which hands back the code (the seed's wechat table)
                stub.wechat.WeChatApp.confirmSignIn(top(), rest, "user_login_req"); // the state of the app's request (LoginViewModel)
                break;
            case "put": { // a file on the device's storage; a picture also in its media store, for the pickers
                File from = file(rest);
                File to = new File(Environment.getExternalStorageDirectory(), from.getName());
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (to.getName().matches("(?i).*\\.(png|jpe?g|gif|webp)")) Pictures.FILES.add(to);
                System.out.println("(on the device) " + to);
                return;
            }
            case "set": // a device's setting that a stand-in reads (stub.scan.text, stub.location.*)
                System.setProperty(parts[1], parts.length > 2 ? parts[2] : "");
                return;
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "shot": {
                View root = root();
                root.jumpDrawablesToCurrentState(); // changes drawn settled: an animated check box or radio button else stays at its first frame
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                // a picture's fade-in (Glide's) and a zoomable picture's decoding start at their first draw: drawn once, then after they end
                root.draw(new Canvas(bitmap));
                settle(1000);
                bitmap.eraseColor(0);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + parts[1]);
                return;
            }
            case "from": { // a colleague (by phone) sends the signed-in user a voice clip (from PHONE voice FILE SECONDS) or a video (from PHONE video FILE)
                String[] args = rest.split("\\s+");
                com.google.gson.JsonObject colleague = backend.store.first("users", "phoneNumber", args[0]);
                int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 0;
                // this phone's player reads the clip as that long
                if (args[1].equals("voice")) org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
                new com.syrorix.im.ChatClientTest.Peer(colleague.get("id").getAsString(), colleague.get("pmPassword").getAsString(), "true")
                        .attachment(unnamed.BoxStoreHolder.getDbName(), colleague.get("name").getAsString(), args[1], file(args[2]), seconds);
                break;
            }
            default:
                System.out.println(HELP);
                return;
        }
        settle(1500);
        if (!stack.isEmpty()) show(); // a closed app was told so as its last screen ended
    }

    /** A file named from the repository (build/start.sh runs in target) or by its full path. */
    private static File file(String name) {
        return new File(name).exists() ? new File(name) : new File("..", name);
    }

    /** A tap as a person's finger gives it: a tab's title selects its tab, a list's row is the list's item click. */
    private static void click(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            // Robolectric's tab host takes no taps; its tab titles stand beside its content
            ViewGroup bar = (ViewGroup) v.getParent();
            if (bar instanceof TabWidget || bar instanceof TabHost && v.findViewById(android.R.id.tabcontent) == null) {
                View host = bar;
                while (!(host instanceof TabHost)) host = (View) host.getParent();
                ((TabHost) host).setCurrentTab(bar.indexOfChild(v) - (bar instanceof TabHost ? 1 : 0));
                return;
            }
            if (v.hasOnClickListeners()) break;
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View v = view;
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        (v.hasOnClickListeners() || v.isClickable() ? v : view).performClick();
    }

    /** The link of a shown text whose words are these. */
    private static ClickableSpan link(TextView view, String words) {
        if (!(view.getText() instanceof Spanned)) return null;
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (words.equals(words(text, span))) return span;
        }
        return null;
    }

    /** The words of a link inside a text. */
    private static String words(Spanned text, ClickableSpan span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim();
    }

    /** Answers the latest permission request as the system's prompt does. */
    private void answer(boolean allow) {
        asked.removeIf(a -> a.getKey().isDestroyed());
        if (asked.isEmpty()) throw new IllegalStateException("no permission is asked for");
        Activity by = asked.get(asked.size() - 1).getKey();
        IntentForResult request = asked.remove(asked.size() - 1).getValue();
        String[] names = request.intent.getStringArrayExtra(NAMES);
        if (allow) shadowOf(app).grantPermissions(names);
        else shadowOf(app).denyPermissions(names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? 0 : -1);
        shadowOf(by).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Runs the main thread's work and lets the backend answer, starting and ending screens as the system does. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            IntentForResult next;
            while ((next = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                    "getNextStartedActivityForResult")) != null) {
                start(next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) finish(i);
            }
            messages();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** Opens a started screen over the task, as its launch flags and mode ask; requests for a permission wait for an answer. */
    private void start(IntentForResult started) throws ClassNotFoundException {
        Activity from = stack.isEmpty() ? null : top();
        Intent intent = new Intent(started.intent);
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            asked.add(new AbstractMap.SimpleEntry<>(from, started));
            System.out.println("(asks for permission) " + String.join(", ", intent.getStringArrayExtra(NAMES)) + ": allow | deny");
            return;
        }
        ResolveInfo resolved = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
            intent.setClassName(app, resolved.activityInfo.name);
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("(leaves the app) Intent { " + intent.toShortString(false, true, true, false) + " }" + (started.requestCode >= 0 ? ": reply [FILE]" : ""));
            if (started.requestCode >= 0) outside.add(new AbstractMap.SimpleEntry<>(from, started));
            return;
        }
        int mode = app.getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!stack.isEmpty()) end(stack.size() - 1);
        int at = stack.size() - 1;
        while (at >= 0 && !stack.get(at).controller.get().getClass().getName().equals(intent.getComponent().getClassName())) at--;
        boolean keep = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        if (at >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK)) {
            while (stack.size() > at + 1) end(stack.size() - 1);
            if (!keep) end(at);
        }
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && keep && top.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
            if (!top.stopped) top.controller.pause();
            resume(top.controller.newIntent(intent), top);
            return;
        }
        if (top != null && !top.stopped) top.controller.pause();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen screen = new Screen(Robolectric.buildActivity(cls, intent).setup(), started.requestCode >= 0 ? from : null, started.intent);
        if (top != null && !top.stopped) {
            top.controller.stop();
            top.stopped = true;
        }
        stack.add(screen);
    }

    /** A screen that finished: it pauses, the one below comes back (with its result, if it asked for one), it stops and ends. */
    private void finish(int i) {
        Screen done = stack.get(i);
        boolean wasTop = i == stack.size() - 1;
        if (wasTop && !done.stopped) done.controller.pause();
        stack.remove(i);
        Screen below = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
        if (below != null && below.stopped) {
            below.controller.restart();
            below.stopped = false;
        }
        if (done.caller != null && stack.stream().anyMatch(s -> s.controller.get() == done.caller)) {
            shadowOf(done.caller).receiveResult(done.intent, shadowOf(done.controller.get()).getResultCode(), shadowOf(done.controller.get()).getResultIntent());
        }
        if (below != null) below.controller.resume();
        if (!done.stopped) done.controller.stop();
        done.controller.destroy();
        if (stack.isEmpty()) System.out.println("(the app closed)");
    }

    /** Ends a screen that a launch flag clears. */
    private void end(int i) {
        Screen screen = stack.remove(i);
        if (!screen.stopped) screen.controller.pause().stop();
        screen.controller.destroy();
    }

    private static void resume(ActivityController<? extends Activity> controller, Screen screen) {
        if (screen.stopped) controller.restart();
        screen.stopped = false;
        controller.resume();
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open (the app closed)");
        return stack.get(stack.size() - 1).controller.get();
    }

    /** The window on top of the top screen: its own, or a dialog or pop-up over it. */
    private View root() {
        Activity top = top();
        View root = top.getWindow().getDecorView();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View w : windows) {
            Context c = w.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper && !c.getClass().getName().endsWith("DecorContext")) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (w.isShown() && c == top) root = w;
        }
        return root;
    }

    /** Toasts and snackbars, printed once as they show. */
    private void messages() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            System.out.println("(message) " + (toast.getView() != null ? texts(toast.getView()) : ReflectionHelpers.getField(Shadow.extract(toast), "text")));
        }
        for (Screen s : stack) {
            View bar = first(s.controller.get().getWindow().getDecorView(), v -> v instanceof Snackbar.SnackbarLayout);
            if (bar != null && snackbars.add(bar)) System.out.println("(message) " + texts(bar));
        }
        // what the phone plays: a voice clip through the app's player, or a video on the screen on top
        Uri clip = unnamed.AudioPlayer.getInstance().getCurrentUri();
        View video = stack.isEmpty() ? null : first(top().getWindow().getDecorView(), v -> v instanceof android.widget.VideoView
                && shadowOf((android.widget.VideoView) v).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);
        String now = clip != null ? clip.getLastPathSegment() : video != null ? Uri.parse(shadowOf((android.widget.VideoView) video).getVideoURIString()).getLastPathSegment() : null;
        if (now != null && !now.equals(playing)) System.out.println("(plays) " + now);
        playing = now;
    }

    private View find(String key) {
        return find(key, v -> true);
    }

    /** The shown view of that kind with this place (@N), id, text, content description or hint. */
    private View find(String key, Predicate<View> kind) {
        View root = root();
        int place = key.matches("@\\d+") ? Integer.parseInt(key.substring(1)) : -1;
        View found = place >= 0 && place < places.size() ? places.get(place) : null;
        if (found == null) found = first(root, v -> kind.test(v) && v.getId() > 0 && key.equals(name(v)));
        Predicate<View> text = v -> kind.test(v) && v instanceof TextView && key.equals(((TextView) v).getText().toString().trim());
        if (found == null) found = first(root, v -> text.test(v) && (v.isClickable() || v.hasOnClickListeners())); // a button before a title
        if (found == null) found = first(root, text);
        if (found == null) found = first(root, v -> kind.test(v) && v.getContentDescription() != null && key.equals(v.getContentDescription().toString().trim()));
        if (found == null) found = first(root, v -> kind.test(v) && v instanceof TextView && ((TextView) v).getHint() != null && key.equals(((TextView) v).getHint().toString().trim()));
        if (found == null) found = first(root, v -> kind.test(v) && v instanceof TextView && link((TextView) v, key) != null);
        if (found == null || !kind.test(found)) throw new IllegalArgumentException("no view shows \"" + key + "\"");
        return found;
    }

    private EditText field(String key) {
        return (EditText) find(key, v -> v instanceof EditText);
    }

    /** A number wheel, a time picker or a date picker (a date picker's days are drawn, not views). */
    private static boolean picker(View view) {
        return view instanceof NumberPicker || view instanceof TimePicker || view instanceof DatePicker || view instanceof CalendarView;
    }

    /** What a wheel shows at a value: its displayed value or its formatted number. */
    private static String wheel(NumberPicker wheel, int value) {
        String[] shown = wheel.getDisplayedValues();
        return shown != null ? shown[value - wheel.getMinValue()]
                : ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "formatNumber", ClassParameter.from(int.class, value));
    }

    /**
     * Sets a picker as a person's finger does, its listeners called: a wheel turned to a value it shows (a number with or
     * without its leading zeros; setValue calls no listener, the wheel's own turn is setValueInternal(value, true)), a time (HH:MM) or a day tapped (YYYY-MM-DD).
     */
    private static void pick(View picker, String text) {
        if (picker instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) picker;
            int to = wheel.getMinValue();
            for (String shown; to <= wheel.getMaxValue(); to++) { // a number may drop its leading zeros
                shown = wheel(wheel, to);
                if (shown.equals(text) || text.matches("\\d{1,9}") && shown.matches("\\d{1,9}") && Integer.parseInt(shown) == Integer.parseInt(text)) break;
            }
            if (to > wheel.getMaxValue()) throw new IllegalArgumentException(text + " is not on the wheel");
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal", ClassParameter.from(int.class, to), ClassParameter.from(boolean.class, true));
        } else if (picker instanceof TimePicker) {
            if (!text.matches("([01]?\\d|2[0-3]):[0-5]\\d")) throw new IllegalArgumentException(text + " is no time (HH:MM)");
            ((TimePicker) picker).setHour(Integer.parseInt(text.split(":")[0]));
            ((TimePicker) picker).setMinute(Integer.parseInt(text.split(":")[1]));
        } else {
            LocalDate day = LocalDate.parse(text);
            boolean calendar = picker instanceof CalendarView;
            long min = calendar ? ((CalendarView) picker).getMinDate() : ((DatePicker) picker).getMinDate();
            long max = calendar ? ((CalendarView) picker).getMaxDate() : ((DatePicker) picker).getMaxDate();
            if (day.isBefore(day(min)) || day.isAfter(day(max))) throw new IllegalArgumentException(text + " can't be picked: " + day(min) + ".." + day(max));
            if (!calendar) {
                ((DatePicker) picker).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                return;
            }
            ((CalendarView) picker).setDate(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(picker, "mDelegate"), "mOnDateChangeListener");
            if (listener != null) listener.onSelectedDayChange((CalendarView) picker, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        }
    }

    private static LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The first shown view under view (a pager's current page only) that matches. */
    private static View first(View view, Predicate<View> wanted) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = onPage(group, group.getChildAt(i)) ? first(group.getChildAt(i), wanted) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a child is on the screen: a pager's pages beside the current one are not (the host draws no page scroll). */
    private static boolean onPage(ViewGroup group, View child) {
        if (group instanceof ViewPager && !((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
            return ReflectionHelpers.<Integer>getField(child.getLayoutParams(), "position") == ((ViewPager) group).getCurrentItem();
        }
        return !(group.getParent() instanceof ViewPager2)
                || ((androidx.recyclerview.widget.RecyclerView) group).getChildAdapterPosition(child) == ((ViewPager2) group.getParent()).getCurrentItem();
    }

    private static String name(View view) {
        if (view.getId() >>> 24 == 0) return null; // a generated id (no resource): native resources would log it as invalid
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        first(view, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
            return false;
        });
        return out.toString();
    }

    /** What the screen holds: each shown text, field and button, with its place (@N) and id, and what waits for an answer. */
    private void show() {
        Activity activity = top();
        View root = root();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\""
                + (root == activity.getWindow().getDecorView() ? "" : root instanceof com.android.internal.policy.DecorView ? " (a dialog over it)" : " (a pop-up over it)"));
        places.clear();
        first(root, this::print);
    }

    private boolean print(View view) {
        for (View p = view; p.getParent() instanceof View && !(view instanceof android.widget.Button); ) {
            if (picker(p = (View) p.getParent())) return false; // shown with its picker (a dialog's buttons may stand in it)
        }
        String id = view.getId() > 0 && name(view) != null ? "#" + name(view) + " " : "";
        String line = null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        boolean tappable = view.hasOnClickListeners() || view.isClickable() || view.isLongClickable();
        if (view instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) view;
            line = "[wheel] " + id + "\"" + wheel(wheel, wheel.getValue()) + "\" (" + wheel(wheel, wheel.getMinValue()) + ".." + wheel(wheel, wheel.getMaxValue()) + ")";
        } else if (view instanceof TimePicker) {
            line = String.format("[time] %s%02d:%02d", id, ((TimePicker) view).getHour(), ((TimePicker) view).getMinute());
        } else if (view instanceof DatePicker) {
            DatePicker date = (DatePicker) view;
            line = "[date] " + id + LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDayOfMonth()) + " (" + day(date.getMinDate()) + ".." + day(date.getMaxDate()) + ")";
        } else if (view instanceof CalendarView) {
            CalendarView date = (CalendarView) view;
            line = "[date] " + id + day(date.getDate()) + " (" + day(date.getMinDate()) + ".." + day(date.getMaxDate()) + ")";
        } else if (view instanceof WebView) {
            line = "[web] " + id + shadowOf((WebView) view).getLastLoadedUrl();
        } else if (view instanceof EditText) {
            line = "[field] " + id + "\"" + text + "\" (" + hint + ")";
        } else if (text.length() > 0 || view instanceof CompoundButton) {
            line = (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : tappable ? "[button] " : "") + id + text;
            if (text instanceof Spanned) {
                for (ClickableSpan span : ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)) {
                    line += " [link] " + words((Spanned) text, span);
                }
            }
        } else if ((tappable || view.getContentDescription() != null || hint != null) && first(view, v -> v != view && (v instanceof TextView || v.isClickable())) == null) {
            // an empty text that shows its hint (a picker's "Area") prints the hint, as a field does
            line = (tappable ? "[button] " : "") + id + "(" + (view.getContentDescription() != null ? view.getContentDescription() : hint != null ? hint : view.getClass().getSimpleName()) + ")";
        }
        if (line != null) {
            System.out.println("  @" + places.size() + " " + line);
            places.add(view);
        }
        return false;
    }

    /**
     * A ViewAnimator that switches as on a phone: Robolectric's own keeps its shown child apart from mWhichChild, so a
     * TextSwitcher's second setText wrote into the shown child and switched to the other (the dashboard's notice bar stayed blank).
     */
    @org.robolectric.annotation.Implements(android.widget.ViewAnimator.class)
    public static class RealViewAnimator extends org.robolectric.shadows.ShadowViewGroup {
    }

    /** The device's media store: the pictures put on the device, answered in the columns a picker asks for. */
    public static class Pictures extends GLPicturePickerActivityTest.MediaProvider {
        static final List<File> FILES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "mime_type", "_size", "date_added"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; uri.toString().contains("/images/") && i < FILES.size(); i++) {
                File f = FILES.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = f.getPath(); break;
                        case "_display_name": case "title": row[c] = f.getName(); break;
                        case "mime_type": row[c] = "image/" + f.getName().replaceAll(".*\\.", "").toLowerCase().replace("jpg", "jpeg"); break;
                        case "_size": row[c] = f.length(); break;
                        case "bucket_id": row[c] = f.getParent().hashCode(); break;
                        case "bucket_display_name": row[c] = f.getParentFile().getName(); break;
                        case "date_added": case "date_modified": row[c] = f.lastModified() / 1000; break;
                        case "datetaken": row[c] = f.lastModified(); break;
                        default: row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }
}
