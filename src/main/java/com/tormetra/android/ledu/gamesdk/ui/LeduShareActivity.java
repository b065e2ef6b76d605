/*
 * Shows a share sheet at the bottom of the screen that reads its share parameters from the
 * starting Intent and sends them to QQ, QQ Zone, a WeChat chat or the WeChat timeline. onCreate
 * calls initShareSdk before bindViews, because bindViews hides buttons based on the contentType
 * that initShareSdk reads. initShareSdk also starts loading the image into thumbnail, which the
 * WeChat builders shrink to 40x40 previews. onClick sets platform, channel and shareTypeCode and
 * then calls one builder. After a WeChat send it reports result "1" at once through
 * submitShareRecord. QQ calls hand qqListener to the Tencent SDK, and onActivityResult forwards
 * results to it.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.request.ShareReportRequest;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

/**
 * 内部使用
 * 启动此Activity时的参数：
 * 
 * <p>shareContentType， shareTitle， shareContent， shareTargetUrl，
 * shareImg， shareMusicUrl， shareAppName
 */
public class LeduShareActivity extends LeduBaseActivity implements
        View.OnClickListener
{
    /** 分享内容为文本 */
    private static String SHARE_TYPE_TEXT = "1";

    /** 分享内容为图片 */
    private static String SHARE_TYPE_IMAGE = "2";

    /** 分享内容为音乐 */
    private static String SHARE_TYPE_MUSIC = "3";

    /** 分享内容为视频 */
    private static String SHARE_TYPE_VIDEO = "4";

    /** 分享内容为网页 */
    private static String SHARE_TYPE_WEBPAGE = "6";

    /** 传入分享的内容类型 */
    private String contentType;

    /** 传入的分享的文字内容 */
    private String content;

    /** 传入的分享的标题 */
    private String title;

    /** 传入的分享的音乐,视频,页面的链接 */
    private String targetUrl;

    /** 传入的分享的图片的链接 */
    private String imageUrl;
    /**
     * Audio link, sent only by shareMusicToQQ as audio_url; the WeChat music share uses targetUrl
     * instead.
     */
    private String musicUrl;
    /** 传入的分享的app的名字 */
    private String appName;

    /** 第三方分享的类型，内部使用 */
    private String shareTypeCode;

    /** 渠道 */
    private String channel;

    /** 平台 */
    private String platform;

    /** 用于QQ分享 */
    private Tencent tencent;
    /**
     * Created in initShareSdk and handed to every QQ and Qzone call and to onActivityResult.
     */
    private QqShareListener qqListener;

    /** 用于微信分享 */
    private String weixinAppId;
    /**
     * Created and registered in initShareSdk; each WeChat builder sends its request through it.
     */
    private IWXAPI wxApi;

    /** 分享列表 */
    private LinearLayout qqButton, qzoneButton, wxSessionButton,
            wxTimelineButton;
    /**
     * Closes the sheet without sharing or reporting anything.
     */
    private Button cancelButton;

    /**
     * Filled in initShareSdk for local files, or by ShareImageDownloader once a remote image has
     * loaded; each WeChat share reuses it, and it is recycled when the screen is destroyed. It may
     * still be null when a button is tapped.
     */
    Bitmap thumbnail = null;

    /**
     * 微信分享相关
     */
    private void shareTextToWx(int scene)
    {
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time makes each request's id distinct except within a
        // single millisecond.
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Scene 1 becomes a chat session and any other value the timeline; onClick passes 1 from
        // the session button and 2 from the timeline button.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void shareImageToWx(int scene)
    {
        // Built from thumbnail; onClick calls this only once an image has loaded.
        WXImageObject imageObj = new WXImageObject(thumbnail);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        // The shared text goes in as the description, and the image itself is in imageObj.
        msg.description = content;
        if (thumbnail != null)
        {
            // Scales a new 40x40 copy, so thumbnail stays intact for later taps and for recycling
            // in onDestroy.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumbnail, 40, 40, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void loadThumbnail(final String fileUrl)
    {
        // Any path starting with "http", including "https", is fetched on a background thread, so
        // thumbnail fills in later and may still be null while the sheet is shown.
        if (fileUrl.startsWith("http"))
        {
            ShareImageDownloader downloader = new ShareImageDownloader(this,
                    fileUrl);
            new Thread(downloader).start();
        }
        else
        {
            // Anything else is treated as a local file path.
            File f = new File(fileUrl);
            // 检查本地文件是否存在
            if (f.exists())
            {
                // A missing file leaves thumbnail null, and decodeFile also gives null for a file
                // it cannot decode.
                thumbnail = BitmapFactory.decodeFile(fileUrl);
            }

        }
    }

    private String buildTransaction(final String type)
    {
        // Puts the type in front of the current millisecond time, e.g. "img" at 12345 ms gives
        // "img12345"; a null type gives the bare number "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : (type + System.currentTimeMillis());
    }

    private void shareMusicToWx(int scene)
    {
        WXMusicObject music = new WXMusicObject();
        // The music link sent to WeChat is targetUrl; musicUrl is used only on the QQ path.
        music.musicUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = title;
        msg.description = content;
        // Without a loaded image the message goes out with no preview rather than failing.
        if (thumbnail != null)
        {
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(thumbnail, 40, 40, true);
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /** 初始化分享SDK */
    private void initShareSdk()
    {
        // 初始化QQ分享
        tencent = Tencent
                .createInstance(
                        LeduCommplatform.getInstance(
                                LeduGameSdkApplication.getApplication())
                                .getQQAppId(), this.getApplicationContext());
        qqListener = new QqShareListener(this);

        // 初始化微信分享
        weixinAppId = LeduCommplatform.getInstance(
                LeduGameSdkApplication.getApplication()).getWeixinAppId();
        // Registered here so that every later sendReq in the WeChat builders has a registered app
        // id.
        wxApi = WXAPIFactory.createWXAPI(this, weixinAppId, false);
        wxApi.registerApp(weixinAppId);

        Intent startIntent = getIntent();
        // Each extra is null when the caller did not supply it; the share builders pass these
        // fields on as they are.
        contentType = startIntent.getStringExtra("shareContentType");
        title = startIntent.getStringExtra("shareTitle");
        content = startIntent.getStringExtra("shareContent");
        targetUrl = startIntent.getStringExtra("shareTargetUrl");
        imageUrl = startIntent.getStringExtra("shareImg");
        musicUrl = startIntent.getStringExtra("shareMusicUrl");
        appName = startIntent.getStringExtra("shareAppName");
        // The check is needed because loadThumbnail calls startsWith on the path.
        if (imageUrl != null)
        {
            loadThumbnail(imageUrl);
        }

        // Registered on each creation, so WeChat share state from the platform is delivered to a
        // listener bound to this screen.
        LeduCommplatform.getInstance(this).setLeduWXShareStatesListener(
                new WxShareStatesListener(this));
    }

    private void shareVideoToWx(int scene)
    {
        WXVideoObject video = new WXVideoObject();
        // The video link is targetUrl, as for the music and webpage shares.
        video.videoUrl = targetUrl;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = content;

        if (thumbnail != null)
        {
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(thumbnail, 40, 40, true);
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void bindViews()
    {
        // Views are looked up by resource name through ResourceUtil, so the md_share_activity
        // layout must contain all five ids or the casts and listener calls fail.
        this.qqButton = (LinearLayout) this.findViewById(ResourceUtil
                .getViewId(this, "md_share_qq"));
        this.qzoneButton = (LinearLayout) this.findViewById(ResourceUtil
                .getViewId(this, "md_share_qzone"));
        this.wxSessionButton = (LinearLayout) this.findViewById(ResourceUtil
                .getViewId(this, "md_share_wxss"));
        this.wxTimelineButton = (LinearLayout) this.findViewById(ResourceUtil
                .getViewId(this, "md_share_wxst"));
        this.cancelButton = (Button) this.findViewById(ResourceUtil.getViewId(
                this, "md_share_cancel"));

        // Image content hides Qzone; text content hides both QQ buttons and leaves only the two
        // WeChat buttons.
        if (SHARE_TYPE_IMAGE.equals(contentType))
            this.qzoneButton.setVisibility(View.GONE);
        if (SHARE_TYPE_TEXT.equals(contentType))
        {
            this.qzoneButton.setVisibility(View.GONE);
            this.qqButton.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden buttons; a GONE view cannot be tapped, so they do
        // no harm.
        this.qqButton.setOnClickListener(this);
        this.qzoneButton.setOnClickListener(this);
        this.wxSessionButton.setOnClickListener(this);
        this.wxTimelineButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    private void shareWebpageToWx(int scene)
    {
        WXWebpageObject webPage = new WXWebpageObject();
        // The page link is targetUrl; title, content and the optional 40x40 preview go on the
        // message.
        webPage.webpageUrl = targetUrl;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        if (thumbnail != null)
        {
            Bitmap thumbBmp = Bitmap
                    .createScaledBitmap(thumbnail, 40, 40, true);
            msg.setThumbImage(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 【QQ空间】分享文字、图文
     */
    private void shareToQzone()
    {
        Bundle params = new Bundle();
        // The Qzone share sends title, summary, target link and a list of image links through the
        // Tencent SDK.
        params.putInt("req_type", 1);
        params.putString("title", title);// 必填
        params.putString("summary", content);// 选填
        params.putString("targetUrl", targetUrl);// 必填
        ArrayList<String> imageUrls = new ArrayList<String>();
        // The list always holds one entry, which is null when no image was passed.
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);// 选填
        tencent.shareToQzone(this, params, qqListener);
    }

    /**
     * 【QQ】分享音乐
     */
    private void shareMusicToQQ()
    {
        Bundle params = new Bundle();
        // The QQ music share sends both targetUrl and musicUrl; musicUrl goes in as audio_url.
        params.putInt("req_type", 2); //类型必填
        params.putString("title", title); //标题必填
        params.putString("summary", content); //摘要选填
        params.putString("targetUrl", targetUrl); //必填
        params.putString("imageUrl", imageUrl); //选填
        params.putString("audio_url", musicUrl);//选填
        tencent.shareToQQ(this, params, qqListener);
    }

    /**
     * 【QQ】分享应用
     */
    private void shareAppToQQ()
    {
        Bundle params = new Bundle();
        params.putInt("req_type", 5); //类型
        params.putString("targetUrl", targetUrl);//必填
        // imageUrl is passed under imageLocalUrl here, and onClick uses this path for image
        // content on QQ, so the image must be a local path to show.
        params.putString("imageLocalUrl", imageUrl); //预览图和应用名称字段必填
        params.putString("appName", appName);
        tencent.shareToQQ(this, params, qqListener);
    }

    /**
     * 【QQ】分享图文
     */
    private void shareNewsToQQ()
    {
        Bundle params = new Bundle();
        // Used by onClick for both video and webpage content; it shares title, summary, link and
        // image link.
        params.putInt("req_type", 1); //类型
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        tencent.shareToQQ(this, params, qqListener);

    }

    /**
     * 提交分享结果
     */
    public void submitShareRecord(String shareResult)
    {
        // uuid and ssid come from the logged-in user held by the platform singleton; getUserInfo
        // must not be null when a share is reported.
        String uuid = LeduCommplatform.getInstance(
                LeduGameSdkApplication.getApplication()).getUserInfo()
                .getUuid();
        String ssid = LeduCommplatform.getInstance(
                LeduGameSdkApplication.getApplication()).getUserInfo()
                .getSsid();

        // 初始化参数
        ShareReportRequest shareRequest = new ShareReportRequest();
        // platform, channel and shareTypeCode are the values onClick set just before the share
        // that triggered this report.
        shareRequest.uuid = uuid;
        shareRequest.ssid = ssid;
        shareRequest.result = shareResult;
        shareRequest.platform = platform;
        shareRequest.channel = channel;
        shareRequest.shareTypeCode = shareTypeCode;

        // Optional fields are copied only when set, so absent Intent extras leave the request's
        // own defaults.
        if (this.title != null)
        {
            shareRequest.title = this.title;
        }
        if (this.content != null)
        {
            shareRequest.content = this.content;
        }
        if (this.targetUrl != null)
        {
            shareRequest.targetUrl = this.targetUrl;
        }
        if (this.imageUrl != null)
        {
            shareRequest.imageUrl = this.imageUrl;
        }

        // Runs the report with a callback bound to this screen; the share itself has already gone
        // out.
        shareRequest.execute(new ShareReportCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Passes the result on so the Tencent SDK can deliver QQ and Qzone outcomes to qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Views are told apart by comparing ids, so the buttons must have distinct ids.
        if (id == qqButton.getId())
        {
            // QQ channel "3". Image content goes out as an app share, music as music, and video
            // and webpage as a news share. Text matches no branch, but its QQ button is hidden. No
            // report is made here.
            platform = "qq";
            channel = "3";
            if (SHARE_TYPE_IMAGE.equals(this.contentType))
            {
                shareTypeCode = "2";
                this.shareAppToQQ();

            }
            else if (SHARE_TYPE_MUSIC.equals(this.contentType))
            {
                shareTypeCode = "3";
                this.shareMusicToQQ();

            }
            else if (SHARE_TYPE_VIDEO.equals(this.contentType))
            {
                shareTypeCode = "4";
                this.shareNewsToQQ();

            }
            else if (SHARE_TYPE_WEBPAGE.equals(this.contentType))
            {
                shareTypeCode = "6";
                this.shareNewsToQQ();

            }
        }
        else if (id == qzoneButton.getId())
        {
            // Only music, video and webpage set a code here. For any other type, shareTypeCode
            // keeps whatever an earlier tap left, or null on the first tap.
            if (SHARE_TYPE_MUSIC.equals(this.contentType))
            {
                shareTypeCode = "3";

            }
            else if (SHARE_TYPE_VIDEO.equals(this.contentType))
            {
                shareTypeCode = "4";

            }
            else if (SHARE_TYPE_WEBPAGE.equals(this.contentType))
            {
                shareTypeCode = "6";

            }
            // Qzone channel "4". The share goes out whatever the content type.
            platform = "qq";
            channel = "4";
            this.shareToQzone();

        }
        else if (id == wxSessionButton.getId())
        {
            // WeChat chat channel "1", matching scene argument 1 below.
            platform = "weixin";
            channel = "1";
            if (SHARE_TYPE_TEXT.equals(this.contentType))
            {
                shareTypeCode = "1";
                this.shareTextToWx(1);

            }
            else if (SHARE_TYPE_IMAGE.equals(this.contentType))
            {
                // Returning early keeps a tap made before the image has loaded from building a
                // request around a null bitmap.
                if (thumbnail == null)
                {
                    // No image has loaded yet: nothing to send, and nothing to record.
                    return;
                }
                shareTypeCode = "2";
                this.shareImageToWx(1);

            }
            else if (SHARE_TYPE_MUSIC.equals(this.contentType))
            {
                shareTypeCode = "3";
                this.shareMusicToWx(1);

            }
            else if (SHARE_TYPE_VIDEO.equals(this.contentType))
            {
                shareTypeCode = "4";
                this.shareVideoToWx(1);

            }
            else if (SHARE_TYPE_WEBPAGE.equals(this.contentType))
            {
                shareTypeCode = "6";
                this.shareWebpageToWx(1);

            }
            // Reported as "1" as soon as the request is handed to WeChat, before WeChat answers. A
            // content type that matched no branch still reaches this point.
            this.submitShareRecord("1");

        }
        else if (id == wxTimelineButton.getId())
        {
            // WeChat timeline channel "2"; the argument 2 below selects the timeline scene.
            platform = "weixin";
            channel = "2";
            if (SHARE_TYPE_TEXT.equals(this.contentType))
            {
                shareTypeCode = "1";
                this.shareTextToWx(2);

            }
            else if (SHARE_TYPE_IMAGE.equals(this.contentType))
            {
                if (thumbnail == null)
                {
                    // No image has loaded yet: nothing to send, and nothing to record.
                    return;
                }
                // Same early-return guard as the chat button, so timeline image shares also wait
                // for thumbnail.
                shareTypeCode = "2";
                this.shareImageToWx(2);

            }
            else if (SHARE_TYPE_MUSIC.equals(this.contentType))
            {
                shareTypeCode = "3";
                this.shareMusicToWx(2);

            }
            else if (SHARE_TYPE_VIDEO.equals(this.contentType))
            {
                shareTypeCode = "4";
                this.shareVideoToWx(2);

            }
            else if (SHARE_TYPE_WEBPAGE.equals(this.contentType))
            {
                shareTypeCode = "6";
                this.shareWebpageToWx(2);

            }
            // Same immediate report as the chat path, with channel "2".
            this.submitShareRecord("1");

        }
        else if (id == cancelButton.getId())
        {
            // Closes the sheet; nothing has been shared, so nothing is reported.
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout is found by name at runtime through ResourceUtil.
        this.setContentView(ResourceUtil.getLayoutId(this,
                "md_share_activity"));
        Window w = this.getWindow(); // 获取Activity的window
        // Full width and content height, anchored to the bottom, so the screen appears as a sheet
        // over whatever is behind it.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// 设置Activity布局
        // Settings are read and views bound only after the window is set up; initShareSdk runs
        // first because bindViews depends on contentType.
        w.setGravity(Gravity.BOTTOM); // 设置Activity的对于屏幕的位置为底端

        // 初始化SDK
        this.initShareSdk();
        // 绑定按钮
        this.bindViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the bitmap loaded from a local file or by the downloader; the smaller 40x40 copies
        // belong to the messages already sent.
        if (thumbnail != null)
        {
            thumbnail.recycle();
        }
    }

    @Override
    public void onResume()
    {
        // A setting equal to 18 locks portrait and every other value locks landscape; it is
        // reapplied on each resume.
        if (LeduCommplatform.getInstance(this).getMdGameSdkSettings()
                .getScreenOrientation() == 18)
        {
            this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The orientation is requested before the superclass resumes the screen.
        super.onResume();
    }
}
