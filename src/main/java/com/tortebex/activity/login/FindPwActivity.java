/*
 * Handles the first step of password recovery: the user proves they hold a phone by passing an
 * image code and an SMS code, and once the server confirms, the phone number is handed to
 * SetPwActivity. initData draws the first image code. onClick sends the SMS only after the phone
 * and image checks pass. The next button checks again and calls checkCode, which posts both values
 * and moves on only on success. The codeUtils field links drawing and checking, so a typed code is
 * always compared with the last image shown.
 */
package com.tortebex.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.CommonInterface;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.CodeUtils;
import com.tortebex.util.CountDownTimerUtils;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.util.ValidateUtils;

import java.util.HashMap;

public class FindPwActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.get_pic_code)
    ImageView getPicCode;
    /**
     * Instance last used to draw the image; its getCode() is the expected answer.
     */
    private CodeUtils codeUtils;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pw);
        isShowTitle(true);
        setTitle("忘记密码");
    }

    @Override
    public void initData() {
        getCode();
    }

    @OnClick({R.id.go_login, R.id.get_verification_code, R.id.back, R.id.get_pic_code, R.id.next})
    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // go_login and back both just close the screen.
            case R.id.go_login:
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.get_verification_code:
                //获取验证码
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.checkPhone(etPhone.getText().toString().trim())) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showShortToast("请输入图形验证码");
                    return;
                }
                // Case is ignored in the match, and a wrong entry draws a new image so the old one
                // can't be retried.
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
            case R.id.get_pic_code:
                //获取图形验证码
                getCode();
                break;
            case R.id.next:
                // The keyboard is hidden first, whether or not a check then fails.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // The checks here cover the image code and the SMS code; the phone number is sent
                // exactly as it is currently typed.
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
                //点击下一步
                checkCode();
                break;
        }
    }

    private void getCode() {
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        getPicCode.setImageBitmap(bitmap);

    }

    /**
     * 校验验证码是否正确
     */
    private void checkCode() {
        // Builds a two-entry map, phoneNum and smsCode, from the current field values.
        showLoading("校验中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", etPhone.getText().toString().trim());
        params.put("smsCode", etVerificationCode.getText().toString().trim());
        RetrofitManager.getApiService()
                .checkCode(params)
                .compose(RxHelper.observableIO2Main(this))
                .safeSubscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        // On success the phone is read again from the field and passed as the
                        // "phone" extra, and this screen finishes so that going back skips it.
                        hideLoading();
                        Intent intent = new Intent(FindPwActivity.this, SetPwActivity.class);
                        intent.putExtra("phone", etPhone.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // The error text is shown and the form stays filled for another attempt.
                        hideLoading();
                        showShortToast(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown when the screen goes away.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
    }
}
