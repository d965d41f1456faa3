/*
 * Fills MallActivity's category tabs from the category list response. For each category it appends
 * a MallTypeFragment and a tab title to the activity's lists. The position whose cate_id equals
 * the activity's cate id becomes the current page. It then sets a new pager adapter, binds the tab
 * layout to the pager and selects that page.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.ui.MallActivity;
import apache.rio.pets.ui.fragment.MallTypeFragment;

import java.util.List;

public class CateListObserver extends BaseObserver<BaseEntity<List<CateListBean>>> {
    public final MallActivity activity;
    public CateListObserver(MallActivity activity){
        this.activity = activity;
    }
    @Override
    public void onNext(BaseEntity<List<CateListBean>> listBaseEntity) {
        if(listBaseEntity.getData() != null){
            List<CateListBean> cateListBeans  = listBaseEntity.getData();
            for (int i = 0; i < cateListBeans.size(); i++) {

                // Index i is the position of the fragment appended in this same pass. If the third
                // category matches, the current page becomes 2; with several matches the last one
                // wins, and with none the page stays as it was.
                if (cateListBeans.get(i).getCate_id() == MallActivity.getCateId(activity)) {
                    MallActivity.setCurrentPage(activity,i);
                }

                MallActivity.getFragments(activity).add(MallTypeFragment.newInstance(cateListBeans.get(i)));
                MallActivity.getTabTitles(activity).add(cateListBeans.get(i).getCate_name());
            }
        }
        // This runs even when the data is null, building the pager from whatever the lists already
        // hold; this method appends to the lists and never clears them.
        MallActivity.setPagerAdapter(activity,activity.new MallPagerAdapter(activity.getSupportFragmentManager()));
        MallActivity.getViewPager(activity).setAdapter(MallActivity.getPagerAdapter(activity));
        MallActivity.getTabLayout(activity).setupWithViewPager(MallActivity.getViewPager(activity));
        MallActivity.getViewPager(activity).setCurrentItem(MallActivity.getCurrentPage(activity));
    }
}
