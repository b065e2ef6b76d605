/*
 * Sends text, local image files and web-page links to WeChat through the open SDK, and passes
 * share results on to native code. registerWeChat must run before any share method, because all
 * three read the static api field that it sets. getInstance only creates the holder object, and
 * api is shared by every caller. Each share builds a WXMediaMessage and wraps it in a
 * SendMessageToWX.Req with a fixed transaction string and a scene picked by getScene. It then
 * hands the request to sendReq. onShareCallback turns the numeric result code into a string for a
 * native method.
 */
package com.pelvovex.dxyj.ledu.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvovex.dxyj.AppActivity;
import com.pelvovex.dxyj.ledu.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareManager {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 填写应用ID

    private static WXShareManager _instance;
    /**
     * Static, so the instance methods and the static share methods all use one object; it stays
     * null until registerWeChat has run.
     */
    private static IWXAPI api;

    private WXShareManager() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two holders; the holder itself
     * carries no state.
     */
    public synchronized static WXShareManager getInstance() {
        if (_instance == null) {
            _instance = new WXShareManager();
        }
        return _instance;
    }

    /**
     * Replaces api each time it is called, so the most recent context and registration win.
     */
    public void registerWeChat(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    public static void shareText(String content, int channel) {
        // 初始化一个WXTextObject对象
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = content;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The same literal is used by all three share methods, so a response cannot tell them
        // apart by transaction.
        req.transaction = "share_to_wx_local"; //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = getScene(channel);
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    public static void shareImage(String preview, String image, int channel) {
        // 初始化WXImageObject和WXMediaMessage对象
        Bitmap bmp = BitmapFactory.decodeFile(image);
        // The thumbnail is always 128x72 whatever the source's shape, so a square image is
        // stretched.
        Bitmap thumBmp = Bitmap.createScaledBitmap(bmp, 128, 72, true);

        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        msg.setThumbImage(thumBmp);
        // The image object and the thumbnail were both built from bmp above, so it is recycled
        // only after both exist.
        bmp.recycle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_to_wx_local";
        req.message = msg;
        req.scene = getScene(channel);
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    public static void sharePage(String title, String description, String imagePath, String pageUrl, int channel) {
        // Only logged; the working directory plays no part in the share.
        String current = System.getProperty("user.dir");
        System.out.println("android weixin share page current dir = " + current);
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webPageObj = new WXWebpageObject();
        webPageObj.webpageUrl = pageUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        Bitmap m_bmp = BitmapFactory.decodeResource(AppActivity.getContext().getResources(), R.drawable.icon);
        WXMediaMessage msg = new WXMediaMessage(webPageObj);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(m_bmp);
        // Recycled only after setThumbImage has taken the icon into the message.
        m_bmp.recycle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_to_wx_local";
        req.message = msg;
        req.scene = getScene(channel);
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Passes the code as its decimal text, e.g. 0 becomes "0" and -2 becomes "-2".
     */
    public static void onShareCallback(int errCode) {
        nativeOnShareCallback(String.valueOf(errCode));
    }

    /**
     * Maps channel 1 to the timeline and 2 to favourites; any other value, including 0, stays a
     * chat session.
     */
    private static int getScene(int channel) {
        int scene = SendMessageToWX.Req.WXSceneSession;
        switch (channel) {
            case 1:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 2:
                scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
            default:
                break;
        }

        return scene;
    }

    /**
     * Implemented in native code, so its library must be loaded before onShareCallback is called.
     */
    private static native void nativeOnShareCallback(String errCode);
}
