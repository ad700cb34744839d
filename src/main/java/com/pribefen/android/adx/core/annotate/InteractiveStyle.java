/*
 * Integer codes for ad interaction styles, from no interaction to slide-then-click, retained only
 * in source.
 */
package com.pribefen.android.adx.core.annotate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InteractiveStyle {
    int NONE = 0;
    int SHAKE = 1;
    int TWIST = 2;
    int SLIDE = 3;
    int CLICK = 4;
    int CLICK_BUTTON = 5;
    int SLIDE_CLICK = 6;
}
