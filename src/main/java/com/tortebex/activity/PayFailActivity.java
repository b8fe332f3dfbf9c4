/*
 * Shows the payment-failed screen for the order passed as the "order" extra and, while that order
 * has status 0, counts down its one-hour payment window from creation time in tvTime. Buttons lead
 * home, cancel the order over the network, or open order details; cancelling and viewing both use
 * the shared GlobalVariable.orderId, not the bean. The back key also goes to MainActivity.
 * countDown creates the timer kept in countDownTimer, and onDestroy cancels it.
 */
package com.tortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.ConfirmPageEvent;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.TimeTools;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 支付失败
 */
public class PayFailActivity extends BaseActivity {

    private ShopOrderDetailsBean shopOrderDetailsBean;
    /**
     * Null unless a countdown was started; it is kept as a field only so onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;
    @BindView(R.id.time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        isShowTitle(false);
        setTitle("支付失败");
    }

    @Override
    public void initData() {
        shopOrderDetailsBean = (ShopOrderDetailsBean) getIntent().getSerializableExtra("order");
        if (shopOrderDetailsBean != null) {

            // Any status other than 0 leaves tvTime as the layout defines it.
            if (shopOrderDetailsBean.getOrderStatus() == 0) {
                // 剩余支付时间：下单后一小时内
                Long remainingTime = shopOrderDetailsBean.getGmtCreate() + 3600 * 1000 - System.currentTimeMillis();
                // Example: an order created 20 minutes ago gives 3,600,000 − 1,200,000 = 2,400,000
                // ms, a 40-minute countdown; one created 61 minutes ago goes negative and shows
                // the timeout text instead.
                if (remainingTime <= 0) {
                    tvTime.setText("订单超时，系统自动取消");
                } else {
                    countDown(remainingTime);
                }

            }
        }
    }

    @OnClick({R.id.go_back, R.id.cancel_order, R.id.check_order})
    public void onClick(View v) {
        // On a fast click the switch runs on 0, which matches no resource id, so the tap is
        // dropped.
        switch (FastClickUtils.isFastClick() ? 0 : v.getId()) {
            case R.id.go_back: //返回主页
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.cancel_order:
                cancelOrder();
                break;
            case R.id.check_order:
                EventBus.getDefault().post(new ConfirmPageEvent());
                Intent it = new Intent(this, ShopOrderDetailsActivity.class);
                it.putExtra("orderId", GlobalVariable.orderId);
                it.putExtra("position", -1);
                startActivity(it);
                finish();
                break;
        }
    }

    private void cancelOrder() {
        // The loading indicator stays up until one of the callbacks hides it. Success toasts the
        // server message and goes to MainActivity; a 401 failure goes to BackLogin.back, and any
        // other failure is toasted with this screen left open.
        showLoading("请求中...");
        RetrofitManager.getApiService().cancleOrder(GlobalVariable.orderId, ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> response) {
                        hideLoading();
                        showShortToast(response.getMsg());
                        startActivity(new Intent(PayFailActivity.this, MainActivity.class));
                        finish();

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        if (code == 401) {
                            BackLogin.back(PayFailActivity.this);
                        } else {
                            showShortToast(msg);
                        }
                    }
                });

    }

    /**
     * 倒计时
     *
     * @param remainingTime 剩余毫秒数
     */
    private void countDown(Long remainingTime) {
        // Ticks every 1000 ms. Each tick shows tvTime and rewrites it with the time left as
        // formatted by TimeTools; the HTML font tag colours only that time.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setVisibility(View.VISIBLE);
                String strTime = TimeTools.getCountTimeByLong(millisUntilFinished);
                String tip = "请在：" + "<font color = '#FF4100'>" + strTime + "</font>" + "内完成支付，过时将自动取消";
                tvTime.setText(Html.fromHtml(tip));
            }

            @Override
            public void onFinish() {
                // On expiry the text is hidden rather than switched to the timeout message used in
                // initData.
                cancel();
                tvTime.setVisibility(View.GONE);
            }

        }.start();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to tvTime once the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
