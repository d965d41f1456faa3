/*
 * Lists XizaoModel records loaded from DbManager. A tap edits a record in a dialog, and a long
 * press deletes it after a confirmation prompt. loadXizao reads the records, and showXizao refills
 * the single items list that XizaoListAdapter was built with, showing the empty view when there
 * are none. Other classes act on this screen through the static accessors at the end, which expose
 * the dialog image, the items list and a reload.
 */
package apache.rio.pets.ui;

import app.database.DbManager;
import apache.rio.pets.listener.ReloadXizaoClickListener;
import apache.rio.pets.listener.AddXizaoDialogListener;
import apache.rio.pets.listener.XizaoDeleteClickListener;
import apache.rio.pets.listener.DialogCancelListener;
import apache.rio.pets.listener.AddXizaoSubtitleListener;
import apache.rio.pets.util.DateFormatter;
import apache.rio.pets.util.ListUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apache.rio.pets.R;
import apache.rio.pets.adapter.XizaoListAdapter;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.model.entity.XizaoModel;

import lib.common.app.util.AppLogger;
import app.dialog.listener.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.TipMessageDialog;

import java.util.ArrayList;
import java.util.List;

public class AddXizaoActivity extends RootActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener{

    public ImageView as_iv_bask,as_iv_right,dialog_img;
    public RecyclerView xizaoRecyclerView;
    public View placeholderView;
    public View emptyView;
    public ArrayList<XizaoModel> items;
    public XizaoListAdapter adapter;
    public long pendingId;

    @Override
    public void initViews(Bundle save) {
        as_iv_bask = findViewById(R.id.as_iv_bask);
        as_iv_right = findViewById(R.id.as_iv_right);
        xizaoRecyclerView = findViewById(R.id.xizaoRecyclerView);

        // The view is inflated with the RecyclerView's parent for layout params but not attached.
        // The adapter shows it when there are no records, and tapping it goes to
        // ReloadXizaoClickListener.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)xizaoRecyclerView.getParent(),false);
        emptyView.setOnClickListener(new ReloadXizaoClickListener(this));

        // From here on, items is shared with the adapter. showXizao clears and refills it rather
        // than assigning a new list, so both keep seeing the same rows.
        items = new ArrayList<>();
        adapter = new XizaoListAdapter(items);
        initRecyclerView(this,xizaoRecyclerView,adapter,1);
        as_iv_right.setOnClickListener(new AddXizaoDialogListener(this));
    }

    /**
     * 重新加载洗澡
     */
    private void loadXizao(){
        // The DbManager must already exist; this method only queries it and passes the result to
        // showXizao.
        DbManager db = DbManager.getExistingInstance();
        List<XizaoModel> list = db.getXizaoList();
        showXizao(list);
    }

    /**
     * 渲染列表
     */
    private void showXizao(List<XizaoModel> list){
        // Each branch clears items before use. Click and long-click listeners are registered only
        // once a non-empty list arrives, and they are not removed if a later load comes back
        // empty.
        if(ListUtils.isEmpty(list)){
            items.clear();
            adapter.setNewData(items);
            adapter.setEmptyView(emptyView);
        }else{
            items.clear();
            items.addAll(list);
            adapter.setNewData(items);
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
        loadXizao();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xizao;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when there is nothing to index; otherwise position picks the record
        // straight from items.
        if(items==null || items.size()==0){
            return;
        }
        XizaoModel item = items.get(position);
        // Inside this anonymous AddXizaoDialogCallback subclass, this is the callback object, so
        // that object is what DialogCancelListener and AddXizaoSubtitleListener receive.
        NiceDialog.init().setLayoutId(R.layout.add_xizao_layout).setConvertListener(new AddXizaoDialogCallback(this, item) {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                dialog_img = holder.findView(R.id.qiandao_img);
                // The title and subtitle fields are prefilled from the record, and the time row
                // shows xizaoTime through DateFormatter. Only the subtitle EditText is passed to
                // AddXizaoSubtitleListener; the title is shown but not handed on.
                EditText tip = holder.findView(R.id.input_tip);
                tip.setText(item.title);
                EditText ss = holder.findView(R.id.input_ss);
                ss.setText(item.subTitle);
                holder.setText(R.id.qiandao_time, DateFormatter.format(item.xizaoTime));
                dialog_img.setOnClickListener(new DialogCancelListener(this,dialog));
                //确认并修改洗澡细节点击事件
                holder.setOnClickListener(R.id.dialog_yes, new AddXizaoSubtitleListener(this,ss,dialog));
            }
        }).setWidth(314).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // With no items, the long press is left unhandled (false). Otherwise the confirmation
        // dialog is shown and true is returned. XizaoDeleteClickListener gets the position and
        // carries out the delete.
        if(items==null || items.size()==0){
            return false;
        }
        //长按弹出删除提示框，点击确认后删除
        TipMessageDialog.newInstance("删除记录","确定删除此条记录吗？删除后不可恢复哦！")
                .setWidth(314)
                .setOutCancel(true)
                .setNegativeButton("我再想想",null)
                .setPositiveButton("确定删除", new XizaoDeleteClickListener(this,position))
                .show(getSupportFragmentManager());
        return true;
    }

    /**
     * These static accessors give outside classes the dialog image view, the items list and a way
     * to run the private loadXizao.
     */
    public static void setDialogImage(AddXizaoActivity activity, ImageView image) {
        activity.dialog_img = image;
    }

    public static ImageView getDialogImage(AddXizaoActivity activity) {
        return activity.dialog_img;
    }

    public static ArrayList<XizaoModel> getXizaos(AddXizaoActivity activity) {
        return activity.items;
    }

    public static void reloadXizao(AddXizaoActivity activity) {
        activity.loadXizao();
    }
}
