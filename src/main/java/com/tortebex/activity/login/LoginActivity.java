/*
 * Runs the login screen, which signs a user in by phone with an SMS code, by phone with a
 * password, or through WeChat or QQ. Taps reach the single onClick handler, which validates input
 * and calls msgLogin, login, the WeChat auth request or the Tencent login. QQ results come back
 * through onActivityResult to loginListener, then initOpenidAndToken, updateUserInfo and qqLogin.
 * WeChat results arrive as a WechatEvent on EventBus and go to wxlogin. Every successful path
 * stores the session in ShareUtils, sets the push alias, posts TabEvent(2) and finishes; a
 * third-party login that returns no data opens BindPhoneActivity instead.
 */
package com.tortebex.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.LoginBean;
import com.tortebex.bean.WeChatBean;
import com.tortebex.bean.WxBean;
import com.tortebex.common.Constant;
import com.tortebex.event.LoginFinishEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.event.WechatEvent;
import com.tortebex.jpush.RegisterJpush;
import com.tortebex.network.ApiService;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.CodeUtils;
import com.tortebex.util.CountDownTimerUtils;
import com.tortebex.util.EquipmentUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.util.ValidateUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    /**
     * These views are bound by ButterKnife and form two groups. The pw_layout and msg_layout cases
     * show or hide each group as a whole: the picture code, SMS code and their lines and buttons
     * on one side, and the password, eye toggle and forget-password row on the other.
     */
    @BindView(R.id.password)
    EditText etPassword;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.verification_code)
    EditText etVerificationCode;
    @BindView(R.id.pic_code)
    EditText etPicCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.get_pic_code)
    ImageView getPicCode;
    @BindView(R.id.check_pw)
    ImageView checkPw;
    @BindView(R.id.pw_login)
    TextView pwLogin;
    @BindView(R.id.pw_login_line)
    View pwLoginLine;
    @BindView(R.id.msg_login)
    TextView msgLogin;
    @BindView(R.id.msg_login_line)
    View msgLoginLine;
    @BindView(R.id.forget_pw_layout)
    LinearLayout forgetPwLayout;
    @BindView(R.id.password_line)
    View passwordLine;
    @BindView(R.id.verification_code_line)
    View verificationCodeLine;
    @BindView(R.id.pic_code_line)
    View picCodeLine;
    // 登录类型 0验证码登录 1密码登录
    private int loginType = 0;
    /**
     * A new timer is created for each accepted SMS-code request, and onDestroy cancels the latest
     * one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * 密码是否显示
     */
    private boolean mPasswordVisible = true;
    /**
     * 图形验证码类
     */
    private CodeUtils codeUtils;
    /**
     * 设备uuiD
     */
    private String uuid;
    /**
     * QQ工具类
     */
    private Tencent mTencent;
    /**
     * 微信工具类
     */
    private IWXAPI api;
    /**
     * Holds the UserInfo request built in updateUserInfo from the token that initOpenidAndToken
     * put on mTencent.
     */
    private UserInfo mInfo;
    /**
     * 用户QQ信息
     */
    private WxBean qqBean = new WxBean();
    // 0 初始登录 1 微信关联账号登录 2 QQ关联账号登录
    private int thirdLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The EventBus registration here must be matched by the unregister in onDestroy; the
        // WeChat result and LoginFinishEvent reach this screen only while it is registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EventBus.getDefault().register(this);
        isShowTitle(true);
        isShowRight2(true);
        setTvRight2("注册");
    }

    @Override
    public void initData() {
        // This device id is sent as the last argument of all four login requests.
        uuid = new EquipmentUtils(this).getDeviceUuid().toString();
        getCode();
        // The Tencent instance is created once and reused for every QQ login attempt.
        if (null == mTencent) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.tortebex.fileprovider");
        }
    }

    /***
     * 获取图形验证
     */
    private void getCode() {
        // Each call draws a new image, and the checks in onClick compare the typed text with
        // codeUtils.getCode(). The expected answer therefore always comes from the same CodeUtils
        // object that produced the picture on screen.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        getPicCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.back, R.id.right2, R.id.msg_layout, R.id.pw_layout, R.id.get_pic_code, R.id.get_verification_code,
            R.id.check_pw, R.id.forget_pw, R.id.login_onekey, R.id.login, R.id.login_wechat, R.id.login_qq, R.id.user_agreement})
    public void onClick(View view) {
        // Taps that FastClickUtils flags as too quick are dropped. This keeps one double press
        // from sending two SMS requests or two login calls.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // Leaving without logging in posts the same TabEvent(2) that a successful login
                // posts.
                EventBus.getDefault().post(new TabEvent(2));
                finish();
                break;
            case R.id.user_agreement:
                // 用户协议
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("title", "油主人用户协议");
                intent.putExtra("url", "http://file.app.example/static/user_agreenment.html");
                startActivity(intent);
                break;
            case R.id.forget_pw:
                // 忘记密码
                startActivity(new Intent(this, FindPwActivity.class));
                break;
            case R.id.get_pic_code:
                // 获取图形验证码
                getCode();
                break;
            case R.id.check_pw:  // 密码是否可见
                // The flag starts true, and a tap while it is true switches to the
                // visible-password type. So true means the field is currently masked, and the icon
                // changes along with the state.
                if (mPasswordVisible) {
                    // 密码显示
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordVisible = false;
                    checkPw.setBackgroundResource(R.drawable.icon_yanjing);
                } else {
                    // 密码隐藏
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordVisible = true;
                    checkPw.setBackgroundResource(R.drawable.icon_biyan);
                }
                break;
            case R.id.get_verification_code: // 获取验证码
                // The phone number must be non-empty and pass checkPhone before any SMS is
                // requested.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showShortToast("请输入图形验证码");
                    return;
                }
                // The comparison ignores case, so a typed "AB3D" matches an expected "aB3d". On a
                // mismatch a fresh image is drawn, so the old picture cannot be retried.
                if (!etPicCode.getText().toString().trim().equalsIgnoreCase(codeUtils.getCode())) {
                    showShortToast("图形验证码错误");
                    getCode();
                    return;
                }
                // The SMS request is sent first and the countdown starts right after it. 60000 ms
                // total in 1000 ms steps gives 60 ticks on the button.
                CommonInterface.getCode(this, etPhone.getText().toString().trim());
                // 倒计时
                mCountDownTimerUtils = new CountDownTimerUtils(getVerificationCode, 60000, 1000, false);
                mCountDownTimerUtils.start();
                break;
            case R.id.login:  // 登录
                // The keyboard is hidden before validation so the toast messages are not covered.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // The SMS branch checks, in order, that the picture code is filled in, that it
                // matches, and that the SMS code is filled in. The password branch skips the
                // picture code entirely.
                if (loginType == 0) {
                    if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                        showShortToast("请输入图形验证码");
                        return;
                    }
                    if (!etPicCode.getText().toString().trim().equalsIgnoreCase(codeUtils.getCode())) {
                        showShortToast("图形验证码错误");
                        getCode();
                        return;
                    }
                    if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                        showShortToast("请输入验证码");
                        return;
                    }
                    msgLogin(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim());
                } else {
                    // Only the password path calls checkPassword; the toast text states the format
                    // the user is expected to type.
                    if (!ValidateUtils.checkPassword(etPassword.getText().toString().trim())) {
                        showShortToast("密码由8-16位字母和数字组合");
                        return;
                    }
                    login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
                }
                break;
            case R.id.pw_layout:
                // 选择密码登录
                loginType = 1;
                msgLogin.setTextColor(Color.parseColor("#000000"));
                msgLoginLine.setVisibility(View.INVISIBLE);
                pwLogin.setTextColor(Color.parseColor("#FF8258"));
                pwLoginLine.setVisibility(View.VISIBLE);
                etPicCode.setVisibility(View.GONE);
                picCodeLine.setVisibility(View.GONE);
                getPicCode.setVisibility(View.GONE);
                etVerificationCode.setVisibility(View.GONE);
                verificationCodeLine.setVisibility(View.GONE);
                getVerificationCode.setVisibility(View.GONE);
                etPassword.setVisibility(View.VISIBLE);
                passwordLine.setVisibility(View.VISIBLE);
                checkPw.setVisibility(View.VISIBLE);
                forgetPwLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.msg_layout:
                // 选择验证码登录
                loginType = 0;
                msgLogin.setTextColor(Color.parseColor("#FF8258"));
                msgLoginLine.setVisibility(View.VISIBLE);
                pwLogin.setTextColor(Color.parseColor("#000000"));
                pwLoginLine.setVisibility(View.INVISIBLE);
                etPicCode.setVisibility(View.VISIBLE);
                picCodeLine.setVisibility(View.VISIBLE);
                getPicCode.setVisibility(View.VISIBLE);
                etVerificationCode.setVisibility(View.VISIBLE);
                verificationCodeLine.setVisibility(View.VISIBLE);
                getVerificationCode.setVisibility(View.VISIBLE);
                etPassword.setVisibility(View.GONE);
                passwordLine.setVisibility(View.GONE);
                checkPw.setVisibility(View.GONE);
                forgetPwLayout.setVisibility(View.GONE);
                break;
            case R.id.right2:
                // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_wechat:
                //微信登录
                thirdLogin = 1;
                // The API is created and the app id registered on every tap; the installed check
                // runs only after registration.
                api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
                // 将应用的appId注册到微信
                api.registerApp(Constant.APP_ID);
                //验证微信是否安装
                if (!api.isWXAppInstalled()) {
                    showShortToast("您还未安装微信客户端");
                    return;
                }
                // 发送授权请求
                SendAuth.Req req = new SendAuth.Req();
                // 应用授权作用域
                req.scope = "snsapi_userinfo";
                // 自定义信息
                req.state = "wechat_sdk_demo_test";
                // 向微信发送请求
                api.sendReq(req);
                break;
            case R.id.login_qq:
                //QQ登录
                thirdLogin = 2;
                // The QQ result is delivered to onActivityResult, which hands it to loginListener.
                mTencent.login(this, "all", loginListener);
                break;
        }
    }

    /**
     * 用户登录SDK 其他信息 腾讯提供
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // First step of the QQ chain: read the token and openid, then fetch the profile, then
            // call the server.
            initOpenidAndToken(values);
        }
    };

    /**
     * Shared QQ callback. A null or empty JSON response shows "登录失败" and stops; only a non-empty
     * object reaches doComplete. onError and onCancel do nothing, so a cancelled QQ login leaves
     * the screen unchanged.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                showShortToast("登录失败");
                return;
            }
            // The response is assumed to be a JSONObject. Since the null case already returned,
            // only the length test on the next line can reject it.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                showShortToast("登录失败");
                return;
            }
            doComplete((JSONObject) response);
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

    /**
     * 获取到用户用户信息
     */
    private void updateUserInfo() {
        // Fills qqBean with nickname, avatar URL and gender from the profile response. If any key
        // is missing, getString or getInt throws, qqLogin is never called, and only a stack trace
        // is printed.
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(final Object response) {
                JSONObject jo = (JSONObject) response;
                try {
                    qqBean.setNickname(jo.getString("nickname"));
                    qqBean.setHeadImgUrl(jo.getString("figureurl_qq_2"));
                    qqBean.setSex(jo.getInt("gender_type"));
                    qqLogin(qqBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        // This must run after initOpenidAndToken has set the token and openid, because getQQToken
        // is read here.
        mInfo = new UserInfo(this, mTencent.getQQToken());
        mInfo.getUserInfo(listener);
    }

    /**
     * 登录
     *
     * @param mobile   手机号
     * @param password 密码
     */
    private void login(String mobile, String password) {
        // On success with data, the session is stored and the screen closes. When data is null,
        // loading is hidden and the user stays on the screen with no message. On failure, the
        // server message is shown.
        showLoading("登录中...");
        RetrofitManager.getApiService()
                .login(mobile, password, uuid)
                .compose(RxHelper.<BaseInfo<LoginBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> info) {
                        if (null != info.getData()) {
                            // The session is saved under the keys sessionId, phone and isLogin,
                            // and all four login paths write these same keys.
                            ShareUtils.putString(LoginActivity.this, "sessionId", info.getData().getSessionId());
                            ShareUtils.putString(LoginActivity.this, "phone", info.getData().getUser().getPhone());
                            ShareUtils.putBoolean(LoginActivity.this, "isLogin", true);
                            //别名设置
                            RegisterJpush.setAlias(LoginActivity.this, info.getData().getUser().getPhone());
                            // The tab event is posted before finish, so the listener receives it
                            // while this screen is closing.
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The failure text comes from the server and is shown as is.
                        showShortToast(msg);
                        hideLoading();
                    }
                });
    }

    /***
     * 验证码登录
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    private void msgLogin(String mobile, String code) {
        // Same flow and storage as login, but calls the SMS endpoint with the code instead of a
        // password; the different order of the puts has no effect.
        showLoading("登录中...");
        RetrofitManager.getApiService()
                .msgLogin(mobile, code, uuid)
                .compose(RxHelper.<BaseInfo<LoginBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> info) {
                        if (null != info.getData()) {
                            ShareUtils.putString(LoginActivity.this, "sessionId", info.getData().getSessionId());
                            ShareUtils.putBoolean(LoginActivity.this, "isLogin", true);
                            ShareUtils.putString(LoginActivity.this, "phone", info.getData().getUser().getPhone());
                            //别名设置
                            RegisterJpush.setAlias(LoginActivity.this, info.getData().getUser().getPhone());
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showShortToast(msg);
                        hideLoading();
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param values
     */
    private void initOpenidAndToken(JSONObject values) {
        try {
            // getString throws when a key is missing, which the catch below swallows. All three
            // values must also be non-empty before anything is stored.
            String token = values.getString("access_token");
            String expires = values.getString("expires_in");
            String openId = values.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                // The token and openid are placed on mTencent before updateUserInfo, which builds
                // its request from mTencent.getQQToken().
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // qqBean is an activity field, so the openid set here and the profile fields set
                // in updateUserInfo build up the one object that qqLogin sends.
                qqBean.setQqId(openId);
                updateUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信登录
     *
     * @param weChatBean
     */
    private void wxlogin(final WeChatBean weChatBean) {
        showLoading("登录中...");
        ApiService apiService = RetrofitManager.getApiService();
        // The four profile fields are copied from the WeChat result into a WxBean, the same type
        // the QQ path sends.
        final WxBean wxBean = new WxBean();
        wxBean.setHeadImgUrl(weChatBean.getHeadImgUrl());
        wxBean.setSex(weChatBean.getSex());
        wxBean.setWchatId(weChatBean.getWchatId());
        wxBean.setNickname(weChatBean.getNickname());
        apiService.wxLogin(wxBean, uuid)
                .compose(RxHelper.<BaseInfo<LoginBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> info) {
                        // Loading is hidden before branching. When data is null, BindPhoneActivity
                        // opens but this screen is not finished; it stays behind until a
                        // LoginFinishEvent or a later successful login closes it.
                        hideLoading();
                        if (null != info.getData()) {
                            ShareUtils.putString(LoginActivity.this, "sessionId", info.getData().getSessionId());
                            ShareUtils.putBoolean(LoginActivity.this, "isLogin", true);
                            ShareUtils.putString(LoginActivity.this, "phone", info.getData().getUser().getPhone());
                            //别名设置
                            RegisterJpush.setAlias(LoginActivity.this, info.getData().getUser().getPhone());
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            // The extra key is "wxBean" for both providers; "type" tells
                            // BindPhoneActivity which provider it came from, 1 for WeChat or 2 for
                            // QQ.
                            intent.putExtra("wxBean", wxBean);
                            intent.putExtra("type", thirdLogin);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        showShortToast(msg);
                    }
                });

    }

    /**
     * QQ登录
     *
     * @param qqBean QQ用户信息
     */
    private void qqLogin(final WxBean qqBean) {
        showLoading("登录中...");
        RetrofitManager.getApiService().qqLogin(qqBean, uuid)
                .compose(RxHelper.<BaseInfo<LoginBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> info) {
                        // The parameter shadows the field of the same name but is the same object
                        // passed from updateUserInfo. The branches mirror wxlogin, with loading
                        // hidden after the branch instead of before.
                        if (null != info.getData()) {
                            ShareUtils.putString(LoginActivity.this, "sessionId", info.getData().getSessionId());
                            ShareUtils.putBoolean(LoginActivity.this, "isLogin", true);
                            ShareUtils.putString(LoginActivity.this, "phone", info.getData().getUser().getPhone());
                            //别名设置
                            RegisterJpush.setAlias(LoginActivity.this, info.getData().getUser().getPhone());
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("wxBean", qqBean);
                            intent.putExtra("type", thirdLogin);
                            startActivity(intent);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        showShortToast(msg);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only Tencent's login and app-bar request codes are forwarded to the SDK; others go
        // straight to super.
        if (requestCode == Constants.REQUEST_LOGIN ||
                requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // super runs for every request code, including the forwarded ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 接收微信登录回调
     *
     * @param wechatEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechat(WechatEvent wechatEvent) {
        // Each WechatEvent starts a server login with the profile it carries.
        if (null != wechatEvent) {
            wxlogin(wechatEvent.getWeChatBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(LoginFinishEvent event) {
        // Any LoginFinishEvent closes this screen, for example once phone binding has finished
        // elsewhere.
        if (null != event) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating a button on a destroyed screen.
        // Unregistering afterwards removes this activity from EventBus so it is no longer held
        // there.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
        mCountDownTimerUtils = null;
        EventBus.getDefault().unregister(this);
    }
}
