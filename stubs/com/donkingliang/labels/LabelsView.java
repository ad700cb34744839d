// Stand-in for the LabelsView library (not served here): shows a list of strings as tappable labels that wrap onto new lines.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LabelsView extends FlexboxLayout {
    private OnLabelClickListener labelClickListener;

    /**
     * Unlike the library, this stub reads none of LabelsView's own XML attributes for label color,
     * background, padding or margins; every label gets the fixed look set in setLabels.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density), padV = (int) (6 * density), gap = (int) (4 * density);
        for (int i = 0; i < labels.size(); i++) {
            String data = labels.get(i);
            int position = i;
            TextView label = new TextView(getContext());
            label.setText(data);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFEEEEEE);
            background.setCornerRadius(14 * density);
            label.setBackground(background);
            label.setOnClickListener(v -> {
                if (labelClickListener != null) {
                    labelClickListener.onLabelClick(label, data, position);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            addView(label, params);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
