/*
 * Receives the result of a QQ payment and passes it to a web page as a JavaScript call. onCreate
 * takes the callback name and web interface from GskWebApi, then builds the QQ OpenApi from the
 * app id and hands it the launching intent. handleIntent reports back through onOpenResponse. A
 * PayResponse turns into a call of the callback with code 0 on success or -1 on failure, and the
 * activity then closes. onNewIntent reuses the openApi created in onCreate.
 */
package com.quararex.gsk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quararex.gsk.api.GskWebApi;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QQPayResultActivity extends Activity implements IOpenApiListener{
    
	/**
	 * These three statics are refreshed on every onCreate from GskWebApi, so later intents use the
	 * values current at creation.
	 */
	static GskWebApi.IGskApiWebSupport gskApiWebInterface;
    private static IOpenApi openApi;
    private static String qqCallback;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qqCallback = GskWebApi.qqCallback;
        gskApiWebInterface = GskWebApi.getGskApi();
        System.out.println("QQPayResultActivity start");
        // 创建OpenApi实例，参数为QQ的AppID
        openApi = OpenApiFactory.getInstance(this, GskWebApi.getQQAppId());

        // 解析intent
        openApi.handleIntent(getIntent(), this);
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * When no web interface is registered, the script is dropped without any notice.
     */
    private static void executeJs(String js) {
        if (gskApiWebInterface != null){
        	System.out.println("gskApiWebInterface != null");
        	gskApiWebInterface.executeJs(js);
        }
    }
   
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent consistent with the intent now being parsed.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    // OpenApi调用SDK后SDK回应的内容会在onOpenResponse这个回调方法里
    @Override
    public void onOpenResponse(BaseResponse response) {
        // The SDK passes null when the intent is not one of its own responses.
        if (response == null) {
            // 不能识别的intent
            System.out.println("QQ支付：不能识别的intent");
        } else if (response instanceof PayResponse) {
            // 回应
            PayResponse payResponse = (PayResponse) response;
            
            String str = " apiName:" + payResponse.apiName
                    + " serialnumber:" + payResponse.serialNumber
                    + " isSucess:" + payResponse.isSuccess()
                    + " retCode:" + payResponse.retCode
                    + " retMsg:" + payResponse.retMsg;
            if (payResponse.isSuccess()) {
            	System.out.println("客户端支付完成：成功message=="+str+",qqCallback=="+qqCallback);
            	// With qqCallback "onPay" this runs javascript:onPay(0, "支付成功"); the failure
            	// branch passes -1 instead.
            	executeJs(String.format("javascript:%s(%s, \"%s\")", qqCallback, 0, "支付成功"));
            	finish();
            } else {
            	System.out.println("客户端支付完成：失败message=="+str+",qqCallback=="+qqCallback);
            	executeJs(String.format("javascript:%s(%s, \"%s\")", qqCallback, -1, "支付失败"));
            	finish();
            }
            
        } else {
            System.out.println("QQ支付：不能识别的响应");
        }
    }
}
