/*
 * Two-page chat screen with a cat tab and a dog tab, built with an IndicatorViewPager.
 * TabPagerAdapter inflates each page and binds its pet and person record views. The person views
 * get the current login and VIP state plus LoginRequiredCallback, and onReceiveVipEvent pushes
 * fresh state to both whenever a UserStateChangedEvent is posted. Each sound method stops the
 * current clip and plays a randomly numbered mp3 from assets. Static methods let code holding the
 * fragment reach its private steps.
 */
package apache.rio.pets.ui.fragment;

import apache.rio.pets.listener2.FirstFragmentClickListener;
import apache.rio.pets.listener2.FirstVoiceCompletionListener;
import apache.rio.pets.listener2.FirstVoiceEndListener;
import apache.rio.pets.listener2.FirstVoicePlayCompletionListener;
import apache.rio.pets.listener2.TabBackgroundBar;
import apache.rio.pets.listener2.LoginRequiredCallback;
import apache.rio.pets.listener2.CatPetRecordListener;
import apache.rio.pets.listener2.DogPetRecordListener;
import apache.rio.pets.listener2.CatManRecordListener;
import apache.rio.pets.listener2.DogManRecordListener;
import apache.rio.pets.listener.state.UserStateChangedEvent;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apache.rio.kluas_base.base.BaseFragment;
import apache.rio.pets.R;
import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.ToastUtil;

import com.common.nicedialog.TipDialog;
import com.common.view.indicator.IndicatorViewPager;
import com.common.view.indicator.ScrollIndicatorView;
import com.common.view.indicator.slidebar.ScrollBar;
import com.common.view.indicator.transition.OnTransitionTextListener;
import com.custom.record.manager.AudioPlayer;
import com.custom.record.manager.RecordCallback;
import com.custom.record.manager.RecordLinearlayout;
import com.custom.record.manager.RecordLinearlayoutEx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-tab chat page, cat and dog. Each tab has a pet record view and a person record view, and the
 * person view's login and VIP state is refreshed whenever UserStateChangedEvent is posted.
 */
public class FirstFragment extends BaseFragment {

    public static final String TAG = "FirstFragment";

    public ScrollIndicatorView indicator;
    /**
     * Same order as tabLayouts: index 0 is the cat tab and index 1 the dog tab; getCount uses this
     * length.
     */
    public String[] tabTitles = {"跟猫聊天", "跟狗聊天"};
    public int[] tabLayouts = {R.layout.first_tab_one, R.layout.first_tab_two};
    public IndicatorViewPager tabHelper;
    public LayoutInflater inflater;
    public int tabTextColor;

    /**
     * Assigned in getViewForPage and read by onReceiveVipEvent; each stays null until its page has
     * been built.
     */
    public RecordLinearlayout tabOneManRecord;
    public RecordLinearlayout tabTwoManRecord;


    public RecordCallback callback = new LoginRequiredCallback(this);

    @Override
    public void initViews(View rootView) {

        final ViewPager viewPager = rootView.findViewById(R.id.moretab_viewPager);
        indicator = rootView.findViewById(R.id.moretab_indicator);


        indicator.setBackgroundResource(R.drawable.bg_btn_small);
        indicator.setScrollBar(new TabBackgroundBar(this, getContext(), R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND));

        tabTextColor = getResources().getColor(R.color.black_33);
        // The same color is passed for both states, so the tab text keeps one color whichever tab
        // is selected.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(tabTextColor, tabTextColor));
        // With only two pages, a limit of 2 keeps both pages built, so the person record fields
        // stay bound while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);//设置预加载
        tabHelper = new IndicatorViewPager(indicator, viewPager);
        inflater = LayoutInflater.from(getContext());


        tabHelper.setAdapter(new TabPagerAdapter());

        // Registered here and unregistered in onDestroyView, so events are received only while
        // this view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVipEvent(UserStateChangedEvent event) {
        // Dereferences both fields, so both pages must have been built by the time the event
        // arrives.
        tabOneManRecord.setUserState(isLoggedIn(), isVip(), callback);
        tabTwoManRecord.setUserState(isLoggedIn(), isVip(), callback);

    }


