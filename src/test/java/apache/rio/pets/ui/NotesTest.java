/*
 * Tests for two record screens, AddNotesActivity and AddXizaoActivity, which keep entries in the
 * DbManager database, and for the sample voice-recording screen. Each add or edit goes through a
 * BaseNiceDialog opened by a click. The helpers take the top dialog fragment, fill its input_tip
 * and input_ss fields and press dialog_yes. The tests then check both the database rows and the
 * RecyclerView rows, forcing each list through measure and layout first so that view holders
 * exist. Before each test the DbManager singleton is reset, so every test uses the database of its
 * own new application.
 */
package apache.rio.pets.ui;

import static apache.rio.pets.Screens.idle;
import static apache.rio.pets.Screens.idleFor;
import static apache.rio.pets.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.model.entity.QiandaoModel;
import apache.rio.pets.model.entity.XizaoModel;
import app.database.DbManager;
import app.record.main.example.Record;
import com.common.nicedialog.BaseNiceDialog;
import com.custom.record.MainActivity;
import com.custom.record.example.ExampleActivity;
import com.custom.record.example.RecordDatabase;

/**
 * Every test builds its screens itself. The voice test also reopens the recording store directly
 * to check what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void openDatabaseOfThisApp() {
        // DbManager is a process-wide singleton; each test has a new application and database.
        DbManager.instance = null;
        // Creates the instance bound to this test's application, so that db(), which calls
        // getExistingInstance, finds it.
        DbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void notesAreAddedEditedAndDeleted() {
        AddNotesActivity a = Robolectric.buildActivity(AddNotesActivity.class).setup().get();
        // The as_iv_right icon opens an empty add dialog.
        View d = open(a, a.findViewById(R.id.as_iv_right));
        // The same dialog view is reused across failed saves. An empty title is rejected first,
        // then an empty body, and nothing is written.
        save(d, "", "");
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        save(d, "散步", "");
        assertEquals("请填写记事内容", ShadowToast.getTextOfLatestToast());
        assertTrue(db().getQiandaoList().isEmpty());
        // The third save on the same dialog passes validation and stores the first note.
        save(d, "散步", "公园一圈");
        save(open(a, a.findViewById(R.id.as_iv_right)), "洗澡", "用了新香波");

        List<QiandaoModel> notes = db().getQiandaoList();
        assertEquals(2, notes.size());
        // Notes are listed newest first. "洗澡" is at index 0 in the database, and the list row at
        // position 1 shows "散步".
        assertEquals("洗澡", notes.get(0).title);
        assertEquals("散步", rowText(a, R.id.qiandaoRecyclerView, 1, R.id.item_title));

        // Clicking a row opens the edit dialog filled with that note's body.
        View edit = open(a, row(a, R.id.qiandaoRecyclerView, 1));
        assertEquals("公园一圈", ((EditText) edit.findViewById(R.id.input_ss)).getText().toString());
        save(edit, "散步", "");
        // In the edit dialog an empty body gives "请填写地址", a different message from the add
        // dialog's.
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        save(edit, "散步", "河边两圈");
        // The edit keeps the note's id, so the row is updated in place rather than added again.
        assertEquals(notes.get(1).id, db().getQiandaoList().get(1).id);
        assertEquals("河边两圈", db().getQiandaoList().get(1).subTitle);

        // Long-clicking the newest row ("洗澡") asks before deleting it.
        row(a, R.id.qiandaoRecyclerView, 0).performLongClick();
        confirmDelete(a);
        notes = db().getQiandaoList();
        assertEquals(1, notes.size());
        assertEquals("散步", notes.get(0).title);
        assertEquals("河边两圈", rowText(a, R.id.qiandaoRecyclerView, 0, R.id.item_subtitle));
    }

    @Test
    public void bathNumbersRestartAtOneWhenAllAreDeleted() {
        AddXizaoActivity a = Robolectric.buildActivity(AddXizaoActivity.class).setup().get();
        View d = open(a, a.findViewById(R.id.as_iv_right));
        // The generated title counts existing baths. With none stored, the dialog proposes
        // "第1次洗澡".
        assertEquals("第1次洗澡", text(d, R.id.input_tip));
        // An empty place is rejected with "请填写地址", and nothing is saved.
        click(d, R.id.dialog_yes);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        assertTrue(db().getXizaoList().isEmpty());
        // A null title leaves the generated input_tip untouched, so only the place is typed.
        save(d, null, "在家洗");
        d = open(a, a.findViewById(R.id.as_iv_right));
        // With one bath stored, the next proposal is "第2次洗澡".
        assertEquals("第2次洗澡", text(d, R.id.input_tip));
        save(d, null, "宠物店");

        // Row 0 is the newest bath. Editing it changes only its subtitle, and its title stays
        // "第2次洗澡".
        save(open(a, row(a, R.id.xizaoRecyclerView, 0)), null, "宠物店，剪了指甲");
        List<XizaoModel> baths = db().getXizaoList();
        assertEquals(2, baths.size());
        assertEquals("第2次洗澡", baths.get(0).title);
        assertEquals("宠物店，剪了指甲", baths.get(0).subTitle);

        // Both deletes use row 0, because after each delete the remaining bath moves to the top.
        for (int i = 0; i < 2; i++) {
            row(a, R.id.xizaoRecyclerView, 0).performLongClick();
            confirmDelete(a);
        }
        assertTrue(db().getXizaoList().isEmpty());

        d = open(a, a.findViewById(R.id.as_iv_right));
        // Once the table is empty, numbering starts at 1 again.
        assertEquals("第1次洗澡", text(d, R.id.input_tip));
        save(d, null, "又洗了");
        // The id also starts over at 1. The id field is a Long, hence Long.valueOf.
        assertEquals(Long.valueOf(1), db().getXizaoList().get(0).id);
    }

    @Test
    public void sampleRecordsMessagesAndPlaysOne() {
        // Recording access is granted first, before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The example button must start ExampleActivity. The test checks the intent's target, then
        // builds the activity from that intent.
        main.findViewById(com.custom.record.R.id.btn_open_example).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExampleActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ExampleActivity> c = Robolectric.buildActivity(ExampleActivity.class, next).setup();
        ExampleActivity ex = c.get();

        // Two presses of 2600 ms and 300 ms give the list entries "2''" and "1''" in that order.
        hold(ex, 2600);
        hold(ex, 300);
        assertEquals("2''", text(message(ex, 0), R.id.iea_tv_voicetime1));
        assertEquals("1''", text(message(ex, 1), R.id.iea_tv_voicetime1));
        // New recordings show the red unplayed dot.
        assertEquals(View.VISIBLE, message(ex, 0).findViewById(R.id.iea_iv_red).getVisibility());

        // Registers a 1000 ms duration with no preparation delay for the first recording's path,
        // so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ex.records.get(0).path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Tapping the voice bar plays only the first message. Its dot clears while the second
        // keeps its dot, and the first message's animation starts.
        message(ex, 0).findViewById(R.id.iea_iv_voiceLine).performClick();
        View first = message(ex, 0);
        assertEquals(View.GONE, first.findViewById(R.id.iea_iv_red).getVisibility());
        assertEquals(View.VISIBLE, message(ex, 1).findViewById(R.id.iea_iv_red).getVisibility());
        assertTrue(((AnimationDrawable) first.findViewById(R.id.iea_ll_singer).getBackground()).isRunning());
        // Advancing 2000 ms passes the 1000 ms duration, so playback completes and the selection
        // goes back to -1.
        idleFor(2000);
        assertEquals(-1, ex.recordAdapter.selectedPosition);

        // The activity is torn down before the store is read. The reader is closed once the list
        // is loaded.
        c.pause().stop().destroy();
        RecordDatabase store = new RecordDatabase(ex);
        List<Record> stored = store.loadRecords();
        store.close();
        assertEquals(2, stored.size());
        assertEquals(2, stored.get(0).seconds);
        assertTrue(stored.get(0).played);
        assertEquals(1, stored.get(1).seconds);
        // A fresh ExampleActivity reloads the records, and the played flag survives: no dot on the
        // first message, a dot still on the second.
        ExampleActivity again = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        assertEquals(View.GONE, message(again, 0).findViewById(R.id.iea_iv_red).getVisibility());
        assertEquals(View.VISIBLE, message(again, 1).findViewById(R.id.iea_iv_red).getVisibility());
    }

    /** Holds the record button for the given time; the host's recorder stands in for the microphone. */
    private static void hold(ExampleActivity ex, long millis) {
        View button = ex.findViewById(R.id.example_record);
        // Both events carry downTime 0, and the UP event's eventTime is millis. For example,
        // hold(ex, 2600) gives a press of 2600 ms in event time, without waiting on the clock.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lets the release handling and list refresh run before the caller reads the list.
        idle();
    }

    private static View message(ExampleActivity ex, int position) {
        ListView list = ex.findViewById(R.id.example_list);
        // The ListView is measured and laid out at 1080 by 1920 so its rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts visible children, which matches the adapter position only while the
        // list is at its top.
        return list.getChildAt(position);
    }

    private static DbManager db() {
        // Returns the instance made in the @Before method.
        return DbManager.getExistingInstance();
    }

    /** Clicks the view and returns the content of the dialog it opens. */
    private static View open(FragmentActivity a, View trigger) {
        trigger.performClick();
        // Idling lets the dialog fragment's transaction commit before the fragment list is read.
        idle();
        return topDialog(a).getView();
    }

    private static BaseNiceDialog topDialog(FragmentActivity a) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        // Takes the last fragment in the activity as the open dialog. The cast fails if some other
        // fragment was added last.
        return (BaseNiceDialog) fragments.get(fragments.size() - 1);
    }

    private static void confirmDelete(FragmentActivity a) {
        idle();
        // Checks the exact confirmation text before pressing the positive button.
        assertEquals("确定删除此条记录吗？删除后不可恢复哦！", text(topDialog(a).getView(), R.id.dialog_message));
        click(topDialog(a).getView(), R.id.dialog_positive);
    }

    private static void save(View dialog, String title, String content) {
        // Null means keep the current title, as the bath dialog does with its generated one.
        if (title != null) {
            ((EditText) dialog.findViewById(R.id.input_tip)).setText(title);
        }
        ((EditText) dialog.findViewById(R.id.input_ss)).setText(content);
        // The click idles afterwards, so the save and any toast are done when save returns.
        click(dialog, R.id.dialog_yes);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static View row(FragmentActivity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Without the forced layout the view holder would not exist and this call would return
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(FragmentActivity a, int listId, int position, int id) {
        // Reads a text from inside the row at that adapter position.
        return text(row(a, listId, position), id);
    }
}
