/*
 * Runs the verification step of password recovery for the logged-in user's bound mobile. onCreate
 * finds the views and then sends a code at once; each successful send starts a 60-second countdown
 * that keeps the resend button disabled. Submitting posts the typed code with the user's uuid,
 * ssid and mobile, and a 200 reply passes its pwd_token to resetPasswdNew and closes the screen.
 * The mobile, title and reset step come from boundPhoneNumber, titleName and resetPasswd, which
 * are package-private and not final.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;
import com.tormetra.android.ledu.gamesdk.http.ResponseCallback;
import com.tormetra.android.ledu.gamesdk.http.request.CheckCodeRequest;
import com.tormetra.android.ledu.gamesdk.http.request.SendCodeRequest;
import com.tormetra.android.ledu.gamesdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 忘记密码页面
 */
public class LeduNewFindPasswdActivity extends LeduBaseActivity {

	private TextView titleTextView;
	private ImageView closeButton;
	private ImageView backButton;
	EditText codeEditText;
	private TextView tipsTextView;
	private Button submitButton;
	private String phoneNumber;
	Button getPasswdButton;
	/**
	 * Holds 60 while no countdown is running; the runnable uses that value to know it is on its
	 * first tick.
	 */
	int countdownSeconds = 60;
	Handler handler = new Handler();
	/**
	 * Counts down one second per run. Example: the first run sees 60, disables the button, drops
	 * to 59 and shows "(59s)", then posts itself one second later; the run that reaches 0 resets
	 * to 60, puts the send-button text back in brackets and enables the button without posting
	 * again.
	 */
	Runnable countdownRunnable = new Runnable() {

		public void run() {
			if (countdownSeconds == 60) {
				getPasswdButton.setEnabled(false);
			}
			countdownSeconds = countdownSeconds - 1;
			getPasswdButton.setText("(" + countdownSeconds + "s)");
			if (countdownSeconds <= 0) {
				countdownSeconds = 60;
				getPasswdButton.setText("("
						+ getResources().getString(
								ResourceUtil.getStringId(context,
										"send_passwd_button_text")) + ")");
				getPasswdButton.setEnabled(true);
			} else {
				handler.postDelayed(this, 1000);
			}

		}
	};
	Context context;
	String uuid;
	String ssid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "md_find_passwd_activity"));
		bindViews();
		bindListeners();
		// A code is sent as soon as the screen opens, after bindViews has set phoneNumber; the
		// resend button only repeats this.
		sendVerifyCode();
	}

	/**
	 * Forwards the server's token to LeduCommplatform to continue the reset.
	 */
	void resetPasswd(String pwdToken) {
		LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
				.resetPasswdNew(pwdToken);
	}

	/**
	 * The mobile that the code goes to: the logged-in user's bound one.
	 */
	String boundPhoneNumber(LeduUserInfo userInfo) {
		return userInfo.getBindPhoneNum();
	}

	String titleName() {
		return "find_passwd";
	}

	private void bindViews() {
		LeduUserInfo userInfo = LeduCommplatform.getInstance(
				LeduGameSdkApplication.getApplication()).getUserInfo();
		phoneNumber = boundPhoneNumber(userInfo);
		uuid = userInfo.getUuid();
		ssid = userInfo.getSsid();
		// Masks characters four to seven: "13812345678" becomes "138****5678". The number needs at
		// least seven characters or substring throws.
		String maskedPhoneNumber = phoneNumber.substring(0, 3) + "****"
				+ phoneNumber.substring(7);
		context = this;
		titleTextView = (TextView) findViewById(ResourceUtil.getId(context,
				"md_title"));
		titleTextView.setText(context.getResources().getString(
				ResourceUtil.getStringId(context, titleName())));// 忘记密码
		backButton = (ImageView) findViewById(ResourceUtil.getId(context,
				"md_back_btn"));
		closeButton = (ImageView) findViewById(ResourceUtil.getId(context,
				"md_close_btn"));
		closeButton.setVisibility(View.GONE);
		codeEditText = (EditText) findViewById(ResourceUtil.getId(context,
				"et_code"));
		tipsTextView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_find_passwd"));
		String tips = context.getResources().getString(
				ResourceUtil.getStringId(context, "find_passwd_tips"));
		// The tips string's PHONE_NUM placeholder is replaced by the masked number.
		tipsTextView.setText(tips.replaceAll("PHONE_NUM", maskedPhoneNumber));
		submitButton = (Button) findViewById(ResourceUtil.getId(context,
				"btn_submit"));
		getPasswdButton = (Button) findViewById(ResourceUtil.getId(context,
				"btn_getpasswd"));
		// Brings up the numeric keypad for the code.
		codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		getPasswdButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendVerifyCode();
			}

		});
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String code = codeEditText.getText().toString().trim();
				// A blank or spaces-only code stops here with a toast and no request.
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(
							context,
							context.getResources().getString(
									ResourceUtil.getStringId(context, "input_code")),
							Toast.LENGTH_SHORT).show();
					return;
				}
				CheckCodeRequest checkCodeRequest = new CheckCodeRequest();
				// The check sends the uuid, ssid and mobile captured in bindViews, so it refers to
				// the user logged in when the screen opened.
				checkCodeRequest.uuid = uuid;
				checkCodeRequest.ssid = ssid;
				checkCodeRequest.code = code;
				checkCodeRequest.mobile = phoneNumber;
				checkCodeRequest.send(new ResponseCallback(context) {
					@Override
					protected void onResponse(String responseString) {
						handleResetTokenResponse(responseString);
					}

					@Override
					protected void onComplete(boolean isInterrupt) {
					}
				});
			}

		});
	}

	final void sendVerifyCode() {
		SendCodeRequest sendCodeRequest = new SendCodeRequest();
		sendCodeRequest.mobile = phoneNumber;
		sendCodeRequest.send(new ResponseCallback(this) {
			@Override
			protected void onResponse(String responseString) {
				handleSendCodeResponse(responseString);
			}

			@Override
			protected void onComplete(boolean isInterrupt) {
			}
		});

	}

	/**
	 * Starts the countdown on a 200 reply and otherwise shows the server's msg; an unparseable
	 * reply is only printed.
	 */
	final void handleSendCodeResponse(String responseString) {
		JSONObject response = null;
		try {
			response = new JSONObject(responseString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response != null) {
			int state = response.optInt("code");
			if (state == 200) {
				// A delay of 0 runs the first tick right away; each later tick reschedules itself
				// one second apart. A countdown that an earlier send started gives way to a full one.
				handler.removeCallbacks(countdownRunnable);
				countdownSeconds = 60;
				handler.postDelayed(countdownRunnable, 0);
				Toast.makeText(this,
						ResourceUtil.getStringByName("sendcode_success"),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * On a 200 reply with data, the pwd_token, empty if absent, goes to resetPasswd and the screen
	 * closes; other codes show msg and keep the screen open.
	 */
	final void handleResetTokenResponse(String responseString) {
		JSONObject response = null;
		try {
			response = new JSONObject(responseString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response != null) {
			int state = response.optInt("code");
			if (state == 200) {
				JSONObject json = response.optJSONObject("data");
				if (json != null) {
					String pwd_token = json.optString("pwd_token", "");
					resetPasswd(pwd_token);
					finish();
				}
			} else {
				Toast.makeText(context, response.optString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending tick so the runnable does not run against the destroyed screen's
		// button.
		handler.removeCallbacks(countdownRunnable);
	}

	@Override
	public void onResume() {
		// context was set in bindViews during onCreate, so it is available here; orientation 18
		// gives portrait and anything else landscape.
		if (LeduCommplatform.getInstance(context).getMdGameSdkSettings()
				.getScreenOrientation() == 18) // Portrait
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
}
