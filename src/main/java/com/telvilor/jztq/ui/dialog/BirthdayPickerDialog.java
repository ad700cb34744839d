/*
 * Lets the user pick a birth date and reports it through a listener, then closes. onCreate lays
 * out the views, starts the picker eighteen years before today and wires the confirm and cancel
 * buttons. Confirm reports a one-based month, so a picker showing month index 0 reports 1. Both
 * buttons call the listener only when it is non-null and always dismiss afterwards.
 */
package com.telvilor.jztq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvilor.jztq.R;

import java.util.Calendar;

public class BirthdayPickerDialog extends Dialog {

    private DatePicker datePicker;
    private TextView titleTextView;
    private Button confirmButton;
    private Button cancelButton;
    private OnBirthdaySelectedListener listener;

    public BirthdayPickerDialog(Context context, OnBirthdaySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_birthday_picker);
        
        initViews();
        
        // 设置默认日期（18年前）
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Calendar.add adjusts the day where needed, so 29 February minus 18 years becomes 28
        // February.
        calendar.add(java.util.Calendar.YEAR, -18);
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // No change listener is attached, because the date is read only when confirm is tapped.
        datePicker.init(year, month, day, null);
        
        setButtonListeners();
    }

    private void initViews() {
        datePicker = findViewById(R.id.datePicker);
        titleTextView = findViewById(R.id.titleTextView);
        confirmButton = findViewById(R.id.confirmButton);
        cancelButton = findViewById(R.id.cancelButton);
        
        // 隐藏DatePicker顶部的文本子视图
        if (datePicker.getChildCount() > 0) {
            View child = datePicker.getChildAt(0);
            if (child instanceof TextView) {
                child.setVisibility(View.GONE);
            }
        }
    }

    private void setButtonListeners() {
        confirmButton.setOnClickListener(v -> {
            int year = datePicker.getYear();
            int month = datePicker.getMonth() + 1; // DatePicker的月份从0开始
            int day = datePicker.getDayOfMonth();
            if (listener != null) {
                listener.onBirthdaySelected(year, month, day);
            }
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    /**
     * This String overload writes into the layout's title view, not the window title; before
     * onCreate the view is null and the text is dropped.
     */
    public void setTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * The bound is in epoch milliseconds; datePicker is null until onCreate runs, so call this
     * only after the dialog is shown.
     */
    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate);
    }

    /**
     * Same timing rule as setMinDate.
     */
    public void setMaxDate(long maxDate) {
        datePicker.setMaxDate(maxDate);
    }

    /**
     * month runs from 1 to 12, not from 0.
     */
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(int year, int month, int day);
        void onCancel();
    }
}
