/*
 * Sets up the album screen: getLayoutId supplies the layout, and initViews finds the add button,
 * the album count text and the image list and gives the list a vertical linear layout. This class
 * attaches no adapter, listener or data, and onDestroy and onResume only call the superclass.
 */
package apache.rio.pets.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.pets.R;

/**
 * des 相册区域
 */
public class PicFragment extends BaseFragment {

    public static final String TAG = "PicFragment";
    public final String defaultAlbumName = "默认相册";

    public Context context;

    public TextView albumCountView;
    public ImageView addButton;
    public RecyclerView imageRecycler;

    public boolean selecting = false;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View v) {

        // The context is stored in a field when the views are built and is used for the layout
        // manager.
        context = getContext();

        addButton = v.findViewById(R.id.it_iv_add);
        albumCountView = v.findViewById(R.id.it_albun_num);
        imageRecycler = v.findViewById(R.id.it_rv_image);

        imageRecycler.setLayoutManager(new LinearLayoutManager(context));

    }

    private void onNameChanged(String newName) {
    }

    private void onPositionChanged(int position) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {

    }

}
