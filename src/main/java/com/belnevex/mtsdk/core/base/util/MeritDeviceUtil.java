/*
 * Reads CPU name, CPU hardware and total memory from /proc files and caches each result in a
 * SharedPreferences file through SPUtils, so later calls skip the read. Each getter returns the
 * cached value when it is non-empty; otherwise it reads the file, falls back to a placeholder on
 * failure, stores the value and returns it. getAppContent lists the dex and native library entries
 * of the installed APK with their compressed sizes, and getAppInfo invokes a static method found
 * by reflection and caches a non-empty result.
 */
package com.belnevex.mtsdk.core.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 设备基础信息获取类
 */

public class MeritDeviceUtil {
    /**
     * SharedPreferences file name shared by all the cached keys below.
     */
    public static final String FILENAME_DEVICEINFO = "merit_deviceinfo";
    public static final String KEY_CPUNAME = "cpuName";
    public static final String KEY_CPUHARWARE = "cpuHardware";
    public static final String KEY_MEMINFO = "meminfo";
    public static final String KEY_APPINFO = "appinfo";
    public static final String KEY_VDEVICE = "vmDevice";

    public static String getCpuName() {
        String cpuName = "-";

        //缓存读取结果，避免每次都去读取文件
        String spCpuName = SPUtils.getInstance(FILENAME_DEVICEINFO).getString(KEY_CPUNAME, "");
        if (TextUtils.isEmpty(spCpuName)) {
            try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {

                String str;

                if ((str = br.readLine()) != null) {
                    // Only the first line is used, split at the first colon followed by at least
                    // one whitespace character, so "key : value" gives "value"; a line without
                    // that separator makes array[1] throw, which is caught and leaves "-".
                    String[] array = str.split(":\\s+", 2);
                    cpuName = array[1];
                }

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable ignore) {
            } finally {
                // Runs after failures too, so a blank or failed read is cached as "-", and since
                // "-" is not empty it is never read again.
                if (TextUtils.isEmpty(cpuName) || TextUtils.isEmpty(cpuName.trim())) {
                    cpuName = "-";
                }
                SPUtils.getInstance(FILENAME_DEVICEINFO).put(KEY_CPUNAME, cpuName);
            }
        } else {
            cpuName = spCpuName;
        }
        return cpuName;
    }

    public static String getCpuHardware() {
        String cpuHardware = "-";

        //缓存读取结果，避免每次都去读取文件
        String spCpuHarware = SPUtils.getInstance(FILENAME_DEVICEINFO).getString(KEY_CPUHARWARE, "");
        if (TextUtils.isEmpty(spCpuHarware)) {

            try {
                BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String str = null;
                while ((str = br.readLine()) != null) {
                    if (str.contains("Hardware")) {
                        // Splits on every colon and keeps the second piece untrimmed, so
                        // "Hardware\t: XYZ" gives " XYZ" with its leading space.
                        String[] array = str.split(":");
                        cpuHardware = array[1];
                        break;
                    }
                }
                br.close();

            } catch (Throwable ignore) {
            } finally {
                if (TextUtils.isEmpty(cpuHardware) || TextUtils.isEmpty(cpuHardware.trim())) {
                    cpuHardware = "-";
                }
                SPUtils.getInstance(FILENAME_DEVICEINFO).put(KEY_CPUHARWARE, cpuHardware);
            }
        } else {
            cpuHardware = spCpuHarware;
        }
        return cpuHardware;
    }


    public static String getMemorySize() {
        String spMemInfo = SPUtils.getInstance(FILENAME_DEVICEINFO).getString(KEY_MEMINFO, "");
        if (TextUtils.isEmpty(spMemInfo)) {
            //----------------获取Android手机的总内存
            int memSize = 0;
            try {
                FileReader localFileReader = new FileReader("/proc/meminfo");
                BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
                String memTotal = localBufferedReader.readLine();
                // Takes the first line as the MemTotal line, e.g. "MemTotal: 3809284 kB"; the
                // number between ':' and "kB" is read as kilobytes and divided by 1024 for whole
                // megabytes, here 3720.
                memTotal = memTotal.substring(memTotal.indexOf("MemTotal:"));
                localBufferedReader.close();
                String num = memTotal.substring(memTotal.indexOf(':') + 1, memTotal.indexOf("kB")).trim();
                long memoryKb = Long.parseLong(num);
                memSize = (int) (memoryKb / 1024);
            } catch (FileNotFoundException e) {
                memSize = 0;
            } catch (IOException e) {
                memSize = 0;
            }

            StringBuffer sb = new StringBuffer();
            // Under 768 MB the value is written in megabytes (a failed read gives "0M"), 768 to
            // 1023 MB becomes "1G", and anything larger becomes gigabytes with one decimal, e.g.
            // 3720 gives "3.6G".
            if (memSize < 768) {
                sb.append(memSize).append("M");
            } else if (memSize < 1024) {
                sb.append("1G");
            } else {
                //       精确到小数点后一位
                sb.append(String.format("%.1fG", memSize / 1024.0f));
            }

            SPUtils.getInstance(FILENAME_DEVICEINFO).put(KEY_MEMINFO, sb.toString());
            return sb.toString();
        } else {
            return spMemInfo;
        }
    }


    /**
     * Builds "name#compressedSize|" entries from the APK at sourceDir: dex entries keep their full
     * name, and .so entries under lib/ drop that 4-character prefix, so "lib/arm64-v8a/libx.so"
     * becomes "arm64-v8a/libx.so". Any error returns what was collected so far.
     */
    public static String getAppContent(Context context) {
        StringBuilder dexLibInfo = new StringBuilder();
        try {
            //用ZipFile方式遍历apk内的dex与so文件
            String sDir = context.getApplicationInfo().sourceDir;
            ZipFile zf = new ZipFile(sDir);
            Enumeration<? extends ZipEntry> zList = zf.entries();

            while (zList.hasMoreElements()) {
                ZipEntry ze = zList.nextElement();

                String zName = ze.getName();
                if (zName.endsWith(".dex")) {
                    dexLibInfo.append(zName).append("#").append(ze.getCompressedSize()).append("|");
                } else if (zName.startsWith("lib/")) {
                    if (zName.contains("lib/") && zName.endsWith(".so")) {
                        dexLibInfo.append(zName.substring(4)).append("#").append(ze.getCompressedSize()).append("|");
                    }
                }

            }
            zf.close();

        } catch (Throwable ignore) {
        }
        return dexLibInfo.toString();
    }


    public static String getAppInfo(Context context) {
        try {
            // Class and method names are formed by removing underscores from the literals; the
            // method must be static and take a single Context.
            Class<?> aClass = Class.forName("com.belnevex.mtsdk.core.base.util.S_i_U_ti_ls".replace("_", ""));
            Method m = aClass.getDeclaredMethod("get_Si_M5".replace("_", ""), Context.class);
            m.setAccessible(true);
            String invoke = (String) m.invoke(null, context);

            // Only a non-empty result is cached under KEY_APPINFO; a null result is still
            // returned, and any failure returns "".
            if (!TextUtils.isEmpty(invoke)) {
                SPUtils.getInstance(FILENAME_DEVICEINFO).put(KEY_APPINFO, invoke);
            }
            return invoke;

        } catch (Throwable ignore) {
            ignore.printStackTrace();
            return "";
        }
    }
}
