/*
 * Robolectric tests of the shop tab, category pages with paging, goods details and the attribute
 * and quantity sheet that leads to the order confirm page. openShopTab waits until the server's
 * data has filled the tab, then settles it so posted UI work can run. Buying needs a login and a
 * pick for every attribute. Each confirm in the sheet starts OrderConfirmActivity with the picked
 * GoodsDetailBean.
 */
package apache.rio.pets.ui;

import static apache.rio.pets.Screens.idleFor;
import static apache.rio.pets.Screens.login;
import static apache.rio.pets.Screens.nextStarted;
import static apache.rio.pets.Screens.openTab;
import static apache.rio.pets.Screens.texts;
import static apache.rio.pets.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;
import apache.rio.pets.ui.fragment.MallTypeFragment;
import apache.rio.pets.ui.fragment.NormalFragment;
import server.ApiServer;

/**
 * The expected counts and texts all come from the shared ApiServer's shop data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Creates the shared server once, before any test, for its side effect only.
        ApiServer.shared();
    }

    /**
     * Calls idleFor(20) twenty times, 400 ms in all, in small steps so that work posted while
     * idling also gets its turn.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idleFor(20);
        }
    }

    private static NormalFragment openShopTab() {
        NormalFragment shop = openTab(NormalFragment.class);
        // Ready means three hot goods, two categories, refreshing finished and a banner pager with
        // an adapter.
        waitUntil(() -> shop.hotAdapter.getData().size() == 3 && shop.typeAdapter.getData().size() == 2
                && !shop.refreshLayout.isRefreshing() && shop.bannerTop.getChildAt(0) instanceof ViewPager
                && ((ViewPager) shop.bannerTop.getChildAt(0)).getAdapter() != null);
        // Settling lets the banner and list layout finish before tests read child views.
        settle();
        return shop;
    }

    private static GoodsDetailActivity openHotGoods(NormalFragment shop, int row) {
        // row is a child index of the hot list, not an adapter position.
        shop.hotRecycler.getChildAt(row).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, nextStarted(GoodsDetailActivity.class)).setup().get();
        // The detail screen loads its goods asynchronously.
        waitUntil(() -> detail.detailBean != null);
        return detail;
    }

    private static GoodsSelectDialogFragment openSheet(GoodsDetailActivity detail) {
        detail.tv_confirm.performClick();
        settle();
        // Returns null when the click opened no sheet.
        return (GoodsSelectDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(GoodsSelectDialogFragment.TAG);
    }

    @Test
    public void shopTabShowsBannerHotGoodsAndCategories() {
        NormalFragment shop = openShopTab();
        ViewPager banner = (ViewPager) shop.bannerTop.getChildAt(0);
        // The banner has three pages.
        assertEquals(3, banner.getAdapter().getCount());
        List<String> shown = texts(shop.getView(), new ArrayList<>());
        // The failure message includes everything shown, to help when a text is missing.
        assertTrue(shown.toString(), shown.contains("全价猫粮 2kg"));
        assertTrue(shown.contains("¥59.90"));
        assertTrue(shown.contains("冻干猫零食"));
        assertTrue(shown.contains("19.90元"));
        assertTrue(shown.contains("月销量：85个"));
        assertTrue(shown.contains("逗猫棒"));
        assertTrue(shown.contains("猫粮"));
        assertTrue(shown.contains("狗粮"));
        // Only two categories are on the tab, so a third name found on the mall tabs is absent
        // here.
        assertFalse(shown.contains("玩具"));
    }

    @Test
    public void categoryOpensMallOnItsTabAndScrollingLoadsNextPage() {
        NormalFragment shop = openShopTab();
        // The second category child opens the mall with cate_id 2.
        shop.typeRecycler.getChildAt(1).performClick();
        Intent toMall = nextStarted(MallActivity.class);
        assertEquals(2, toMall.getIntExtra("cate_id", 0));

        MallActivity mall = Robolectric.buildActivity(MallActivity.class, toMall).setup().get();
        waitUntil(() -> mall.tabTitles.size() == 3);
        // The mall opens on the category's tab, index 1, "狗粮".
        assertEquals(1, mall.viewPager.getCurrentItem());
        assertEquals("狗粮", mall.tabLayout.getTabAt(mall.tabLayout.getSelectedTabPosition()).getText().toString());
        MallTypeFragment dogs = (MallTypeFragment) mall.mFragments.get(1);
        // The first page holds eight goods.
        waitUntil(() -> dogs.goodsAdapter.getData().size() == 8 && !dogs.refreshLayout.isRefreshing());
        settle();
        assertEquals(8, dogs.goodsAdapter.getData().size());

        RecyclerView grid = dogs.goodsRecyclerView;
        // Scrolling to the last item loads the next page, which adds one more item, making nine.
        grid.scrollToPosition(dogs.goodsAdapter.getItemCount() - 1);
        waitUntil(() -> dogs.goodsAdapter.getData().size() == 9);
        assertEquals("磨牙洁齿棒", dogs.goodsAdapter.getData().get(8).getGoods_name());
        // The fragment's page index reads 3 after that load.
        assertEquals(3, MallTypeFragment.pageIndexOf(dogs));
    }

    @Test
    public void goodsDetailShowsNameAndPrice() {
        GoodsDetailActivity detail = openHotGoods(openShopTab(), 0);
        assertEquals("冻干猫零食", detail.tv_goods_name.getText().toString());
        assertEquals("¥19.90", detail.tv_goods_price.getText().toString());
        assertEquals("销量：85", detail.tv_sales_volume.getText().toString());
    }

    @Test
    public void buyingNeedsLoginAndAPickOfEveryAttribute() {
        GoodsDetailActivity detail = openHotGoods(openShopTab(), 0);
        // Without a login, confirming only shows a toast, and no sheet opens.
        detail.tv_confirm.performClick();
        assertEquals("请登录后购买", ShadowToast.getTextOfLatestToast());

        login("13800000009");
        GoodsSelectDialogFragment sheet = openSheet(detail);
        // The sheet checks attributes in order: size first, then taste.
        sheet.okButton.performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        ViewGroup sizes = sheet.attrList.getChildAt(0).findViewById(R.id.tfl_chose);
        sizes.getChildAt(0).performClick();
        sheet.okButton.performClick();
        assertEquals("请选择商品口味", ShadowToast.getTextOfLatestToast());
        // Drains every started activity and checks that none was the confirm page.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent() != null && OrderConfirmActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void twoPicksAndQuantityTwoReachTheConfirmPage() {
        login("13800000009");
        GoodsDetailActivity detail = openHotGoods(openShopTab(), 0);
        GoodsSelectDialogFragment first = openSheet(detail);
        // Adds one piece, then closes the sheet.
        first.addButton.performClick();
        first.closeLayout.performClick();
        settle();

        GoodsSelectDialogFragment sheet = openSheet(detail);
        // Reopening starts the quantity at 1 again.
        assertEquals("1", sheet.goodsNum.getText().toString());
        ViewGroup sizes = sheet.attrList.getChildAt(0).findViewById(R.id.tfl_chose);
        // Sizes are a single choice. Picking 1 and then 0 leaves only 0 selected.
        sizes.getChildAt(1).performClick();
        sizes.getChildAt(0).performClick();
        ViewGroup tastes = sheet.attrList.getChildAt(1).findViewById(R.id.tfl_chose);
        tastes.getChildAt(0).performClick();
        assertTrue(sizes.getChildAt(0).isSelected());
        assertFalse(sizes.getChildAt(1).isSelected());
        sheet.okButton.performClick();
        // The first confirm passes quantity 1 in the bean.
        GoodsDetailBean picked = (GoodsDetailBean) nextStarted(OrderConfirmActivity.class).getSerializableExtra("GoodsDetailBean");
        assertEquals(1, picked.getSelectNum());

        // The same sheet is still usable. Adding makes 2, and a second confirm starts another
        // confirm page.
        sheet.addButton.performClick();
        assertEquals("2", sheet.goodsNum.getText().toString());
        sheet.okButton.performClick();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, nextStarted(OrderConfirmActivity.class)).setup().get();
        List<String> shown = texts(confirm.getWindow().getDecorView(), new ArrayList<>());
        // The confirm page lists each chosen attribute as name:value followed by three spaces, and
        // shows the quantity as "X2".
        assertTrue(shown.toString(), shown.contains("规格:50g   口味:三文鱼   "));
        assertTrue(shown.contains("X2"));
        assertTrue(shown.contains("冻干猫零食"));
    }
}
