/*
 * Runs the SDK's login screen, offering account-and-password login, a trial login, QQ and WeChat
 * login, and hand-offs to registration and password recovery. onCreate registers a receiver for
 * the "WXLoginSccess" action. It then calls bindViews to find the shared views, initLoginViews to
 * set visibility and find the form widgets, and bindListeners to attach clicks to those widgets.
 * Account, trial and mobile-code replies all go to handleLoginResponse, which writes the result
 * into the user info held by LeduCommplatform, saves uuid and ssid and closes the screen.
 * requestEnabled gates loginAccount and is cleared by a failed record-cover reply.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.api.LeduQQBaseUiListener;
import com.tormetra.android.ledu.gamesdk.api.OnRecordCoverListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.AccountLoginRequest;
import com.tormetra.android.ledu.gamesdk.http.request.MobileLoginRequest;
import com.tormetra.android.ledu.gamesdk.service.WXLoginSccessBroadcastReceiver;
import com.tormetra.android.ledu.gamesdk.util.ApkParamUtil;
import com.tormetra.android.ledu.gamesdk.util.PrefsUtil;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 登录模块
 */
public class LeduLoginActivity extends LeduBaseActivity implements View.OnClickListener {

	/**
	 * Holds the trial-mode form; initLoginViews looks up the account, password, login and clear
	 * widgets inside it in both modes.
	 */
	private LinearLayout tryPlayLayout;
	private LinearLayout noTryPlayLayout;
	private Button tryPlayButton;
	private TextView titleTextView;
	private ImageView closeButton;
	private ImageView backButton;
	private LinearLayout titleBarLayout;
	private TextView agreementTextView;
	private Button loginButton;
	private TextView forgetPasswdTextView;
	private Button registerButton;
	private String username;
	private String password;
	private LinearLayout thirdPartyLayout;
	private ImageView qqLoginButton;
	private ImageView wxLoginButton;
	/**
	 * Created and registered for the "WXLoginSccess" action in onCreate and unregistered in
	 * onDestroy.
	 */
	private WXLoginSccessBroadcastReceiver wxLoginReceiver;
	private Tencent tencent;
	/**
	 * Kept in a field so onActivityResult can hand the QQ result back to the same listener that
	 * tencent.login was given.
	 */
	private IUiListener iUiListener;
	/**
	 * Decides in initLoginViews whether the trial layout or the non-trial layout is shown; it
	 * starts true.
	 */
	private boolean tryPlayMode = true;
	// 限制多次请求
	private boolean requestEnabled = true;
	/**
	 * Clears the account field; bindListeners shows it only while that field has text.
	 */
	ImageView deleteAccountButton;
	EditText accountEditText;
	private EditText passwordEditText;

