/*
 * Contract for beans that fill their own fields from a Context.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;

/**
 * 按 Context 填充自身数据
 */
public interface MeritBeanFactory {

    MeritBeanType create(Context context);
}
