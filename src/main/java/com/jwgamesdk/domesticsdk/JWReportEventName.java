/*
 * String constants naming three report events: role creation, login and level reached.
 */
package com.jwgamesdk.domesticsdk;

/**
 * 上报事件名
 */
public class JWReportEventName {
    public static final String EYU_CUSTOM_CREATE_ROLE = "create_role";
    public static final String EYU_LOGIN = "login";
    public static final String EYU_LEVEL_ACHIEVED = "level_achieved";
}
