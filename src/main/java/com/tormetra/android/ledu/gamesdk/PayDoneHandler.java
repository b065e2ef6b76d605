/*
 * Forwards pay-done messages to the game. Values 1 to 4 of what are passed unchanged as the result
 * code to the platform's pay-done listener, together with platform.otherOrderInfo; other values,
 * or no listener set, are dropped.
 */
package com.tormetra.android.ledu.gamesdk;

import android.os.Handler;
import android.os.Message;

/**
 * 支付完成的处理器
 */
class PayDoneHandler extends Handler {

    private final LeduCommplatform platform;

    PayDoneHandler(LeduCommplatform platform) {
        this.platform = platform;
    }

    @Override
	public void handleMessage(Message msg) {
		// The listener is looked up for each message, so one set later still receives messages
		// handled after that point.
		if (this.platform.getPayDoneListener() != null) {
			switch (msg.what) {
			case 1:
				this.platform.getPayDoneListener().payDoneCallBack(1, this.platform.otherOrderInfo);
				break;
			case 2:
				this.platform.getPayDoneListener().payDoneCallBack(2, this.platform.otherOrderInfo);
				break;
			case 3:
				this.platform.getPayDoneListener().payDoneCallBack(3, this.platform.otherOrderInfo);
				break;
			case 4:
				this.platform.getPayDoneListener().payDoneCallBack(4, this.platform.otherOrderInfo);
				break;
			}
		}
	}
}
