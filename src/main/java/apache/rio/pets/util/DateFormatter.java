/*
 * Turns epoch milliseconds into date or date-and-time text in the default time zone. Each call
 * builds its own SimpleDateFormat, so callers on different threads share no formatter state.
 */
package apache.rio.pets.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
