/*
 * Builds the body of the "pay" request from a placed order.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.app.Activity;

/**
 * 支付请求
 */
public class RhPayOrderBean extends MeritBaseDatarRequest {

    public RhPayOrderBean build(Activity activity, String tradeNo, RhPayInitBean bean) {
        // create must run first, because it sets up the base request that data belongs to before
        // the order fields are added.
        create(activity);
        data.put("trade_no", tradeNo);
        data.put("item_id", bean.itemId);
        data.put("amount", bean.amount);
        return this;
    }
}
