package apache.rio.kluas_third.alipay;

import java.util.Map;

/** The fields of an Alipay result map. */
public class PayResult {
    private final Map<String, String> raw;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        raw = rawResult;
        parse();
    }

    public void parse() {
        if (raw == null) return;
        resultStatus = raw.get("resultStatus");
        result = raw.get("result");
        memo = raw.get("memo");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
    public String getMessage() { return memo; }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
