/*
 * Shows a dialog with a native ad slot, a close icon and an appointment button whose state depends
 * on a time stored under the "appointment_time" preference key. If that time falls on today's
 * date, the button shows as already booked. Otherwise a tap is reported to the host as button(0),
 * and the host can call setAppointmentDone to switch the label in place. Dismissal tells the host
 * through close() and then calls the owning BaseActivity's showInsertAds.
 */
package com.telvilor.jztq.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.Calendar;

public class RetainDialog extends BaseDialog {
    private Context context;

    private TextView appointment;
    private ImageView close;
    private ATNativeView nativeView;

    public RetainDialog(Context context) {
        super(context);
        this.context = context;
    }

    private TipListener tipListener;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_retain);
        this.appointment = this.findViewById(R.id.appointment);
        this.close = this.findViewById(R.id.close);
        this.nativeView = this.findViewById(R.id.nativeView);
        this.init();
    }

    private void init() {
        this.tipListener.showAds(this.nativeView);

        this.close.setOnClickListener((v) -> {
            this.dismiss();
        });

        // A stored value of 0, the default when the key is absent, counts as not booked, because
        // isSameDay returns false for any non-positive timestamp.
        if (isSameDay(SpUtils.getLong(context, "appointment_time", 0), System.currentTimeMillis())) {
            setAppointmentDone();
        } else {
            this.appointment.setText("立即预约");
            this.appointment.setOnClickListener((v) -> {
                this.tipListener.button(0);
            });
        }
    }

    public void setAppointmentDone() {
        this.appointment.setText("已预约");
        this.appointment.setOnClickListener((v) -> {
            ToastUtil.showMessage("今日已预约");
        });
    }

    /**
     * Compares year and day-of-year in the default time zone. For example, 23:59 on one day and
     * 00:01 on the next differ in DAY_OF_YEAR, so the result is false.
     */
    private boolean isSameDay(long timeStamp, long currentTime) {
        if (timeStamp <= 0) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);
        return calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public interface TipListener {
        void showAds(ATNativeView nativeView);

        void close();

        void button(int btn);
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    /**
     * tipListener is used here without a null check, so a listener must be set before any
     * dismissal.
     */
    public void dismiss() {
        super.dismiss();
        tipListener.close();
        ((BaseActivity) context).showInsertAds();
    }
}
