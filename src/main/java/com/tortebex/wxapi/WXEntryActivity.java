package com.tortebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortebex.bean.WeChatBean;
import com.tortebex.common.Constant;
import com.tortebex.event.WechatEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat login callback: WeChat opens this screen with the answer to LoginActivity's SendAuth
 * request. The auth code is exchanged with WeChat's sign-in service for the user, who is handed
 * to LoginActivity as a WechatEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat's sign-in service; the system property "tortebex.wxApiUrl" points it elsewhere.
     */
    private static final String WX_API_URL = System.getProperty("tortebex.wxApiUrl", "https://api.weixin.qq.com/");
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refused or cancelled sign-in just closes this screen, leaving the login screen as it was.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWeChatUser(((SendAuth.Resp) resp).code);
        }
        finish();
    }

    /**
     * Exchanges the code for an access token and reads the user with it, off the main thread.
     */
    private void getWeChatUser(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    JSONObject token = get(client, WX_API_URL + "sns/oauth2/access_token?appid=" + Constant.APP_ID
                            + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
                    JSONObject user = get(client, WX_API_URL + "sns/userinfo?access_token=" + token.getString("access_token")
                            + "&openid=" + token.getString("openid"));
                    WeChatBean weChatBean = new WeChatBean();
                    weChatBean.setWchatId(user.getString("openid"));
                    weChatBean.setNickname(user.getString("nickname"));
                    weChatBean.setHeadImgUrl(user.getString("headimgurl"));
                    weChatBean.setSex(user.getInt("sex"));
                    // LoginActivity takes the event on the main thread.
                    EventBus.getDefault().post(new WechatEvent(weChatBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static JSONObject get(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
