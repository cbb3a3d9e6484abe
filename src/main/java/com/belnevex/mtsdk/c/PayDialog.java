/*
 * Shows a list dialog that lets the user pick a payment method for an order that has already been
 * placed. Every outcome, including cancellation, reaches the listener as a list position together
 * with the order's trade number. The order's item name and amount form the title.
 */
package com.belnevex.mtsdk.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;

/**
 * 支付方式选择弹窗；返回键取消等同“取消支付”
 */
public final class PayDialog {

    /**
     * Called with the chosen position in PAY_ITEMS and the order's trade number.
     */
    public interface OnPayClickListener {
        void onPayClick(int position, String tradeNo);
    }

    /**
     * 下标与 PayClickListener 的 position 对应
     */
    public static final String[] PAY_ITEMS = {"支付宝支付", "微信支付", "余额支付", "取消支付", "银联支付", "扫码支付"};

    private final Activity activity;
    private final RhPayInitBean bean;
    private final OnPayClickListener listener;

    public PayDialog(Activity activity, RhPayInitBean bean, OnPayClickListener listener) {
        this.activity = activity;
        this.bean = bean;
        this.listener = listener;
    }

    public AlertDialog show() {
        // Example title: item name "Gems" with amount 6.0 displays as "Gems  ¥6.0".
        return new AlertDialog.Builder(activity)
                .setTitle(bean.itemName + "  ¥" + bean.amount)
                .setItems(PAY_ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPayClick(which, bean.tradeNo);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing with the back key sends position 3, the "取消支付" entry. The
                        // listener therefore cannot tell this apart from tapping that item.
                        listener.onPayClick(3, bean.tradeNo);
                    }
                })
                .show();
    }
}
