package apache.rio.pets.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.model.entity.OrderModel;
import apache.rio.pets.model.entity.OrderStatus;
import apache.rio.pets.util.PriceFormatter;

/**
 * Order rows; the two action buttons are named by status (1 unpaid, 2 paid, 3 shipped).
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    private static final String[][] BUTTONS = {{"", ""}, {"取消订单", "去支付"}, {"联系客服", "查看详情"}, {"查看物流", "查看详情"}};

    public OrderListAdapter(List<OrderModel> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        int status = item.getOrder_status();
        String[] buttons = status > 0 && status < BUTTONS.length ? BUTTONS[status] : BUTTONS[0];
        helper.setText(R.id.tv_trade_no, "订单号：" + item.getTrade_no())
                .setText(R.id.tv_status, OrderStatus.toStatusNameByStatus(status))
                .setText(R.id.tv_order_name, item.getGoods_name())
                .setText(R.id.tv_order_attr, item.getAttr())
                .setText(R.id.tv_order_num_buy, "数量：" + item.getAmount())
                .setText(R.id.tv_order_price, PriceFormatter.format(item.getTotal_money()))
                .setText(R.id.order_btn_one, buttons[0])
                .setText(R.id.order_btn_two, buttons[1])
                .addOnClickListener(R.id.order_btn_one, R.id.order_btn_two, R.id.order_btn_copy);
        Glide.with(helper.itemView).load(item.getCover()).placeholder(R.mipmap.icon_defaultalbum)
                .into((ImageView) helper.getView(R.id.iv_order_pic));
    }
}
