/*
 * Result contract for SDK calls: each request ends in exactly one of the two methods.
 */
package com.belnevex.mtsdk.callbacks;

import org.json.JSONObject;

/**
 * SDK 接口回调：成功带服务器应答，失败带 MeritErrorUtil 构建的错误
 */
public interface MeritApiCallback {

    void EyuApiSuccessCallBack(JSONObject data);

    void EyuApiFailCallBack(Error error);
}
