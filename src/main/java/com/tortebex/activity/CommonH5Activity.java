package com.tortebex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tortebex.R;
import com.tortebex.base.BaseActivity;
import com.tortebex.common.GlobalVariable;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the web page of the "url" extra under the "title" extra. A pay page that hands the user
 * over to the WeChat or Alipay app sets GlobalVariable.isSkipPay, so the screen that opened it
 * moves on to the order once the user comes back.
 */
public class CommonH5Activity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        isShowTitle(true);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        // A new page has not handed the user over to a pay app yet.
        GlobalVariable.isSkipPay = false;
        getReturnView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //javaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付页面跳转微信、支付宝客户端支付
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        GlobalVariable.isSkipPay = true;
                    } catch (Exception e) {
                        showShortToast("请先安装微信或支付宝客户端");
                    }
                    return true;
                }
                // Other links stay in this WebView.
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back through the page's history before it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
