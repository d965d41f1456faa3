/*
 * Drives MainActivity under Robolectric to check which sound clip each voice button or tile plays
 * for a logged-out user, a logged-in user without VIP and one who becomes VIP. setUp maps every
 * asset under catSound, dogSound and sound to a Robolectric DataSource keyed by its offset in the
 * packaged assets. It also records each ShadowMediaPlayer the app creates, and played() turns the
 * newest player's source back into an asset path. Each test stores login info before start builds
 * the activity, acts through hold and tapTile, and uses acceptVipDialog to check that the VIP
 * prompt leads to VipActivity.
 */
package apache.rio.pets.ui.fragment;

import static apache.rio.pets.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.nicedialog.TipDialog;
import com.custom.record.manager.AudioPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apache.rio.pets.R;
import apache.rio.pets.listener.state.UserStateChangedEvent;
import apache.rio.pets.ui.MainActivity;
import apache.rio.pets.ui.VipActivity;
import app.session.UserSession;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Asset path per data source, filled in setUp and read only by played().
     */
    private final Map<DataSource, String> clips = new HashMap<>();
    /**
     * Player shadows in creation order, so the last one belongs to the most recent playback; JUnit
     * gives each test a fresh instance, so the list starts empty.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        ApiServer.shared();
        AudioPlayer.release();
        // a played asset is known by its offset inside the packaged resources
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String dir : new String[]{"catSound", "dogSound", "sound"}) {
            for (String name : context.getAssets().list(dir)) {
                long offset = context.getAssets().openFd(dir + "/" + name).getStartOffset();
                // The key is built from the same "asset@" + offset string the transform produces,
                // so a played asset looks up to its path; two assets at one offset would overwrite
                // each other here.
                clips.put(DataSource.toDataSource("asset@" + offset), dir + "/" + name);
            }
        }
        // Every clip reports a 100 ms duration and no preparation delay, so playback can complete
        // while the test idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void start(String loginInfo) {
        // The session is written before the activity is built, so MainActivity starts with this
        // login state.
        UserSession.put(context, UserSession.LOGIN_INFO, loginInfo);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(300);
    }

    private String played() {
        // Null when no player was created yet, and also null if the newest player's source is not
        // one of the mapped assets.
        return players.isEmpty() ? null : clips.get(players.get(players.size() - 1).getDataSource());
    }

    private static void hold(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // DOWN and UP share a down time and UP's event time is 1500 ms later, so the button sees a
        // 1.5 s press without this code advancing the clock.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        idleFor(300);
    }

    private FirstFragment first() {
        // Assumes FirstFragment is at index 0 and TwoFragment at index 1 of MainActivity's list;
        // another order fails with ClassCastException.
        return (FirstFragment) activity.fragments.get(0);
    }

    private TwoFragment two() {
        return (TwoFragment) activity.fragments.get(1);
    }

    private static View pet(View manButton) {
        // The pet play button is looked up under the man button's parent, so it must sit in that
        // same container.
        return ((View) manButton.getParent()).findViewById(R.id.record_play_pet);
    }

    private static void tapTile(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(300);
    }

    private TipDialog vipDialog() {
        // First TipDialog among the activity's fragments, or null once it has been dismissed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipDialog) {
                return (TipDialog) f;
            }
        }
        return null;
    }

    private void acceptVipDialog() {
        TipDialog dialog = vipDialog();
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.dialog_positive).performClick();
        idleFor(300);
        assertNull(vipDialog());
        // getNextStartedActivity pops the oldest unconsumed start, so an earlier unchecked start
        // would be read here instead of VipActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOut_petButtonsPlayCatThenDog_personButtonAsksForLogin() {
        start("");
        hold(pet(first().tabOneManRecord));
        assertTrue(played(), played().startsWith("catSound/cat_"));
        assertTrue(ShadowToast.showedToast("播放完成"));

        // The indicator's first child holds the tab views; tapping the second tab must move the
        // ViewPager to page 1 before tab two's buttons are used.
        ViewGroup tabs = (ViewGroup) first().indicator.getChildAt(0);
        tabs.getChildAt(1).performClick();
        idleFor(300);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.moretab_viewPager)).getCurrentItem());
        hold(pet(first().tabTwoManRecord));
        assertTrue(played(), played().startsWith("dogSound/dog_"));

        hold(first().tabTwoManRecord);
        assertEquals("请登录后再体验", ShadowToast.getTextOfLatestToast());
        // No new clip: the newest player is still the dog clip from the previous hold.
        assertTrue(played().startsWith("dogSound/"));
        assertNull(vipDialog());
    }

    @Test
    public void loggedInWithoutVip_translationAndLockedVoicesOpenVipGate_untilVipEvent() {
        // Login info without an isVip field is treated as a non-VIP user.
        start("{\"userId\":\"7\",\"token\":\"t7\"}");
        hold(first().tabOneManRecord);
        // For a non-VIP user the man button creates no player at all, so played() is still null.
        assertNull(played());
        acceptVipDialog();

        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        idleFor(300);
        tapTile(two().catRecycler, 0);
        assertEquals("catSound/cat_1.mp3", played());
        tapTile(two().dogRecycler, 5);
        // Dog tile 5 is locked: the newest clip is still cat_1, and the VIP dialog opens instead.
        assertEquals("catSound/cat_1.mp3", played());
        acceptVipDialog();

        UserSession.put(context, UserSession.LOGIN_INFO, "{\"userId\":\"7\",\"token\":\"t7\",\"isVip\":true}");
        // Only the rewritten session plus this event stand between the locked and unlocked checks,
        // so the open fragments must pick up VIP state from the event without rebuilding the
        // activity.
        EventBus.getDefault().post(new UserStateChangedEvent());
        idleFor(300);
        tapTile(two().dogRecycler, 5);
        assertEquals("dogSound/dog_6.mp3", played());
        hold(first().tabOneManRecord);
        // With VIP, the man button plays a clip from the sound folder rather than a pet clip.
        assertTrue(played(), played().startsWith("sound/"));
    }
}
