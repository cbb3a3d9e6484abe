/*
 * Computes hex digests of an app's signing certificates. getRawSis fetches a package's signatures,
 * through the signing-info API on Android P and later and the older signatures field below that,
 * and returns an empty array on any failure. getSiM5 hashes the first signature and getM5List
 * hashes each one in order, while hash and bytesToHex produce a lowercase hex digest or "" when
 * the algorithm is unavailable.
 */
package com.belnevex.mtsdk.core.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名转换工具类
 */
public class SiUtils {
    public static final String TAG = "SiUtils";

    /**
     * 计算字节数据的m5
     * @param bytes
     * @return
     */
    public static String get5(byte[] bytes) {
        // The algorithm name is formed by removing underscores from the literal before it reaches
        // hash.
        return hash(bytes, "M_D_5".replace("_", ""));
    }
    public static String getSiM5(Context onCreateContext) {
        Signature[] sis = getRawSis(onCreateContext, onCreateContext.getPackageName());
        // An empty array gives "", so callers cannot tell a missing package from a failed lookup.
        if (sis.length > 0) {
            return get5(sis[0].toByteArray());
        }
        return "";
    }

    /**
     * 原始数据获取
     * @param context
     * @param packageName
     * @return
     */
    public  static Signature[] getRawSis(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                // 我们只支持 ApkContentsSigners，不支持 SigningCertificateHistory
                SigningInfo si = packageInfo.signingInfo;
                // With no signing info an empty array is returned and the pre-P branch is not
                // tried.
                if (si == null) {
                    Log.e(TAG, "siInfo is null");
                    return new Signature[0];
                } else {
                    return si.getApkContentsSigners();
                }
            }
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Throwable cause) {
            Log.e(TAG, "包名未找到: " + packageName, cause);
        }
        return new Signature[0];
    }

    public static String hash(byte[] bytes, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(bytes);
            byte[] digest = md.digest();
            return bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "不支持的算法: " + algorithm, e);
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps each signed byte to 0–255 and %02x always writes two digits,
            // so -1 prints as "ff" and 10 as "0a".
            sb.append(String.format("%02x", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * Holds one signature's bytes and its digest strings in final fields, and toString prints them
     * on labelled lines; it does not compute the values itself.
     */
    public static class SiInfo {
        public final byte[] bytes;
        public final String m5;
        public final String s1;
        public final String s256;
        public final String toCharsString;

        public SiInfo(byte[] bytes, String m5, String s1, String s256, String toCharsString) {
            this.bytes = bytes;
            this.m5 = m5;
            this.s1 = s1;
            this.s256 = s256;
            this.toCharsString = toCharsString;
        }

        @Override
        public String toString() {
            return "M5:    " + m5 + "\nS1:   " + s1 + "\nS256: " + s256 + "\nChars:  " + toCharsString;
        }
    }
    /**
     * Keeps the order and count of getRawSis, so three signers give three hex strings, and a
     * repeated signature gives a repeated entry.
     */
    public  static List<String> getM5List(Context context) {
        Signature[] sis = getRawSis(context, context.getPackageName());
        List<String> m5List = new ArrayList<>();
        for (Signature si : sis) {
            byte[] bytes = si.toByteArray();
            m5List.add(get5(bytes));
        }
        return m5List;
    }
}
