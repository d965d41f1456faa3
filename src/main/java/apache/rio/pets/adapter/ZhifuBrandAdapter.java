package apache.rio.pets.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.common.widget.recyclerview.adpter.AbsRecycleAdapter;
import com.common.widget.recyclerview.model.entity.Brand;

import apache.rio.pets.R;

/** The VIP package grid; the chosen package is filled in the VIP colour. */
public class ZhifuBrandAdapter extends AbsRecycleAdapter<Brand> {
    @Override
    public int getLayoutId() {
        return R.layout.item_vip_brand;
    }

    @Override
    public void bind(VH holder, Brand item, int position) {
        ((TextView) holder.getView(R.id.brand_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.brand_price)).setText("¥" + item.getPrice());
        TextView origin = holder.getView(R.id.brand_origin_price);
        origin.setText("¥" + item.getOrigin_price());
        origin.setPaintFlags(origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) holder.getView(R.id.brand_sub_title)).setText(item.getSub_title());
        holder.itemView.setBackgroundColor(item.isChecked()
                ? holder.itemView.getResources().getColor(R.color.vip_color) : 0xFFF2F2F2);
    }
}
