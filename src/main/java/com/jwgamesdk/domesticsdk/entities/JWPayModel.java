/*
 * Keeps pay parameters in one static map. Any instance's setter replaces that map for every
 * caller. The static getter returns the same object, not a copy, so changes made through it are
 * seen everywhere.
 */
package com.jwgamesdk.domesticsdk.entities;

import java.util.HashMap;

/**
 * 支付参数，保存到下一次 JWGameSDKApi.Pay
 */
public class JWPayModel {

    private static HashMap<String, String> payMap = new HashMap<>();

    public void setPayModelWithMap(HashMap<String, String> map) {
        payMap = map;
    }

    public static HashMap<String, String> getPayMap() {
        return payMap;
    }
}
