package apache.rio.pets.listener2;

import android.content.Context;

import apache.rio.pets.ui.fragment.FirstFragment;

import c.e.d.a.a.b_2;
import c.e.d.a.a.d_2;

/**
 * Shrinks each value by one dp converted to pixels for the current screen density.
 */
public class ItemOffsetCalculator extends b_2 {

    private final FirstFragment fragment;


    public ItemOffsetCalculator(FirstFragment fragment, Context context, int divide, d_2.a_2 type) {
        super(context, divide, type);
        this.fragment = fragment;
    }

    @Override
    public int a(int itemIndex) {
        // Example: with 2 px per dp, an input of 10 returns 8. An input below one dp gives a
        // negative result.
        return itemIndex - FirstFragment.dpToPx(fragment,1.0f);
    }

    @Override
    public int b(int itemIndex) {
        return itemIndex - FirstFragment.dpToPx(fragment,1.0f);
    }
}
