package apache.rio.pets.listener;

import app.wx.login.WXRequestHelper;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.ui.GoodsDetailActivity;

import com.common.widget.pay.PayDialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Handles the options of the share dialog opened by GoodsShareClickListener. Every option does
 * its work first and then dismisses the dialog.
 */
public class GoodsShareDialogCallback implements PayDialogHelper.ShareDialogCallback{
    public final GoodsShareClickListener parent;

    public GoodsShareDialogCallback(GoodsShareClickListener parent){
        this.parent =parent;
    }
    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onQQShare(AlertDialog dialog){
        // The share type (1 or 2) is passed through unchanged; onMoreShare and onQQShare differ
        // only in this value.
        GoodsDetailActivity.shareToQqFor(parent.activity, 2);
        dialog.dismiss();
    }

    @Override
    public void onMoreShare(AlertDialog dialog){
        GoodsDetailActivity.shareToQqFor(parent.activity,1);
        dialog.dismiss();
    }
    @Override
    public void onWxShareTimeline( AlertDialog dialog){
        WXRequestHelper.share(GoodsDetailActivity.getHostActivity(parent.activity), SendMessageToWX.Req.WXSceneTimeline, GoodsDetailActivity.getWxShareListener(parent.activity));
        dialog.dismiss();
    }
    @Override
    public void onWxShareSession( AlertDialog dialog){
        WXRequestHelper.share(GoodsDetailActivity.getHostActivity(parent.activity), SendMessageToWX.Req.WXSceneSession, GoodsDetailActivity.getWxShareListener(parent.activity));
        dialog.dismiss();
    }
}
