package com.tortebex.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus as in PayResult, and result_code ("200"
 * is success) taken from the "&"-joined key=value pairs of result. removeBrackets drops the
 * quotes around the values.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (key.equals("resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (key.equals("result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"")
                        && resultCode.length() >= 2) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
