/*
 * Builds a profile page: a header filled from a user-info fetch, and a set of entry views that
 * each open another screen. onResume and onHiddenChanged call getUserInfo only when the login flag
 * is set and GlobalVariable.tabIndex is 4. A successful fetch stores the result in user and fills
 * the avatar, nickname, masked phone, auth label and balance. onClick reads user for the auth,
 * personal and invite entries, so those do nothing until a fetch has succeeded; the other entries
 * open their activity, or an H5 page with a title and URL, without needing user.
 */
package com.tortebex.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.ActivationCodeOrderActivity;
import com.tortebex.activity.BalanceActivity;
import com.tortebex.activity.CollectActivity;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.activity.FeedBackActivity;
import com.tortebex.activity.TorteBexOrderActivity;
import com.tortebex.activity.PersonalActivity;
import com.tortebex.activity.RechargeOrderActivity;
import com.tortebex.activity.ShopOrderActivity;
import com.tortebex.activity.VehicleCertificationActivity;
import com.tortebex.base.BaseFragment;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.UserBean;
import com.tortebex.common.BackLogin;
import com.tortebex.common.GlobalVariable;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.GlideUtils;
import com.tortebex.util.ShareUtils;

public class MyFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView ivHead;
    @BindView(R.id.nick_name)
    TextView tvNickName;
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.balance)
    TextView tvBalance;
    @BindView(R.id.auth)
    TextView tvAuth;

    /**
     * Set only by a successful fetch with non-null data and never cleared in this class, so a
     * later failed fetch keeps the previous value; it is passed as an Intent extra to two screens.
     */
    private UserBean user;


    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my;
    }

    /**
     * Nothing is set up here; the page is filled only by getUserInfo.
     */
    @Override
    public void initData() {

    }

    /**
     * 我的页面各功能入口点击
     */
    @OnClick({R.id.recharge_order, R.id.feedback, R.id.oil_order, R.id.car_authentication
            , R.id.activation_code_order, R.id.shop_order, R.id.personal_layout, R.id.collect,
            R.id.about_us, R.id.contact_customer_service, R.id.balance_layout, R.id.business_cooperation, R.id.novice_course, R.id.invate})
    public void onClick(View view) {
        // The same fast-click guard as elsewhere: a tap that follows another too closely is
        // ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // One Intent is shared by the simple cases, each of which sets its own class and extras;
        // the auth, personal, balance and dial cases build their own.
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.activation_code_order: {//激活码订单
                it.setClass(getContext(), ActivationCodeOrderActivity.class);
                startActivity(it);
            }
            break;
            case R.id.car_authentication: {//授权认证
                // Before a successful fetch there is no user to pass along, so the tap does
                // nothing; an auth status of 2 gets the "已认证" toast.
                if (user != null && user.getCarOwnerAuth() != 2) {
                    Intent intent = new Intent(getContext(), VehicleCertificationActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                } else if (user != null) {
                    showShortToast("已认证");
                }
            }
            break;
            case R.id.shop_order: {//商城订单
                it.setClass(getContext(), ShopOrderActivity.class);
                startActivity(it);
            }
            break;
            case R.id.recharge_order: {//充值订单
                it.setClass(getContext(), RechargeOrderActivity.class);
                startActivity(it);
            }
            break;
            case R.id.oil_order: {//双油订单
                it.setClass(getContext(), TorteBexOrderActivity.class);
                startActivity(it);
            }
            break;
            case R.id.personal_layout: {//个人信息
                // Like the auth entry, this does nothing until user has been fetched.
                if (user != null) {
                    Intent intent = new Intent(getContext(), PersonalActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
            }
            break;
            case R.id.feedback: {//意见反馈
                it.setClass(getContext(), FeedBackActivity.class);
                startActivity(it);
            }
            break;
            case R.id.about_us: {//关于我们
                // H5 pages all go through CommonH5Activity, which receives the page title under
                // "title" and the address under "url".
                it.setClass(getContext(), CommonH5Activity.class);
                it.putExtra("title", "关于我们");
                it.putExtra("url", "http://admin.portal.example/#/Instrduction?type=aboutus");
                startActivity(it);
            }
            break;
            case R.id.balance_layout: {//钱包
                startActivity(new Intent(getContext(), BalanceActivity.class));
            }
            break;
            case R.id.business_cooperation: {//商务合作
                it.setClass(getContext(), CommonH5Activity.class);
                it.putExtra("title", "商务合作");
                it.putExtra("url", "http://admin.portal.example/#/Instrduction?type=businesspart");
                startActivity(it);
            }
            break;
            case R.id.collect: {//我的收藏
                it.setClass(getContext(), CollectActivity.class);
                startActivity(it);
            }
            break;
            case R.id.contact_customer_service: {//客服联系
                // ACTION_DIAL opens the dialer with the number filled in and doesn't place the
                // call; any exception from startActivity, such as no dialer app being present, is
                // caught and only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "10000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.invate: {//邀请
                // Before a successful fetch there is no invite code, so the tap does nothing.
                if (user != null) {
                    it.setClass(getContext(), CommonH5Activity.class);
                    it.putExtra("title", "邀请");
                    // The invite code from user is appended directly as the inviteCode query
                    // value.
                    it.putExtra("url", "http://admin.portal.example/#/h5Share?inviteCode=" + user.getInviteCode());
                    startActivity(it);
                }
            }
            break;
            case R.id.novice_course: {//新手教程
                it.setClass(getContext(), CommonH5Activity.class);
                it.putExtra("title", "新手教程");
                it.putExtra("url", "http://admin.portal.example/#/Instrduction?type=tutorial");
                startActivity(it);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Unlike the login check in onResume, nothing here tests the login flag; callers guard it. The
     * request uses the stored sessionId, or an empty string if none is stored, and the loading
     * indicator is hidden on both outcomes. A null data payload leaves user and every view
     * unchanged.
     */
    private void getUserInfo() {
        showLoading("加载中...");
        RetrofitManager.getApiService().getUserInfo(ShareUtils.getString(getContext(), "sessionId", ""))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<UserBean>(getContext()) {
                    @Override
                    public void onSuccess(BaseInfo<UserBean> baseInfo) {
                        hideLoading();
                        if (baseInfo.getData() != null) {
                            user = baseInfo.getData();
                            GlideUtils.circleImg(getContext(), user.getHeadimgurl(), ivHead);
                            tvNickName.setText(user.getNickname());
                            // Only status 2 gets "已认证"; any other value, including 0 or 1, gets
                            // "未认证".
                            if (user.getCarOwnerAuth() == 2) {
                                tvAuth.setText("已认证");
                            } else {
                                tvAuth.setText("未认证");
                            }
                            // 手机号中间打码显示
                            String phone = user.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                // Keeps the first four and last four characters; for example,
                                // "12345678901" shows as "1234****8901".
                                tvPhone.setText(phone.substring(0, 4) + "****" + phone.substring(phone.length() - 4, phone.length()));
                                if (TextUtils.isEmpty(user.getNickname())) {
                                    // With no nickname, the last four digits plus "用户" replace it,
                                    // e.g. "8901用户"; with an empty phone, the nickname text stays
                                    // as set above.
                                    tvNickName.setText(phone.substring(phone.length() - 4, phone.length()) + "用户");
                                }
                            }
                            // Appending "" converts the balance to its string form for setText.
                            tvBalance.setText(user.getBalance() + "");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        hideLoading();
                        // Code 401 hands off to BackLogin.back; any other code shows errorMsg as a
                        // short toast.
                        if (errorCode == 401) {
                            BackLogin.back(getContext());
                        } else {
                            showShortToast(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in resume is treated like becoming visible, so onHiddenChanged decides whether
        // to fetch.
        if (ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing true never fetches; it only forwards to super.onHiddenChanged.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches only when the fragment is visible, the global tab index is 4 and the login flag
        // is set.
        if (!hidden && GlobalVariable.tabIndex == 4 && ShareUtils.getBoolean(getContext(), "isLogin", false)) {
            getUserInfo();
        }
    }
}
