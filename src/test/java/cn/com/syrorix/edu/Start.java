package cn.com.syrorix.edu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.Store;

/**
 * The start for a person (README, build/start.sh): runs the app from its launcher under
 * Robolectric against the stubs/ backend and takes typed commands on stdin:
 * show | tap TEXT-OR-ID | type ID TEXT | back | wait MS | shot FILE.png | quit.
 * Its name is none that the test run picks up.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen: every row of a list is laid out, so its texts can be read and tapped.
@Config(qualifiers = "h2400dp")
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static Backend backend;

    /** Runs before the Application is created, so its setting points the app at the backend. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend(Store.seeded()).start(Integer.getInteger("port", 0));
        System.out.println("backend on " + backend.url());
    }

    @Test
    public void run() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStart.notificationSound();
        open(launch);
        settle(1500);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            try {
                command(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
                for (int i = 0; i < Math.min(3, e.getStackTrace().length); i++) System.out.println("    at " + e.getStackTrace()[i]);
            }
            System.out.print("> ");
            System.out.flush();
        }
        backend.stop();
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "show":
                break;
            case "tap": {
                View view = find(line.substring(4).trim());
                if (view == null) {
                    System.out.println("no such view");
                    return;
                }
                view.performClick();
                break;
            }
            case "type": {
                View view = find(parts[1]);
                if (!(view instanceof EditText)) {
                    System.out.println("no such field");
                    return;
                }
                ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                else top().onBackPressed();
                break;
            case "wait":
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
                break;
            case "shot": {
                View root = root();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + parts[1]);
                return;
            }
            default:
                System.out.println("commands: show | tap TEXT-OR-ID | type ID TEXT | back | wait MS | shot FILE.png | quit");
                return;
        }
        settle(1500);
        show();
    }

    /** Runs the main thread's work and lets the backend answer, then starts the activities asked for. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null) {
                open(next);
            }
            stack.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            System.out.println("(leaves the app) " + intent);
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open (the app closed)");
        return stack.get(stack.size() - 1).get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View find(String key) {
        View root = root();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
        return findByText(root, key);
    }

    private static View findByText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view.isClickable() || !(view.getParent() instanceof View) ? view : clickableParent(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickableParent(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v != null && v.isClickable() ? v : view;
    }

    /** What the screen holds: each visible text, field and button, with its id. */
    private void show() {
        Activity activity = top();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(root(), "  ");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  (toast) " + toast);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (Exception ignored) {
            }
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + "[field] " + id + "\"" + edit.getText() + "\" (" + edit.getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
                    : view.isClickable() ? "[button] " : "";
            System.out.println(indent + kind + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
