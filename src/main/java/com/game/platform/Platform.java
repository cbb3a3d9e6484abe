/*
 * Bridges the Cocos JavaScript game and the native Android SDKs. JS calls these static methods;
 * most post work to the UI thread, call JWGameSDKApi, MeritTool or TDAnalytics, and send results
 * back through jsCall, which evaluates callByNative(func, value) on the game thread. Results reach
 * JS as pipe-separated strings that start with "success" or "fail", or as JSON text. The static
 * fields are shared state: initPlatform must run first, because most methods dereference the
 * stored activity. uid is filled by a successful login and then read by recharge and
 * doSubmitUserInfo, and TDAnalytics and crash reporting start only inside initSDK's success
 * callback.
 */
package com.game.platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import cn.thinkingdata.analytics.TDAnalytics;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.jwgamesdk.domesticsdk.JWGameSDKApi;
import com.jwgamesdk.domesticsdk.JWReportEventName;
import com.jwgamesdk.domesticsdk.callbacks.JWApiCallback;
import com.jwgamesdk.domesticsdk.callbacks.JWBoolCallback;
import com.jwgamesdk.domesticsdk.entities.JWPayModel;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道统一接口类
 *
 */
public class Platform {

    /**
     * Tag for most log calls in this class; several methods log under their own literal tags
     * instead, so filtering by this tag alone misses those lines.
     */
    public static String TAG = "JNI_GAME";

    /**
     * Guards the two client_start events so they are tracked at most once per process, even if the
     * init success callback runs again after a repeated initSDK call; it is written only inside
     * that callback.
     */
    private static volatile boolean hasPointInit = false;
    /**
     * Set to "success" or "fail" by the init callbacks; it is only read by the log line right
     * after JWGameSDKApi.init, so that log shows whether the success callback had already run by
     * then.
     */
    private static String isInit = "fail";
    /**
     * Null until a login success callback stores the SDK user id; recharge and doSubmitUserInfo
     * read it, so calling them before login puts null into their request maps.
     */
    private static String uid;
    private static String SHUSHUroleId = "";
    private static String wjxUrl = "";
    /**
     * Set only by initPlatform; runOnUiThread, SDK calls and system services all go through it, so
     * any of those methods called before initPlatform fails with a NullPointerException.
     */
    private static CocosActivity _gameActivity;
    private static String dhaccount = "";
    private static String dhaccountid = "";
    private static String logproductPrice = "";
    private static String logproductId = "";
    private static String eventmoney = "";
    private static String logCurrency = "";

