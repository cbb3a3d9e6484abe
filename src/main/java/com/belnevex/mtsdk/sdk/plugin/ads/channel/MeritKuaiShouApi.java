/*
 * Forwards SDK lifecycle and conversion events to the TurboAgent attribution library, and sends
 * init, register and purchase to MeritTool.reportContext under kuaishou_int keys. init must run
 * first. It reads the app id, name and channel from string resources and stores an OAID in a
 * private SharedPreferences file if none is stored yet. It then configures TurboAgent with a proxy
 * that reads MeritHeader.oaid whenever it is asked. init then calls onLaunchApp itself, whether or
 * not setup succeeded. Each TurboAgent call is wrapped, so failures, including a missing library
 * class, are only logged.
 */
package com.belnevex.mtsdk.sdk.plugin.ads.channel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;
import com.belnevex.mtsdk.sdk.util.MeritCLog;

import org.json.JSONObject;

public class MeritKuaiShouApi implements IBaseAds {

    @Override
    public void applicationInit(Application myApp) {

    }

    @Override
    public void init(Context context) {
        try {

            // The resource lookups sit inside the try, so if any of them throws, the catch below
            // logs it and TurboAgent.init is skipped.
            String appid = context.getString(ResourceUtil.getStringId(context, "EYU_KUAISHOU_APPID"));
            String appname = context.getString(ResourceUtil.getStringId(context, "EYU_KUAISHOU_APPName"));
            String channel = context.getString(ResourceUtil.getStringId(context, "EYU_KUAISHOU_CHANNEL"));


            // OAID 设置在 TurboAgent.init 之前完成
            SharedPreferences sharedPreferences = context.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
            // A non-empty stored value is kept as is, and MeritHeader.oaid is not consulted for
            // it.
            String oaid = sharedPreferences.getString("ks_oaid", "");

            if (!TextUtils.isEmpty(oaid)) {
                Log.i(NetWorkConst.EYUTAG, "✅====快手---have OAID " + oaid);
            } else {
                Log.i(NetWorkConst.EYUTAG, "✅====快手---set OAID " + MeritHeader.oaid);
                // A null MeritHeader.oaid is stored as "", so on a later run the stored value is
                // still empty and this branch writes again.
                sharedPreferences.edit().putString("ks_oaid", MeritHeader.oaid != null ? MeritHeader.oaid : "").apply();
            }
            TurboAgent.init(
                    TurboConfig.TurboConfigBuilder.create(context)
                            .setAppId(appid)
                            .setAppName(appname)
                            .setAppChannel(channel)
                            .setOAIDProxy(new OAIDProxy() {
                                // Reads MeritHeader.oaid on each call rather than the stored
                                // preference, so an OAID filled in after init is picked up by
                                // later calls. Null and empty both yield "".
                                @Override
                                public String getOAID() {
                                    String currentOaid;
                                    if (TextUtils.isEmpty(MeritHeader.oaid)){
                                        currentOaid="";
                                    }else{
                                        currentOaid = MeritHeader.oaid;
                                    }
                                    Log.i(NetWorkConst.EYUTAG, "✅====快手---getOAID " + currentOaid);
                                    return  currentOaid;
                                }
                            })
                            .setEnableDebug(MeritCLog.isDebug()) // 建议：只在调试包开启
                            .build());
            Log.i(NetWorkConst.EYUTAG, String.format("✅====快手---初始化AppID/%s AppName/%s channel/%s/",
                    appid,appname,channel));

            MeritTool.reportContext("kuaishou_int",null);
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_初始化失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_初始化失败" + e.getMessage());
        }
        // Outside the try, so activation is still signalled after a failed init; onLaunchApp
        // catches its own failures.
        onLaunchApp();
    }

    @Override
    public void customEvent(Context context, String eventName, JSONObject param) {
    }

    @Override
    public void purchase(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, double currencyAmount,String orderID,String payExtra) {
        try {
            // isSuccess and the content fields are not checked, so this call runs for every
            // purchase callback with the raw double amount.
            TurboAgent.onPay(currencyAmount);
            // The amount keeps its fraction here, so 6.99 is reported as "6.99"; a null or empty
            // payExtra becomes "".
            ArrayMap report=new ArrayMap<String,String>();
            report.put("orderId",orderID);
            report.put("currencyAmount",String.valueOf(currencyAmount));
            report.put("report", TextUtils.isEmpty(payExtra)?"":payExtra);
            MeritTool.reportContext("kuaishou_int_purchase",report);

            Log.i(NetWorkConst.EYUTAG, "✅====快手---purchase成功");
        } catch (Throwable err) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_purchase失败" + err.getMessage());
        }
    }

    @Override
    public void register(String businessName, boolean isApp) {
        try {
            // businessName and isApp are not passed on; TurboAgent.onRegister takes no arguments.
            TurboAgent.onRegister();
            Log.i(NetWorkConst.EYUTAG, "✅====快手---register成功");

            MeritTool.reportContext("kuaishou_int_register",null);
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_register失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_register失败" + e.getMessage());
        }
    }

    @Override
    public void onLaunchApp() {
        try {
            //通知推广SDK应用被激活启动
            TurboAgent.onAppActive();
            Log.e(NetWorkConst.EYUTAG, "✅====快手_onLaunchApp");
        } catch (Exception err) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_onLaunchApp失败" + err.getMessage());
        } catch (NoClassDefFoundError e) {
            Log.e(NetWorkConst.EYUTAG, "❌====快手_onLaunchApp失败" + e.getMessage());
        }
    }

    @Override
    public void setUserUniqueID(String uniquID) {
        // Only logs; the id is not handed to TurboAgent.
        Log.i(NetWorkConst.EYUTAG, "✅====快手--设置UID"+uniquID);
    }

    @Override
    public void onExitApp() {

    }
}
