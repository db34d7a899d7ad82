/*
 * Adapts the QQ SDK listener so subclasses override only doComplete, which gets the response cast
 * to JSONObject; by default error and cancel do nothing.
 */
package com.obrabex.apps.sdk.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        doComplete((JSONObject)response);
    }
    
    protected void doComplete(JSONObject values) {
    }

    @Override
    public void onError(UiError e) {
    }
    
    @Override
    public void onCancel() {        
    }
}
