/*
 * Turns the payment choice made in PayDialog into an action. Positions 0, 1 and 4 place an order
 * through MeritNetwork.payOrder, 3 reports a cancellation, 5 places a QR-code order, and 2 only
 * logs. Each RhPayOrderBean is built from the RhPayInitBean given at construction plus the tradeNo
 * passed with the click. Results go to the stored MeritApiCallback.
 */
package com.belnevex.mtsdk.c;

import android.app.Activity;
import android.util.Log;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.core.base.bean.RhPayOrderBean;
import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.e.MeritNetwork;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.out.MeritFactory;

public final class PayClickListener implements PayDialog.OnPayClickListener {

    public final RhPayInitBean bean;
    public final Activity activity;
    public final MeritApiCallback callback;

    public PayClickListener(Activity activity, RhPayInitBean bean, MeritApiCallback callback) {
        this.activity = activity;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void onPayClick(int position, String tradeNo) {
        // Positions outside 0 to 5 fall to default and do nothing, so no callback fires for them.
        switch (position) {
            case 0:
            case 1:
            case 4:
                MeritNetwork.payOrder(activity, new RhPayOrderBean().build(activity, tradeNo, bean), callback, tradeNo);
                break;
            case 2://余额支付
                Log.i(NetWorkConst.EYUTAG, "余额支付");
                break;
            case 3://取消支付
                // The same code and message constants fill both argument pairs of eyubuildError.
                // The caller is told of the failure before the cancel is reported to the server.
                Error error = MeritErrorUtil.eyubuildError(MeritErrorConst.RESULET_11042, MeritErrorConst.RESULET_11042_MSG, MeritErrorConst.RESULET_11042, MeritErrorConst.RESULET_11042_MSG);
                callback.EyuApiFailCallBack(error);
                MeritFactory.getInstance().reportToServer(activity, "payCancel", null);
                break;
            case 5: //扫码支付
                Log.i(NetWorkConst.EYUTAG, "onPayClick:" + position);
                // This is the same order as positions 0, 1 and 4, with qr_pay_mode "4" and
                // qrcode_width "120" added to the request data before sending.
                RhPayOrderBean payOrderBean = new RhPayOrderBean().build(activity, tradeNo, bean);
                payOrderBean.data.put("qr_pay_mode", "4");
                payOrderBean.data.put("qrcode_width", "120");
                MeritNetwork.payOrder(activity, payOrderBean, callback, tradeNo);
                break;
            default:
                break;
        }
    }
}
