package com.tortebex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortebex.common.Constant;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.GetOrderEvent;
import com.tortebex.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay callback: WeChat opens this screen with the result of a PayReq. For a shop order
 * (GlobalVariable.recharge 2) the screen that started the payment reloads the order through
 * GetOrderEvent; a recharge only reports the result, and the recharge tab fetches the balance
 * again when it shows.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // 取消支付: the user stays on the screen that started it and may pay again.
                ToastUtils.showShortToast(this, "取消支付");
            } else if (GlobalVariable.recharge == 2) {
                // 商城订单: the order's status on the server tells paid from failed.
                EventBus.getDefault().post(new GetOrderEvent(GlobalVariable.pageActivity));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShortToast(this, "充值成功");
            } else {
                ToastUtils.showShortToast(this, "支付失败");
            }
        }
        finish();
    }
}
