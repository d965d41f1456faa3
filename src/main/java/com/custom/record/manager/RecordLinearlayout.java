package com.custom.record.manager;

import android.content.Context;
import android.util.AttributeSet;

/** A record view for members only: a press records only when logged in and VIP, else the callback is told why not. */
public class RecordLinearlayout extends RecordLinearlayoutEx {
    private boolean isLogin;
    private boolean isVip;
    private RecordCallback callback;

    public RecordLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserState(boolean isLogin, boolean isVip, RecordCallback callback) {
        this.isLogin = isLogin;
        this.isVip = isVip;
        this.callback = callback;
    }

    @Override
    protected boolean canRecord() {
        if (!isLogin) {
            if (callback != null) {
                callback.onNeedLogin();
            }
            return false;
        }
        if (!isVip) {
            if (callback != null) {
                callback.onNeedVip();
            }
            return false;
        }
        return super.canRecord();
    }
}
