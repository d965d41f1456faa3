// Stand-in for an Alipay SDK internal that StatisticRecordTask calls: the cashier statistics upload, whose host is not reachable here.
package com.alipay.sdk.packet.impl;

import android.content.Context;

import java.io.IOException;

public class d_2 {
    public Object a(Context context, String record) throws IOException {
        throw new IOException("no Alipay statistics host");
    }
}
