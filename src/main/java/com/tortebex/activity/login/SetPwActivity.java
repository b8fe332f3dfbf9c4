/*
 * Sets a new password for the phone number passed in as the "phone" intent extra. Both entries
 * must be non-empty and equal, and must pass ValidateUtils.checkPassword, before findPw posts the
 * phone and password. initData reads the phone into a field, where it stays until submit. On
 * success the server's message is shown and the screen closes; on failure the error is shown and
 * the screen stays open.
 */
package com.tortebex.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.event.FindPwBean;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.SoftKeyboardUtil;
import com.tortebex.util.ValidateUtils;

/**
 * Step two of a password reset: sets the new password of the "phone" FindPwActivity checked, then
 * goes back to the login screen.
 */
public class SetPwActivity extends BaseActivity {
    @BindView(R.id.et_pw1)
    EditText etPw1;
    @BindView(R.id.et_pw2)
    EditText etPw2;
    /**
     * Null if the starting intent had no "phone" extra; findPw sends it without any check.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pw);
        isShowTitle(true);
        setTitle("设置密码");
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.back, R.id.go_login, R.id.submit})
    public void onClick(View view) {
        // A fast repeat tap is dropped before any case runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // FindPwActivity has closed itself, so finishing lands on the login screen.
            case R.id.back:
            case R.id.go_login:
                finish();
                break;
            case R.id.submit:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                if (TextUtils.isEmpty(etPw1.getText().toString().trim())) {
                    showShortToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etPw2.getText().toString().trim())) {
                    showShortToast("请再次输入新密码");
                    return;
                }
                // The trimmed texts are compared, so "abc12345 " and "abc12345" count as the same.
                // After this the format is checked only on etPw1, which equals etPw2 by then.
                if (!etPw1.getText().toString().trim().equals(etPw2.getText().toString().trim())) {
                    showShortToast("两次输入的密码不一致");
                    return;
                }
                if (!ValidateUtils.checkPassword(etPw1.getText().toString().trim())) {
                    showShortToast("密码由8-16位字母和数字组合");
                    return;
                }
                findPw();
                break;
        }
    }

    /**
     * 设置新密码
     */
    private void findPw() {
        showLoading("请求中...");
        FindPwBean bean = new FindPwBean();
        // The phone is not checked again here; it is sent exactly as it came from the intent.
        bean.setPhoneNum(phone);
        bean.setPassword(etPw1.getText().toString().trim());
        RetrofitManager.getApiService()
                .findPw(bean)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        hideLoading();
                        showShortToast(error);
                    }
                });
    }
}
