package com.obrabex.apps.sdk.pay;

import android.os.Bundle;
import android.os.Message;

/**
 * Turns pay results into messages for PaymentManager.handler: success is 4097 with the order
 * id in obj, failure is 4098.
 */
class ResultNotifier implements PayCallback {

    @Override
    public void onPaySuccess(String orderId) {
        
        Message message = new Message();
        message.what = 4097;
        message.obj = orderId;
        
        PaymentManager.handler.sendMessage(message);
    }

    @Override
    public void onPayFailed(String orderId, int code, String reason) {
        
        Message message = new Message();
        // The failure message carries only errorCode and errorMsg in its bundle, not the order id.
        message.what = 4098;
        
        Bundle bundle = new Bundle();
        bundle.putInt("errorCode", code);
        bundle.putString("errorMsg", reason);
        
        message.setData(bundle);
        
        PaymentManager.handler.sendMessage(message);
    }

}
