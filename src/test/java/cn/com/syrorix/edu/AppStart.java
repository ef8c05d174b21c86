package cn.com.syrorix.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.im.logic.LTSocketManager;
import com.syrorix.im.net.LTSocketClient;
import com.syrorix.im.net.LTSocketPacket;
import com.syrorix.im.net.protocal.LTLogoutRequest;
import com.syrorix.util.DoubleClickUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Dispatcher;

import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.NetworkStatus;

/**
 * The sign-in test host: the stubs/ backend in-process, started before the Application (so its
 * setting, edu.server, points the app at it), the real ICustomApplication and launcher, and the
 * login screen's own fields and button. Tests extend it, sign in and go on from the main screen.
 */
public abstract class AppStart {
    /** One backend for the tests of this process's sandbox; what a test creates stays for the next. */
    protected static Backend backend;
    protected static Store store;

    /** Rx's io scheduler runs the app's tasks (its chains of requests) on these threads: those started and not yet done, for logout. */
    private static final AtomicInteger ioTasks = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            store = Store.seeded();
            backend = new Backend(store).start(0);
            ExecutorService threads = Executors.newCachedThreadPool();
            Scheduler io = Schedulers.from(task -> {
                ioTasks.incrementAndGet();
                threads.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        ioTasks.decrementAndGet();
                    }
                });
            }, true);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        }
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    /**
     * The app's services and chat client are one per process: the session ends with the test, as the app's logout ends it.
     * Robolectric gives each test a new Application in the same process, while LocalBroadcastManager keeps the first one
     * it met (and that test's receivers) in a static field: it is dropped, so the next test's app registers its own.
     * The chat socket closes on another thread and reports it on the main looper: the test ends once that is reported
     * (the clock held still, so no reconnect timer fires), however long a loaded machine takes, or the late report would
     * drop the next test's connection (its login fails, or its session stays on the chat server: "logged in elsewhere").
     * The logout closes the socket when its request is reported sent on the main looper; when the server's answer, read on
     * the socket's own thread, comes first, it takes that report's listener along and the socket stays open until the next
     * login: the process ends with the test, so a socket still open once the logout is answered is closed here.
     */
    @After
    public void logout() throws ReflectiveOperationException {
        LTSocketManager chats = LTSocketManager.getManager();
        LTSocketClient chat = chats.socketClient;
        List<LTSocketPacket> earlier = new ArrayList<>(chats.packetMap.values());
        new LogoutReceiver().onReceive(ApplicationProvider.getApplicationContext(), new Intent());
        idle();
        // its logout request (those of earlier tests stay listed when their socket closed before the answer)
        List<LTSocketPacket> request = chats.packetMap.values().stream()
                .filter(p -> p instanceof LTLogoutRequest && !earlier.contains(p)).collect(Collectors.toList());
        try {
            for (int i = 0; chat != null && chats.socketClient == chat; i++) {
                if (i == 3000) throw new AssertionError("the chat socket's close was not reported: " + chat.getState());
                if (request.stream().noneMatch(chats.packetMap::containsValue) && chat.isConnected() && !chat.isDisconnecting()) {
                    chats.closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
                }
                sleep();
                idle();
            }
            // The app's requests still under way (an Rx chain such as the dashboard's counts goes on after the logout) are
            // answered 401 without the session, and the app's 401 handler broadcasts the logout again: the test ends once
            // they are done and that is delivered, or the broadcast reaches the next test's app and opens its login again.
            Dispatcher http = AppManager.INSTANCE.getOkHttpClient().dispatcher();
            for (int i = 0, quiet = 0; quiet < 2; i++) {
                if (i == 3000) throw new AssertionError("the app's requests did not end: " + ioTasks.get() + " Rx io tasks, " + http.runningCallsCount() + " calls");
                idle();
                quiet = ioTasks.get() == 0 && http.runningCallsCount() + http.queuedCallsCount() == 0 ? quiet + 1 : 0;
                if (quiet == 0) sleep();
            }
        } finally {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The phone's default notification sound (the message settings name it): a sound the media player plays, as a phone has one. */
    public static void notificationSound() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(),
                Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the app from its launcher and returns the login screen it opens (no one signed in). */
    protected static Activity launch() {
        notificationSound();
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the splash shows for a second
        return next(a -> true);
    }

    /** Signs in as the seed's teacher through the login screen and returns the main screen. */
    protected static MainTeacherActivity signIn() {
        Activity login = launch();
        login(login, "13800000001", "123456");
        return mainScreen();
    }

    /**
     * The main screen a login opens. While the chat sign-in is still under way (its TLS connection
     * and first sync take close to a minute on a loaded machine) it is waited for, up to twice next()'s bound.
     */
    protected static MainTeacherActivity mainScreen() {
        for (int i = 1; ; i++) {
            try {
                return (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
            } catch (AssertionError e) {
                // what the login ended with: the chat login's state, a dialog or message on show
                NetworkStatus chat = ChatSdkManager.INSTANCE.getChatHelper().getLoginState().getValue();
                if (i < 2 && chat != null && chat.state == com.syrorix.commontools.Status.LOADING) continue;
                android.app.Dialog dialog = ShadowDialog.getLatestDialog();
                // where each thread stands, to tell a login never sent from one never answered
                Thread.getAllStackTraces().forEach((t, at) -> System.err.println("thread " + t.getName() + " " + t.getState() + " " + java.util.Arrays.toString(at)));
                throw new AssertionError("no main screen; chat login " + (chat == null ? null : chat.state + " " + chat.message)
                        + ", dialog " + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "none")
                        + ", message " + ShadowToast.getTextOfLatestToast(), e);
            }
        }
    }

    /** Password login on the login screen: switches to account mode if needed, types and taps login. */
    protected static void login(Activity login, String account, String password) {
        TextView mode = login.findViewById(R.id.switchModeText);
        if (login.getString(R.string.login_with_account).contentEquals(mode.getText())) mode.performClick();
        ((EditText) login.findViewById(R.id.accountEdit)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Taps the view showing this text (a dashboard item, tab, menu row...) and returns the screen it starts. */
    protected static Activity open(Activity from, String text) {
        tap(from, text);
        return next(a -> true);
    }

    /**
     * Starts the screen with this intent, which hands it its own copy of the extras, as Android
     * hands them over in a parcel (Robolectric would hand over the same objects).
     */
    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        intent.setClass(ApplicationProvider.getApplicationContext(), cls);
        ActivityController<A> controller = Robolectric.buildActivity(cls, parceled(intent)).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Records a started screen's intent as Android hands it over: parceled when it is started, so what the starter
     * changes in its extras' objects afterwards is not seen by the screen (@Config(shadows = ...) of a test class).
     */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token, Activity target,
                                                                   Intent intent, int requestCode, Bundle options) {
            return super.execStartActivity(who, thread, token, target, parceled(intent), requestCode, options);
        }
    }

    /** The screens opened, to leave the app and come back to it as the system does. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** The user leaves the app (Home): these shown screens pause and stop. */
    protected static void home(Activity... shown) {
        for (Activity a : shown) controllers.get(a).pause().stop();
        idle();
    }

    /** The system ends these shown screens (the app's process goes, as in an update). */
    protected static void end(Activity... shown) {
        for (Activity a : shown) controllers.get(a).pause().stop().destroy();
        idle();
    }

    /** The user comes back to this screen. */
    protected static void reopen(Activity a) {
        controllers.get(a).start().resume();
        idle();
    }

    /**
     * Waits until the screen shows the text (lists load from the backend), then taps it, or the
     * clickable view around it: the view showing it when the tap comes (a list that changes
     * meanwhile may have bound that row to another item).
     */
    protected static void tap(Activity on, String text) {
        shown(on, text);
        beforeClick();
        clickable(shown(on, text)).performClick();
        idle();
    }

    /** Taps the view showing the text under root (a dialog's or sheet's views), or the clickable view around it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        click(clickable(v));
    }

    /** The nearest view from v up that takes clicks: one with a click listener (a list row), else one that is clickable. */
    private static View clickable(View v) {
        for (View up = v; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up.hasOnClickListeners()) return up;
        }
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** Clicks as a person does: a moment after the last click, so click guards let it through. */
    protected static void click(View v) {
        beforeClick();
        v.performClick();
        idle();
    }

    private static void beforeClick() {
        // The click guard keeps its last time across tests while the clock starts again in each.
        while (DoubleClickUtils.isDoubleClick(0)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Waits until the screen shows the text and gives the view showing it; the clock goes on 50 ms
     * more a round, for the lay-out and the chat engine's timers.
     */
    protected static View shown(Activity on, String text) {
        View root = on.getWindow().getDecorView();
        try {
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no view shows \"" + text + "\": " + texts(root));
        }
        return find(root, text);
    }

    protected static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** The first shown view under root whose text is exactly this. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static TextView text(View root, String text) {
        View found = find(root, text);
        return found instanceof TextView ? (TextView) found : null;
    }

    /** The texts the screen shows, for failure messages. */
    protected static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        if (root instanceof TextView) return "[" + ((TextView) root).getText() + "]";
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first shown view of that class under root. */
    protected static <V extends View> V first(View root, Class<V> cls) {
        if (cls.isInstance(root) && root.isShown()) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Waits (backend answers come on other threads) for a started screen that matches and opens it;
     * up to a minute, as the login opens the main screen only after the chat login, slow on a loaded machine.
     */
    protected static Activity next(java.util.function.Predicate<Activity> wanted) {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 3000; i++) {
            idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                sleep();
                continue;
            }
            if (intent.getComponent() == null) continue; // a system screen (permission prompt)
            Activity a = open(activityClass(intent), intent);
            if (wanted.test(a)) return a;
        }
        throw new AssertionError("no screen opened");
    }

    /** Opens a main screen tab as a tap on it does (TabWidget's click listener; Robolectric's TabHost shadow lays the tabs out without it). */
    protected static void tab(MainTeacherActivity main, String tag) {
        waitFor(() -> find(main.getWindow().getDecorView(), tag) != null);
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app that answers this intent (a camera, a browser), as the phone has one. */
    protected static void installApp(Activity screen, Intent intent, String packageName) {
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        app.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Hands a finished screen's result back to the screen that started it for one, as the system does. */
    protected static void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the dialog on show (a confirmation), a moment after the tap that opened it (click guards). */
    protected static void tapDialogOk() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            click(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        } else {
            click(((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** Waits for the next screen started (system screens passed over) and opens it; it must be of that class. */
    protected static <A extends Activity> A next(Class<A> cls) {
        Activity a = next(x -> true);
        if (!cls.isInstance(a)) throw new AssertionError("opened " + a + ", not " + cls.getName());
        return cls.cast(a);
    }

    /** Runs the main looper, its clock going on (frames lay out new rows), until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) round();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lets the backend answer for a while (for what must not happen). */
    protected static void settle() {
        for (int i = 0; i < 50; i++) round();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One round of waiting: the main looper runs 20 ms on, and other threads get 20 ms. */
    private static void round() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        sleep();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <A extends Activity> Class<A> activityClass(Intent intent) {
        try {
            return (Class<A>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
