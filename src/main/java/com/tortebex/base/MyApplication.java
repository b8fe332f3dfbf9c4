/*
 * Sets up the third-party SDKs once per process and keeps a static reference to itself for
 * getMyApplication. The phone-number verification SDK is initialised first, and its init callback
 * starts a pre-login. The X5 web view core follows, and its callback only logs which core loaded.
 * The charging SDK comes last and is given the application context.
 */
package com.tortebex.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.kd.charge.entrance.KdCharge;
import com.kd.charge.entrance.config.ChargeConfiguration;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {

    private static MyApplication myApplication;

    public static MyApplication getMyApplication() {
        // Returns the instance that onCreate stores; the lock serialises callers around the null
        // check.
        synchronized (MyApplication.class) {
            if (myApplication == null)
                myApplication = new MyApplication();
            return myApplication;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;

        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                Log.d("tag","code = " + code + " msg = " +msg);

                // Pre-login starts whatever code init reports, including failures.
                JverPreLogin();
            }
        });

        //初始化 X5（带监听）
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // isX5Core tells whether the X5 core or the system core was loaded; nothing beyond
                // a log line depends on it.
                if (isX5Core){
                    Log.d("X5","内核加载成功");
                }else {
                    Log.d("X5","内核加载失败,切换到系统内核");
                }
            }
        });


        // The charging SDK is configured with debug output off.
        ChargeConfiguration configuration = new ChargeConfiguration.Builder()
                .context(this) //application context
                .isDebug(false)
                .build();
        KdCharge.getInstance().init(configuration);
    }



    // 预取号，未成功（7000）时重试
    private void JverPreLogin() {
        // Each attempt waits up to 5000 ms; any result other than 7000 starts another attempt at
        // once, so attempts repeat until 7000 arrives.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String msg) {
                if (code != 7000) {
                    JverPreLogin();
                }
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load when the SDKs initialise.
        MultiDex.install(this);
    }
}
