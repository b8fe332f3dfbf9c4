/*
 * Collects a phone number, an image code, an SMS code and a password to attach a phone account to
 * a third-party login that an earlier screen passed in as a WxBean, then sends it through the
 * WeChat or QQ login endpoint chosen by the "type" extra. initData reads the extras and draws the
 * first image code. onClick validates input in a fixed order before any request is made. Both
 * login methods store the session and phone on success and close the screen. The codeUtils field
 * is shared by drawing and checking, so a typed code is always compared with the code last drawn.
 */
package com.tortebex.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.activity.CommonH5Activity;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.bean.LoginBean;
import com.tortebex.bean.WxBean;
import com.tortebex.event.LoginFinishEvent;
import com.tortebex.event.TabEvent;
import com.tortebex.jpush.RegisterJpush;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.CodeUtils;
import com.tortebex.util.CountDownTimerUtils;
import com.tortebex.util.EquipmentUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.check_pw)
    ImageView checkPw;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.get_pic_code)
    ImageView getPicCode;
    /**
     * Holds the instance whose getCode() is compared with the typed image code; it is replaced
     * each time a new image is drawn.
     */
    private CodeUtils codeUtils;
    /**
     * Starts true, so the first tap on check_pw reveals the password; each tap flips it.
     */
    private boolean mPasswordVisible = true;
    /**
     * Device id sent with either login request.
     */
    private String uuid;
    private WxBean wxBean;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * A value of 1 selects the WeChat endpoint; any other value selects QQ, including the default
     * 0 when the extra is absent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        isShowTitle(true);
        setTitle("绑定手机");

    }

    @Override
    public void initData() {
        uuid = new EquipmentUtils(this).getDeviceUuid().toString();
        wxBean = (WxBean) getIntent().getSerializableExtra("wxBean");
        type = getIntent().getIntExtra("type", 0);
        // Draws into getPicCode, so that view must already be bound when initData runs.
        getCode();
    }

    private void getCode() {
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        getPicCode.setImageBitmap(bitmap);

    }

    @OnClick({R.id.back, R.id.get_pic_code, R.id.get_verification_code, R.id.check_pw, R.id.go_login, R.id.submit, R.id.user_agreement})
    public void onClick(View view) {
        // Taps that FastClickUtils reports as too quick are dropped before any branch runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_pic_code:
                getCode();
                break;
            case R.id.get_verification_code:
                // The checks run in this order: phone format, then image code present, then image
                // code match. An SMS is requested only after all three pass, so a wrong image code
                // never sends one.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showShortToast("请输入图形验证码");
                    return;
                }
                // The comparison ignores case, so "ab3X" matches a drawn "AB3x". On a mismatch a
                // fresh image replaces the old one, so the same code can't be tried again.
                if (!etPicCode.getText().toString().trim().equalsIgnoreCase(codeUtils.getCode())) {
                    showShortToast("图形验证码错误");
                    getCode();
                    return;
                }
                CommonInterface.getCode(this, etPhone.getText().toString().trim());
                // The field keeps the latest countdown on the code button, and onDestroy cancels
                // it.
                mCountDownTimerUtils = new CountDownTimerUtils(getVerificationCode, 60000, 1000, false);
                mCountDownTimerUtils.start();
                break;
            case R.id.go_login:
                //去登录
                finish();
                break;
            case R.id.submit:
                //提交绑定
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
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
                if (!ValidateUtils.checkPassword(etPassword.getText().toString().trim())) {
                    showShortToast("密码由8-16位字母和数字组合");
                    return;
                }
                if (!cb.isChecked()) {
                    showShortToast("请同意用户注册协议");
                    return;
                }
                // The binding flag is set to 1 and the typed values are written into the bean
                // received from the intent before it is posted.
                wxBean.setBinding(1);
                wxBean.setPhoneNum(etPhone.getText().toString().trim());
                wxBean.setPassword(etPassword.getText().toString().trim());
                wxBean.setSmsCode(etVerificationCode.getText().toString().trim());
                // For example, type 1 posts to wxLogin, while type 2 or 0 falls through to
                // qqLogin.
                if (type == 1) {
                    wxLogin(wxBean);
                } else {
                    qqLogin(wxBean);
                }
                break;
            case R.id.check_pw:
                if (mPasswordVisible) {
                    // The class flag with the visible-password variation shows the plain text.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordVisible = false;
                    checkPw.setBackgroundResource(R.drawable.icon_yanjing);
                } else {
                    // Switching back to the password variation masks the text again.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordVisible = true;
                    checkPw.setBackgroundResource(R.drawable.icon_biyan);
                }
                break;
            case R.id.user_agreement:
                // Opens the agreement page in CommonH5Activity, passing its title and page address
                // as extras.
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://file.vendor.example/static/user_agreenment.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the bound bean and the device uuid to the WeChat login endpoint and shows a loading
     * dialog until either callback runs.
     */
    private void wxLogin(WxBean wxBean) {
        showLoading("请求中...");
        RetrofitManager.getApiService().wxLogin(wxBean, uuid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> baseInfo) {
                        // When data is present, this announces that login finished, saves
                        // sessionId, isLogin and phone through ShareUtils, uses the phone as the
                        // push alias, asks for tab 2 and closes. When data is null nothing is
                        // saved and the screen stays open.
                        if (baseInfo.getData() != null) {
                            EventBus.getDefault().post(new LoginFinishEvent());
                            ShareUtils.putString(BindPhoneActivity.this, "sessionId", baseInfo.getData().getSessionId());
                            ShareUtils.putBoolean(BindPhoneActivity.this, "isLogin", true);
                            ShareUtils.putString(BindPhoneActivity.this, "phone", baseInfo.getData().getUser().getPhone());
                            RegisterJpush.setAlias(BindPhoneActivity.this, baseInfo.getData().getUser().getPhone());
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        }

                        // Runs on both outcomes of the null check, so the dialog never stays up
                        // after a response.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // Server or network error text is shown as received, and the form keeps
                        // its input for another try.
                        hideLoading();
                        showShortToast(error);
                    }
                });
    }

    /**
     * Same flow as wxLogin but against the QQ endpoint; the success path stores the same keys.
     */
    private void qqLogin(WxBean qqBean) {
        showLoading("请求中...");
        RetrofitManager.getApiService().qqLogin(qqBean, uuid)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onSuccess(BaseInfo<LoginBean> baseInfo) {
                        if (baseInfo.getData() != null) {
                            EventBus.getDefault().post(new LoginFinishEvent());
                            ShareUtils.putString(BindPhoneActivity.this, "sessionId", baseInfo.getData().getSessionId());
                            ShareUtils.putBoolean(BindPhoneActivity.this, "isLogin", true);
                            ShareUtils.putString(BindPhoneActivity.this, "phone", baseInfo.getData().getUser().getPhone());
                            RegisterJpush.setAlias(BindPhoneActivity.this, baseInfo.getData().getUser().getPhone());
                            EventBus.getDefault().post(new TabEvent(2));
                            finish();
                        }

                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        hideLoading();
                        showShortToast(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown if one was ever started, so it stops updating a view of a
        // destroyed screen.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
    }
}
