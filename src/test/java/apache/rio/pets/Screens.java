package apache.rio.pets;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.ui.MainActivity;
import app.network.BaseObserver;
import app.session.UserSession;

/** Helpers the screen tests share. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by millis, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper 20 ms at a time until done holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idleFor(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for a started activity of the class, passing over the others started before it. */
    public static Intent nextStarted(Class<?> cls) {
        List<Intent> seen = new ArrayList<>();
        waitUntil(() -> {
            for (Intent i; seen.isEmpty() && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) seen.add(i);
            }
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    /** Waits until the latest toast shows the text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code the SMS stand-in last logged, as a user reads it from the SMS. */
    public static String lastSmsCode() {
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMSSDK");
        String msg = sent.isEmpty() ? "" : sent.get(sent.size() - 1).msg;
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    /** Makes an API call and waits for its answer; an error fails the test. */
    public static <T> BaseEntity<T> call(Consumer<BaseObserver<BaseEntity<T>>> request) {
        List<BaseEntity<T>> answer = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        request.accept(new BaseObserver<BaseEntity<T>>() {
            @Override
            public void onNext(BaseEntity<T> value) {
                answer.add(value);
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }
        });
        waitUntil(() -> !answer.isEmpty() || !errors.isEmpty());
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
        return answer.get(0);
    }

    /** Logs in by phone at the stub server and stores "login_info" as the login screen does. */
    public static Res_login login(String mobile) {
        Req_login req = new Req_login();
        req.setMobile(mobile);
        req.setDevice_id("test-device");
        req.setCode("1234");
        BaseEntity<Res_login> answer = Screens.<Res_login>call(o -> AddressApi.loginByMobile(req, o));
        assertTrue(answer.isSuccess());
        LoginBean bean = new LoginBean();
        bean.updateLogin(answer.getData(), mobile);
        UserSession.put(RuntimeEnvironment.getApplication(), "login_info", bean.toString());
        return answer.getData();
    }

    /** Starts MainActivity and returns its tab fragment of the class once that has a view. */
    public static <T extends Fragment> T openTab(Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Adds the texts of the view's tree to out, and returns out. */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
