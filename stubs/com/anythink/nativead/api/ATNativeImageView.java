// Stand-in for AnyThink's ATNativeImageView: an image slot of a self-rendered native ad, showing a plain grey placeholder.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
        setContentDescription("Ad");
    }
}
