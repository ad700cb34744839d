package com.pribefen.android.adx.core.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 动态化接口：外部sdk按名称调用，类名与方法签名不能删改（混淆时保留）
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AdSdkDynamicApi {
}
