package com.belnevex.mtsdk.core.base.bean;

/**
 * 上报数据对象的标记接口
 */
public interface MeritBeanType {
}
