package apache.rio.kluas_third.alipay.event;

import java.util.Map;

/** The result map of an Alipay payment, posted by AliPayHelper. */
public class AliPayEvent {
    private final Map<String, String> result;

    public AliPayEvent(Map<String, String> result) {
        this.result = result;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
