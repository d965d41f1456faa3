/*
 * Bottom sheet for choosing a goods item's quantity and attribute values before ordering. show()
 * packs the GoodsDetailBean and goods id into arguments and displays the sheet. onViewCreated
 * reads them back, fills the header, wires the quantity, close and confirm listeners, and lists
 * attributes when there are any. onStart opens the sheet fully and stops it from being dragged
 * away. The listener classes receive this fragment, and the static accessors expose its bean, id,
 * quantity and count view to any code that holds it.
 */
package apache.rio.pets.ui.fragment;

import apache.rio.pets.listener2.AttrTagSelectListener;
import apache.rio.pets.listener2.GoToOrderListener;
import apache.rio.pets.listener2.GoodsCountIncrementListener;
import apache.rio.pets.listener2.GoodsDialogDismissListener;
import apache.rio.pets.listener2.GoodsCountDecrementListener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.pets.R;
import apache.rio.pets.bean.GoodsDetailBean;

import com.bumptech.glide.Glide;

import app.ui.flow.TagAdapter;

import cn.zhy.view.flowlayout.FlowLayout;
import cn.zhy.view.flowlayout.TagFlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;
import java.util.Set;

public class GoodsSelectDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = GoodsSelectDialogFragment.class.getSimpleName();
    /**
     * Starts at 1 and is copied into the bean's select count in onViewCreated; setCount writes
     * only this field.
     */
    public int quantity = 1;//一次购买数量
    public GoodsDetailBean goodsDetail;

    public int goodsId;

    public List<GoodsDetailBean.AttrBean> attrs;// 规格值
    public GoodsAttrAdapter attrAdapter;
    public RecyclerView attrList;

    public RelativeLayout closeLayout;

    public ImageView goodsPic, minusButton, addButton;
    public Button okButton;
    public TextView goodsName, goodsPrice, goodsSales, goodsNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_dialog_goods_select, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no sheet container to adjust, so the method stops here.
        if (getDialog() == null) {
            return;
        }
        // The fragment view's parent is the sheet container, and its CoordinatorLayout params
        // carry the BottomSheetBehavior adjusted below.
        View bottomSheet = (View) getView().getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();

        // Clears the container's own background so that only the layout's shape shows.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        // 一开始就展开
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // 设为false，不能下拉移除
        behavior.setHideable(false);


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both argument keys must be present, and show() sets them; a fragment created without
        // arguments fails on this line.
        goodsDetail = (GoodsDetailBean) getArguments().getSerializable("GoodsDetailBean");
        goodsId = getArguments().getInt("goods_id");
        goodsDetail.setSelectNum(quantity);
        closeLayout = view.findViewById(R.id.rl_close);

        goodsPic = view.findViewById(R.id.iv_goods_pic);
        goodsName = view.findViewById(R.id.tv_goods_name);
        goodsPrice = view.findViewById(R.id.tv_goods_price);
        goodsSales = view.findViewById(R.id.tv_goods_sales_num);
        minusButton = view.findViewById(R.id.iv_num_minus);
        goodsNum = view.findViewById(R.id.tv_goods_num);
        addButton = view.findViewById(R.id.iv_num_add);
        attrList = view.findViewById(R.id.rv_goods_attr);
        okButton = view.findViewById(R.id.bt_ok);

        Glide.with(getContext())
                .load(goodsDetail.getCover())
                .into(goodsPic);
        goodsName.setText(goodsDetail.getGoods_name());
        goodsPrice.setText("¥" + goodsDetail.getPrice());
        goodsSales.setText("销量：" + goodsDetail.getSales_num());
        bindListeners();

        attrs = goodsDetail.getAttr();
        // With no attributes, the list gets no adapter and stays empty.
        if (attrs != null && attrs.size() > 0) {
            attrList.setLayoutManager(new LinearLayoutManager(getContext()));
            attrAdapter = new GoodsAttrAdapter();
            attrList.setAdapter(attrAdapter);
            attrAdapter.setNewData(attrs);
        }

    }

    private void bindListeners() {

        minusButton.setOnClickListener(new GoodsCountDecrementListener(this));
        addButton.setOnClickListener(new GoodsCountIncrementListener(this));
        closeLayout.setOnClickListener(new GoodsDialogDismissListener(this));
        okButton.setOnClickListener(new GoToOrderListener(this));
    }

    /**
     * Arguments are set before show() so they exist when onViewCreated runs; the created fragment
     * is returned to the caller.
     */
    public static GoodsSelectDialogFragment show(AppCompatActivity activity, GoodsDetailBean goodsDetail, int goods_id) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("GoodsDetailBean", goodsDetail);
        bundle.putInt("goods_id", goods_id);
        GoodsSelectDialogFragment fragment = new GoodsSelectDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static GoodsDetailBean getGoodsDetail(GoodsSelectDialogFragment f) {
        return f.goodsDetail;
    }

    public static int getGoodsId(GoodsSelectDialogFragment f) {
        return f.goodsId;
    }

    public static int getCount(GoodsSelectDialogFragment f) {
        return f.quantity;
    }

    public static void setCount(GoodsSelectDialogFragment f, int count) {
        f.quantity = count;
    }

    public static TextView getGoodsNumView(GoodsSelectDialogFragment f) {
        return f.goodsNum;
    }

    public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsDetailBean.AttrBean, BaseViewHolder> {

        public GoodsAttrAdapter() {
            super(R.layout.item_goods_attr);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, GoodsDetailBean.AttrBean attr) {
            // Each attribute row gets its own FlowTagAdapter over its values, and
            // AttrTagSelectListener receives this adapter, those values and that tag adapter.
            List<GoodsDetailBean.AttrBean.AttrValueBean> values = attr.getAttr_value();

            holder.setText(R.id.tv_attrvalue, attr.getAttr_name());//规格属性
            TagFlowLayout flowLayout = holder.getView(R.id.tfl_chose);
            FlowTagAdapter adapter = new FlowTagAdapter(values);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagClickListener(new AttrTagSelectListener(this, values, adapter));
            // Passes the index of each value flagged as checked to setSelectedPositions, one call
            // per value, so a row that arrives with a checked value shows it selected.
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).isChecked()) {
                    adapter.setSelectedPositions(new int[]{i});
                }
            }


        }
    }


    public class FlowTagAdapter extends TagAdapter<GoodsDetailBean.AttrBean.AttrValueBean> {
        public FlowTagAdapter(List<GoodsDetailBean.AttrBean.AttrValueBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, GoodsDetailBean.AttrBean.AttrValueBean attrValue) {

            // A new TextView is inflated for every tag, so item_string_flow's root must be a
            // TextView for the cast to work.
            TextView tvAttr = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string_flow,
                    parent, false);
            tvAttr.setText(getItem(position).getVal_name());
            // Styling follows the adapter's selected set, not the value's checked flag.
            Set<Integer> selected = getSelectedPositions();//设置选中
            setTagSelected(tvAttr, selected.contains(position));
            return tvAttr;
        }


    }


    /**
     * Selected tags use bg_top_bar text and the select shape, and others use black_33 and the
     * unselect shape; getResources needs the fragment to be attached.
     */
    private void setTagSelected(TextView tv, boolean selected) {

        if (selected) {
            tv.setTextColor(getResources().getColor(R.color.bg_top_bar));
            tv.setBackground(getResources().getDrawable(R.drawable.shape_flow_select));
        } else {
            tv.setTextColor(getResources().getColor(R.color.black_33));
            tv.setBackground(getResources().getDrawable(R.drawable.shape_flow_unselect));
        }
    }
}
