/*
 * Shows whether an order's payment succeeded. The order id comes from the launch intent. Tapping
 * the check button queries the order's status and replaces the button with either a success or a
 * failure layout. Creating the screen also resets GlobalVariable.isSkipPay to false.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.CheckResultBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.ShareUtils;

public class H5PayResultActivity extends BaseActivity {
    @BindView(R.id.check_pay_result)
    TextView tvResult;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.fail_layout)
    LinearLayout failLayout;
    /**
     * Order id from the intent; it is 0 when the extra is absent, which blocks the status check.
     */
    private Long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_pay_result);
        isShowTitle(false);
        GlobalVariable.isSkipPay = false;
    }

    @Override
    public void initData() {
        orderId = getIntent().getLongExtra("orderId", 0);

    }


    @OnClick({R.id.go_back, R.id.check_pay_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.check_pay_result:
                // Each tap sends a new status request; the button is hidden only after a response
                // that carries data.
                geTtbGasOrder();
                break;
        }
    }


    private void geTtbGasOrder() {
        // Only positive ids are queried. An id of 0 or below shows 订单异常 without sending any
        // request.
        if (orderId > 0) {
            showLoading("请求中...");
            RetrofitManager.getApiService().geTtbGasOrder(orderId, ShareUtils.getString(this, "sessionId", ""))
                    .compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<CheckResultBean>(this) {
                @Override
                public void onSuccess(BaseInfo<CheckResultBean> baseInfo) {
                    if (baseInfo.getData() != null) {
                        // The check button is hidden so the result layout takes its place. A
                        // status of 2 shows success, while 0, -1 or 99 show failure.
                        tvResult.setVisibility(View.GONE);
                        // 订单状态大于0且不为99时视为支付成功
                        if (baseInfo.getData().getOrderStatus() > 0 && baseInfo.getData().getOrderStatus() != 99) {
                            successLayout.setVisibility(View.VISIBLE);
                        } else {
                            failLayout.setVisibility(View.VISIBLE);
                        }

                    }
                    hideLoading();

                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    // A 401 sends the user back to login; any other failure shows the server's
                    // message.
                    if (code == 401) {
                        BackLogin.back(H5PayResultActivity.this);
                    } else {
                        showShortToast(msg);
                    }
                }
            });
        } else {
            showShortToast("订单异常");
        }
    }
}
