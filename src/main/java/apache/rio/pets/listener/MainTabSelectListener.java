/*
 * Selection listener for MainActivity's bottom bar. On each selection it sets the home icon as tab
 * 0's selected icon through the activity's bottomBar field.
 */
package apache.rio.pets.listener;

import apache.rio.pets.R;
import apache.rio.pets.ui.MainActivity;

import com.common.bottomBarLayout.BottomBarItem;
import com.common.bottomBarLayout.BottomBarLayout;

public class MainTabSelectListener implements BottomBarLayout.OnItemSelectedListener{
    public final MainActivity activity;
    public MainTabSelectListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        // The arguments are ignored. Every call sets the same icon on tab 0.
        activity.bottomBar.getBottomItem(0).setSelectedIcon(R.mipmap.tab_home);
    }
}
