package apache.rio.pets.model.entity;

import java.util.Arrays;
import java.util.List;

/**
 * Order status names. Tab i of the order list shows status 0 (all), 3, 1, 2 in that order.
 */
public class OrderStatus {
    public static final List<String> tabNames = Arrays.asList("全部", "待收货", "待支付", "待发货");

    public static String toStatusNameByStatus(int status) {
        switch (status) {
            case 1:
                return "待支付";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            default:
                return "";
        }
    }
}
