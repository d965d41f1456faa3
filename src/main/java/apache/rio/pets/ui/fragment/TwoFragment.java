/*
 * Shows two three-column grids of animal sounds, one for cats and one for dogs, built from the
 * bundled local.json asset parsed with Gson. initData copies each list and gives every item a
 * cycling mipmap picture and a class-type prefix. From the sixth item on, each item also gets an
 * ad flag that is the inverse of the VIP state. Each list is then bound to its own adapter and
 * click listener. The fragment registers on the default EventBus in initViews and unregisters in
 * onDestroyView, and a user state event received in between rebuilds both lists.
 */
package apache.rio.pets.ui.fragment;

import app.session.UserSession;
import apache.rio.pets.listener.state.UserStateChangedEvent;
import apache.rio.pets.listener2.TwoFragmentClickListener;
import apache.rio.pets.listener2.TwoFragmentVoiceSelectAltListener;
import apache.rio.pets.listener2.TwoFragmentVoiceSelectListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.pets.R;
import apache.rio.pets.adapter.CDListAdapter;
import apache.rio.pets.bean.LocalBean;
import apache.rio.pets.bean.LocalVoicesBean;
import apache.rio.pets.bean.VoiceBean;
import apache.rio.pets.ui.VipActivity;

import support.util.common.helper.AssetUtil;
import lib.common.app.util.ToastUtil;

import com.common.nicedialog.TipDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TwoFragment extends BaseFragment {

    public static final String TAG = "TwoFragment";
    public RecyclerView catRecycler;
    public RecyclerView dogRecycler;
    public CDListAdapter catAdapter;
    public List<VoiceBean> catVoices;
    public CDListAdapter dogAdapter;
    public List<VoiceBean> dogVoices;
    public boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    public void initViews(View rootview) {
        catRecycler = rootview.findViewById(R.id.catRecyclerView);
        dogRecycler = rootview.findViewById(R.id.dogRecyclerView);
        // This registration must stay paired with the unregister in onDestroyView, because
        // onReceiveVipEvent is only delivered while the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The asset is read and parsed again on every call, so a rebuild starts from new beans
        // rather than the ones changed by the previous pass.
        String strResult = AssetUtil.readAsset("local.json");
        Gson gson = new Gson();
        LocalBean localBean = gson.fromJson(strResult, LocalBean.class);
        LocalVoicesBean animalSoundBean = localBean.getAnimalSound();
        // Copying into a new ArrayList keeps the adapter's list a separate object from the list
        // held by the parsed bean.
        catVoices = new ArrayList<>(animalSoundBean.getCat());
        int itemNumber = 0;
        int i = 0;
        for (VoiceBean voiceBean : catVoices) {
            i++;
            itemNumber++;
            // Pictures cycle through cat_1 to cat_18: the 18th item gets cat_18, the 19th resets i
            // to 1 and gets cat_1, and the 37th gets cat_1 again; getIdentifier returns 0 when no
            // mipmap of that name exists.
            if (i > 18) {
                i = 1;
            }

            // 修改图片id
            voiceBean.setSoundRes(context.getResources().getIdentifier("cat_" + i, "mipmap", context.getPackageName()));
            voiceBean.setClassType("catSound/");
            // 前5个列表项不设置广告，后面的设置广告
            if (itemNumber > 5) {

                // itemNumber counts from 1, so the sixth item is the first to get a flag here:
                // false for VIP users and true for others, read at the moment initData runs. The
                // first five keep whatever flag the JSON gave them.
                voiceBean.setAdFlag(!UserSession.isVip());
            }
        }
        // The cat and dog lists use different listener classes, each given this fragment.
        catAdapter = new CDListAdapter(getActivity(), catVoices, new TwoFragmentVoiceSelectListener(this));
        // Type 3 selects a grid of three columns.
        setupLayoutManager(getActivity(), catRecycler, catAdapter, 3);

        dogVoices = new ArrayList<>(animalSoundBean.getDog());
        //修改图片id
        itemNumber = 0;
        i = 0;
        for (VoiceBean voiceBean : dogVoices) {
            i++;
            itemNumber++;
            // Dog pictures cycle over dog_1 to dog_16, so the 17th dog item reuses dog_1.
            if (i > 16) {
                i = 1;
            }
            voiceBean.setSoundRes(context.getResources().getIdentifier("dog_" + i, "mipmap", context.getPackageName()));
            voiceBean.setClassType("dogSound/");

            // 前5个列表项不设置广告，后面的设置广告
            if (itemNumber > 5) {
                // Same rule as the cat list: items six onward follow the VIP state at the time of
                // this call.
                voiceBean.setAdFlag(!UserSession.isVip());
            }
        }
        dogAdapter = new CDListAdapter(getActivity(), dogVoices, new TwoFragmentVoiceSelectAltListener(this));
        setupLayoutManager(getActivity(), dogRecycler, dogAdapter, 3);
        afterSetup();
    }

    private void afterSetup() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击进入会员页
     */
    public void openVipPage() {

        // Login is checked first; a user who is not logged in only gets a toast asking them to log
        // in, and the VIP page is not opened.
        if (!isLoggedIn()) {
            ToastUtil.show("请登录后再体验");
            return;
        }

        openActivity(VipActivity.class);
    }

    /**
     * 弹出会员权益提示
     */
    public void showVipDialog() {


        // Touching outside does not dismiss this dialog; only the positive button routes to
        // TwoFragmentClickListener, and the negative button is given no listener.
        TipDialog.newInstance(R.mipmap.icon_vip, "该功能是vip功能，您可以成为我们的vip用户，和宠物畅聊！")

                .setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("立即体验", new TwoFragmentClickListener(this))
                .setNegativeButton("放弃体验", null)
                .show(getFragmentManager());
    }

    /**
     * Delivered on the main thread, so initData can touch views; it rebuilds both lists and
     * adapters so the ad flags follow the new user state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVipEvent(UserStateChangedEvent event) {

        initData();
    }


    /**
     * 设置布局管理器
     */

    public void setupLayoutManager(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int layoutManagerType) {
        RecyclerView.LayoutManager layoutManager = null;
        // Types 1 and 2 give a vertical or horizontal linear list, 3 gives a grid whose span is
        // fixed at three, and any other value gives a default LinearLayoutManager.
        switch (layoutManagerType) {
            case 1:
                layoutManager = new LinearLayoutManager(context);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                break;
            case 2:
                layoutManager = new LinearLayoutManager(context);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                break;
            case 3:
                layoutManager = new GridLayoutManager(context, 3);
                break;
            default:
                layoutManager = new LinearLayoutManager(context);
                break;
        }
        configureRecycler(recyclerView, adapter, layoutManager);
    }

    public void configureRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter, @Nullable RecyclerView.LayoutManager layoutManager) {
        // Both lists get the same settings: no item animations, a fixed size so adapter changes do
        // not resize the view, and nested scrolling switched off.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * These static methods take the fragment as an argument and only call the matching instance
     * method on it.
     */
    public static boolean isLoggedIn(TwoFragment instance) {
        return instance.isLoggedIn();
    }

    public static boolean isVip(TwoFragment instance) {
        return instance.isVip();
    }

    public static void showVipDialog(TwoFragment instance) {
        instance.showVipDialog();
    }

    /**
     * A dialog click leads to openVipPage, which still applies the login check.
     */
    public static void onDialogClick(TwoFragment instance) {
        instance.openVipPage();
    }
}
