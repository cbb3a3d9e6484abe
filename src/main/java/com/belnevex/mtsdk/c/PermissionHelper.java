/*
 * Obtains a device identifier, gated on READ_PHONE_STATE, and reports it through a
 * MeritPermisionCallback; it also offers MD5 hex hashing. getIMIEStatus stores the callback in the
 * static permissionCallback, then either answers at once or requests the permission. The host
 * activity must forward its permission result to readPhoneStatesOnResponse, which reads that
 * static field and either re-enters getIMIEStatus or reports failure. Because the field is static,
 * a later call replaces the callback of any pending request.
 */
package com.belnevex.mtsdk.c;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.callbacks.MeritPermisionCallback;
import com.belnevex.mtsdk.core.base.util.MeritSdkVesionUtil;
import com.belnevex.mtsdk.core.base.util.WelcomeUtil;
import com.belnevex.mtsdk.requests.NetWorkConst;

import java.security.MessageDigest;

public class PermissionHelper {


    public void getIMIEStatus(Activity activity, MeritPermisionCallback callback) {
        permissionCallback = callback;
        String device_id = "";
        // On targets at Android 11 (R) or above, or when isAbove27Game is true, no permission is
        // asked and success is reported with an empty id.
        boolean isSDK30 = MeritTool.isAbove27Game() || activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
        if (!isSDK30) {
            //判断是否有READ_PHONE_STATE权限
            // 先判断有没有权限
            int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request. Only when no rationale is due is
                // WelcomeUtil's view added to the window; readPhoneStatesOnResponse removes it
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, NetWorkConst.PERMISSION_CODE_OF_READ_PHONE_STATES);
                } else {
                    WelcomeUtil.addViewToDocorView(activity);
                    //缺少权限，直接申请即可
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, NetWorkConst.PERMISSION_CODE_OF_READ_PHONE_STATES);
                }
            } else {
                //针对SDK 29 以下安卓版本获取IMEI
                boolean isNext = true;
                // isNext decides whether getDeviceId is tried. Old games use versionCodesP; others
                // try it only up to Android 9 (P).
                if (MeritTool.isOldGame()) {
                    isNext = !MeritSdkVesionUtil.versionCodesP(activity);
                } else {
                    isNext = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
                }
                if (isNext) {
                    try {
                        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                        device_id = tm.getDeviceId();
                    } catch (Exception e) {
                    }
                }
                // If the read was skipped or threw, device_id stays empty and success is still
                // reported.
                permissionCallback.EyuPermisionSuccessCallBack(device_id);
            }
        } else {
            permissionCallback.EyuPermisionSuccessCallBack(device_id);
        }
    }


    /**
     * Each byte becomes two hex digits. A negative byte such as -1 is shifted by 256 to 255,
     * giving "ff". A value below 16, such as 10, gets a leading zero, giving "0a".
     */
    public static String bytesToHex(byte[] sig, boolean isUpper) {
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < sig.length; i++) {
            int used = 0;
            if (sig[i] < 0) {
                used = sig[i] + 256;
            } else {
                used = sig[i];
            }
            if (used < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(used));
        }
        if (isUpper) {
            return buf.toString().toUpperCase();
        } else {
            return buf.toString().toLowerCase();
        }
    }

    public String getMD5(String content, boolean isUpper) {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The content is encoded with the platform default charset. On any failure the empty
            // string is returned.
            resultString = bytesToHex(md.digest(content.getBytes()), isUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public static MeritPermisionCallback permissionCallback;

    public void readPhoneStatesOnResponse(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == NetWorkConst.PERMISSION_CODE_OF_READ_PHONE_STATES) {
            WelcomeUtil.delViewToDocorView(activity);
            // An empty grantResults array counts as a denial, so the failure callback fires with
            // an empty state.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(NetWorkConst.EYUTAG, "RPS权限已经申请成功");
                getIMIEStatus(activity, permissionCallback);
            } else {
                permissionCallback.EyuPermisionFailCallBack("");
            }
        }
    }
}
