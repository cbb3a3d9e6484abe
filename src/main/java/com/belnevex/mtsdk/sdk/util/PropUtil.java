/*
 * Reads numeric company settings from the host app's manifest meta-data.
 */
package com.belnevex.mtsdk.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.belnevex.mtsdk.activity.ResourceUtil;

public class PropUtil {

    /**
     * 主体公司编号，取 meta-data EyuMainCompany，未配置时为 0
     */
    public static int getMainCompany(Context context) {
        String main = ResourceUtil.getMetaData(context, "EyuMainCompany");
        try {
            // A value that is not a number, such as "abc", also gives 0 instead of throwing.
            return TextUtils.isEmpty(main) ? 0 : Integer.parseInt(main);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
