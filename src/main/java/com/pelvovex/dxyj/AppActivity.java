/*
 * Hosts the Cocos2d-x game view and connects it to the game SDK and the push SDK. When the GL view
 * is created, the activity registers itself with SdkManager and installs listeners for login,
 * payment and account switching; successful callbacks send session or order data to native code
 * through SdkManager. The public methods initSdk, openUserCenter, switchPassport and payOrder
 * carry requests the other way. Back presses go to the SDK's exit flow, which closes the activity
 * through exitAppCallBack.
 */
package com.pelvovex.dxyj;

import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.api.OnExitAppListener;
import com.tormetra.android.ledu.gamesdk.api.OnLoginDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnPayDoneListener;
import com.tormetra.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.tormetra.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.tormetra.android.ledu.gamesdk.entity.LeduUserInfo;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity implements
		OnExitAppListener{
	/**
	 * Service class passed to the push SDK's initialize call in onCreateView.
	 */
	private Class userPushService = AppPushService.class;
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
        // Has to run before any SdkManager forwarding method is used, because those methods call
        // straight into the stored activity.
        SdkManager.setActivity(this);
        
        LeduCommplatform.getInstance(this).loginDone(new OnLoginDoneListener() { // 获取登陆状态
			@Override
			public void LoginDoneCallBack(LeduUserInfo userinfo){
				// A failed login is ignored here. Only a logged-in user gets the welcome screen
				// and has the session sent to native code.
				if(userinfo.isLogin()){
					LeduCommplatform.getInstance(AppActivity.this).showWelcome();// 显示欢迎登陆界面
					
					String ssid = userinfo.getSsid();
					String uuid = userinfo.getUuid();
					String platform_username = userinfo.getUserName();
					
					SdkManager.sendLoginProcess(ssid, uuid, platform_username);
				}else{
					//登陆失败
				}
			}
		});
        
        LeduCommplatform.getInstance(this).setPayDoneListener(new OnPayDoneListener(){					//获取支付状态的回调方法
			@Override
			public void payDoneCallBack(int result, LeduOrderInfo info) {							
				switch (result) {
				// SDK result 1 is passed to native code as 0, together with the game order id.
				// Results 0, -1 and any other value are dropped.
				case 1:
					// 支付成功
					String order_id = info.getGame_order_id();
					SdkManager.sendPayProcess(0, order_id);
					break;
				case 0:
					// 获取订单信息失败
					break;
				case -1:
					// 支付失败
					break;
				default:
					break;
				}
			}
		});
        
        LeduCommplatform.getInstance(this).setSwitchAccountListener(new OnSwitchAccountListener() {
			
			@Override
			public void switchAccountCallBack(int result, LeduUserInfo userinfo) {
				switch (result) {
				// Only a successful switch (1) reaches native code, and it goes through
				// sendSwitchProcess rather than the login path. Failure (-1) and cancel (-2) do
				// nothing.
				case 1:
					// 登陆成功
					LeduCommplatform.getInstance(AppActivity.this).showWelcome();// 显示欢迎登陆界面
					
					String ssid = userinfo.getSsid();
					String uuid = userinfo.getUuid();
					String platform_username = userinfo.getUserName();
					
					SdkManager.sendSwitchProcess(ssid, uuid, platform_username);
					
					break;
				case -1:
					// 登陆失败
					break;
				case -2:
					// 取消登陆
					break;
				default:
					break;
				}
			}
		});
        
		// 初始化个推并注册接收消息的 intentService
		PushManager.getInstance().initialize( getApplicationContext(), userPushService );
		// After this registration, pass-through messages and the client id arrive in
		// AppIntentService.
		PushManager.getInstance().registerPushIntentService( getApplicationContext(), AppIntentService.class );		
		
		return glSurfaceView;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
	public void onBackPressed(){									//重写返回方法，交由SDK的退出流程处理
		// The activity is not finished here. It closes only when the SDK calls exitAppCallBack.
		LeduCommplatform.getInstance(this).exitApp(this, this);
		
	}

    @Override
	public void exitAppCallBack() {
		finish();
	}
	
	public void initSdk() {
		LeduCommplatform.getInstance(this).goLogin(this);
	}
	
	public void openUserCenter() {
		LeduCommplatform.getInstance(this).openUserCenter();
	}
	
	public void switchPassport() {
		LeduCommplatform.getInstance(this).switchAccount();
	}
	
	public void payOrder(final String server_id, final String platformUserName,
			final int money, final String extra, final String desc) {
		LeduOrderInfo order = new LeduOrderInfo(); 					//新建订单类
		// A new random UUID is made on each call, so every payOrder builds a different game order
		// id, even when the arguments are the same.
		order.setGame_order_id(UUID.randomUUID().toString()); 		//订单ID 
		order.setDesc(desc); 										//订单描述 
		order.setServer_id(server_id); 								//服务器ID
		order.setRole_name(platformUserName); 							//角色名字
		order.setPay_money(money); 									//支付金额
	    order.setExtra(extra); 			
	    LeduCommplatform.getInstance(this).pay(this, order);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// collectInfo gets "2" on resume, "1" on pause (before the superclass call) and "3" on
		// destroy, so each lifecycle step reports its own code.
		LeduCommplatform.getInstance(this).collectInfo("2");
	}
	
	@Override
	public void onPause() {
		LeduCommplatform.getInstance(this).collectInfo("1");
		super.onPause();
	}

	@Override
	public void onDestroy(){
		finish();
		LeduCommplatform.getInstance(this).collectInfo("3");
		super.onDestroy();
	}
	
	

}
