/*
 * Lists QiandaoModel records read from DbManager. A tap opens an edit dialog for one record, and a
 * long press deletes it after a confirmation prompt. The notes list is created once and handed to
 * QiandaoListAdapter; showNotes then refills it in place each time loadNotes runs. Listener
 * classes in another package receive this activity and reach its state through the public static
 * accessors at the end, for example reloadNotes to refresh after a change and getNotes to read the
 * current rows.
 */
package apache.rio.pets.ui;

import app.database.DbManager;
import apache.rio.pets.listener.AddNotesEmptyClickListener;
import apache.rio.pets.listener.AddNoteClickListener;
import apache.rio.pets.listener.NoteDeleteClickListener;
import apache.rio.pets.listener.NoteDialogDismissListener;
import apache.rio.pets.listener.AddNotesConfirmListener;
import apache.rio.pets.util.DateFormatter;
import apache.rio.pets.util.ListUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apache.rio.pets.R;
import apache.rio.pets.adapter.QiandaoListAdapter;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.model.entity.QiandaoModel;

import lib.common.app.util.AppLogger;
import app.dialog.listener.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.TipMessageDialog;

import java.util.ArrayList;
import java.util.List;

public class AddNotesActivity extends RootActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "AddNotesActivity";

    public ImageView as_iv_bask,as_iv_right,dialog_img;
    public RecyclerView qiandaoRecyclerView;
    public View placeholderView;
    public View emptyView;
    public ArrayList<QiandaoModel> notes;
    public QiandaoListAdapter adapter;
    public long pendingId;

    @Override
    public void initViews(Bundle save) {
        as_iv_bask = findViewById(R.id.as_iv_bask);
        as_iv_right = findViewById(R.id.as_iv_right);
        qiandaoRecyclerView = findViewById(R.id.qiandaoRecyclerView);

        // The view is inflated against the RecyclerView's parent with attach set to false, so its
        // layout params fit that container but it is not added to it. The adapter displays it when
        // there are no rows, and a tap on it goes to AddNotesEmptyClickListener.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)qiandaoRecyclerView.getParent(),false);
        emptyView.setOnClickListener(new AddNotesEmptyClickListener(this));

        // The adapter is built on this same list instance, and showNotes refills it with clear and
        // addAll. Replacing notes with a new list would leave the activity and the adapter looking
        // at different rows.
        notes = new ArrayList<>();
        adapter = new QiandaoListAdapter(notes);

        initRecyclerView(this,qiandaoRecyclerView,adapter,1);

        as_iv_right.setOnClickListener(new AddNoteClickListener(this));
    }

    /**
     * 重新加载签到信息
     */
    private void loadNotes(){
        // getExistingInstance expects a DbManager that was set up elsewhere; loadNotes only reads
        // from it and renders the result.
        DbManager db = DbManager.getExistingInstance();
        List<QiandaoModel> list = db.getQiandaoList();
        showNotes(list);
    }

    /**
     * 渲染列表
     */
    private void showNotes(List<QiandaoModel> list){
        // Both branches clear notes first, so a reload never keeps stale rows. Item click and
        // long-click listeners are attached only in the non-empty branch: they stay unset until a
        // load returns at least one record, and nothing here removes them after a later empty
        // load.
        if(ListUtils.isEmpty(list)){
            notes.clear();
            adapter.setNewData(notes);
            adapter.setEmptyView(emptyView);
        }else{
            notes.clear();
            notes.addAll(list);
            adapter.setNewData(notes);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void initListeners() {
        as_iv_bask.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        initStatusBar();
        AppLogger.info("initData");
        loadNotes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards the empty case; otherwise position is used directly as an index into notes.
        if(notes==null || notes.size()==0){
            return;
        }
        QiandaoModel item = notes.get(position);
        // Inside this anonymous subclass, this means the AddNotesDialogCallback instance, not the
        // activity, so that callback is what NoteDialogDismissListener and AddNotesConfirmListener
        // receive.
        NiceDialog.init().setLayoutId(R.layout.add_note_layout).setConvertListener(new AddNotesDialogCallback(this, item) {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                dialog_img = holder.findView(R.id.qiandao_img);
                // Both EditTexts are prefilled from the tapped record and handed to
                // AddNotesConfirmListener, so it can read the edited title and subtitle. The time
                // row shows qiandaoTime as formatted by DateFormatter.
                EditText tip = holder.findView(R.id.input_tip);
                tip.setText(item.title);
                EditText ss = holder.findView(R.id.input_ss);
                ss.setText(item.subTitle);
                holder.setText(R.id.qiandao_time, DateFormatter.format(item.qiandaoTime));
                dialog_img.setOnClickListener(new NoteDialogDismissListener(this,dialog));
                //确认并修改签到细节点击事件
                holder.setOnClickListener(R.id.dialog_yes, new AddNotesConfirmListener(this,tip,ss,dialog));
            }
        }).setWidth(314).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // On an empty list, returning false leaves the long press unhandled. Otherwise the
        // confirmation is shown and true reports the press as handled. The delete itself happens
        // in NoteDeleteClickListener, which receives the row position.
        if(notes==null || notes.size()==0){
            return false;
        }
        //长按弹出删除提示框，点击确认后删除
        TipMessageDialog.newInstance("删除记录","确定删除此条记录吗？删除后不可恢复哦！")
                .setWidth(314)
                .setOutCancel(true)
                .setNegativeButton("我再想想",null)
                .setPositiveButton("确定删除", new NoteDeleteClickListener(this,position))
                .show(getSupportFragmentManager());
        return true;
    }

    /**
     * These static accessors let classes outside this one replace or read the dialog image view,
     * read the notes list and trigger the private loadNotes.
     */
    public static void setDialogImage(AddNotesActivity activity, ImageView image) {
        activity.dialog_img = image;
    }

    public static ImageView getDialogImage(AddNotesActivity activity) {
        return activity.dialog_img;
    }

    public static ArrayList<QiandaoModel> getNotes(AddNotesActivity activity) {
        return activity.notes;
    }

    public static void reloadNotes(AddNotesActivity activity) {
        activity.loadNotes();
    }
}