    /**
         * 初始化函数
         *
         * @param activity
         */
    public static void initPlatform(CocosActivity activity) {
        // Stored before the listener is registered so the callbacks and every later method can
        // reach the activity.
        _gameActivity = activity;
        // 在UI线程注册切换账号回调
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registers the account-switch listener once per initPlatform call; both outcomes
                // go to the JS function loginOutBack, carrying only the word "success" or "fail"
                // and no account data.
                JWGameSDKApi.swithUser(new JWApiCallback() {
                    @Override
                    public void EyuApiSuccessCallBack(JSONObject data) {
                        Log.e(TAG,"loginOutBack calling...success");
                        jsCall("loginOutBack", "success");
                    }

                    @Override
                    public void EyuApiFailCallBack(Error error) {
                        Log.e(TAG,"loginOutBack calling...fail");
                        jsCall("loginOutBack", "fail");
                    }
                });
            }
        });
    }

    /**
     * 获取activity
     *
     * @return _gameActivity
     */
    public static CocosActivity getGameActivity() {
        return _gameActivity;
    }

    /**
     * 在游戏线程调用JS端的callByNative
     *
     * @param func  函数名
     * @param value 参数字符串
     */
    public static void jsCall(final String func, final String value) {
        Log.v(TAG, "sdk jsCall");

        // evalString has to run on the game thread, so the call is posted there; jsCall is
        // therefore usable from SDK callbacks on the UI thread, and it returns before the JS
        // actually runs.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The log shows the raw, unescaped values, so it can differ from the string
                    // actually evaluated.
                    Log.d(TAG, "callByNative" + "('" + func + "', '" + value + "')");
                    // Both arguments are escaped into single-quoted JS literals; for example func
                    // loginCallback with value fail|it's becomes callByNative('loginCallback',
                    // 'fail|it\'s'). Script errors are logged and never rethrown.
                    CocosJavascriptJavaBridge.evalString("callByNative" + "('" + escapeJsString(func) + "', '" + escapeJsString(value) + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });

    }

    // 转义JS单引号字符串中的特殊字符
    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again: a'b\c becomes a\'b\\c, whereas replacing the quote first would turn
        // it into a\\'b, which ends the literal early. A null input returns null, which jsCall's
        // concatenation turns into the text null.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * 获取一些启动数据，cp需要做的是给sdk完善获取信息的方式
     *
     * @return 返回Json字符串
     */

    public static String getStartupData() {
        Log.v(TAG, "sdk getStartupData");
        // Stays "" if building the JSON throws; otherwise the result has the form
        // {"channel":...,"platformName":...}, with both values read from PlatformConfig.
        String startupData = "";
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("channel", PlatformConfig.channelName);
            dataJson.put("platformName", PlatformConfig.platformName);
            startupData = dataJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startupData;
    }

    /**
     * Starts the SDK on the UI thread; JS learns the outcome only through initCallback, never
     * through a return value.
     */
    public static void initSDK() {
        Log.v(TAG, "sdk init");
        final CocosActivity context = getGameActivity();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JWApiCallback meritsdkCallback = new JWApiCallback() {
                        @Override
                        public void EyuApiSuccessCallBack(JSONObject object) {
                            // Analytics is started here, only on success, which is ahead of the
                            // tracking below and of the device id that login later reads from
                            // TDAnalytics.
                            TDAnalytics.init(_gameActivity, PlatformConfig.shushuAPPID, PlatformConfig.SERVER_URL);
                            isInit = "success";
                            // 初始化bugly
                            CrashReport.initCrashReport(_gameActivity, PlatformConfig.buglyappId, false);

                            Log.i("这里成功的回调2", object.toString());
                            String deviceInfo = getAndroidId();
                            // Both events share the name client_start and differ only in
                            // client_event_id; shushuTrack posts them to the UI thread, so they
                            // are tracked after this callback returns, in this order.
                            if (!hasPointInit) {
                                JSONObject container = new JSONObject();
                                try {
                                    container.put("client_event_id", "sdk_init");
                                } catch (JSONException e) {
                                    // put with a constant key and value is not expected to throw
                                    // here; the checked JSONException is rewrapped because the
                                    // callback signature cannot declare it.
                                    throw new RuntimeException(e);
                                }
                                shushuTrack("client_start", container.toString());
                                JSONObject container2 = new JSONObject();
                                try {
                                    container2.put("client_event_id", "sdk_init_success");
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                shushuTrack("client_start", container2.toString());
                                // Set after both events are queued, so a second success callback
                                // queues nothing more.
                                hasPointInit = true;
                            }
                            JSONObject channel = MeritTool.getChannel(_gameActivity);
                            // Sends success|androidId|cid|pid|channelid. optString gives "" for a
                            // missing key, so the message always has five fields; for example,
                            // with no Android id and only cid c1 the message is success||c1||.
                            jsCall("initCallback", "success" + "|" + deviceInfo + "|" + channel.optString("cid") + "|" + channel.optString("pid") + "|" + channel.optString("channelid"));
                        }

                        @Override
                        public void EyuApiFailCallBack(Error error) {
                            Log.i("这里失败的回调", error.getMessage());
                            // Failure carries no detail to JS, only the word fail.
                            isInit = "fail";
                            jsCall("initCallback", "fail");

                        }

                    };


                    // Init is asynchronous from this method's point of view; the result arrives
                    // only through the callback built above.
                    JWGameSDKApi.init(_gameActivity, meritsdkCallback, PlatformConfig.gameId, PlatformConfig.gameCode, PlatformConfig.sdkkey, "");
                    Log.v(TAG, "sdk init==== " + isInit);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });

    }


    /**
     * Posts the SDK login to the UI thread; the outcome reaches JS through loginCallback.
     */
    public static void login() {
        final CocosActivity context = getGameActivity();

        Log.i(TAG, "sdk login1:");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JWApiCallback meritsdkCallback = new JWApiCallback() {
                        @Override
                        public void EyuApiSuccessCallBack(JSONObject object) {
                            Log.i("finishLoginProcess", "login success");
                            try {
                                // Only data.user.uid, data.timeStamp and data.gameToken are
                                // required, because get* throws when a key is absent; login then
                                // fails with the exception's message. regTime and userChannel use
                                // opt*, so they become "" when missing.
                                JSONObject data = object.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");
                                // Kept in the static field because the pay and report calls later
                                // need it.
                                uid = user.getString("uid");//用户ID
                                String reg_time = user.optString("regTime");//注册时时间
                                String user_channel = user.optString("userChannel");//用户渠道

                                String loginTime = data.getString("timeStamp");//时间戳
                                String token = data.getString("gameToken");//token

                                JSONObject channel = MeritTool.getChannel(_gameActivity);
                                JSONObject paramInfo = new JSONObject();
                                paramInfo.put("reg_device_type", "ANDROID");
                                // Needs TDAnalytics to have been initialised by initSDK's success
                                // callback.
                                paramInfo.put("device", TDAnalytics.getDeviceId());
                                paramInfo.put("create_account_time", reg_time);
                                paramInfo.put("user_channel", user_channel);
                                // opt returns null for a missing channel key, and putting null
                                // into a JSONObject removes that key, so absent channel fields are
                                // simply left out of the payload.
                                paramInfo.put("cid", channel.opt("cid"));
                                paramInfo.put("pid", channel.opt("pid"));
                                paramInfo.put("channel_id", channel.opt("channelid"));
                                String eventToJson = paramInfo.toString();
                                // Base64.DEFAULT breaks lines every 76 output characters, which
                                // happens once the JSON exceeds 57 bytes; stripping the newlines
                                // keeps the field on one line. The Base64 alphabet has no pipe
                                // character, so it cannot split the pipe-separated message.
                                String encodedString = Base64.encodeToString(eventToJson.getBytes("utf-8"), Base64.DEFAULT).replace("\n", "");


                                JSONObject param2 = new JSONObject();
                                param2.put("distinct_id", TDAnalytics.getDistinctId());
                                String paramStr2 = param2.toString();
                                // distinct_id is wrapped as a one-key JSON object and encoded the
                                // same way as the profile payload.
                                String encodedString2 = Base64.encodeToString(paramStr2.getBytes("utf-8"), Base64.DEFAULT).replace("\n", "");
                                Log.i("paramStr2", paramStr2);
                                // Eight fields in order: success, uid, token, timestamp, Base64
                                // profile JSON, Base64 distinct_id JSON, registration time and
                                // user channel.
                                jsCall("loginCallback", "success" + "|" + uid + "|" + token + "|" + loginTime + "|" + encodedString + "|" + encodedString2 + "|" + reg_time + "|" + user_channel);
                            } catch (Exception e) {
                                // Any missing required key or encoding error ends up here as
                                // fail|message; an exception with no message yields fail|null.
                                jsCall("loginCallback", "fail" + "|" + e.getMessage());
                            }
                            Log.i("EyuGameSdk", " login success");
                        }

                        @Override
                        public void EyuApiFailCallBack(Error error) {
                            Log.i("登录失败的回调", error.toString());

                            try {
                                // The SDK error message is parsed as JSON and only its msg field
                                // is forwarded; if the message is not JSON with msg, the
                                // JSONException is rethrown unchecked from this callback and JS
                                // receives nothing.
                                jsCall("loginCallback", "fail" + "|" + new JSONObject(error.getMessage()).getString("msg"));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    };
                    // The two boolean flags are passed through as given; their effect is decided
                    // inside the SDK.
                    JWGameSDKApi.login(_gameActivity, meritsdkCallback, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    public static void linkAccount() {
        Log.e(TAG, "linkAccount calling...");
        final CocosActivity context = getGameActivity();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "linkAccount run calling...");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    public static void loginOut() {
        Log.v(TAG, "sdk loginOut1");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No callback is passed, so this method itself sends nothing back to JS.
                    JWGameSDKApi.logout(_gameActivity, "");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });


    }

    /**
     * 充值接口
     */
    public static void recharge(String serverid, String serverName, String productID, String orderId, String roleId, String roleName, String gameRoleLeve1, String role_VIPLevel, String productName, String price, String currencyRate, String param2) {

        // Every argument is logged, but only orderId, roleId, productID, productName and serverid
        // go into the order below; orderId is used both as cpOrderId and as remark.
        Log.v(TAG, "sdk recharge：" + serverid + " / " + serverName + " /  / " + productID + " / " + orderId + " /  / " + roleId + " / " + roleName + " / " + gameRoleLeve1 + " /  / " + role_VIPLevel + " /  / " + productName + " / " + price + " /  / " + currencyRate + " /  / " + param2);

        Log.i(TAG, "recharge");
        final CocosActivity context = getGameActivity();


        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JWPayModel payParams = new JWPayModel();
                    HashMap<String, String> payMap = new HashMap<String, String>();
                    payMap.put("cpOrderId", orderId);
                    payMap.put("roleId", roleId);
                    payMap.put("itemId", productID);
                    payMap.put("itemName", productName);
                    payMap.put("serverId", serverid);
                    // Comes from the last successful login and is null if none has happened yet.
                    payMap.put("uid", uid);
                    payMap.put("remark", orderId);
                    payParams.setPayModelWithMap(payMap);


                    JWApiCallback meritsdkCallback = new JWApiCallback() {
                        @Override
                        public void EyuApiSuccessCallBack(JSONObject object) {
                            Log.e("支付成功收到回调",object.toString());
                            // Success reports only the word success, with no order or receipt
                            // data, so JS has to confirm delivery another way.
                            jsCall("payCallback", "success");
                        }

                        @Override
                        public void EyuApiFailCallBack(Error error) {

                            Log.e("支付失败收到回调",error.toString());
                            try {
                                // Same error handling as login: the msg field of the JSON error
                                // message is forwarded, and a message that is not JSON with msg is
                                // rethrown unchecked.
                                jsCall("payCallback", "fail" + "|" + new JSONObject(error.getMessage()).getString("msg"));

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    };
                    JWGameSDKApi.Pay(_gameActivity, meritsdkCallback);


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });


    }

    /**
     * 提交用户信息接口
     *
     * @param action          标记接口
     * @param gameRoleID      游戏角色ID
     * @param gameRoleName    游戏角色名字
     * @param serverId        游戏区ID
     * @param serverName      游戏区名称
     * @param gameRoleLevel   游戏角色等级
     * @param roleCreateTime  角色创建时间
     * @param extra           其他拓展字段
     * @param money           金额
     * @param vipLv           角色vip等级
     * @param unionName       角色所属帮派
     * @param balance         角色游戏币总量
     * @param fightnum        角色战力
     */
    public static void doSubmitUserInfo(String action, String gameRoleID, String gameRoleName, String serverId, String serverName, String gameRoleLevel, String roleCreateTime, String extra, String money, String vipLv, String unionName, String balance, String fightnum) {

        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:action:[" + action + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleID:[" + gameRoleID + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleName:[" + gameRoleName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:serverId:[" + serverId + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:serverName:[" + serverName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleLevel:[" + gameRoleLevel + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:roleCreateTime:[" + roleCreateTime + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:orderId:[" + System.currentTimeMillis() + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:money:[" + money + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:vipLv:[" + vipLv + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:unionName:[" + unionName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:balance:[" + balance + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:fightnum:[" + fightnum + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:currentTimeMillis:[" + System.currentTimeMillis() + "]");
        Log.v(TAG, "sdk doSubmitUserInfo");
        Log.v(TAG, "sdk doSubmitUserInfo");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Shared payload for every report type; the money key carries the balance
                    // argument, not money.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("userID", uid);
                    param.put("roleID", gameRoleID);
                    param.put("nickName", gameRoleName);
                    param.put("serverID", serverId);
                    param.put("roleLv", gameRoleLevel);
                    param.put("vipLv", vipLv);
                    param.put("money", balance);
                    param.put("power", fightnum);
                    param.put("roleTime", roleCreateTime);
                    // Defaults to "0" and is replaced only for levelUp, with the current time in
                    // milliseconds as a string.
                    param.put("levelTime", "0");
                    String GameType = "";
                    // Switching on a null action throws a NullPointerException, which is caught
                    // and logged below. An unknown action leaves GameType empty and sends nothing,
                    // and exitGame only sets the label, with no report.
                    switch (action) {
                        case "createRole":
                            GameType = "CREATE_ROLE";
                            JWGameSDKApi.reportToServer(_gameActivity, JWReportEventName.EYU_CUSTOM_CREATE_ROLE, param);
                            break;
                        case "loginSuccess":
                            GameType = "LOGIN_GAME";
                            JWGameSDKApi.reportToServer(_gameActivity, JWReportEventName.EYU_LOGIN, param);
                            break;
                        case "levelUp":
                            GameType = "LEVEL_UP";
                            String levelTime = System.currentTimeMillis() + "";
                            param.put("levelTime", levelTime);
                            JWGameSDKApi.reportToServer(_gameActivity, JWReportEventName.EYU_LEVEL_ACHIEVED, param);
                            break;
                        case "exitGame":
                            GameType = "EXIT_GAME";
                            break;
                    }
                    Log.e(TAG, "submitLoginInfo log GameType: " + GameType);
                    if (!GameType.equals("")) {
                        Log.e(TAG, "submitLoginInfo log setGameType");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    private static void setGameUserInfo(String type, String serverId, String serverName, String roleId, String roleName, String lv, String vipLv, String unionName, String cash, String createTime) {
        // Calling equals on unionName means a null value throws here; an empty value is replaced
        // with 无 before it is stored as userGuild.
        if (unionName.equals("")) {
            unionName = "无";
        }
        Log.e(TAG, "setGameUserInfo log type: " + type);
        Log.e(TAG, "setGameUserInfo log serverId: " + serverId);
        Log.e(TAG, "setGameUserInfo log serverName: " + serverName);
        Log.e(TAG, "setGameUserInfo log roleId: " + roleId);
        Log.e(TAG, "setGameUserInfo log roleName: " + roleName);
        Log.e(TAG, "setGameUserInfo log lv: " + lv);
        Log.e(TAG, "setGameUserInfo log vipLv: " + vipLv);
        Log.e(TAG, "setGameUserInfo log unionName: " + unionName);
        Log.e(TAG, "setGameUserInfo log cash: " + cash);
        Log.e(TAG, "setGameUserInfo log createTime: " + createTime);
        HashMap<String, String> param = new HashMap<>();
        param.put("areaId", serverId);
        param.put("areaName", serverName);
        param.put("roleId", roleId);
        param.put("roleName", roleName);
        param.put("roleLevel", lv);
        param.put("roleVipLevel", vipLv);
        param.put("userGuild", unionName);
        param.put("roleBalance", cash);
        param.put("roleCTime", createTime);

    }

    /**
     * 退出接口
     */
    public static void exitGame() {

        Log.v(TAG, "sdk exitGame");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Log.i("LK_Platform", "onExitSuccess:");
                    // The SDK decides whether exiting is confirmed; on confirmation the activity
                    // is finished and the process ends with status 0.
                    JWGameSDKApi.exit(_gameActivity, new JWBoolCallback() {
                        @Override
                        public void EyuBoolSuccessCallBack(boolean b) {
                            _gameActivity.finish();
                            System.exit(0);
                            jsCall("exitGameBack", "success");
                        }

                        @Override
                        public void EyuBoolFailCallBack(boolean b) {
                            // Declining the exit sends fail to JS and leaves the game running.
                            jsCall("exitGameBack", "fail");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    public static void couldPlayAd(String placementid, int adType) {
        Log.e(TAG, "couldPlayAd calling.." + "placementid:" + placementid + "adType:" + adType);
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }


    public static void showAd(String placementid, int adType) {
        Log.e(TAG, "showAd calling...");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }


    public static void querySkus(String SkusList) {
        Log.e(TAG, "querySkus calling...");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ArrayList<String> skuList = new ArrayList<String>();
                    // split drops trailing empty strings but keeps inner ones: "a,b,,c" gives 4
                    // entries and "a,b," gives 2. Only the count is logged.
                    Collections.addAll(skuList, SkusList.split(","));
                    Log.d(TAG, "SkuList" + skuList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    public static void kefu(String kefuUrl, String kefuType, String gameRoleName, String zoneName) {

        Log.e(TAG, "kefu calling...");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
            }
        });


    }


    public static void shareLink(String des, String link, String title, String extra) {
        Log.e(TAG, "shareLink ");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public static void shareImg(String des, String imgUrl) {
        Log.e(TAG, "shareImg ");
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * 获取设备信息
     *
     * @return 空字符串
     */
    public static String getDeviceInfo() {
        return "";
    }

    //获取android_id
    public static String getAndroidId() {
        // Reads the id through the activity, so it needs initPlatform to have run.
        String identify = Settings.Secure.getString(
                _gameActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The one fixed id compared here, and a null result, both come back as "", so callers
        // always get a non-null string.
        if ("9774d56d682e549c".equals(identify)) {
            return "";
        }
        if (identify == null) {
            return "";
        } else {
            return identify;
        }

    }

    /**
     * 数数科技埋点
     *
     * @param eventName  事件名
     * @param properties 属性集合
     */
    public static void shushuTrack(String eventName, String properties) {
        Log.e(TAG, "shushuTrack calling..." + eventName + "properties:" + properties);
        final CocosActivity context = getGameActivity();

        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // properties must be JSON object text; a parse failure or tracking error is
                    // only logged, and the event is dropped.
                    JSONObject tdObject = new JSONObject(properties);
                    Log.d(TAG, "TETrack Object" + tdObject);
                    TDAnalytics.track(eventName, tdObject);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    public static void shushuTrackUserSet(String args) {
        Log.e(TAG, "shushuTrackUserSet args: " + args);
        final CocosActivity context = getGameActivity();
        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Unlike shushuTrack, invalid JSON is rethrown as a RuntimeException on the UI
                    // thread instead of being logged.
                    TDAnalytics.userSet
                            (new JSONObject(args));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void shushuTrackUserSetOnce(String args) {
        Log.e(TAG, "shushuTrackUserSetOnce args: " + args);
        final CocosActivity context = getGameActivity();
        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Same parsing rule as shushuTrackUserSet, passed to userSetOnce.
                    TDAnalytics.userSetOnce
                            (new JSONObject
                                    (args));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    public static void shushuTrackUserAdd(String args) {
        Log.e(TAG, "shushuTrackUserAdd args: " + args);
        final CocosActivity context = getGameActivity();
        context.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Same parsing rule as shushuTrackUserSet, passed to userAdd.
                    TDAnalytics.userAdd(new JSONObject(args));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 打开隐私协议
     */
    public static void openPrivacy() {
        // This and the next four methods call the SDK on the caller's thread, without posting to
        // the UI thread as most methods above do.
        JWGameSDKApi.openPurposeUrl(_gameActivity, JWGameSDKApi.getPrivacyUrl(), true);
    }

    /**
     * 打开用户协议
     */
    public static void openProtocol() {
        JWGameSDKApi.openPurposeUrl(_gameActivity, JWGameSDKApi.getProtocolUrl(), true);
    }

    /**
     * 打开第三方SDK信息共享清单
     */
    public static void openThirdInfo() {
        JWGameSDKApi.openPurposeUrl(_gameActivity, MeritTool.getShareCheckUrl(), true);
    }

    /**
     * 打开个人信息收集清单
     */
    public static void openInfoCollection() {
        JWGameSDKApi.openPurposeUrl(_gameActivity, MeritTool.getDeviceUrl(), true);
    }

    public static void openGameBbs() {
        JWGameSDKApi.openPurposeUrl(_gameActivity, MeritTool.getBBSUrl(_gameActivity), true);
    }

    /**
     * 数数科技登录接口
     */
    public static void tdLogin(String accountId) {
        Log.e(TAG, "Platform accountId" + accountId);
        // Runs on the calling thread; the id is passed to TDAnalytics unchanged.
        TDAnalytics.login(accountId);
    }


    public static String getClipText() {
        ClipboardManager cm =
                (ClipboardManager) _gameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 此处需要判断粘贴板内是否有内容，否则会导致APP崩溃
        ClipData primaryClip = cm.getPrimaryClip();
        // An empty or missing clip returns "" instead of throwing; this runs on the caller's
        // thread.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            // coerceToText also turns non-text items such as URIs or intents into text, so the
            // return value is never null.
            CharSequence content = item.coerceToText(_gameActivity);
            return content.toString();
        }
        return "";
    }

    public static void setClipText(final String content) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager cm =
                            (ClipboardManager) _gameActivity.getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                    // Replaces whatever clip is currently on the system clipboard, under the label
                    // text.
                    ClipData clipData = ClipData.newPlainText("text", content);
                    cm.setPrimaryClip(clipData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取VIP等级信息
     */
    public static void getVipConfig(String jsonData) {
        Log.e("yx getVipConfig: ", jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // opt returns null for missing keys, so the map can hold null values; the request keys
            // use snake case while the JSON uses camel case, for example roleVip becomes
            // vip_level.
            ArrayMap params = new ArrayMap<>();
            params.put("server_id", jsonObject.opt("serverId"));
            params.put("role_id", jsonObject.opt("roleId"));
            params.put("role_name", jsonObject.opt("roleName"));
            params.put("role_level", jsonObject.opt("roleLevel"));
            params.put("vip_level", jsonObject.opt("roleVip"));
            params.put("server_name", jsonObject.opt("serverName"));
            JWApiCallback miwaVipCallback = new JWApiCallback() {
                @Override
                public void EyuApiSuccessCallBack(JSONObject data) {
                    Log.e(TAG, "EyuApiSuccessCallBack:" + data.toString());
                    try {
                        JSONObject dataObj = data.getJSONObject("data");
                        Log.e("yx", dataObj.toString());
                        // An empty data object sends {}; a response with no data key throws, and
                        // that exception is only logged, so JS gets no callback at all.
                        if (TextUtils.equals("{}", dataObj.toString().trim())) {
                            jsCall("getVipConfigCallback", "{}");
                        } else {
                            jsCall("getVipConfigCallback", dataObj.toString());
                        }
                    } catch (JSONException e) {
                        Log.e("yx", e.getMessage());
                    }
                }

                @Override
                public void EyuApiFailCallBack(Error error) {
                    // Failure also sends {}, so JS sees an error the same way as an empty
                    // configuration.
                    jsCall("getVipConfigCallback", "{}");
                }
            };
            MeritTool.getVipConfig(_gameActivity, params, miwaVipCallback);
        } catch (JSONException e) {
            // Invalid input JSON is logged and no request is made, so getVipConfigCallback is
            // never called.
            Log.e(TAG, "getVipConfig " + e.getMessage());
        }
    }

    /**
     * 打开问卷调查
     *
     * @param jsonData
     */
    public static void questionnaireSurvey(String jsonData) {
        Log.e("yx", "questionnaireSurvey: " + jsonData);
        MeritApiCallback miwaSurveyCallback = new MeritApiCallback() {

            @Override
            public void EyuApiSuccessCallBack(JSONObject data) {
                jsCall("questionnaireSurveyCallback", "success");
            }

            @Override
            public void EyuApiFailCallBack(Error error) {
                jsCall("questionnaireSurveyCallback", "fail");
            }
        };

        // jsonData goes to MeritTool as raw text, without being parsed here; the outcome comes
        // back through questionnaireSurveyCallback.
        MeritTool.openQuestionnaireWeb(_gameActivity, jsonData, miwaSurveyCallback);
    }

    /**
     * 完成问卷调查
     *
     * @param jsonData
     */
    public static void getQuestionnaireSurvey(String jsonData) {
        Log.e("yx", "getQuestionnaireSurvey: " + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            ArrayMap params = new ArrayMap<>();
            // The balance field is sent under the pay key, alongside the same role fields that
            // getVipConfig sends.
            params.put("pay", jsonObject.opt("balance"));
            params.put("server_id", jsonObject.opt("serverId"));
            params.put("role_id", jsonObject.opt("roleId"));
            params.put("role_name", jsonObject.opt("roleName"));
            params.put("role_level", jsonObject.opt("roleLevel"));
            params.put("vip_level", jsonObject.opt("roleVip"));
            params.put("server_name", jsonObject.opt("serverName"));


            JWApiCallback miwaSurveyCallback = new JWApiCallback() {
                @Override
                public void EyuApiSuccessCallBack(JSONObject data) {
                    // The whole response object is forwarded, not just its data member as in
                    // getVipConfig.
                    jsCall("getQuestionnaireSurveyCallback", data.toString());
                }

                @Override
                public void EyuApiFailCallBack(Error error) {
                    jsCall("getQuestionnaireSurveyCallback", "{}");
                }
            };

            MeritTool.getWJXConfig(_gameActivity, params, miwaSurveyCallback);
        } catch (JSONException e) {
            // Invalid input JSON is rethrown unchecked on the caller's thread, and no request is
            // made.
            throw new RuntimeException(e);
        }
    }

}
