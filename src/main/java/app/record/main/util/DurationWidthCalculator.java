package app.record.main.util;

import android.content.Context;

public class DurationWidthCalculator {

    /**
     * Width in px of a voice bubble: from a sixth of the screen width at 0 s up to 60% at 60 s.
     */
    public static int getWidth(Context context, int seconds) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        int min = screen / 6;
        int max = screen * 6 / 10;
        return min + (max - min) * Math.min(Math.max(seconds, 0), 60) / 60;
    }
}
