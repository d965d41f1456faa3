/*
 * Tab indicator drawable for FirstFragment that is drawn 1 dp smaller than its tab in both height
 * and width, using the fragment's dp-to-pixel conversion.
 */
package apache.rio.pets.listener2;

import android.content.Context;

import apache.rio.pets.ui.fragment.FirstFragment;

import com.common.view.indicator.slidebar.DrawableBar;
import com.common.view.indicator.slidebar.ScrollBar;

public class TabBackgroundBar extends DrawableBar {

    private final FirstFragment fragment;


    public TabBackgroundBar(FirstFragment fragment, Context context, int divide, ScrollBar.Gravity type) {
        super(context, divide, type);
        this.fragment = fragment;
    }

    @Override
    public int getHeight(int tabHeight) {
        // Example: a 120 px tab where 1 dp converts to 3 px gives a 117 px bar.
        return tabHeight - FirstFragment.dpToPx(fragment,1.0f);
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth - FirstFragment.dpToPx(fragment,1.0f);
    }
}
