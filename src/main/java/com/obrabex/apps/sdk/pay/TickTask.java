package com.obrabex.apps.sdk.pay;

import java.util.TimerTask;

/**
 * 向主线程的 handler 发送一次 tick
 * @see PaymentManager#handler
 */
class TickTask extends TimerTask {

    @Override
    public void run() {        
        // Runs on the Timer thread and only posts 4101, so any work happens in the handler.
        PaymentManager.handler.sendEmptyMessage(4101);        
    }

}
