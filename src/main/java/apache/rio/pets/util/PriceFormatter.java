/*
 * Formats a price with a yuan sign and two decimals, for example 12.5 gives ¥12.50.
 */
package apache.rio.pets.util;

import java.util.Locale;

public class PriceFormatter {

    public static String format(double price) {
        return String.format(Locale.CHINA, "¥%.2f", price);
    }
}
