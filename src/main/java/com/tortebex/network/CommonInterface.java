/*
 * Wraps three common server calls so screens can trigger them in one line: sending an SMS code,
 * refreshing the user profile, and checking a shop order after payment. Each call builds its
 * request from RetrofitManager, reads the session token from stored preferences under the key
 * sessionId, and handles the result in an anonymous BaseObserver. Profile data leaves through an
 * EventBus event. The order check ends by opening a pay-success or pay-fail screen, and a body
 * code of 401 sends the user back to login.
 */
package com.tortebex.network;

import android.content.Context;
import android.content.Intent;

import com.tortebex.activity.PayFailActivity;
import com.tortebex.activity.PaySuccessActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.ShopOrderDetailsBean;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.event.UpdateUserInfoEvent;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.ToastUtils;
import com.tortebex.widget.LoadingView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CommonInterface {

    /**
     * Dismisses the loading view in both the success and failure callbacks; safeSubscribe routes
     * an exception thrown inside a callback to RxJava's global error handler instead of to the
     * caller.
     */
    public static void getCode(Context context, String phone) {
        LoadingView loadingView = new LoadingView(context, "请求中...");
        loadingView.show();
        RetrofitManager.getApiService().getSMG(phone)
                .compose(RxHelper.observableIO2Main(context))
                .safeSubscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(BaseInfo<Object> t) {
                        loadingView.dismiss();
                        ToastUtils.showShortToast(context, "发送成功");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        loadingView.dismiss();
                        ToastUtils.showLongToast(context, errorMsg);
                    }
                });
    }

    public static void getUserInfo(Context context) {
        RetrofitManager.getApiService().getUserInfo(ShareUtils.getString(context, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(context)).subscribe(new BaseObserver<UserBean>(context) {
            @Override
            public void onSuccess(BaseInfo<UserBean> t) {
                // A response with null data posts nothing, so listeners keep the profile they
                // already have.
                if (t.getData() != null) {
                    EventBus.getDefault().post(new UpdateUserInfoEvent(t.getData()));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (errorCode == 401) {
                    BackLogin.back(context);
                } else {
                    ToastUtils.showShortToast(context, errorMsg);
                }
            }
        });

    }

    /**
     * 等待3秒后获取订单详情，按订单状态跳转到支付成功或失败页面
     *
     * @param context
     */
    public static void getOrderDetails(Context context) {
        // The order id comes from GlobalVariable.orderId, which must be set before this is called;
        // the loading view is hidden in both callbacks.
        LoadingView loadingView = new LoadingView(context, "加载中...");
        loadingView.show();
        // The query waits 3 s so the server has time to record the payment result; the wait runs
        // off the calling (main) thread, which stays free to show the loading view.
        RetrofitManager.getApiService().getShopOrderDetails(GlobalVariable.orderId,
                ShareUtils.getString(context, "sessionId", ""))
                .delaySubscription(3000L, TimeUnit.MILLISECONDS)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<ShopOrderDetailsBean>(context) {
                    @Override
                    public void onSuccess(BaseInfo<ShopOrderDetailsBean> t) {
                        loadingView.hide();
                        if (t.getData() != null) {
                            // Status 0 or 99 opens PayFailActivity and any other status opens
                            // PaySuccessActivity, each given the full order as the extra "order";
                            // for example, status 1 counts as success. Null data opens neither
                            // screen.
                            if (t.getData().getOrderStatus() == 0
                                    || t.getData().getOrderStatus() == 99) {
                                Intent intent = new Intent(context, PayFailActivity.class);
                                intent.putExtra("order", t.getData());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, PaySuccessActivity.class);
                                intent.putExtra("order", t.getData());
                                context.startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        loadingView.hide();
                        if (errorCode == 401) {
                            BackLogin.back(context);
                        } else {
                            ToastUtils.showShortToast(context, errorMsg);
                        }
                    }
                });

    }
}