	/**
	 * Set to this in bindViews and used for toasts, dialogs and LeduCommplatform lookups.
	 */
	Context context;

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == ResourceUtil.getIdByName("btn_tryplay")) {
			// Both the trial and the account login skip the request when
			// ApkParamUtil.isFastDoubleClick reports a repeated tap.
			if (!ApkParamUtil.isFastDoubleClick()) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, LeduTipsDialog.class);
				// Opens LeduTipsDialog with action 26 before the trial request is sent; the trial
				// reply is handled by handleLoginResponse just like an account login.
				intent.putExtra("action", 26);
				startActivity(intent);
				LeduCommplatform.getInstance(context).tryPlay(new ResponseCallback() {

					@Override
					protected void onResponse(String responseString) {
						handleLoginResponse(responseString);
					}

					@Override
					protected void onComplete(boolean isInterrupt) {
					}
				});
			}
		} else if (vId == agreementTextView.getId()) {
			Intent intent = new Intent();
			intent.setClass(this, LeduTipsDialog.class);
			intent.putExtra("action", 23);
			startActivity(intent);
		} else if (vId == forgetPasswdTextView.getId()) {
			// Recovery is started through LeduCommplatform and this screen closes; registration
			// below works the same way.
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).forgetPasswd();
			closePage();
		} else if (vId == deleteAccountButton.getId()) {
			accountEditText.setText("");
		} else if (vId == loginButton.getId()) {
			if (!ApkParamUtil.isFastDoubleClick()) {
				// Both fields are trimmed before the empty checks, so input of only spaces counts
				// as empty and gets the matching toast; the username is checked first.
				username = accountEditText.getText().toString().trim();
				password = passwordEditText.getText().toString().trim();
				if (TextUtils.isEmpty(username)) {
					String cantempty = getResources().getString(
							ResourceUtil.getStringId(context, "username_cantempty_tips"));
					Toast.makeText(context, cantempty, Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(password)) {
					String cantempty = getResources().getString(
							ResourceUtil.getStringId(context, "password_cantempty_tips"));
					Toast.makeText(context, cantempty, Toast.LENGTH_SHORT).show();
				} else {
					// Re-arms the request gate that a failed record-cover reply clears, so a fresh
					// press of the login button can send again.
					requestEnabled = true;
					loginAccount(false);
				}
			}
		} else if (vId == registerButton.getId()) {
			LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication()).Register();
			closePage();
		} else if (vId == wxLoginButton.getId()) {
			// WeChat login is handed to the listener registered on LeduCommplatform; with none
			// registered the click does nothing here.
			if (LeduCommplatform.getInstance(context).getWxLoginListener() != null) {
				LeduCommplatform.getInstance(context).getWxLoginListener().wxLoginCallBack();
			}
		} else if (vId == qqLoginButton.getId()) {
			// A new Tencent instance and listener are made on each QQ click, using the QQ app id
			// from LeduCommplatform; the listener is stored for onActivityResult.
			tencent = Tencent.createInstance(LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getQQAppId(), getApplicationContext());
			iUiListener = new LeduQQBaseUiListener(context);
			tencent.login(this, "all", iUiListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.REQUEST_LOGIN
				|| requestCode == Constants.REQUEST_APPBAR) {
			Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "md_user_login"));
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXLoginSccess");
		wxLoginReceiver = new WXLoginSccessBroadcastReceiver();
		registerReceiver(wxLoginReceiver, filter);
		bindViews();
		initLoginViews();
		bindListeners();
	}

	/**
	 * Looks up the header, agreement and third-party views, which exist outside the two form
	 * layouts; the per-layout form widgets are looked up later in initLoginViews.
	 */
	private void bindViews() {

		// 初始化
		context = this;

		tryPlayLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "layout_login_tryplay"));
		noTryPlayLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "layout_login_notryplay"));

		titleBarLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "md_titlebar"));
		titleTextView = (TextView) titleBarLayout.findViewById(ResourceUtil.getId(this, "md_title"));
		closeButton = (ImageView) findViewById(ResourceUtil.getId(this, "md_close_btn"));
		backButton = (ImageView) findViewById(ResourceUtil.getId(this, "md_back_btn"));
		agreementTextView = (TextView) findViewById(ResourceUtil.getId(this, "md_tv_agreement"));
		thirdPartyLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "layout_login_third_party"));
		wxLoginButton = (ImageView) findViewById(ResourceUtil.getId(this, "md_login_wx"));
		qqLoginButton = (ImageView) findViewById(ResourceUtil.getId(this, "md_login_qq"));

	}

	private void bindListeners() {
		// tryPlayButton is assigned only in trial mode, hence the null check; the other widgets
		// are set in both branches of initLoginViews.
		if(tryPlayButton != null) {
			tryPlayButton.setOnClickListener(this);
		}
		registerButton.setOnClickListener(this);
		agreementTextView.setOnClickListener(this);
		forgetPasswdTextView.setOnClickListener(this);
		deleteAccountButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		accountEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear button only while the account field holds at least one
				// character.
				if (s.length() > 0) {
					deleteAccountButton.setVisibility(View.VISIBLE);
				} else {
					deleteAccountButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Sets which login choices are visible and finds the form widgets. An open state of "1"
	 * enables a third-party login and "2" disables it; each button shows only when its state is
	 * "1" and its app is installed. The third-party row is hidden when both are disabled, when
	 * neither app is installed, or when the only enabled one is missing. Example: QQ "1" and
	 * installed with WeChat "2" keeps the row, shows QQ and hides WeChat.
	 */
	private void initLoginViews() {
		// QQ is detected by looking up its package, while WeChat installation comes from the SDK
		// settings.
		boolean isQQInstalled = isAppInstalled("com.tencent.mobileqq");
		boolean isWxInstalled = LeduCommplatform
				.getInstance(LeduGameSdkApplication.getApplication())
				.getMdGameSdkSettings().isWXAppInstalled();
		// INVISIBLE keeps both buttons' space in the title bar while neither close nor back can be
		// seen or tapped.
		closeButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		// 关闭第三方的情况下，不显示
		if ("2".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& "2".equals(LeduCommplatform
						.getInstance(LeduGameSdkApplication.getApplication())
						.getWeixinOpenState())) {

			thirdPartyLayout.setVisibility(View.GONE);
		} else if (!isWxInstalled && !isQQInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}
		// 已开启QQ登陆，但未安装QQ，并且未开启微信登陆
		if ("1".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& "2".equals(LeduCommplatform
						.getInstance(LeduGameSdkApplication.getApplication())
						.getWeixinOpenState()) && !isQQInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}
		// 已开启微信登陆，但未安装微信，并且未开启QQ登陆
		if ("2".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& "1".equals(LeduCommplatform
						.getInstance(LeduGameSdkApplication.getApplication())
						.getWeixinOpenState()) && !isWxInstalled) {
			thirdPartyLayout.setVisibility(View.GONE);
		}
		// qq第三方登陆开启
		if ("1".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getQQOpenState())
				&& isQQInstalled) {
			qqLoginButton.setVisibility(View.VISIBLE);
		} else {
			qqLoginButton.setVisibility(View.GONE);
		}
		// 微信第三方登陆开启
		if ("1".equals(LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication())
				.getWeixinOpenState())
				&&  isWxInstalled) {
			wxLoginButton.setVisibility(View.VISIBLE);
		} else {
			wxLoginButton.setVisibility(View.GONE);
		}
		String uuid = (String) PrefsUtil.getValue(
				this, "uuid", "");
		if (tryPlayMode) {
			// 显示试玩登陆
			tryPlayLayout.setVisibility(View.VISIBLE);
			noTryPlayLayout.setVisibility(View.GONE);
			// In trial mode every form widget, the trial button included, comes from
			// tryPlayLayout.
			tryPlayButton = (Button) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_tryplay"));
			registerButton = (Button) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_username_register"));
			accountEditText = (EditText) tryPlayLayout.findViewById(ResourceUtil.getId(this, "et_account"));
			passwordEditText = (EditText) tryPlayLayout.findViewById(ResourceUtil.getId(this, "et_account_passwd"));
			forgetPasswdTextView = (TextView) tryPlayLayout.findViewById(ResourceUtil.getId(this, "tv_forget_passwd"));
			loginButton = (Button) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_account_login_submit"));
			deleteAccountButton = (ImageView) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_del_account"));



		} else {
			// 显示非试玩登陆
			tryPlayLayout.setVisibility(View.GONE);
			noTryPlayLayout.setVisibility(View.VISIBLE);
			// Only the register button is taken from noTryPlayLayout; the account, password,
			// forget, login and clear widgets are still looked up inside tryPlayLayout.
			registerButton = (Button) noTryPlayLayout.findViewById(ResourceUtil.getIdByName("btn_username_register"));
			accountEditText = (EditText) tryPlayLayout.findViewById(ResourceUtil.getId(this, "et_account"));
			passwordEditText = (EditText) tryPlayLayout.findViewById(ResourceUtil.getId(this, "et_account_passwd"));
			forgetPasswdTextView = (TextView) tryPlayLayout.findViewById(ResourceUtil.getId(this, "tv_forget_passwd"));
			loginButton = (Button) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_account_login_submit"));
			deleteAccountButton = (ImageView) tryPlayLayout.findViewById(ResourceUtil.getId(this, "btn_del_account"));
		}
		// When the SDK settings do not ask for tourist login, the trial button is hidden even in
		// trial mode.
		if (!LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getMdGameSdkSettings()
				.isNeedTourist()) {
			tryPlayButton.setVisibility(View.GONE);
		}

		titleTextView.setText(ResourceUtil.getStringByName("maodou_gamecenter"));
	}

	/**
	 * Sends the username and password read by onClick, and does nothing while requestEnabled is
	 * false. isAutoLogin is true only on the record-cover path; there, if the current user is a
	 * tourist, that tourist's uuid is sent with the credentials.
	 */
	private void loginAccount(boolean isAutoLogin) {
		if (requestEnabled) {
			AccountLoginRequest accountLoginRequest = new AccountLoginRequest();
			accountLoginRequest.userName = username;
			accountLoginRequest.password = password;
			if (LeduCommplatform.getInstance(
					LeduGameSdkApplication.getApplication()).getUserInfo().isTourist()) {
				// 如果是试玩转换,未登陆时该项为空
				if (isAutoLogin) {
					accountLoginRequest.uuid = LeduCommplatform.getInstance(
							LeduGameSdkApplication.getApplication()).getUserInfo().getUuid();
				}
			}

			// Success and failure both come back through handleLoginResponse; onComplete does
			// nothing.
			accountLoginRequest.send(new ResponseCallback(this) {

				@Override
				protected void onResponse(String responseString) {
					handleLoginResponse(responseString);
				}

				@Override
				protected void onComplete(boolean isInterrupt) {
				}
			});
		}
	}

	/**
	 * Logs in with a mobile number and verification code, sending type "1", and handles the reply
	 * through handleLoginResponse like an account login.
	 */
	private void loginWithMobileCode(String bind_phone_num, String code) {
		MobileLoginRequest mobileLoginRequest = new MobileLoginRequest();
		mobileLoginRequest.mobile = bind_phone_num;
		mobileLoginRequest.code = code;
		mobileLoginRequest.type = "1";
		mobileLoginRequest.send(new ResponseCallback(this) {

			@Override
			protected void onResponse(String responseString) {
				handleLoginResponse(responseString);
			}

			@Override
			protected void onComplete(boolean isInterrupt) {
			}
		});

	}

	/**
	 * Applies a login reply. Unparseable JSON is printed and then ignored with no toast; a code
	 * other than 200 shows the server's msg; a 200 shows msg too and, when data is present, fills
	 * in the shared user info. Example: code 200 with data holding uuid "u1" stores "u1" in the
	 * user info and in preferences, then closes the screen.
	 */
	final void handleLoginResponse(String responseString) {
		JSONObject response = null;
		try {
			response = new JSONObject(responseString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response != null) {
			int state = response.optInt("code");
			if (state == 200) {
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
				JSONObject json = response.optJSONObject("data");
				if (json != null) {
					String uuid = json.optString("uuid");
					String ssid = json.optString("ssid");
					long expireTime = json.optLong("expireTime");
					int hasMobile = json.optInt("hasMobile",0);
					String bind_phone_num = json.optString("mobile", "");
					String userName = json.optString("userName");
					int hasRealInfo = json.optInt("hasRealInfo",0);
					String realName = json.optString("realName");
					String idcard = json.optString("idCard");
					String showName = json.optString("showName");
					String showNameType = json.optString("showNameType");
					String platformUserName = json.optString("platformUserName",
							"");
					// isNewUser must be decided before setUuid overwrites the stored uuid: a null
					// or empty uuid before this reply makes it true, and that value is passed to
					// the refresh.
					boolean isNewUser = false;
					LeduUserInfo userInfo = LeduCommplatform.getInstance(this)
							.getUserInfo();
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isNewUser = true;
					}
					userInfo.setExpireTime(expireTime);
					// Only exactly 1 counts as true; a missing key defaults to 0 and so gives
					// false, as does any other number such as 2.
					userInfo.setHasMobile((hasMobile == 1) ? true : false);
					userInfo.setHasRealInfo((hasRealInfo == 1) ? true : false);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idcard);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(bind_phone_num);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					// The updated object is set back on LeduCommplatform and also passed to
					// addAccountLogin.
					LeduCommplatform.getInstance(this).setUserInfo(userInfo);
					LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
					// uuid and ssid are also saved to preferences under those keys; initLoginViews
					// reads "uuid" from there.
					PrefsUtil.putValue(this, "uuid", uuid);
					PrefsUtil.putValue(this, "ssid", ssid);
					// 开启悬浮框
					boolean needToolbar = LeduCommplatform.getInstance(
							LeduGameSdkApplication.getApplication()).getMdGameSdkSettings()
							.isNeedToolbar();
					// The floating toolbar service starts only when the SDK settings ask for it.
					if (needToolbar) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					// Trial and account logins refresh through refreshTryplayUserInfo;
					// handleUserInfoResponse uses refreshUserInfo instead. The refresh reports the
					// login, so the login screen closes.
					LeduCommplatform.getInstance(getApplicationContext())
							.refreshTryplayUserInfo(isNewUser);
					// finish runs only on a 200 reply carrying data, so a failed login leaves the
					// screen open for another try.
					finish();
				}
			} else {
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Orientation is set from the SDK settings before super.onResume: 18 gives portrait and
		// any other value landscape.
		if (LeduCommplatform.getInstance(this).getMdGameSdkSettings().getScreenOrientation() == 18) // Portrait
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(wxLoginReceiver);
	}

	/**
	 * Reports whether a package is present by asking the package manager for it;
	 * NameNotFoundException means absent and yields false.
	 */
	private boolean isAppInstalled(String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}

		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * On 200, registers the record-cover listener, which logs in again with the trial uuid, and
	 * then tells it false. Any other code clears requestEnabled, so loginAccount sends
	 * nothing until the login button is pressed again.
	 */
	final void handleRecordCoverResponse(String responseString) {
		JSONObject response = null;
		try {
			response = new JSONObject(responseString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response != null) {
			int state = response.optInt("code");
			if (state == 200) {
				LeduCommplatform.getInstance(context).recordCover(
						new OnRecordCoverListener() {

							@Override
							public void recordCoverCallBack(boolean cover) {
								// 带上试玩账号的uuid重新登录
								loginAccount(true);
							}
						});
				LeduCommplatform.getInstance(
						LeduGameSdkApplication.getApplication())
						.getRecordCoverListener().recordCoverCallBack(false);
			} else {
				requestEnabled = false;
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Same parsing and user-info update as handleLoginResponse, but it refreshes through
	 * refreshUserInfo and does not finish the activity, so the screen stays open after a 200
	 * reply.
	 */
	final void handleUserInfoResponse(String responseString) {
		JSONObject response = null;
		try {
			response = new JSONObject(responseString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response != null) {
			int state = response.optInt("code");
			if (state == 200) {
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
				JSONObject json = response.optJSONObject("data");
				if (json != null) {
					String uuid = json.optString("uuid");
					String ssid = json.optString("ssid");
					long expireTime = json.optLong("expireTime");
					int hasMobile = json.optInt("hasMobile",0);
					String bind_phone_num = json.optString("mobile", "");
					String userName = json.optString("userName");
					int hasRealInfo = json.optInt("hasRealInfo",0);
					String realName = json.optString("realName");
					String idcard = json.optString("idCard");
					String showName = json.optString("showName");
					String showNameType = json.optString("showNameType");
					String platformUserName = json.optString("platformUserName",
							"");
					boolean isNewUser = false;
					LeduUserInfo userInfo = LeduCommplatform.getInstance(this)
							.getUserInfo();
					if (userInfo.getUuid() == null
							|| userInfo.getUuid().length() == 0) {
						isNewUser = true;
					}
					userInfo.setExpireTime(expireTime);
					userInfo.setHasMobile((hasMobile == 1) ? true : false);
					userInfo.setHasRealInfo((hasRealInfo == 1) ? true : false);
					userInfo.setRealName(realName);
					userInfo.setIdCard(idcard);
					userInfo.setUserName(userName);
					userInfo.setSsid(ssid);
					userInfo.setUuid(uuid);
					userInfo.setLogin(true);
					userInfo.setPlatformUserName(platformUserName);
					userInfo.setBindPhoneNum(bind_phone_num);
					userInfo.setShowName(showName);
					userInfo.setShowNameType(showNameType);
					LeduCommplatform.getInstance(this).setUserInfo(userInfo);
					LeduCommplatform.getInstance(this).addAccountLogin(userInfo);
					PrefsUtil.putValue(this, "uuid", uuid);
					PrefsUtil.putValue(this, "ssid", ssid);
					// 开启悬浮框
					boolean needToolbar = LeduCommplatform.getInstance(
							LeduGameSdkApplication.getApplication()).getMdGameSdkSettings()
							.isNeedToolbar();
					if (needToolbar) {
						LeduCommplatform.getInstance(
								LeduGameSdkApplication.getApplication()).startToolbarService();
					}
					LeduCommplatform.getInstance(getApplicationContext())
							.refreshUserInfo(isNewUser);
				}
			} else {
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
