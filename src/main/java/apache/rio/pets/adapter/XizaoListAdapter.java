package apache.rio.pets.adapter;

import androidx.annotation.NonNull;

import apache.rio.pets.R;
import apache.rio.pets.model.entity.XizaoModel;
import apache.rio.pets.util.DateFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XizaoListAdapter extends BaseQuickAdapter<XizaoModel, BaseViewHolder> {

    public XizaoListAdapter(List<XizaoModel> data) {
        super(R.layout.item_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, XizaoModel item) {
        helper.setText(R.id.item_title, item.title)
                .setText(R.id.item_subtitle, item.subTitle)
                .setText(R.id.item_time, DateFormatter.format(item.xizaoTime));
    }
}
