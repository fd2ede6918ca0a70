/*
 * run() starts the server, launches the first activity, and then loops over input lines: each
 * command acts on the current screen, then settle() lets the app work and print() reports what is
 * shown. settle() repeatedly calls step(), which turns every start the app recorded into launch()
 * calls and then has reap() drop finished activities and deliver their results. The stack of Entry
 * objects, bottom first, is the state that launch, reap, answer and print share. The asked,
 * askedBy and settings fields hold the system screens, which have no activity, until answer()
 * closes them. The toasts counter and the notifications list let print() report only what is new.
 */
package com.torteren.raverproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.ImPeer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The start: runs the app under Robolectric from its manifest (the application class it names, then
 * its launcher activity) against the server stand-in on loopback, lets its main looper run on its own
 * and plays the system's part in starting and finishing activities. It prints each screen it reaches
 * (activity, dialogs and pop-ups, their visible texts, toasts, notifications), writes a PNG of it to
 * target/screens/, then reads commands from standard input (help lists them; "im" has another IM user
 * send the logged-in one a text, "home"/"open" put the app in the background and back; "allow"/"deny"
 * answer the system's permission dialog or its settings page; "photo" puts a picture in the device's
 * Pictures folder). Not a test: run it with build/start.sh (README). -Draver.launch=.ui.SomeActivity?key=value
 * starts another activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {
    /**
     * Printed once at the start and again for any first word that no case matches.
     */
    private static final String HELP = "commands: tap <id|text|Class#n>[#n] [span text] | long <id|text> | type <id> <text>"
            + " | drag <id> <dx> <dy> | back | home | open | allow | deny | photo <file> | im <from IM id> <text>"
            + " | notification [n] | wait [seconds] | screen | quit";
    /**
     * Autoflushing UTF-8 stream on file descriptor 1 rather than System.out, so every line shows
     * at once and non-ASCII texts keep their characters.
     */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
    /**
     * Activities in start order, bottom first, and top() is the last one. An entry stays until
     * reap() finds its activity finishing or destroyed.
     */
    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    /**
     * toasts is the toast count already reported, so print() shows a toast only when the count
     * rises. shots numbers the PNG files from 01.
     */
    private int toasts, shots;
    /** The notifications printed since the start, in order. */
    private final List<Notification> notifications = new ArrayList<>();
    /** The permission request that the system's dialog shows, from which activity; whether the app's settings page is open. */
    private Intent asked;
    /**
     * The entry that was on top when the request was started, or null. answer() delivers the
     * result to it only if it is still on the stack.
     */
    private Entry askedBy;
    /**
     * True from an ACTION_APPLICATION_DETAILS_SETTINGS start until the next allow or deny. The top
     * activity stays stopped for that time.
     */
    private boolean settings;

    /**
     * Declares Exception because the out field's PrintStream constructor can throw
     * UnsupportedEncodingException, a checked exception.
     */
    public StartApp() throws Exception {
    }

    /** An activity the stand-in system runs, with who started it for which result. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Entry parent;
        /**
         * The intent the activity was built with. reap() passes it back as the request when it
         * hands over the result.
         */
        Intent request;
        /**
         * -1 for a plain start. Only a non-negative code makes reap() send this activity's result
         * to parent.
         */
        int requestCode;

        Activity activity() {
            return controller.get();
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Port from -Draver.port, else 0.
        StubServer server = new StubServer(Integer.getInteger("raver.port", 0));
        System.setProperty("raver.server", server.url());
        out.println("server stand-in at " + server.url() + " — " + HELP);
        app = RuntimeEnvironment.getApplication();
        // Removes the PNGs of an earlier run so the numbering from 01 matches this run. listFiles
        // returns null when the folder does not exist yet.
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        out.println("application: " + app.getClass().getName());
        // -1 because the first activity has no parent to return a result to.
        launch(launcher(), null, -1);
        // With 0 the wait is still at least the raver.settle minimum, which defaults to 1500 ms.
        settle(0);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of three keeps spaces in the last word: "type name hello world" gives
            // [type, name, hello world].
            String[] w = line.trim().split("\\s+", 3);
            // A blank line gives [""] and is skipped without settling or printing.
            if (w[0].isEmpty()) continue;
            // Extra minimum time for settle(). Only notification and wait raise it above 0.
            long wait = 0;
            try {
                switch (w[0]) {
                    case "quit":
                    case "exit":
                        server.stop();
                        return;
                    case "tap":
                        tap(w);
                        break;
                    case "long":
                        // Climbs from the matched view to the nearest long-clickable ancestor and
                        // stops at the window root, so naming a label inside a row long-presses
                        // the row.
                        View held = find(w[1]);
                        while (!held.isLongClickable() && held.getParent() instanceof View) held = (View) held.getParent();
                        held.performLongClick();
                        break;
                    case "type":
                        type(find(w[1]), w.length > 2 ? w[2] : "");
                        break;
                    case "drag":
                        // Split again without a limit because drag needs four words, as in "drag
                        // list 0 -300".
                        String[] d = line.trim().split("\\s+");
                        drag(find(d[1]), Float.parseFloat(d[2]), Float.parseFloat(d[3]));
                        break;
                    case "allow":
                    case "deny":
                        answer(w[0].equals("allow"));
                        break;
                    case "photo":
                        // Everything after the five characters of "photo" is the path, so a path
                        // may contain spaces.
                        photo(new File(line.trim().substring(5).trim()));
                        break;
                    case "back":
                        back();
                        break;
                    case "home":
                        // The entry stays on the stack, and open restarts and resumes the same
                        // activity.
                        top().controller.pause().stop();
                        break;
                    case "open":
                        top().controller.restart().resume();
                        break;
                    case "notification":
                        // n counts from 1, as print() numbers them. Without n the newest is taken.
                        // An n out of range throws IndexOutOfBoundsException, which the catch
                        // below prints.
                        Notification tapped = notifications.get(w.length > 1 ? Integer.parseInt(w[1]) - 1 : notifications.size() - 1);
                        // The start this sends is recorded like any other, and step() launches it
                        // during the following settle.
                        tapped.contentIntent.send();
                        wait = 3000; // the app opens behind its splash
                        break;
                    case "im":
                        ImPeer.send(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "wait":
                        // "wait 0.5" gives 500 ms and a bare "wait" gives 3000 ms.
                        wait = (long) (1000 * Double.parseDouble(w.length > 1 ? w[1] : "3"));
                        break;
                    case "screen":
                        break;
                    default:
                        out.println(HELP);
                        // Skips settle and print, so an unknown command shows only the help.
                        continue;
                }
            } catch (RuntimeException | IOException | PendingIntent.CanceledException e) {
                // A failed command is printed and the loop goes on; the screen is still settled
                // and printed afterwards.
                out.println("! " + e);
            }
            settle(wait);
            print();
        }
        // End of input ends the run the same way quit does.
        server.stop();
    }

    /** The manifest's launcher, or -Draver.launch (".ui.X" or a class name, "?k=v&k2=v2" for string extras). */
    private Intent launcher() {
        String forced = System.getProperty("raver.launch");
        if (forced == null) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity; give -Draver.launch=.ui.SomeActivity");
            }
            return intent;
        }
        String[] parts = forced.split("\\?", 2);
        // ".ui.Main" is prefixed with the app's package name; a name without the leading dot is
        // used as the full class name.
        Intent intent = new Intent().setClassName(app, parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0]);
        if (parts.length > 1) {
            // "?a=1&b" gives the string extras a="1" and b="".
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return intent;
    }

    private Entry top() {
        // Null when the stack is empty. home, open and back use the result without a check.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts the activity over the current one, as the system would. */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Entry parent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        // The settings page is not built as an activity. It only sets the flag and stops the top,
        // as a full-screen page would, and answer() ends it.
        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
            settings = true;
            if (top() != null) top().controller.pause().stop();
            return;
        }
        // The permission dialog only pauses the top, because the activity stays visible behind it.
        // The isResumed check keeps an already paused activity from being paused twice.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            asked = intent;
            askedBy = parent;
            if (top() != null && top().activity().isResumed()) top().controller.pause();
            return;
        }
        // Starts aimed at other packages, or with no component, are printed and not run.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            out.println("(leaves the app: " + intent + ")");
            return;
        }
        // Every activity is finished and reaped first, so the new one becomes the only entry.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : new ArrayList<>(stack)) e.activity().finish();
            reap();
        }
        Entry below = top();
        // Follows the system's order: the old top is paused, the new one is created, started and
        // resumed, and only then is the old one stopped.
        if (below != null) below.controller.pause();
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(component.getClassName()), intent);
        entry.parent = parent;
        entry.request = intent;
        entry.requestCode = requestCode;
        stack.add(entry);
        try {
            entry.controller.setup();
        } finally {
            // In finally, so the activity below is stopped even when the new one's setup throws.
            if (below != null) below.controller.stop();
        }
    }

    /** Runs what activities started, and drops the finished ones (handing results back). */
    private void step() throws Exception {
        // Reads the starts the app recorded since the last step through reflection on the
        // instrumentation's shadow.
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        Method clear = ShadowInstrumentation.class.getDeclaredMethod("clearNextStartedActivities");
        next.setAccessible(true);
        clear.setAccessible(true);
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Each start is inserted at the front, so they are launched in the reverse of the order
        // next returns them.
        for (Object r; (r = next.invoke(instrumentation)) != null; ) started.add(0, (ShadowActivity.IntentForResult) r);
        // Clears the records so the next step sees only new starts.
        clear.invoke(instrumentation);
        // A non-negative request code marks a start for a result, and the current top, the caller,
        // becomes its parent. Each launch changes top(), so a later start in the same batch gets
        // the newly launched activity as its parent.
        for (ShadowActivity.IntentForResult r : started) launch(r.intent, r.requestCode >= 0 ? top() : null, r.requestCode);
        reap();
    }

    /** The system's answer to the permission dialog, or from the app's settings page (the manifest's permissions). */
    private void answer(boolean allow) throws Exception {
        // From the settings page, allow grants every permission the manifest requests. Deny grants
        // nothing, but it still closes the page and resumes the top.
        if (settings) {
            settings = false;
            if (allow) shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            if (top() != null) top().controller.restart().resume();
            return;
        }
        // Thrown into run()'s catch and printed when allow or deny comes with nothing open.
        if (asked == null) throw new IllegalStateException("no permission is being asked");
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every requested name gets the same answer, so there is one result per name.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(app).grantPermissions(names);
        Intent request = asked;
        asked = null;
        // If the asking activity has left the stack, the result is dropped, but the grants from
        // the line above remain.
        if (stack.contains(askedBy)) {
            shadowOf(askedBy.activity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
        // Resumes the top once the dialog is gone, unless it is already resumed or is finishing.
        if (top() != null && !top().activity().isResumed() && !top().activity().isFinishing()) top().controller.resume();
    }

    /** Copies a picture from this machine into the device's Pictures folder, where the pickers look. */
    private void photo(File file) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A file with the same name in Pictures is overwritten.
        Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        out.println("(" + file.getName() + " is now in the device's Pictures)");
    }

    /** A finger's drag by dx, dy pixels from the middle of the view's part on the screen, given to its window. */
    private static void drag(View v, float dx, float dy) {
        // Ten moves 16 ms apart, then the up at t+176 ms. For "drag list 0 -300" each move goes 30
        // px further up, ending 300 px above the start.
        long t = SystemClock.uptimeMillis();
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        // The events go to the window's root so its own touch dispatch picks the receiver, as with
        // a real finger.
        View window = v.getRootView();
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Walks from the top down, so removing index i leaves the indices still to visit unchanged.
     */
    private void reap() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing() && !e.activity().isDestroyed()) continue;
            boolean wasTop = e == top();
            stack.remove(i);
            // An activity that is already destroyed is just dropped, and no result is delivered
            // for it.
            if (e.activity().isDestroyed()) continue;
            if (wasTop && e.activity().isResumed()) e.controller.pause();
            // The result is delivered before the activity below is resumed, matching the system's
            // order of onActivityResult before onResume.
            if (e.requestCode >= 0 && stack.contains(e.parent)) {
                ShadowActivity child = shadowOf(e.activity());
                shadowOf(e.parent.activity()).receiveResult(e.request, child.getResultCode(), child.getResultIntent());
            }
            // Only removing the top brings the next one back, and only if that one is not
            // finishing itself.
            if (wasTop && top() != null && !top().activity().isFinishing()) top().controller.restart().resume();
            // Stopped and destroyed after the new top is resumed, as the system does it.
            e.controller.stop().destroy();
        }
    }

    /** Lets the app run (clock and wall time together) until it has been still for a while. */
    private void settle(long atLeast) throws Exception {
        // still is when the state last changed. For wait 3 with the default setting, min is 3000
        // ms.
        long start = System.currentTimeMillis(), still = start;
        long min = Math.max(atLeast, Long.getLong("raver.settle", 1500));
        String last = "";
        while (true) {
            // Advances the looper's clock by 50 ms and runs what is due. The sleep below gives
            // background threads, such as HTTP calls, real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            step();
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            // Stack size, top class, window count and running HTTP calls; a change in any of them
            // restarts the 700 ms quiet period.
            String state = stack.size() + (top() == null ? "" : top().activity().getClass().getName()) + "/" + roots().size()
                    + "/" + EasyHttp.getOkHttpClient().dispatcher().runningCallsCount();
            if (!state.equals(last)) {
                last = state;
                still = now;
            }
            // Returns after min has passed with 700 ms without change, or after 20 s in any case.
            if ((now - start >= min && now - still >= 700) || now - start > 20000) return;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            // The window manager's list of window root views, read through reflection. Only
            // attached, visible windows with a laid-out width count.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View v : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getWidth() > 0) shown.add(v);
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The windows on the top activity's screen, lowest first. */
    private List<View> screen() {
        List<View> all = roots(), windows = new ArrayList<>();
        View decor = top() == null ? null : top().activity().getWindow().getDecorView();
        // Windows listed before the top activity's decor belong to the activities below it and are
        // left out. If the decor is not found, the list is empty.
        int from = all.indexOf(decor);
        if (decor != null && from >= 0) windows.addAll(all.subList(from, all.size()));
        return windows;
    }

    private String name(View root) {
        // Anything that is neither the top activity's decor nor a shown dialog's decor, such as a
        // popup window, is reported as a pop-up.
        if (top() != null && root == top().activity().getWindow().getDecorView()) return "activity " + top().activity().getClass().getSimpleName();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().getDecorView() == root) return "dialog " + d.getClass().getSimpleName();
        }
        return "pop-up";
    }

    private void print() throws Exception {
        StringBuilder s = new StringBuilder();
        if (top() == null) {
            out.println("== the app has no activity left (quit to end)");
            return;
        }
        // Drawn first, so shots and the file name follow the order in which screens are printed.
        String png = png();
        StringBuilder path = new StringBuilder();
        // Bottom to top, for example "== SplashActivity > MainActivity".
        for (Entry e : stack) path.append(path.length() == 0 ? "" : " > ").append(e.activity().getClass().getSimpleName());
        s.append("== ").append(path).append('\n');
        List<String> taps = new ArrayList<>();
        for (View root : screen()) {
            s.append("-- ").append(name(root)).append('\n');
            describe(root, s, taps);
        }
        List<View> unnamed = unnamed();
        List<String> drags = new ArrayList<>();
        // Tap names with ids come first, from describe(), followed by the Class#n names of unnamed
        // views.
        for (View v : unnamed) taps.add(unnamed(unnamed, v));
        for (View root : screen()) {
            for (View v : all(root)) {
                // A map view always counts as draggable. Any other view counts only when it is not
                // a TextView and can scroll in some direction.
                boolean moves = v instanceof MapView || !(v instanceof TextView) && (v.canScrollVertically(1)
                        || v.canScrollVertically(-1) || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1));
                if (moves && id(v) != null && visible(v) && !drags.contains(id(v))) drags.add(id(v));
            }
        }
        if (asked != null) {
            s.append("-- system permission dialog: allow ")
                    .append(String.join(", ", asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)))
                    .append("? (allow | deny)\n");
        }
        if (settings) s.append("-- system settings page of this app: permissions (allow | deny)\n");
        s.append("taps: ").append(String.join(" ", taps)).append('\n');
        if (!drags.isEmpty()) s.append("drags: ").append(String.join(" ", drags)).append('\n');
        // Only the latest toast is shown, so with two new toasts since the last print only the
        // second one appears.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            s.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (Notification n : all) {
            // Notifications already reported are skipped, so the numbers printed here stay the
            // ones the notification command takes.
            if (notifications.contains(n)) continue;
            notifications.add(n);
            s.append("notification ").append(notifications.size()).append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" — ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        s.append("png: ").append(png);
        out.println(s);
    }

    private String id(View v) {
        try {
            // The entry name alone, so R.id.login gives "login". An id that is not a resource
            // makes the lookup throw, and the view counts as having no id.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Shown and on the screen (not on a pager's other page, nor scrolled away). */
    private static boolean visible(View v) {
        // getGlobalVisibleRect is false when no part of the view lies on the screen.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The tappable views on the screen with neither id nor text, in layout order. */
    private List<View> unnamed() {
        List<View> found = new ArrayList<>();
        for (View root : screen()) {
            for (View v : all(root)) {
                boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
                // A view counts only if it is clickable or long-clickable, has no id and no text,
                // and can be seen.
                if ((v.isClickable() || v.isLongClickable()) && id(v) == null && !text && visible(v)) found.add(v);
            }
        }
        return found;
    }

    /** "Class#n": the n-th unnamed tappable view of its class. */
    private static String unnamed(List<View> unnamed, View v) {
        int n = 0;
        // n counts the earlier views of exactly the same class, so the first unnamed ImageView is
        // ImageView#0.
        for (View other : unnamed.subList(0, unnamed.indexOf(v))) if (other.getClass() == v.getClass()) n++;
        return v.getClass().getSimpleName() + "#" + n;
    }

    private void describe(View v, StringBuilder s, List<String> taps) {
        // A view that cannot be seen is skipped together with its whole subtree.
        if (!visible(v)) return;
        String id = id(v);
        if (id != null && (v.isClickable() || v.isLongClickable()) && !taps.contains(id)) taps.add(id);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            // Newlines become spaces so each text stays on one line. An empty EditText shows its
            // hint in parentheses, and other empty texts print nothing.
            String shown = text.length() > 0 ? text.toString().replace('\n', ' ')
                    : t.getHint() != null && v instanceof EditText ? "(" + t.getHint() + ")" : "";
            // The box mark makes even an empty CheckBox print a line.
            if (v instanceof CheckBox) shown = (((CheckBox) v).isChecked() ? "[x] " : "[ ] ") + shown;
            if (!shown.isEmpty()) s.append("  ").append(id == null ? "" : id + ": ").append(v instanceof EditText ? "input " : "")
                    .append(shown).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), s, taps);
        }
    }

    /** Draws the screen's windows, each at its place, dimming what lies under a dialog. */
    private String png() throws Exception {
        List<View> windows = screen();
        // The lowest window, the activity's decor, sets the image size, and every higher window is
        // drawn over it.
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : windows) {
            // Each window above the base first dims everything drawn so far with black at alpha
            // 110.
            if (w != base) canvas.drawColor(Color.argb(110, 0, 0, 0));
            int[] at = place(w, base.getWidth(), base.getHeight());
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example 03-MainActivity.png for the third screen of the run.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, top().activity().getClass().getSimpleName()));
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file.getPath();
    }

    /** Where the window manager puts a window of the screen, from its gravity and offsets. */
    private static int[] place(View window, int width, int height) {
        // Views without window layout params are drawn at (0, 0).
        if (!(window.getLayoutParams() instanceof WindowManager.LayoutParams)) return new int[2];
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        int g = lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.LEFT : lp.gravity;
        int w = window.getWidth(), h = window.getHeight();
        int h1 = g & Gravity.HORIZONTAL_GRAVITY_MASK, v1 = g & Gravity.VERTICAL_GRAVITY_MASK;
        // A 600×400 dialog centered on a 720×1480 base is placed at x = (720-600)/2 = 60 and y =
        // (1480-400)/2 = 540. With right or end gravity, lp.x is measured from the right edge.
        int x = h1 == Gravity.CENTER_HORIZONTAL ? (width - w) / 2 + lp.x : h1 == Gravity.RIGHT || h1 == Gravity.END ? width - w - lp.x : lp.x;
        int y = v1 == Gravity.CENTER_VERTICAL ? (height - h) / 2 + lp.y : v1 == Gravity.BOTTOM ? height - h - lp.y : lp.y;
        return new int[]{x, y};
    }

    /** The view by id name (the top window first; "#n" for the n-th match) or by its text. */
    private View find(String target) {
        String[] parts = target.split("#", 2);
        // "#n" counts from 0 within one window, so "item#2" is the third match in that window. A
        // part after # that is not a number throws NumberFormatException.
        int nth = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        List<View> windows = screen();
        // The first pass matches id names and the second pass matches exact trimmed text, so an id
        // match in any window wins over a text match.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                collect(windows.get(i), parts[0], pass == 1, found);
                if (found.size() > nth) return found.get(nth);
            }
        }
        // A name such as "ImageView#1" matches neither pass and is resolved here as an unnamed
        // view.
        List<View> unnamed = unnamed();
        for (View v : unnamed) if (unnamed(unnamed, v).equals(target)) return v;
        throw new IllegalArgumentException("no view " + target + " on this screen");
    }

    private void collect(View v, String key, boolean byText, List<View> found) {
        if (!visible(v)) return;
        if (byText ? v instanceof TextView && ((TextView) v).getText().toString().trim().equals(key) : key.equals(id(v))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), key, byText, found);
        }
    }

    private void tap(String[] w) {
        View v = find(w[1]);
        // With a third word, a link inside the text is clicked, as in "tap terms Privacy Policy".
        // The first ClickableSpan at the first occurrence of that text gets the click.
        if (w.length > 2 && v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            int at = text.toString().indexOf(w[2]);
            ClickableSpan[] spans = at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + w[2].length(), ClickableSpan.class);
            if (spans.length == 0) throw new IllegalArgumentException("no link " + w[2] + " in " + w[1]);
            spans[0].onClick(v);
            return;
        }
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The row's position and item id come from the list itself, as a real tap on the row
            // would supply them.
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        } else v.performClick();
    }

    private void type(View v, String text) {
        // A group stands for the first EditText inside it in layout order, such as an input inside
        // a search bar.
        if (v instanceof ViewGroup) {
            List<View> inputs = new ArrayList<>();
            for (View c : all(v)) if (c instanceof EditText) inputs.add(c);
            if (inputs.isEmpty()) throw new IllegalArgumentException("no input in " + id(v));
            v = inputs.get(0);
        }
        if (!(v instanceof EditText)) throw new IllegalArgumentException(id(v) + " is no input");
        // Focus comes before the text so focus listeners run first, as they do when a user types.
        v.requestFocus();
        ((EditText) v).setText(text);
    }

    /**
     * Parent before children, in child order, which is the layout order used by unnamed() and
     * type().
     */
    private List<View> all(View v) {
        List<View> views = new ArrayList<>();
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return views;
    }

    /** Back goes to the top window: a dialog or pop-up first, else the activity. */
    private void back() {
        List<View> windows = screen();
        // The top window gets the back key, so a dialog or pop-up closes before its activity.
        View window = windows.get(windows.size() - 1);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().getDecorView() == window) {
                d.onBackPressed();
                return;
            }
        }
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // A pop-up that is not a dialog gets the key events at its own root; with a single window,
        // the activity dispatches them itself.
        if (windows.size() > 1) {
            window.dispatchKeyEvent(down);
            window.dispatchKeyEvent(up);
        } else {
            top().activity().dispatchKeyEvent(down);
            top().activity().dispatchKeyEvent(up);
        }
    }
}
