package com.obrabex.apps.sdk.pay;

import android.os.Message;

import java.util.TimerTask;

/**
 * 向主线程的 handler 发送一次 tick
 * @see PaymentManager#handler
 */
class TickTask extends TimerTask {

    @Override
    public void run() {        
        // Runs on the Timer thread and only posts 4101 with the order's id, so any work happens in
        // the handler.
        Message msg = PaymentManager.handler.obtainMessage(4101);
        msg.getData().putString("productId", PaymentManager.orderJson.optString("id"));
        msg.sendToTarget();
    }

}
