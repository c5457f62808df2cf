/*
 * Copies three known entries from a raw result map into fields exposed by getters; any other key
 * is ignored. A null map leaves all three getters returning null.
 */
package com.syvania.caixiansong.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：解析 PayTask.payV2 返回的 resultStatus、result、memo
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // Keys are matched exactly and case-sensitively; a missing key leaves its field null.
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    /**
     * 9000 成功，8000 处理中
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
