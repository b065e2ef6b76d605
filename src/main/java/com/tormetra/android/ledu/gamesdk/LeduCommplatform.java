/*
 * Acts as the SDK's shared entry point: one instance, obtained through getInstance, holds the
 * session (current user, token, platform keys, version info and settings) and the game's
 * registered listeners. Most public methods start an SDK screen with FLAG_ACTIVITY_NEW_TASK, some
 * only after checking whether the current user is a tourist, has a bound phone, has real info or
 * is logged in. Network work goes to request objects whose replies reach callback classes. The
 * handleLoginResponse methods turn a JSON reply into userInfo updates, listener calls and
 * TrackingIO reports, while a local account_list table records accounts seen on the device.
 * initSdk must run before any update check or successful login reply, and listeners must be
 * registered before the flows that notify them.
 */
package com.tormetra.android.ledu.gamesdk;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.api.OnLoginDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnLoginListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayNoBindListener;
import com.tormetra.android.ledu.gamesdk.api.OnRecordCoverListener;
import com.tormetra.android.ledu.gamesdk.api.OnStartGameListener;
import com.tormetra.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.tormetra.android.ledu.gamesdk.api.OnTryPlayListener;
import com.tormetra.android.ledu.gamesdk.api.OnWxLoginListener;
import com.tormetra.android.ledu.gamesdk.db.AccountDbHelper;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.entity.VersionInfo;
import com.tormetra.android.ledu.gamesdk.http.CollectInfoListener;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.ActivateRequest;
import com.tormetra.android.ledu.gamesdk.http.request.CheckOrderRequest;
import com.tormetra.android.ledu.gamesdk.http.request.CollectInfoRequest;
import com.tormetra.android.ledu.gamesdk.http.request.CreateRoleRequest;
import com.tormetra.android.ledu.gamesdk.http.request.ReyunInitRequest;
import com.tormetra.android.ledu.gamesdk.http.request.TryPlayRequest;
import com.tormetra.android.ledu.gamesdk.http.request.UserInfoRequest;
import com.tormetra.android.ledu.gamesdk.service.LeduToolbarService;
import com.tormetra.android.ledu.gamesdk.ui.LeduAutoLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangePhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangeRealInfoActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduChangeRealInfoCheckActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFeedbackActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduForgetPasswdNoBindPhoneActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduLoginActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewFindPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduNewResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduPayWeb;
import com.tormetra.android.ledu.gamesdk.ui.LeduRegisterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduResetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSetPhonePasswdActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduShowRealInfoActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduSwitchAccountActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduTipsDialog;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserCenterActivity;
import com.tormetra.android.ledu.gamesdk.ui.LeduUserNameRegister;
import com.tormetra.android.ledu.gamesdk.ui.LeduVersionUpdateActivity;
import com.tormetra.android.ledu.gamesdk.ui.WxShareStatesListener;
import com.tormetra.android.ledu.gamesdk.util.LoadingDialogManager;
import com.tormetra.android.ledu.gamesdk.util.LogUtil;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;
import com.tormetra.android.ledu.gamesdk.util.SignUtil;
import com.reyun.sdk.TrackingIO;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LeduCommplatform {
  /**
   * Shared instance, built by the first getInstance call and never replaced afterwards.
   */
  private static LeduCommplatform instance = null;
  /**
   * Context from the first getInstance call. Most screens below are started from it with
   * FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context is not an Activity.
   */
  public Context context = null;
  /**
   * Together with otherOrderInfo, this holds the caller's context from pay or payNew while the
   * account binds a phone. otherOrderInfo also holds the order that the pay page takes, for the
   * pay-done listener.
   */
  public Context otherContext = null;
  /**
   * Public handler, created once in the constructor with a reference back to this instance.
   */
  public Handler payDoneHandler;
  /**
   * Set only by checkUpdateAndLogin and returned by getLoginLoadingDialogBackground; it stays null
   * until that method runs.
   */
  private Activity loginLoadingActivity;
  /**
   * Set through setToken; handleLoginResponseWithRealInfo passes it on to the real-info change
   * screen as the "token" extra.
   */
  private String token;
  private String mobile;
  private String qqAppId;
  private String weixinAppId;
  private String weixinAppKey;
  private String qqAppKey;
  private String weixinOpenState;
  private String qqOpenState;
  /**
   * Compared with REYUN_ENABLED_VALUE by the three TrackingIO reporting methods; any other value,
   * including null, turns those reports off.
   */
  private String reyunOpenState;
  /**
   * Settings stored by initSdk and null until then. The update checks and the TrackingIO reporting
   * methods dereference it, so initSdk has to come first.
   */
  private LeduAppInfo mdGameSdkSettings = null;
  /**
   * Current session user. The constructor starts it as an empty LeduUserInfo, setUserInfo replaces
   * it, and the login-response handlers overwrite its profile fields in place rather than
   * replacing the object.
   */
  private LeduUserInfo userInfo;
  /**
   * Read by checkUpdate and checkUpdateAndLogin; when it is null, only the ignore-update setting
   * decides what they do.
   */
  private VersionInfo versionInfo;
  public LeduOrderInfo otherOrderInfo;
  private OnStartGameListener startGameListener;
  private OnRecordCoverListener recordCoverListener;
  private OnPayNoBindListener payNoBindListener;
  private OnLoginDoneListener loginDoneListener;
  private OnTryPlayListener tryPlayListener;
  private OnSwitchAccountListener switchAccountListener;

  private OnPayDoneListener payDoneListener;

  private OnLoginListener onLoginListener;
  private OnWxLoginListener wxLoginListener;
  private WxShareStatesListener wxShareStatesListener;
  /**
   * Static log tag, filled with the runtime class name each time an instance is built.
   */
  static String className = "";

  /**
   * Exact string reyunOpenState must hold before any TrackingIO report is sent.
   */
  private static final String REYUN_ENABLED_VALUE = "1";

  /**
   * Package-private, so code outside this package reaches the object only through getInstance.
   */
  LeduCommplatform(Context ctx) {
    this.context = ctx;
    this.userInfo = new LeduUserInfo();
    className = getClass().getName();
    payDoneHandler = new PayDoneHandler(this);
  }


  /**
   * Written by every refreshUserInfo variant immediately before its request is sent, recording the
   * caller's flag on this instance.
   */
  boolean refreshFlag;

  /**
   * Only the first call's context is kept; later arguments are ignored. For example, a call with
   * an Activity after an earlier call with the Application still returns the object that holds the
   * Application.
   */
  public static LeduCommplatform getInstance(Context paramContext) {
    if (instance == null) {
      instance = new LeduCommplatform(paramContext);
    }
    return instance;
  }

  /**
   * Returns a fixed string that does not depend on any stored state.
   */
  public static String getSdkversion() {
    return "1";
  }

  /**
   * Base64 解码后去掉首尾各 6 个字符
   */
  String decodeConfigValue(String paramString) {
    // Base64.decode with flag 0 uses the default alphabet, and the bytes become a String in the
    // platform default charset.
    String decoded = new String(Base64.decode(paramString, 0));
    // The decoded text needs at least 12 characters, otherwise substring throws
    // StringIndexOutOfBoundsException. For a 20-character result, the characters at indices 6
    // through 13 (8 in total) are returned.
    return decoded.substring(6, decoded.length() - 6);
  }

  /**
   * The share screen's listener, which WeChat's share result reaches.
   */
  public void setLeduWXShareStatesListener(WxShareStatesListener listener) {
    wxShareStatesListener = listener;
  }

  public WxShareStatesListener getLeduWXShareStatesListener() {
    return wxShareStatesListener;
  }

  public void setWxLoginListener(OnWxLoginListener listener) {
    wxLoginListener = listener;
  }

  /**
   * Opens registration without the tourist extra; setBind opens the same screen with isTourist set
   * to true.
   */
  public void Register() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduRegisterActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public void UserNameRegister() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduUserNameRegister.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public void accountLogin() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduLoginActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Upserts the account into the local account_list table, keyed by uuid, and removes other rows
   * that share its platform user name and/or bound phone, so one login is listed once.
   * getPlatformUserName and getBindPhoneNum are compared with equals, so both must be non-null.
   */
  public void addAccountLogin(LeduUserInfo account) {
    // A writable database is opened for each call and closed at the end; the cursor below is used
    // only for its row count.
    SQLiteDatabase database = new AccountDbHelper(this.context).getWritableDatabase();
    Cursor cursor = database.rawQuery("select * from account_list where  uuid=?",
        new String[] {account.getUuid()});
    // The uuid already exists, so its stored columns are updated in place and the uuid itself is
    // not rewritten.
    if (cursor.getCount() > 0) {
      ContentValues values = new ContentValues();
      values.put("userName", account.getUserName());
      values.put("expireTime", String.valueOf(account.getExpireTime()));
      values.put("hasMobile", account.isHasMobile() ? 1 : 0);
      values.put("hasRealInfo", account.isHasRealInfo() ? 1 : 0);
      values.put("realName", account.getRealName());
      values.put("idCard", account.getIdCard());
      values.put("mobile", account.getBindPhoneNum());
      values.put("platformUserName", account.getPlatformUserName());
      values.put("ssid", account.getSsid());
      values.put("showName", account.getShowName());
      values.put("showNameType", account.getShowNameType());
      database.update("account_list", values, " uuid=?", new String[] {account.getUuid()});
      // The uuid!=? term keeps the row just updated. Example: name "a" with phone "1" deletes
      // other rows matching both; name "" with phone "1" deletes other rows with that phone; name
      // "a" with an empty phone deletes other rows with that name; both empty deletes nothing.
      if ((!account.getPlatformUserName().equals("")) && (!account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " uuid!=? and (platformUserName=? and mobile=?)",
            new String[] {account.getUuid(), account.getPlatformUserName(), account.getBindPhoneNum()});
      } else if ((account.getPlatformUserName().equals("")) && (!account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " uuid!=? and mobile=?",
            new String[] {account.getUuid(), account.getBindPhoneNum()});
      } else if ((!account.getPlatformUserName().equals("")) && (account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " uuid!=? and platformUserName=?",
            new String[] {account.getUuid(), account.getPlatformUserName()});
      }
    } else {
      // New uuid: conflicting rows are deleted before the insert, so the new row can never be
      // caught by these deletes. The empty-value rules match the update branch.
      if ((!account.getPlatformUserName().equals("")) && (!account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " platformUserName=? and mobile=?",
            new String[] {account.getPlatformUserName(), account.getBindPhoneNum()});
      } else if ((account.getPlatformUserName().equals("")) && (!account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " mobile=?", new String[] {account.getBindPhoneNum()});
      } else if ((!account.getPlatformUserName().equals("")) && (account.getBindPhoneNum().equals(""))) {
        database.delete("account_list", " platformUserName=?",
            new String[] {account.getPlatformUserName()});
      }
      // Same columns as the update branch plus uuid, which identifies the row from now on.
      ContentValues values = new ContentValues();
      values.put("userName", account.getUserName());
      values.put("expireTime", String.valueOf(account.getExpireTime()));
      values.put("hasMobile", account.isHasMobile() ? 1 : 0);
      values.put("hasRealInfo", account.isHasRealInfo() ? 1 : 0);
      values.put("realName", account.getRealName());
      values.put("idCard", account.getIdCard());
      values.put("mobile", account.getBindPhoneNum());
      values.put("platformUserName", account.getPlatformUserName());
      values.put("uuid", account.getUuid());
      values.put("ssid", account.getSsid());
      values.put("showName", account.getShowName());
      values.put("showNameType", account.getShowNameType());
      database.insert("account_list", null, values);
    }
    cursor.close();
    database.close();
  }

  public void bindAccount() {
    // Only tourists see the tips screen, started with action extra 27 from the application; for
    // any other user the call does nothing.
    if (getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isTourist()) {
      Intent localIntent = new Intent();
      localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      localIntent.setClass(LeduGameSdkApplication.getApplication(),
          LeduTipsDialog.class);
      localIntent.putExtra("action", 27);
      LeduGameSdkApplication.getApplication().startActivity(localIntent);
    }
  }

  /**
   * Opens phone binding without checking the user's state, unlike bindAccount and changePhone.
   */
  public void bindPhone() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduBindPhoneActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public void changePasswd() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduChangePasswdActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * 修改预留手机号
   */
  public void changePhone() {
    // The change-phone screen opens only when the current user has a bound phone number; with a
    // null or empty number the call does nothing.
    String bindPhoneNum = getInstance(LeduGameSdkApplication.getApplication())
        .getUserInfo().getBindPhoneNum();

    if (!TextUtils.isEmpty(bindPhoneNum)) {

      Intent localIntent = new Intent();
      localIntent.setClass(this.context, LeduChangePhoneActivity.class);
      localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(localIntent);
      return;
    }
  }

  public void changeRealInfo() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduChangeRealInfoCheckActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * The order-status request takes uuid and ssid from stored preferences, not from userInfo, and
   * its reply goes to OrderStatusCallback.
   */
  public void checkOrder(String orderid, Activity activity) {
    CheckOrderRequest checkorderRequest = new CheckOrderRequest();
    checkorderRequest.uuid = (String) PrefsUtil.get(getContext(), "uuid", "");
    checkorderRequest.ssid = (String) PrefsUtil.get(getContext(), "ssid", "");
    checkorderRequest.orderId = orderid;
    checkorderRequest.execute(getContext(), new OrderStatusCallback(this));

  }

  /**
   * Only update types 1 and 2 can open the update page, and only when the settings do not ignore
   * updates. Case 1 falls through to case 2 so both share one rule, and type 0 or any other value
   * does nothing. With no version info, the ignore setting alone decides.
   */
  public void checkUpdate(Activity paramActivity) {

    VersionInfo localVersionInfo = getInstance(this.context).getVersionInfo();
    if (localVersionInfo != null) {
      switch (localVersionInfo.getUpdateType()) {

        case 1:

        case 2:

          if (getMdGameSdkSettings().isIgnoreUpdate()) {
            return;
          } else {
            goUpdatePage(this.context);
          }
      }
    } else if (getInstance(this.context).getMdGameSdkSettings().isIgnoreUpdate()) {
      return;
    } else {
      goUpdatePage(this.context);
    }

  }

  /**
   * Records the activity as the loading background before branching, so it is set even when the
   * update page opens instead of login. Example: updateType 0 logs in at once; 2 with ignoreUpdate
   * false opens the update page and skips login; 5 does nothing at all.
   */
  public void checkUpdateAndLogin(Activity paramActivity) {

    VersionInfo localVersionInfo = getInstance(this.context).getVersionInfo();
    setLoginActivity(paramActivity);
    if (localVersionInfo != null) {
      switch (localVersionInfo.getUpdateType()) {
        case 0:
          goLogin(paramActivity);
          break;

        case 1:

        case 2:

          if (getMdGameSdkSettings().isIgnoreUpdate()) {
            goLogin(paramActivity);
          } else {
            goUpdatePage(this.context);
          }
          break;
      }
    } else if (getInstance(this.context).getMdGameSdkSettings().isIgnoreUpdate()) {
      goLogin(paramActivity);
      return;
    } else {
      goUpdatePage(this.context);
    }
  }

  /**
   * Sends the content only while LeduToolbarService.toolbarHandler is non-null; otherwise it is
   * dropped without notice. uuid and ssid come from preferences.
   */
  public void collectInfo(String content) {
    if (LeduToolbarService.toolbarHandler != null) {
      CollectInfoRequest collectInfoRequest = new CollectInfoRequest();
      collectInfoRequest.uuid = (String) PrefsUtil.get(this.context, "uuid", "");
      collectInfoRequest.ssid = (String) PrefsUtil.get(this.context, "ssid", "");
      collectInfoRequest.setContent(content);
      collectInfoRequest.execute(new CollectInfoListener());
    }
  }

  /**
   * Reads only the role_name entry, cast to String, so a missing key sends a null name and a
   * non-String value throws ClassCastException. The reply goes to NoOpCallback.
   */
  public void createRole(HashMap roleInfo) {
    CreateRoleRequest createRoleRequest = new CreateRoleRequest();
    createRoleRequest.uuid = this.userInfo.getUuid();
    createRoleRequest.ssid = this.userInfo.getSsid();
    createRoleRequest.roleName = (String) roleInfo.get("role_name");
    createRoleRequest.execute(new NoOpCallback(this));
  }

  /**
   * Removes the row with this uuid; an unknown uuid deletes nothing.
   */
  public void deleteAccountLogin(String uuid) {
    SQLiteDatabase database = new AccountDbHelper(this.context).getWritableDatabase();
    database.delete("account_list", " uuid=?", new String[] {uuid});
    database.close();
  }

  /**
   * Builds a custom exit dialog that a tap outside cannot cancel. The intent for
   * LeduToolbarService is prepared here and handed to the logout and exit button listeners.
   */
  public void exitApp(Context paramContext, OnExitAppListener paramMdOnExitAppListener) {
    Intent localIntent = new Intent(paramContext, LeduToolbarService.class);
    AlertDialog localAlertDialog = new AlertDialog.Builder(paramContext).create();
    localAlertDialog.setCanceledOnTouchOutside(false);
    // show() comes before setContentView because an AlertDialog installs its own content when
    // first shown, which would replace a layout set earlier.
    localAlertDialog.show();
    Window localWindow = localAlertDialog.getWindow();
    localWindow.setContentView(ResourceUtil.getLayoutId("md_exit_dialog"));
    TextView titleTextView = (TextView) localWindow
        .findViewById(ResourceUtil.getId("md_title"));
    ImageView backButton = (ImageView) localWindow
        .findViewById(ResourceUtil.getId("md_back_btn"));
    ImageView closeButton = (ImageView) localWindow
        .findViewById(ResourceUtil.getId("md_close_btn"));
    TextView exitTextView = (TextView) localWindow
        .findViewById(ResourceUtil.getId("exit_app_tv"));
    Button bindPhoneButton = (Button) localWindow
        .findViewById(ResourceUtil.getId("exit_bind_phone_btn"));
    Button logoutButton = (Button) localWindow
        .findViewById(ResourceUtil.getId("exit_logout_btn"));
    Button exitButton = (Button) localWindow
        .findViewById(ResourceUtil.getId("exit_btn"));
    Resources localResources = paramContext.getResources();
    String str = localResources.getString(ResourceUtil.getStringId("exit_app_title"));
    titleTextView.setText(str);
    // The back button is hidden; the close button stays and is wired below.
    backButton.setVisibility(View.GONE);
    LeduUserInfo currentUser = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo();
    // Both branches hide the bind-phone and logout buttons and show the exit button; only the exit
    // text differs, being visible when no user is logged in.
    if (!currentUser.isLogin()) {
      exitTextView.setVisibility(View.VISIBLE);
      bindPhoneButton.setVisibility(View.GONE);
      logoutButton.setVisibility(View.GONE);
      exitButton.setVisibility(View.VISIBLE);
    } else {
      exitTextView.setVisibility(View.GONE);
      bindPhoneButton.setVisibility(View.GONE);
      logoutButton.setVisibility(View.GONE);
      exitButton.setVisibility(View.VISIBLE);
    }
    // Each button gets its own listener holding this dialog; the logout and exit listeners also
    // receive the caller's context, the toolbar-service intent and the exit listener.
    DismissDialogClickListener localDismissDialogClickListener = new DismissDialogClickListener(
        this, localAlertDialog);
    closeButton.setOnClickListener(localDismissDialogClickListener);
    BindPhoneDialogClickListener localBindPhoneDialogClickListener = new BindPhoneDialogClickListener(this,
            localAlertDialog);
    bindPhoneButton.setOnClickListener(localBindPhoneDialogClickListener);
    ExitWithLogoutClickListener localExitWithLogoutClickListener = new ExitWithLogoutClickListener(this,
            localAlertDialog, paramContext, localIntent, paramMdOnExitAppListener);
    logoutButton.setOnClickListener(localExitWithLogoutClickListener);
    ExitAppClickListener localExitAppClickListener = new ExitAppClickListener(this,
        localAlertDialog, paramContext, localIntent, paramMdOnExitAppListener);
    exitButton.setOnClickListener(localExitAppClickListener);
  }

  /**
   * The platform_user_name and mobile extras carry both arguments to the screen unchanged,
   * including nulls.
   */
  public void findPasswd(String platformUserName, String mobile) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduFindPasswdActivity.class);
    localIntent.putExtra("platform_user_name", platformUserName);
    localIntent.putExtra("mobile", mobile);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Neither this nor forgetPasswdNoBindPhone checks whether a phone is bound; the caller chooses
   * the screen.
   */
  public void forgetPasswd() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduForgetPasswdActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public void forgetPasswdNoBindPhone() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context,
        LeduForgetPasswdNoBindPhoneActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public Context getContext() {
    return this.context;
  }

  public OnLoginDoneListener getLoginDoneListener() {
    return this.loginDoneListener;
  }

  private void setLoginActivity(Activity paramActivity) {
    loginLoadingActivity = paramActivity;
  }

  public Activity getLoginLoadingDialogBackground() {
    return loginLoadingActivity;
  }

  public LeduAppInfo getMdGameSdkSettings() {
    return this.mdGameSdkSettings;
  }

  public String getMobile() {
    return this.mobile;
  }

  public OnLoginListener getOnLoginListener() {
    return this.onLoginListener;
  }

  public OnPayDoneListener getPayDoneListener() {
    return this.payDoneListener;
  }

  public OnPayNoBindListener getPayNoBindListener() {
    return this.payNoBindListener;
  }

  public String getQQAppId() {
    return this.qqAppId;
  }

  public String getQQAppKey() {
    return this.qqAppKey;
  }

  public String getQQOpenState() {
    return this.qqOpenState;
  }

  public OnRecordCoverListener getRecordCoverListener() {
    return this.recordCoverListener;
  }

  public String getReyunOpenState() {
    return this.reyunOpenState;
  }

  public OnStartGameListener getStartGameListener() {
    return this.startGameListener;
  }

  public OnSwitchAccountListener getSwitchAccountListener() {
    return this.switchAccountListener;
  }

  public String getToken() {
    return this.token;
  }

  public OnTryPlayListener getTryPlayListener() {
    return this.tryPlayListener;
  }

  public LeduUserInfo getUserInfo() {
    return this.userInfo;
  }

  public VersionInfo getVersionInfo() {
    return this.versionInfo;
  }

  public String getWeixinAppId() {
    return this.weixinAppId;
  }

  public String getWeixinAppKey() {
    return this.weixinAppKey;
  }

  public String getWeixinOpenState() {
    return this.weixinOpenState;
  }

  public OnWxLoginListener getWxLoginListener() {
    return this.wxLoginListener;
  }

  /**
   * Starts the activation request when the stored activation flag is false, then picks the screen
   * from the stored uuid: a missing or empty uuid opens LeduLoginActivity, otherwise
   * LeduAutoLoginActivity. goLoginNew and the logged-out branch of switchAccount repeat these
   * steps.
   */
  public void goLogin(Activity paramActivity) {

    activateSdkIfNeeded();
    String uuid = (String) PrefsUtil.get(this.context, "uuid", "");
    if (TextUtils.isEmpty(uuid)) {
      Intent localIntent = new Intent();
      localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
      localIntent.setClass(this.context, LeduLoginActivity.class);
      this.context.startActivity(localIntent);
      return;
    }

    Intent localIntent = new Intent();
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    localIntent.setClass(this.context, LeduAutoLoginActivity.class);
    this.context.startActivity(localIntent);
  }

  /**
   * Same steps as goLogin; setOnLoginListener uses this entry point right after storing its
   * listener.
   */
  public void goLoginNew(Context paramContext) {

    activateSdkIfNeeded();
    String uuid = (String) PrefsUtil.get(this.context, "uuid", "");
    if (TextUtils.isEmpty(uuid)) {
      Intent localIntent = new Intent();
      localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
      localIntent.setClass(this.context, LeduLoginActivity.class);
      this.context.startActivity(localIntent);
      return;
    }

    Intent localIntent = new Intent();
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    localIntent.setClass(this.context, LeduAutoLoginActivity.class);
    this.context.startActivity(localIntent);
  }


  /**
   * Starts paramClass from the given context rather than this.context, adding the new-task flag.
   */
  private void startNewTaskActivity(Context paramContext, Class paramClass) {
    Intent localIntent = new Intent();
    localIntent.setClass(paramContext, paramClass);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
  }

  public void goLoginPage(Context paramContext) {
    startNewTaskActivity(paramContext, LeduLoginActivity.class);
  }

  /**
   * 更新弹出框
   */
  public void goUpdatePage(Context paramContext) {
    startNewTaskActivity(paramContext, LeduVersionUpdateActivity.class);
  }

  /**
   * True when account_list holds at least one row, whatever it contains; it reads the device
   * table, not the current session.
   */
  public boolean hasLogin() {
    SQLiteDatabase database = new AccountDbHelper(this.context).getWritableDatabase();
    Cursor cursor = database.rawQuery("select * from account_list", null);
    int count = cursor.getCount();
    cursor.close();
    database.close();
    return count > 0;
  }

  /**
   * Sends message 3 to the toolbar service's handler; while that handler is null nothing is sent.
   */
  public void hideToolbar() {
    if (LeduToolbarService.toolbarHandler != null) {
      LeduToolbarService.toolbarHandler.sendEmptyMessage(3);
    }
  }

  /**
   * Sends ReyunInitRequest with GameConfigCallback handling the reply; reyunOpenState itself is
   * changed only through setReyunOpenState in this class.
   */
  public void initReyun() {
    ReyunInitRequest localReyunInitRequest = new ReyunInitRequest();
    GameConfigCallback localGameConfigCallback = new GameConfigCallback(this);
    localReyunInitRequest.execute(localGameConfigCallback);
  }

  /**
   * Must run before checkUpdate, checkUpdateAndLogin and any successful login reply, all of which
   * read these settings.
   */
  public void initSdk(LeduAppInfo paramMdGameSdkSettings) {
    this.mdGameSdkSettings = paramMdGameSdkSettings;
  }

  /**
   * Registers the listener that the handleLoginResponse methods call when their flag argument is
   * true.
   */
  public void loginDone(OnLoginDoneListener paramMdOnLoginDoneListener) {
    this.loginDoneListener = paramMdOnLoginDoneListener;
  }

  public void openFeedback() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduFeedbackActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Opens the user center only for a logged-in user; otherwise nothing happens.
   */
  public void openUserCenter() {
    boolean isLogin = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isLogin();
    if (isLogin) {
      Intent localIntent = new Intent();
      localIntent.setClass(this.context, LeduUserCenterActivity.class);
      localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(localIntent);
      return;
    }
  }

  /**
   * Checks run in order. A tourist is sent to setBind and nothing else happens. A user without a
   * bound phone gets the tips screen with action 21, the context and order are parked in
   * otherContext and otherOrderInfo, and PayNoBindCallback becomes the pay-no-bind listener. Only
   * a non-tourist with a phone reaches the pay page.
   */
  public void pay(Context paramContext, LeduOrderInfo paramMdOrderInfo) {

    boolean isTourist = getUserInfo().isTourist();
    if (isTourist) {
      setBind();
      return;
    }

    boolean hasMobile = getUserInfo().isHasMobile();
    if (!hasMobile) {
      this.otherContext = paramContext;
      this.otherOrderInfo = paramMdOrderInfo;
      Intent localIntent = new Intent();
      localIntent.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);
      localIntent.putExtra("action", 21);
      localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
      LeduGameSdkApplication.getApplication().startActivity(localIntent);
      // Registered after the tips screen is started; payNoBind only stores it, replacing any
      // earlier listener.
      PayNoBindCallback localPayNoBindCallback = new PayNoBindCallback(this);
      payNoBind(localPayNoBindCallback);
      return;
    }

    // The pay-done listener reads the paid order from otherOrderInfo.
    this.otherOrderInfo = paramMdOrderInfo;
    // The result of SignUtil.sign over the order data and the game_secret entry of the application
    // params map is appended directly to this base.
    String baseUrl = "https://api.sdk-platform.example/order/order/genorder?";
    String url;
    if (paramMdOrderInfo != null) {
      url = baseUrl + SignUtil.sign(paramMdOrderInfo.getData(),
          (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
    } else {
      // A null order is logged and still signed as an empty map, so the pay page opens without
      // order fields.
      LogUtil.e(className, "订单信息为空");
      url = baseUrl + SignUtil.sign(new HashMap(),
          (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }

    Intent localIntent = new Intent();
    // Unlike the tips screen, the pay page is started from the caller's context, with the new-task
    // flag added.
    localIntent.setClass(paramContext, LeduPayWeb.class);
    localIntent.putExtra("url", url);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
  }

  /**
   * Same flow as pay, except the done-listener is stored first. It is therefore set even when the
   * call returns early for a tourist or an unbound phone. The no-bind callback here is
   * PayNewNoBindCallback.
   */
  public void payNew(Context paramContext, LeduOrderInfo paramMdOrderInfo,
                     OnPayDoneListener paramMdOnPayDoneListener) {

    this.payDoneListener = paramMdOnPayDoneListener;
    boolean isTourist = getUserInfo().isTourist();
    if (isTourist) {
      setBind();
      return;
    }

    boolean hasMobile = getUserInfo().isHasMobile();
    if (!hasMobile) {
      this.otherContext = paramContext;
      this.otherOrderInfo = paramMdOrderInfo;
      Intent localIntent = new Intent();
      localIntent.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);
      localIntent.putExtra("action", 21);
      localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
      LeduGameSdkApplication.getApplication().startActivity(localIntent);
      PayNewNoBindCallback localPayNoBindCallback = new PayNewNoBindCallback(this);
      payNoBind(localPayNoBindCallback);
      return;
    }

    this.otherOrderInfo = paramMdOrderInfo;
    String baseUrl = "https://api.sdk-platform.example/order/order/genorder?";
    String url;
    if (paramMdOrderInfo != null) {
      url = baseUrl + SignUtil.sign(paramMdOrderInfo.getData(),
          (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
    } else {
      LogUtil.e(className, "订单信息为空");
      url = baseUrl + SignUtil.sign(new HashMap(),
          (String) LeduGameSdkApplication.getParamsMap().get("game_secret"));
    }
    if (TextUtils.isEmpty(url)) {
      return;
    }

    Intent localIntent = new Intent();
    localIntent.setClass(paramContext, LeduPayWeb.class);
    localIntent.putExtra("url", url);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    paramContext.startActivity(localIntent);
  }


  /**
   * Stores the listener, replacing any previous one; pay and payNew call it with their own
   * callbacks.
   */
  public void payNoBind(OnPayNoBindListener paramMdOnPayNoBindListener) {
    this.payNoBindListener = paramMdOnPayNoBindListener;
  }

  /**
   * One DialPhoneClickListener, built with the number and context, serves both the confirm and the
   * cancel button.
   */
  public void phoneCall(Context paramContext, String phone) {
    DialogInterface.OnClickListener onClickListener = new DialPhoneClickListener(
        this, phone, paramContext);
    AlertDialog alertDialog = new AlertDialog.Builder(paramContext)
        .create();
    int tipsId = ResourceUtil.getStringId("phonecall_tips1");
    CharSequence tips = paramContext.getText(tipsId);
    alertDialog.setTitle(tips);

    String newPrefix = paramContext.getString(ResourceUtil.getStringId("phonecall_tips2"));
    // The message is the phonecall_tips2 text followed directly by the number, with no separator
    // added.
    StringBuilder stringBuilder = new StringBuilder(newPrefix).append(phone);
    alertDialog.setMessage(stringBuilder.toString());

    int confirmId = ResourceUtil.getStringId("confirm");
    CharSequence confirmText = LeduGameSdkApplication.getApplication().getString(confirmId);
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText, onClickListener);

    int cancelId = ResourceUtil.getStringId("cancle");
    CharSequence cancelText = LeduGameSdkApplication.getApplication().getString(cancelId);
    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, onClickListener);
    alertDialog.show();
  }

  /**
   * Shows the tips screen with action 28 only when the user has no real info; otherwise the call
   * does nothing.
   */
  public void realInfo() {
    boolean hasRealInfo = getInstance(LeduGameSdkApplication
        .getApplication()).getUserInfo().isHasRealInfo();
    if (!hasRealInfo) {
      Intent localIntent = new Intent();
      localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
      localIntent.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);
      localIntent.putExtra("action", 28);
      LeduGameSdkApplication.getApplication().startActivity(localIntent);
      return;
    }
  }

  public void recordCover(OnRecordCoverListener paramMdOnRecordCoverListener) {
    this.recordCoverListener = paramMdOnRecordCoverListener;
  }

  /**
   * The five refresh methods differ only in the callback that handles the reply:
   * TryPlayUserInfoCallback here, then InitResponseCallback, MobileUserInfoCallback,
   * RealInfoUserInfoCallback and BindPhoneCheckCallback. Each sends the uuid and ssid of the
   * current userInfo, not the stored preferences.
   */
  public void refreshTryplayUserInfo(boolean paramBoolean) {
    this.refreshFlag = paramBoolean;
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    userInfoRequest.uuid = this.userInfo.getUuid();
    userInfoRequest.ssid = this.userInfo.getSsid();
    userInfoRequest.execute(new TryPlayUserInfoCallback(this));
  }

  public void refreshUserInfo(boolean paramBoolean) {
    this.refreshFlag = paramBoolean;
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    userInfoRequest.uuid = this.userInfo.getUuid();
    userInfoRequest.ssid = this.userInfo.getSsid();
    userInfoRequest.execute(new InitResponseCallback(this));
  }

  public void refreshUserInfoMobile(boolean paramBoolean) {
    this.refreshFlag = paramBoolean;
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    userInfoRequest.uuid = this.userInfo.getUuid();
    userInfoRequest.ssid = this.userInfo.getSsid();
    userInfoRequest.execute(new MobileUserInfoCallback(this));
  }

  public void refreshUserInfoRealInfo(boolean paramBoolean) {
    this.refreshFlag = paramBoolean;
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    userInfoRequest.uuid = this.userInfo.getUuid();
    userInfoRequest.ssid = this.userInfo.getSsid();
    userInfoRequest.execute(new RealInfoUserInfoCallback(this));
  }

  public void refreshUserInfoReg(boolean paramBoolean) {
    this.refreshFlag = paramBoolean;
    UserInfoRequest userInfoRequest = new UserInfoRequest();
    userInfoRequest.uuid = this.userInfo.getUuid();
    userInfoRequest.ssid = this.userInfo.getSsid();
    userInfoRequest.execute(new BindPhoneCheckCallback(this));
  }

  /**
   * Sends platform_user_name and pwd_token extras; resetPasswdNew sends only pwd_token, to a
   * different screen.
   */
  public void resetPasswd(String platformUserName, String pwdToken) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduResetPasswdActivity.class);
    localIntent.putExtra("platform_user_name", platformUserName);
    localIntent.putExtra("pwd_token", pwdToken);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  public void resetPasswdNew(String pwdToken) {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduNewResetPasswdActivity.class);
    localIntent.putExtra("pwd_token", pwdToken);
    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Opens registration with isTourist true; pay and payNew come here for tourists.
   */
  public void setBind() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduRegisterActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    localIntent.putExtra("isTourist", true);
    this.context.startActivity(localIntent);
  }

  public void setMobile(String paramString) {
    this.mobile = paramString;
  }

  /**
   * The listener is stored before goLoginNew runs, so a login completed from that flow can already
   * report to it.
   */
  public void setOnLoginListener(OnLoginListener paramMdOnLoginListener) {
    this.onLoginListener = paramMdOnLoginListener;
    goLoginNew(LeduGameSdkApplication.getApplication());
  }

  public void setPasswd() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduSetPasswdActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * A user with a bound phone goes to LeduNewFindPasswdActivity; anyone else sees the tips screen
   * with action 29, started from this.context rather than the application.
   */
  public void setPasswdNew() {
    boolean hasMobile = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isHasMobile();
    if (hasMobile) {
      Intent localIntent2 = new Intent();
      localIntent2.setClass(this.context, LeduNewFindPasswdActivity.class);
      localIntent2.setFlags(FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(localIntent2);
      return;
    }

    Intent localIntent1 = new Intent();
    localIntent1.setFlags(FLAG_ACTIVITY_NEW_TASK);
    localIntent1.setClass(this.context, LeduTipsDialog.class);
    localIntent1.putExtra("action", 29);

    this.context.startActivity(localIntent1);
    return;
  }

  public void setPayDoneListener(OnPayDoneListener paramMdOnPayDoneListener) {
    this.payDoneListener = paramMdOnPayDoneListener;
  }

  public void setPhonePassword() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduSetPhonePasswdActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Same screen as setPhonePassword, with the isTourist extra set to true.
   */
  public void setPhonePasswordTourist() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduSetPhonePasswdActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    localIntent.putExtra("isTourist", true);
    this.context.startActivity(localIntent);
  }

  public void setQQAppId(String paramString) {
    this.qqAppId = paramString;
  }

  public void setQQAppKey(String paramString) {
    this.qqAppKey = paramString;
  }

  public void setQQOpenState(String paramString) {
    this.qqOpenState = paramString;
  }

  public void setReyunOpenState(String paramString) {
    this.reyunOpenState = paramString;
  }

  public void setSwitchAccountListener(OnSwitchAccountListener paramMdOnSwitchAccountListener) {
    this.switchAccountListener = paramMdOnSwitchAccountListener;
  }

  public void setToken(String paramString) {
    this.token = paramString;
  }

  /**
   * Replaces the object that the login handlers update and the refresh requests read uuid and ssid
   * from.
   */
  public void setUserInfo(LeduUserInfo paramMdUserInfo) {
    this.userInfo = paramMdUserInfo;
  }

  public void setVersionInfo(VersionInfo paramVersionInfo) {
    this.versionInfo = paramVersionInfo;
  }

  public void setWeixinAppId(String paramString) {
    this.weixinAppId = paramString;
  }

  public void setWeixinAppKey(String paramString) {
    this.weixinAppKey = paramString;
  }

  public void setWeixinOpenState(String paramString) {
    this.weixinOpenState = paramString;
  }

  public void showRealInfo() {
    Intent localIntent = new Intent();
    localIntent.setClass(this.context, LeduShowRealInfoActivity.class);
    localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(localIntent);
  }

  /**
   * Sends message 4 to the toolbar service's handler; while that handler is null nothing is sent.
   */
  public void showToolbar() {
    if (LeduToolbarService.toolbarHandler != null) {
      LeduToolbarService.toolbarHandler.sendEmptyMessage(4);
    }
  }

  /**
   * 显示欢迎提示（欢迎$XXX）
   */
  public void showWelcome() {
    // Does nothing when the show name is null or empty. Otherwise it inflates md_welcome_tips into
    // a long toast pinned to the top center, whose text is the welcome_dear string, then the name,
    // then the welcome string.
    String showName = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().getShowName();
    if (!TextUtils.isEmpty(showName)) {
      Application application = LeduGameSdkApplication.getApplication();
      LayoutInflater inflater = LayoutInflater.from(application.getApplicationContext());
      View welcomeView = inflater.inflate(ResourceUtil.getLayoutId(application, "md_welcome_tips"), null);
      TextView tipsTextView = welcomeView.findViewById(ResourceUtil.getId(application, "md_tips_tv"));
      Resources resources = application.getApplicationContext().getResources();
      tipsTextView.setText(resources.getString(ResourceUtil.getStringId(application, "welcome_dear"))
          + showName + resources.getString(ResourceUtil.getStringId(application, "welcome")));
      Toast toast = new Toast(application.getApplicationContext());
      toast.setDuration(Toast.LENGTH_LONG);
      toast.setView(welcomeView);
      toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
      toast.show();
    }
  }

  public void startGame(OnStartGameListener paramMdOnStartGameListener) {
    this.startGameListener = paramMdOnStartGameListener;
  }

  /**
   * Starts LeduToolbarService from the application context; showToolbar, hideToolbar and
   * collectInfo act only while LeduToolbarService.toolbarHandler is non-null.
   */
  public void startToolbarService() {
    Intent localIntent = new Intent(LeduGameSdkApplication.getApplication().getApplicationContext(), LeduToolbarService.class);
    LeduGameSdkApplication.getApplication().getApplicationContext().startService(localIntent);
  }

  /**
   * A logged-in user gets the switch-account screen; a logged-out one goes through the same
   * activation and stored-uuid check as goLogin.
   */
  public void switchAccount() {
    boolean isLogin = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo().isLogin();
    if (isLogin) {
      Intent localIntent1 = new Intent();
      localIntent1.setClass(this.context, LeduSwitchAccountActivity.class);
      localIntent1.setFlags(FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(localIntent1);
    } else {
      activateSdkIfNeeded();
      String uuid = (String) PrefsUtil.get(this.context, "uuid", "");
      if (TextUtils.isEmpty(uuid)) {

        Intent localIntent2 = new Intent();
        localIntent2.addFlags(FLAG_ACTIVITY_NEW_TASK);
        localIntent2.setClass(this.context, LeduLoginActivity.class);
        this.context.startActivity(localIntent2);
        return;
      }

      Intent localIntent2 = new Intent();
      localIntent2.addFlags(FLAG_ACTIVITY_NEW_TASK);
      localIntent2.setClass(this.context, LeduAutoLoginActivity.class);
      this.context.startActivity(localIntent2);
    }
  }

  /**
   * Forwards the code and user to the switch listener if one is set. In this class, 1 comes with
   * the updated user after a successful reply and 2 with null after a failed one.
   */
  public void switchAccountDone(int paramInt, LeduUserInfo paramMdUserInfo) {
    OnSwitchAccountListener localMdOnSwitchAccountListener = getSwitchAccountListener();
    if (localMdOnSwitchAccountListener != null) {
      getSwitchAccountListener().switchAccountCallBack(paramInt,
          paramMdUserInfo);
    }
  }

  /**
   * Sends a try-play request whose reply goes straight to the caller's callback.
   */
  public void tryPlay(ResponseCallback paramCallback) {
    new TryPlayRequest().send(paramCallback);
  }

  /**
   * Applies a login or user-info reply to userInfo and notifies listeners. When paramBoolean is
   * true the login-done listener is told; when false the switch-account listener gets code 1 on
   * success or code 2 on failure.
   */
  public final void handleLoginResponse(String paramJson, boolean paramBoolean) {
    JSONObject json = null;
    // Malformed JSON is only printed; json stays null and the method returns with no toast, no
    // callbacks and no dismissal of the loading dialog.
    try {
      json = new JSONObject(paramJson);
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }

    if (json != null) {

      int code = json.optInt("code");
      // A missing code reads as 0 and counts as a failure; the server msg, empty if absent, is
      // shown as a toast.
      if (code != 200) {
        String msg = json.optString("msg");
        Toast.makeText(LeduGameSdkApplication.getApplication(), msg, Toast.LENGTH_SHORT)
            .show();
        if (!paramBoolean) {
          switchAccountDone(2, null);
        }

      } else {
        JSONObject data = json.optJSONObject("data");
        // A 200 reply without a data object changes nothing and leaves the loading dialog showing.
        if (data != null) {

          // 平台用户名
          String platformUserName = data.optString("platformUserName");
          // 绑定手机
          String bindPhone = data.optString("mobile");
          // 用户名
          String userName = data.optString("userName");
          // 余额
          int coin = data.optInt("balance", 0);

          // Flags count as true only when exactly 1, so a missing or other value gives false.
          // Missing strings read as empty, and a missing balance as 0.
          int hasMobile = data.optInt("hasMobile", 0);

          int hasRealInfo = data.optInt("hasRealInfo", 0);

          String realName = data.optString("realName");

          String showName = data.optString("showName");

          String showNameType = data.optString("showNameType");

          String IdCard = data.optString("idCard");

          // Only profile fields are overwritten; uuid, ssid and the tourist state keep their
          // previous values.
          userInfo.setHasMobile(hasMobile == 1 ? true : false);

          userInfo.setHasRealInfo(hasRealInfo == 1 ? true : false);

          userInfo.setRealName(realName);

          userInfo.setIdCard(IdCard);

          userInfo.setPlatformUserName(platformUserName);

          userInfo.setBindPhoneNum(bindPhone);

          userInfo.setUserName(userName);

          userInfo.setShowName(showName);

          userInfo.setShowNameType(showNameType);

          userInfo.setCoin(coin);
          if (paramBoolean) {
            if (getInstance(LeduGameSdkApplication.getApplication())
                .getLoginDoneListener() != null) {
              getInstance(LeduGameSdkApplication.getApplication())
                  .getLoginDoneListener().LoginDoneCallBack(userInfo);
            }
          } else {

            switchAccountDone(1, userInfo);
          }
          // The general login listener is told on both the login and the switch path, after the
          // path-specific listener.
          if (getInstance(LeduGameSdkApplication.getApplication())
              .getOnLoginListener() != null) {
            getInstance(LeduGameSdkApplication.getApplication())
                .getOnLoginListener().loginSuccess(userInfo);
          }
          // Reports and the dialog dismissal come last, after every listener has seen the updated
          // user.
          reportAccountEvents();
          LoadingDialogManager.getInstance().dismiss();
        }

      }
    }

  }

  /**
   * Same handling as handleLoginResponse, plus a final step: once the loading dialog is dismissed,
   * a tourist is shown the tips screen with action 27.
   */
  final void handleLoginResponseWithTourist(String paramJson, boolean paramBoolean) {
    JSONObject json = null;
    try {
      json = new JSONObject(paramJson);
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    if (json != null) {
      int code = json.optInt("code");
      if (code != 200) {
        String msg = json.optString("msg");
        Toast.makeText(LeduGameSdkApplication.getApplication(), msg, Toast.LENGTH_SHORT)
            .show();
        if (!paramBoolean) {
          switchAccountDone(2, null);
        }

      } else {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {

          // 平台用户名
          String platformUserName = data.optString("platformUserName");
          // 绑定手机
          String bindPhone = data.optString("mobile");
          // 用户名
          String userName = data.optString("userName");
          // 余额
          int coin = data.optInt("balance", 0);

          int hasMobile = data.optInt("hasMobile", 0);

          int hasRealInfo = data.optInt("hasRealInfo", 0);

          String realName = data.optString("realName");

          String showName = data.optString("showName");

          String showNameType = data.optString("showNameType");

          String IdCard = data.optString("idCard");

          userInfo.setHasMobile(hasMobile == 1 ? true : false);

          userInfo.setHasRealInfo(hasRealInfo == 1 ? true : false);

          userInfo.setRealName(realName);

          userInfo.setIdCard(IdCard);

          userInfo.setPlatformUserName(platformUserName);

          userInfo.setBindPhoneNum(bindPhone);

          userInfo.setUserName(userName);

          userInfo.setShowName(showName);

          userInfo.setShowNameType(showNameType);

          userInfo.setCoin(coin);

          if (paramBoolean) {
            if (getInstance(LeduGameSdkApplication.getApplication())
                .getLoginDoneListener() != null) {
              getInstance(LeduGameSdkApplication.getApplication())
                  .getLoginDoneListener().LoginDoneCallBack(userInfo);
            }
          } else {

            switchAccountDone(1, userInfo);
          }
          if (getInstance(LeduGameSdkApplication.getApplication())
              .getOnLoginListener() != null) {
            getInstance(LeduGameSdkApplication.getApplication())
                .getOnLoginListener().loginSuccess(userInfo);
          }
          reportAccountEvents();
          LoadingDialogManager.getInstance().dismiss();
          // The tourist state is read from the singleton's user, because this reply never sets it.
          boolean isTourist = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
              .isTourist();
          if (isTourist) {
            Intent localIntent = new Intent();
            localIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
            localIntent.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);
            localIntent.putExtra("action", 27);
            LeduGameSdkApplication.getApplication().startActivity(localIntent);
          }

        }
      }
    }

  }

  /**
   * Same parsing and callbacks as handleLoginResponse, but the tourist tip comes before the
   * reports and dismissal, and the flow ends by opening LeduChangeRealInfoActivity with the stored
   * token.
   */
  final void handleLoginResponseWithRealInfo(String paramJson,
                                       boolean paramBoolean) {
    JSONObject json = null;
    try {
      json = new JSONObject(paramJson);
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    if (json != null) {
      int code = json.optInt("code");
      if (code != 200) {
        String msg = json.optString("msg");
        Toast.makeText(LeduGameSdkApplication.getApplication(), msg, Toast.LENGTH_SHORT)
            .show();
        if (!paramBoolean) {
          switchAccountDone(2, null);
        }

      } else {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {

          // 平台用户名
          String platformUserName = data.optString("platformUserName");
          // 绑定手机
          String bindPhone = data.optString("mobile");
          // 用户名
          String userName = data.optString("userName");
          // 余额
          int coin = data.optInt("balance", 0);

          int hasMobile = data.optInt("hasMobile", 0);

          int hasRealInfo = data.optInt("hasRealInfo", 0);

          String realName = data.optString("realName");

          String showName = data.optString("showName");

          String showNameType = data.optString("showNameType");

          String IdCard = data.optString("idCard");

          userInfo.setHasMobile(hasMobile == 1 ? true : false);

          userInfo.setHasRealInfo(hasRealInfo == 1 ? true : false);

          userInfo.setRealName(realName);

          userInfo.setIdCard(IdCard);

          userInfo.setPlatformUserName(platformUserName);

          userInfo.setBindPhoneNum(bindPhone);

          userInfo.setUserName(userName);

          userInfo.setShowName(showName);

          userInfo.setShowNameType(showNameType);

          userInfo.setCoin(coin);

          if (paramBoolean) {
            if (getInstance(LeduGameSdkApplication.getApplication())
                .getLoginDoneListener() != null) {
              getInstance(LeduGameSdkApplication.getApplication())
                  .getLoginDoneListener().LoginDoneCallBack(userInfo);
            }
          } else {

            switchAccountDone(1, userInfo);
          }
          if (getInstance(LeduGameSdkApplication.getApplication())
              .getOnLoginListener() != null) {
            getInstance(LeduGameSdkApplication.getApplication())
                .getOnLoginListener().loginSuccess(userInfo);
          }

          boolean isTourist = getInstance(LeduGameSdkApplication.getApplication()).getUserInfo()
              .isTourist();
          if (isTourist) {
            Intent localIntent1 = new Intent();
            localIntent1.setFlags(FLAG_ACTIVITY_NEW_TASK);
            localIntent1.setClass(LeduGameSdkApplication.getApplication(), LeduTipsDialog.class);
            localIntent1.putExtra("action", 27);
            LeduGameSdkApplication.getApplication().startActivity(localIntent1);
          }

          reportAccountEvents();
          LoadingDialogManager.getInstance().dismiss();
          // Opened on every successful reply, tourist or not; token is whatever setToken last
          // stored, possibly null.
          Intent localIntent2 = new Intent();
          localIntent2.setFlags(FLAG_ACTIVITY_NEW_TASK);
          localIntent2.setClass(LeduGameSdkApplication.getApplication(), LeduChangeRealInfoActivity.class);
          localIntent2.putExtra("token", this.token);
          LeduGameSdkApplication.getApplication().startActivity(localIntent2);

        }
      }
    }
  }

  /**
   * Register is reported before login, and both run on every successful login reply handled above.
   */
  private void reportAccountEvents() {
    reportRegisterToReyun();
    reportLoginToReyun();
  }

  /**
   * 把注册事件上报给热云
   */
  private void reportRegisterToReyun() {
    // Both conditions must hold: the isNeedReyun setting and reyunOpenState equal to "1". The user
    // name is the account ID given to TrackingIO.
    LeduAppInfo gameSdkSettings = getInstance(context)
        .getMdGameSdkSettings();
    boolean flag = gameSdkSettings.isNeedReyun() && REYUN_ENABLED_VALUE.equals(reyunOpenState);
    if (flag) {
      TrackingIO.setRegisterWithAccountID(userInfo.getUserName());
    }
  }

  /**
   * Same gate as the register report; sends the login event for the current user name.
   */
  private void reportLoginToReyun() {
    LeduAppInfo gameSdkSettings = getInstance(context)
        .getMdGameSdkSettings();
    boolean flag = gameSdkSettings.isNeedReyun() && REYUN_ENABLED_VALUE.equals(reyunOpenState);
    if (flag) {
      TrackingIO.setLoginSuccessBusiness(userInfo.getUserName());
    }
  }

  /**
   * Package-private and behind the same gate; calls TrackingIO.exitSdk.
   */
  final void reportExitToReyun() {
    LeduAppInfo gameSdkSettings = getInstance(context)
        .getMdGameSdkSettings();
    boolean flag = gameSdkSettings.isNeedReyun() && REYUN_ENABLED_VALUE.equals(reyunOpenState);
    if (flag) {
      TrackingIO.exitSdk();
    }
  }

  /**
   * The LeduSDKActivate preference defaults to false, so a fresh install sends ActivateRequest.
   * The request is sent again on every login entry until true is stored under that key.
   */
  private void activateSdkIfNeeded() {
    // 默认都没有激活
    boolean isActivated = (Boolean) PrefsUtil.get(context,
        "LeduSDKActivate", false);
    if (!isActivated) {
      ActivateCallback activateCallback = new ActivateCallback(this);
      ActivateRequest activateRequest = new ActivateRequest();
      activateRequest.execute(activateCallback);
    }
  }
}
