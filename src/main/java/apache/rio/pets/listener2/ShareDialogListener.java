/*
 * Handles the buttons of the share dialog on the mine fragment. The QQ button builds a share
 * bundle from the share info cached in UserSession, and the WeChat buttons pass a scene to
 * WXRequestHelper. Every path except empty share info closes the dialog.
 */
package apache.rio.pets.listener2;

import app.session.UserSession;
import app.qq.QQLoginHelper;
import app.wx.login.WXRequestHelper;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_base.bean.response.Res_Share;
import apache.rio.pets.ui.fragment.MineFragment;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import apache.rio.pets.R;

import com.common.widget.pay.PayDialogHelper.ShareDialogCallback;

public class ShareDialogListener implements ShareDialogCallback {
    public final MineFragment fragment;

    public ShareDialogListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onQQShare(AlertDialog dialog) {

        Bundle params = new Bundle();
        // The share info is read as a JSON string under "share_info"; the fallback is the toString
        // of a new Res_Share, which Gson then parses.
        String infoStr = (String) UserSession.get(MineFragment.hostActivity(fragment), "share_info", new Res_Share().toString());
        Res_Share info = new Gson().fromJson(infoStr, Res_Share.class);

        Log.d(MineFragment.getLogTag(), "showShareDialog  info :" + info.toString());

        // With empty share info the method returns before dismiss, so the dialog stays open.
        if (info.isEmpty()) {
            return;
        }
        //QQ分享

        params.putInt("req_type", 1);
        // These keys, together with req_type and cflag, form the bundle given to
        // QQLoginHelper.share along with the fragment's QQ share callback.
        params.putString("title", info.getTitle());
        params.putString("summary", info.getDescription());
        params.putString("targetUrl", info.getUrl());
        params.putString("imageUrl", info.getIcon());
        params.putString("appName", fragment.getString(R.string.app_name));
        params.putInt("cflag", 2);

        QQLoginHelper.share(fragment.getActivity(), MineFragment.qqShareCallbackOf(fragment), params);
        dialog.dismiss();
    }

    @Override
    public void onMoreShare(AlertDialog dialog) {
        // Starts the QQ share with cflag 1 and closes this dialog.
        MineFragment.callShareToQq(fragment, 1);
        dialog.dismiss();
    }

    @Override
    public void onWxShareTimeline(AlertDialog dialog) {
        // The timeline and session buttons differ only in the scene passed.
        WXRequestHelper.share(MineFragment.hostActivity(fragment), SendMessageToWX.Req.WXSceneTimeline, MineFragment.wxShareCallbackOf(fragment));
        dialog.dismiss();
    }

    @Override
    public void onWxShareSession(AlertDialog dialog) {
        // Results from either WeChat scene go to the callback returned by wxShareCallbackOf.
        WXRequestHelper.share(MineFragment.hostActivity(fragment), SendMessageToWX.Req.WXSceneSession, MineFragment.wxShareCallbackOf(fragment));
        dialog.dismiss();
    }
}
