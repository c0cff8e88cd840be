package com.pelvovex.app.entity;

import android.text.TextUtils;

/**
 * Reads the result string that Alipay's PayTask.pay returns, made of "key={value}" parts joined
 * by ";", for example "resultStatus={9000};memo={};result={...}". resultStatus "9000" means paid,
 * "8000" that the result is still being confirmed.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // An empty answer leaves both fields null, which the callers treat as a failed payment.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splits only at a ";" that starts the next "key={" part, so a value may hold ";" itself.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Returns the text between "key={" and the last "}" of the part.
     */
    private String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
