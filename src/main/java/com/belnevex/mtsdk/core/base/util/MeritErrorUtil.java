/*
 * Two error helpers: one extracts an exception or error class name from a message, the other packs
 * result codes and messages into a JSON string carried by a java.lang.Error.
 */
package com.belnevex.mtsdk.core.base.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MeritErrorUtil {

    public static String getErrorMsg(String message, String defaultMsg) {
        try {
            //定义正则表达式模式
            String pattern = "\\b\\w+(\\.\\w+)*(Exception|Error)\\b";

            Pattern r = Pattern.compile(pattern);
            // 现在创建matcher对象
            Matcher m = r.matcher(message);
            // Returns the first word, optionally dotted, that ends in Exception or Error, e.g.
            // "failed: java.io.IOException: x" gives "java.io.IOException"; no match, or a null
            // message that throws inside the try, returns defaultMsg.
            if (m.find()) {
                return m.group();
            }
        } catch (Throwable ignore) {

        }

        return defaultMsg;
    }

    /**
     * 构建带json信息的错误
     * @param result    结果码
     * @param msg   错误信息
     * @param originError   原始错误码
     * @param originErrorMsg    原始错误信息
     * @return
     */
    public static Error eyubuildError(int result, String msg, int originError, String originErrorMsg) {
        //错误信息的json
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("msg", msg);
            jsonObject.put("originErrorCode", originError);
            // Added only when non-empty, so the JSON holds three or four keys.
            if(!TextUtils.isEmpty(originErrorMsg)){
                jsonObject.put("originErrorMsg", originErrorMsg);
            }
        } catch (JSONException e) {
            //预计不会发生
            e.printStackTrace();
        }

        return new Error(jsonObject.toString());
    }
}
