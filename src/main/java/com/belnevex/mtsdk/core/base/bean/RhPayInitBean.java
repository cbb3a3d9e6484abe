/*
 * Wraps the order response so the payment dialog and the payment request can read it as typed
 * fields.
 */
package com.belnevex.mtsdk.core.base.bean;

import org.json.JSONObject;

/**
 * 下单应答：订单号与支付弹窗、支付请求要用的商品信息
 */
public class RhPayInitBean {
    public String tradeNo;
    public String itemId;
    public String itemName;
    public double amount;

    public static RhPayInitBean from(JSONObject data) {
        RhPayInitBean bean = new RhPayInitBean();
        bean.tradeNo = data.optString("trade_no");
        bean.itemId = data.optString("item_id");
        bean.itemName = data.optString("item_name");
        // opt methods never throw. Missing keys give empty strings, and a missing or non-numeric
        // amount gives 0.
        bean.amount = data.optDouble("amount", 0);
        return bean;
    }
}
