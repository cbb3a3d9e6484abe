/*
 * Routes SDK events to the AppLog analytics library and to BDConvert, and sends init, register and
 * purchase to MeritTool.reportContext under bytedance_int keys. init builds an InitConfig from a
 * resource app id and installs an OAID observer. That observer writes MeritHeader.oaid, the same
 * static field that MeritKuaiShouApi reads. init then binds BDConvert to the AppLog instance and
 * starts AppLog. The static onResume and onPause forward activity lifecycle calls to AppLog. Other
 * calls log their failures instead of throwing.
 */
package com.belnevex.mtsdk.sdk.plugin.ads.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;
import com.belnevex.mtsdk.sdk.util.MeritCLog;

import org.json.JSONObject;

public class MeritToutiaoApi implements IBaseAds {

    @Override
    public void applicationInit(Application myApp) {

    }

    public static void onResume(Activity context) {
        try {
            // Exceptions and missing-class errors are dropped here without any log.
            AppLog.onResume(context);
        } catch (Exception | NoClassDefFoundError err) {

        }
    }

    public static void onPause(Activity context) {
        try {
            AppLog.onPause(context);
        } catch (Exception | NoClassDefFoundError err) {

        }
    }

    @Override
    public void init(Context context) {
       // This lookup is outside the try, so if it throws, the exception reaches the caller instead
       // of being logged.
       String appId=context.getString(ResourceUtil.getStringId(context,"EYU_TOUTIAO_APPID"));

        try {
            final InitConfig config = new InitConfig(appId, "toutiaochannel");
            config.setUriConfig(0);
            if (MeritCLog.isDebug()) {
                // Library logging is switched on only when MeritCLog reports a debug build.
                config.setLogEnable(true);
            }

            config.setEnablePlay(true);
            config.setAutoTrackEnabled(true);
            AppLog.setEncryptAndCompress(true);
            // The observer is registered ahead of AppLog.init. From then on, each OAID that AppLog
            // loads is copied into MeritHeader.oaid, where MeritKuaiShouApi's proxy reads it on
            // its next call.
            SetAppLogOAIDListener();


            BDConvert.getInstance().init(context, AppLog.getInstance());
            AppLog.init(context, config);

            Log.i(NetWorkConst.EYUTAG, "✅====头条--初始化 " + appId);

            MeritTool.reportContext("bytedance_int",null);
    } catch (Exception err) {
        Log.e(NetWorkConst.EYUTAG, "❌====头条_init失败" + err.getMessage());
        // Only this branch prints a stack trace; the missing-class branch logs just the message.
        err.printStackTrace();
    } catch (NoClassDefFoundError e) {
        Log.e(NetWorkConst.EYUTAG, "❌====头条_init失败" + e.getMessage());
    }
}

    /**
     * oaid赋值
     **/
    public static void SetAppLogOAIDListener(){
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(final Oaid oaid) {
                Log.e(NetWorkConst.EYUTAG, "oaid " + oaid.id);
                // Each load overwrites the shared field, so the latest OAID wins.
                MeritHeader.oaid = oaid.id;
            }
        });
    }

    @Override
    public void customEvent(Context context, String eventName, JSONObject param)
    {
        try {
            // eventName and param are passed to AppLog unchanged.
            AppLog.onEventV3(eventName, param);
            Log.i(NetWorkConst.EYUTAG, "✅====头条--customEvent成功 " + eventName);
        }catch (Exception err){
            Log.e(NetWorkConst.EYUTAG, "❌====头条_customEvent失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_customEvent失败" + e.getMessage());
        }
    }

    @Override
    public void purchase(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, double currencyAmount,String orderID,String payExtra) {
        try {
            // The cast truncates toward zero, so 6.99 becomes 6 and 0.5 becomes 0. Fractional
            // amounts are lost.
            int price = (int) currencyAmount;
            // The truncated price is used here, not the raw currencyAmount.
            GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, price);
            Log.i(NetWorkConst.EYUTAG, "✅====头条--purchase成功" + price);

            ArrayMap report=new ArrayMap<String,String>();
            report.put("orderId",orderID);
            // The report carries the same truncated value as the AppLog event, so both
            // destinations see the same whole number.
            report.put("currencyAmount",String.valueOf(price));
            report.put("report", TextUtils.isEmpty(payExtra)?"":payExtra);

            MeritTool.reportContext("bytedance_int_purchase",report);
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_purchase失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_purchase失败" + e.getMessage());
        }
    }

    @Override
    public void register(String businessName, boolean isApp) {
        try {
            // Unlike MeritKuaiShouApi, businessName and isApp are forwarded.
            GameReportHelper.onEventRegister(businessName, isApp);
            Log.i(NetWorkConst.EYUTAG, "✅====头条--register成功");

            MeritTool.reportContext("bytedance_int_register",null);
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_register失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_register失败" + e.getMessage());
        }
    }

    /**
     * No activation call is made here, unlike MeritKuaiShouApi.
     */
    @Override
    public void onLaunchApp() {
    }

    @Override
    public void setUserUniqueID(String uniquID) {
        try {
            // uniquID is passed to AppLog unchanged.
            AppLog.setUserUniqueID(uniquID);
            Log.i(NetWorkConst.EYUTAG, "✅====头条--设置UID"+uniquID);
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_toutiaoSetUniquID失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====头条_toutiaoSetUniquID失败" + e.getMessage());
        }
    }

    @Override
    public void onExitApp() {
    }
}
