/*
 * Holds integer result codes and their message strings, pairing success code 1 with "成功" and code
 * 11042 with a cancelled-payment message.
 */
package com.belnevex.mtsdk.core.base.common;

public class MeritErrorConst {
    /**
     * 成功
     */
    public static final int RESULET_SUCCESS = 1;
    public static final String RESULET_SUCCESS_MSG = "成功";

    public static final int RESULET_11037 = 11037;
    public static final int RESULET_11042 = 11042;
    public static final String RESULET_11042_MSG = "支付取消";
}
