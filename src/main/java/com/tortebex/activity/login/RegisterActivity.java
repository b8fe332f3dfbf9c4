/*
 * Runs the sign-up screen. A picture code is drawn on start; the phone number and picture code
 * must pass before an SMS code is requested, and submit re-checks them along with the SMS code,
 * password and agreement before register posts the data. codeUtils holds the current picture code
 * and is redrawn after every wrong entry, so each check compares against the image on screen. A
 * countdown on the SMS button starts right after the CommonInterface.getCode call returns, and
 * onDestroy cancels it.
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
import com.tortebex.bean.RequstRegister;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.CodeUtils;
import com.tortebex.util.CountDownTimerUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.util.ValidateUtils;

/**
 * 注册: phone, picture code, SMS code and password, with the user agreement accepted. On success
 * the screen closes back to the login screen.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Filled in by RegisterActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.get_pic_code)
    ImageView getPicCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.check_pw)
    ImageView checkPw;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Null until getCode runs. The picture-code checks in onClick call codeUtils.getCode(), so
     * they rely on initData having drawn a code first.
     */
    private CodeUtils codeUtils;
    /**
     * 密码是否显示
     */
    private boolean mPasswordVisible = true;
    /**
     * Null until the first SMS request passes the checks; each later request replaces it with a
     * new timer.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        isShowTitle(true);
        setTitle("注册");
    }

    @Override
    public void initData() {
        // Draws the first picture code, which also sets codeUtils for the checks in onClick.
        getCode();
    }

    /**
     * 获取图形验证码
     */
    private void getCode() {
        // codeUtils.getCode() is compared with the user's entry later, so it must refer to the
        // same CodeUtils that drew this bitmap.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        getPicCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.back, R.id.get_pic_code, R.id.get_verification_code, R.id.check_pw, R.id.go_login, R.id.submit, R.id.user_agreement})
    public void onClick(View view) {
        // When FastClickUtils reports a fast repeat, the tap is dropped before any case runs, on
        // top of the binding's own debouncing.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
            case R.id.go_login:
                //去登录
                finish();
                break;
            case R.id.get_pic_code:
                getCode();
                break;
            case R.id.get_verification_code:
                // Leading and trailing spaces are trimmed both before the check and before the
                // number is sent.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showShortToast("请输入图形验证码");
                    return;
                }
                // The match ignores case, so "aB3x" typed for the code "AB3X" passes. On a
                // mismatch a new image is drawn, and the user must read that one.
                if (!etPicCode.getText().toString().trim().equalsIgnoreCase(codeUtils.getCode())) {
                    showShortToast("图形验证码错误");
                    getCode();
                    return;
                }
                CommonInterface.getCode(this, etPhone.getText().toString().trim());
                // 倒计时
                mCountDownTimerUtils = new CountDownTimerUtils(getVerificationCode, 60000, 1000, false);
                mCountDownTimerUtils.start();
                break;
            case R.id.check_pw:
                // The flag starts true. A tap while it is true switches to visible text and the
                // icon_yanjing icon, and the next tap switches back to masked input and
                // icon_biyan.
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
            case R.id.submit:
                //注册
                SoftKeyboardUtil.hideSoftKeyboard(this);
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showShortToast("请输入图形验证码");
                    return;
                }
                // The picture code is checked again because the field may have been edited, or the
                // image redrawn, since the SMS request.
                if (!etPicCode.getText().toString().trim().equalsIgnoreCase(codeUtils.getCode())) {
                    showShortToast("图形验证码错误");
                    getCode();
                    return;
                }
                if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                    showShortToast("请输入验证码");
                    return;
                }
                // Only the password's format is checked; there is no second entry to compare.
                if (!ValidateUtils.checkPassword(etPassword.getText().toString().trim())) {
                    showShortToast("密码由8-16位字母和数字组合");
                    return;
                }
                // The agreement box is checked last, so its toast appears only when every field is
                // valid.
                if (!cb.isChecked()) {
                    showShortToast("请同意用户注册协议");
                    return;
                }
                register();
                break;
            case R.id.user_agreement:
                // Opens the agreement page in CommonH5Activity, passing the page title and address
                // as the extras "title" and "url".
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://file.vendor.example/static/user_agreenment.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The trimmed phone, password and SMS code are sent; the picture code is checked only on
        // the device and is never sent.
        showLoading("请求中...");
        RequstRegister bean = new RequstRegister();
        bean.setPhoneNum(etPhone.getText().toString().trim());
        bean.setPassword(etPassword.getText().toString().trim());
        bean.setSmsCode(etVerificationCode.getText().toString().trim());
        RetrofitManager.getApiService()
                .register(bean)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        // Each callback hides the loading shown at the start of register before it
                        // shows its toast.
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        // Closing returns to the screen below; the phone and password typed here
                        // are not passed back.
                        finish();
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
        // The timer is null if no SMS code was ever requested, so the check avoids a
        // NullPointerException.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
    }
}
