/*
 * Receives push SDK events in a service and mostly logs them. A pass-through message sends a
 * feedback report back to the push SDK. The client id is stored in a static field on
 * Cocos2dxHelper for the game side to read. Command results are routed by action code to the tag
 * handler or the feedback handler; the remaining callbacks only write log lines.
 */
package com.pelvovex.dxyj;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class AppIntentService extends GTIntentService {
	
	private static final String TAG = "AppIntentService";
	private static int cnt;

    /**
     * 接收服务进程 pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    	Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    	String appid = msg.getAppid();
    	String taskid = msg.getTaskId();
    	String messageid = msg.getMessageId();
    	msg.getPayload();
    	String pkg = msg.getPkgName();
    	String cid = msg.getClientId();
    	
    	// Reports the message back with its task id, its message id and the fixed code 90001. The
    	// returned boolean is used only in the log line below.
    	boolean  result  =   PushManager.getInstance().sendFeedbackMessage(context,taskid,messageid,  90001 );
    	Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
    	
    	Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid  + "\ntaskid = " + taskid
    			+ "\nmessageid = " + messageid + "" + pkg + "\ncid = " + cid );
    	Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    /** 
     * 接收 cid 
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Because the field is static, each new client id replaces the previous one and stays
        // readable after this callback returns.
        Cocos2dxHelper.getui_client_id = clientid;
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    	Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    	Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
		
		int action = cmdMessage.getAction();
		
		// Action 10009 is cast to SetTagCmdMessage and action 10006 to FeedbackCmdMessage. Any
		// other action is only logged above. A cast fails with ClassCastException if the SDK sends
		// a different subclass for either code.
		if(action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if(action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
    }
    
    /**
     * 处理设置 tag 的回执
     * @param setTagCmdMsg
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
    	String sn = setTagCmdMsg.getSn();
    	String code = setTagCmdMsg.getCode();
    	String text = "";
    	
    	// The code string has to parse as an integer. Otherwise Integer.valueOf throws, and a null
    	// code throws as well.
    	switch (Integer.valueOf(code)) {
			case 0: 
				text = "";
				break;
			case 20001:
				text = "";
				break;
			case 20002:
				text = "";
				break;
			case 20003:
				text = "";
				break;			
			case 20004:
				text = "";
				break;
			case 20005:
				text = "";
				break;
			case 20006:
				text = "";
				break;
			case 20008:
				text = "";
				break;
			case 20009:
				text = "";
				break;
			case 20010:
				text = "";
				break;
	
			default:
				break;
		}

    	Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }
    
    private void sendMessage(String data, int what) {
    }
    
    /**
     * Logs every field of a feedback receipt. It is reached from onReceiveCommandResult for action
     * 10006.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
    	String appid = feedbackCmdMsg.getAppid();
    	String taskid = feedbackCmdMsg.getTaskId();
    	String actionid = feedbackCmdMsg.getActionId();
    	String result = feedbackCmdMsg.getResult();
    	long timestamp = feedbackCmdMsg.getTimeStamp();
    	String cid = feedbackCmdMsg.getClientId();
    	
    	Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid
    			+ "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid
    			+ "\ntimestamp = " + timestamp);
    }
}
