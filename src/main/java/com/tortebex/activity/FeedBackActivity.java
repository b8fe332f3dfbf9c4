/*
 * Collects free-text feedback and posts it to the server with the stored sessionId. Taps are
 * ignored when FastClickUtils reports a fast click. Submitting checks for non-blank content and
 * then calls submit, which shows a loading dialog, toasts the server's message on success and
 * closes the screen.
 */
package com.tortebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.bean.BaseInfo;
import com.tortebex.common.BackLogin;
import com.tortebex.network.BaseObserver;
import com.tortebex.network.RetrofitManager;
import com.tortebex.network.RxHelper;
import com.tortebex.util.FastClickUtils;
import com.tortebex.util.ShareUtils;
import com.tortebex.util.SoftKeyboardUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText etContent;//反馈内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        isShowTitle(false);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.go_back, R.id.submit})
    public void onClick(View view) {
        // This guard runs before the switch, so even the back button is ignored if it follows
        // another tap too quickly.
        if (FastClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.submit:
                // The keyboard is hidden even when the empty check below then stops the submit.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // Whitespace-only feedback counts as empty because the text is trimmed first.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showShortToast("请输入您要反馈的问题");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        showLoading("提交中...");
        RetrofitManager.getApiService()
                .feedBack(etContent.getText().toString().trim(), ShareUtils.getString(this, "sessionId", ""))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseInfo<String> baseInfo) {
                        hideLoading();
                        showShortToast(baseInfo.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // A 401 code goes to BackLogin.back; other failures show the message as a
                        // toast and leave the typed text in place for another try.
                        if (code == 401) {
                            BackLogin.back(FeedBackActivity.this);
                        } else
                            showShortToast(msg);
                    }
                });
    }
}
