/*
 * Runs in two steps, each behind its own catch, so a failure in the first never stops the second.
 * First it reads the value kept under the alipay_cashier_statistic_record key and, if that is
 * non-empty, passes it to a d_2 instance, calling the one-key j.b form when a non-null result
 * comes back. Then it passes the new record to the same instance.
 */
package app.pay.stat;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.packet.impl.d_2;
import com.alipay.sdk.util.j;

import java.io.IOException;

public final class StatisticRecordTask implements Runnable {


    public final Context context;

    public final String statisticRecord;

    public StatisticRecordTask(Context context, String record) {
        this.context = context;
        this.statisticRecord = record;
    }

    @Override
    public void run() {
        d_2 httpClient = new d_2();

        try {
            String backupStr = j.b(context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(backupStr)) {
                Object backupResult = httpClient.a(context, backupStr);
                if (backupResult != null) {
                    j.b(context, "alipay_cashier_statistic_record");
                }
            }
        } catch (Throwable e) {

        }

        try {
            if (!TextUtils.isEmpty(statisticRecord)) {
                httpClient.a(context, statisticRecord);
            }
        } catch (IOException e) {
            // Only an IOException while sending the new record passes it to j.a under the same key
            // that the first step reads on a later run.
            j.a(context, "alipay_cashier_statistic_record", statisticRecord);
        } catch (Throwable e) {

        }
    }

}