    /**
     * An inner class, so it can use inflater, the tab arrays and the record fields directly. The
     * record listeners receive the adapter rather than the fragment, and the fragment field leads
     * back to the outer instance.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        public FirstFragment fragment = FirstFragment.this;

        @Override
        public View getViewForPage(final int position, View contentView, ViewGroup container) {
            // A recycled page is reused, but the lookups below run on every call, so the fields
            // and listeners are bound again each time.
            if (contentView == null) {
                contentView = inflater.inflate(tabLayouts[position], container, false);
            }
            // Both page layouts use the ids record_play_pet and record_play_man, so position alone
            // decides which fields and which cat or dog listeners get bound.
            if (position == 0) {
                tabOnePetRecord = contentView.findViewById(R.id.record_play_pet);
                tabOnePetRecord.setAudioFinishRecorderListener(new CatPetRecordListener(this));

                tabOneManRecord = contentView.findViewById(R.id.record_play_man);
                tabOneManRecord.setAudioFinishRecorderListener(new CatManRecordListener(this));
                tabOneManRecord.setUserState(isLoggedIn(), isVip(), callback);

            } else if (position == 1) {

                tabTwoPetRecord = contentView.findViewById(R.id.record_play_pet);
                tabTwoPetRecord.setAudioFinishRecorderListener(new DogPetRecordListener(this));

                tabTwoManRecord = contentView.findViewById(R.id.record_play_man);
                tabTwoManRecord.setAudioFinishRecorderListener(new DogManRecordListener(this));
                tabTwoManRecord.setUserState(isLoggedIn(), isVip(), callback);

            }
            return contentView;
        }

        //record_play_pet
        public RecordLinearlayoutEx tabTwoPetRecord;
        public RecordLinearlayoutEx tabOnePetRecord;


        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the titles; for example, position 3 gives 3 % 2 =
            // 1, the dog title.
            textView.setText(tabTitles[position % tabTitles.length]);
            // On a density 3.0 screen, 10 dp becomes 30 px of side padding.
            int padding = dpToPx(10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds the
            // pages and they are bound again.
            return PagerAdapter.POSITION_NONE;
        }
    }

    private int dpToPx(float dp) {
        // Multiplies by display density, and the int cast drops the fraction; 10 dp at density
        // 2.625 is 26.25, stored as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    private void openVipPage() {
        // A logged-out user only gets a toast; no login screen is opened from here.
        if (!isLoggedIn()) {
            ToastUtil.show("请登录后再体验");
            return;
        }
        openActivity(VipActivity.class);
    }


    /*
     * 播放猫的声音
     */
    private void playCatSound() {
        // Stopping first keeps clips from overlapping when taps come quickly.
        AudioPlayer.stop();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            int r = randomInRange(1, 15);
            // Names run from cat_1 to cat_15; if the asset cannot be opened, the IOException is
            // printed and nothing plays.
            AssetFileDescriptor fd = assetManager.openFd("catSound/cat_" + r + ".mp3");
            AudioPlayer.play(fd, new FirstVoiceEndListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     *播放狗的声音
     */
    private void playDogSound() {
        AudioPlayer.stop();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            int r = randomInRange(1, 15);
            AssetFileDescriptor fd = assetManager.openFd("dogSound/dog_" + r + ".mp3");
            // Same pattern as the cat clip, but completion goes to
            // FirstVoicePlayCompletionListener.
            AudioPlayer.play(fd, new FirstVoicePlayCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * 播放人的声音
     */
    private void playManSound() {
        AudioPlayer.stop();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            // Person clips run from 1 to 11 under sound/.
            int r = randomInRange(1, 11);
            AssetFileDescriptor fd = assetManager.openFd("sound/" + r + ".mp3");
            AudioPlayer.play(fd, new FirstVoiceCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void showVipDialog() {

        // Outside taps do not close this dialog; the positive button runs
        // FirstFragmentClickListener with this fragment, and the negative button has no listener.
        TipDialog.newInstance(R.mipmap.icon_vip, "该功能是vip功能，您可以成为我们的vip用户，和宠物畅聊！")
                .setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("立即体验", new FirstFragmentClickListener(this))
                .setNegativeButton("放弃体验", null)
                .show(getFragmentManager());
    }

    /*
    产生一个范围内的随机数
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        // nextInt(max) gives 0 to max-1, which with min 1 is already below max-min+1, so the
        // modulo leaves it unchanged and adding min shifts it; (1, 15) yields 1 to 15.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * onRecordFinished answers a finished recording with a random person clip.
     */
    public static void onRecordFinished(FirstFragment instance) {
        instance.playManSound();
    }

    public static void playCatSound(FirstFragment instance) {
        instance.playCatSound();
    }

    public static void playDogSound(FirstFragment instance) {
        instance.playDogSound();
    }

    public static void showVipDialog(FirstFragment instance) {
        instance.showVipDialog();
    }

    public static void onDialogClick(FirstFragment instance) {
        instance.openVipPage();
    }

    public static int dpToPx(FirstFragment instance, float dp) {
        return instance.dpToPx(dp);
    }
}
