/*
 * Drives the app the way a user would inside Robolectric. launch() opens the first screen and then
 * runs each entry of the taps property. After each action, settle() runs the main looper, answers
 * permission requests and follows activities that start or finish, and then show() prints the
 * screen. Activities sit on a stack of controllers whose top is current: open() pushes onto it and
 * settle() pops from it. find() and show() both walk the visible views of the current activity and
 * its latest dialog through collect().
 */
package apache.rio.pets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/**
 * The host's part of a start (not a test; surefire runs it only when named with -Dtest=AppLauncher):
 * starts the stub server, starts the manifest's LAUNCHER activity, grants the permissions it asks
 * for as a user would, stops a covered activity and destroys a finished one, and prints what the
 * screen shows. -Dtaps="同意,swipe,relaunch" taps the visible view with each text (or view id name)
 * in turn ("swipe" pages the screen's pager on, "relaunch" starts the app again, as a later run,
 * "back" presses back, "al_et_phone=130…" types into the field of that id, "<sms>" the code last
 * sent) and prints again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Robolectric's application, used for the package manager, resources and shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top of the stack; set by open and by settle when a finished activity is popped.
     */
    private Activity current;
    /**
     * Controllers with the newest first; each one below the top has been paused and stopped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The last permission request already answered, compared by identity so each request is
     * granted only once.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void launch() throws Exception {
        ApiServer.shared();
        launchMain();
        // Split on commas, so no single step's text can contain a comma. An unset property gives
        // one empty entry, which is skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("relaunch")) {
                launchMain();
                continue;
            }
            if (tap.equals("back")) {
                System.out.println("> back");
                current.onBackPressed();
                settle();
                show();
                continue;
            }
            if (tap.contains("=")) {
                // Split at the first "=" only, so a value may itself contain "=". Typing neither
                // settles nor prints; the next tap sees the text.
                String[] field = tap.split("=", 2);
                String value = field[1].equals("<sms>") ? Screens.lastSmsCode() : field[1];
                System.out.println("> type \"" + value + "\" into " + field[0]);
                ((TextView) current.findViewById(app.getResources().getIdentifier(field[0], "id", app.getPackageName()))).setText(value);
                continue;
            }
            if (tap.equals("swipe")) {
                // Takes the first ViewPager found depth first. With none, the screen is still
                // settled and printed again.
                ViewPager pager = pager(current.getWindow().getDecorView());
                if (pager != null) pager.setCurrentItem(pager.getCurrentItem() + 1);
                settle();
                show();
                continue;
            }
            View view = find(tap);
            System.out.println("> tap \"" + tap + "\"" + (view == null ? ": not on the screen" : ""));
            if (view != null) {
                view.performClick();
                settle();
                show();
            }
        }
    }

    private void launchMain() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Uses the first LAUNCHER activity of this package; get(0) throws if there is none. A
        // relaunch pushes a new instance on top of the stack rather than clearing it.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(main.setClassName(app, info.activityInfo.name));
        settle();
        show();
    }

    private void open(Intent intent) {
        // Implicit intents are resolved here. If nothing matches, or the first match belongs to
        // another package, the start is only printed.
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty() || !app.getPackageName().equals(found.get(0).activityInfo.packageName)) {
                System.out.println("   (outside the app: " + intent + ")");
                return;
            }
            intent.setClassName(app, found.get(0).activityInfo.name);
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            // The covered activity is stopped, as on a device; if it has already called finish, it
            // is destroyed and dropped from the stack.
            below.pause().stop();
            if (below.get().isFinishing()) stack.pop().destroy();
        }
        try {
            // setup() drives create, start and resume and makes the window visible; the class
            // comes from the resolved component.
            stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            current = stack.peek().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper a while (delayed posts, answers from the server), follows started activities, grants permissions. */
    private void settle() {
        // Thirty rounds of 500 ms looper time cover up to 15 s of simulated delays, and the real
        // 50 ms sleep each round gives background threads time to post their answers.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                // The permissions are granted in the shadow app and reported back with a new int
                // array, which is all zeros; 0 is PackageManager.PERMISSION_GRANTED, so each one
                // reads as granted.
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                ((ActivityCompat.OnRequestPermissionsResultCallback) current).onRequestPermissionsResult(
                        asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            // Takes one started intent per round, so a chain of starts is followed over several
            // rounds.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) open(next);
            else if (current.isFinishing() && stack.size() > 1) {
                // The finished top is destroyed, and the stopped activity below it is restarted
                // and resumed. The last activity on the stack is never popped, even while
                // finishing.
                stack.pop().pause().stop().destroy();
                current = stack.peek().restart().resume().get();
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, and only while it is showing.
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    private void show() {
        System.out.println("== screen: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collect(root, texts, null);
        System.out.println("   texts: " + texts);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    private View find(String text) {
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        // Searches from the last root, the dialog, back to the activity and stops at the first
        // root with an exact trimmed match, so a dialog button wins over the same text behind it.
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) collect(roots.get(i), null, text, found);
        int id = app.getResources().getIdentifier(text, "id", app.getPackageName());
        // Without a text match, the step is tried as a view id name in the current activity;
        // getIdentifier gives 0 for an unknown name. The view found then climbs to its nearest
        // clickable ancestor, since text often sits in a plain TextView inside a clickable row;
        // with no clickable ancestor it ends at the topmost View.
        View view = !found.isEmpty() ? found.get(0) : id != 0 ? current.findViewById(id) : null;
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
            if (pager != null) return pager;
        }
        return null;
    }

    private void collect(View view, List<String> texts, String wanted) {
        // show passes a text list and no target; find passes a target and a result list and leaves
        // the text list null.
        collect(view, texts, wanted, null);
    }

    private void collect(View view, List<String> texts, String wanted, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree, so hidden texts are neither printed
        // nor tappable.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Buttons and other TextView subclasses count too. Text is trimmed, and blank text is
            // not listed.
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (texts != null && !text.isEmpty()) texts.add(text);
            if (found != null && text.equals(wanted)) found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, wanted, found);
        }
    }
}
