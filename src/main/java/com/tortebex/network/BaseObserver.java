/*
 * Turns each ApiService response stream into two callbacks, onSuccess and onFailure, which
 * subclasses implement. A body whose code is 200 goes to onSuccess. Any other body code, and any
 * transport or parsing exception, goes to onFailure with a code and a message. The Disposable kept
 * in onSubscribe lets cancleRequest stop the request later.
 */
package com.tortebex.network;

import android.content.Context;

import com.tortebex.bean.BaseInfo;
import com.tortebex.util.NetWorkUtils;
import com.tortebex.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class BaseObserver<T> implements Observer<BaseInfo<T>> {

    private static final String TAG = "BaseObserver";
    private Disposable d;
    private Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        // With no context the network check is skipped, so passing null is allowed.
        if (mContext == null) {
            return;
        }
        if (!NetWorkUtils.isNetWorkEnable(mContext)) {
            ToastUtils.showLongToast(mContext, "未连接网络,请打开网络");
            if (d.isDisposed())
                d.dispose();
        }
    }

    @Override
    public void onNext(BaseInfo<T> tResponse) {
        // Only the code inside the body is tested, and the whole wrapper, not just its data, is
        // handed to onSuccess.
        if (tResponse.getCode() == 200) {
            onSuccess(tResponse);
        } else {
            onFailure(tResponse.getCode(), tResponse.getMsg());
        }

    }

    @Override
    public void onError(Throwable e) {
        if (d.isDisposed())
            d.dispose();
        // Exceptions not matched below keep code 500 and their own message; for example, a
        // SocketTimeoutException becomes onFailure(408, "请求网络超时").
        int code = 500;
        String errorMsg = e.getMessage();
        if (e instanceof UnknownHostException) {
            errorMsg = "网络不可用";
            code = 502;
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
            code = 408;
        } else if (e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        }

        onFailure(code, errorMsg);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 主动取消请求
     */
    public void cancleRequest() {
        // d is null until onSubscribe runs, so calling this before subscription does nothing.
        if (d != null) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    /**
     * 成功时调用方法
     *
     * @param t
     */
    public abstract void onSuccess(BaseInfo<T> t);

    /**
     * 失败调用方法
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void onFailure(int errorCode, String errorMsg);


}
