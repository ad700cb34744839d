/*
 * Integer codes for an ad's target action: open a URL, download, or mini app.
 */
package com.pribefen.android.adx.core.annotate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TargetType {
    int OPEN_URL = 0;
    int DOWNLOAD = 1;
    int WX_MINI_APP = 2;
}
