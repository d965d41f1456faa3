// Stand-in for the QQ SDK (the signed-in account's token).
package com.tencent.connect.auth;

public class QQToken {
    public String appId;
    public String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
