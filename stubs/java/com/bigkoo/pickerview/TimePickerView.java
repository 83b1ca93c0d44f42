// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom sheet with cancel/submit and
// the platform DatePicker (plus a TimePicker when hours or minutes are asked for), limited to the
// given range; submit reports the picked time.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private Dialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, false, false, false};
        private String submitText = "确定";
        private String cancelText = "取消";
        private int subCalSize = 17;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** Text size (sp) of the submit and cancel buttons. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        /** Kept for callers; the platform pickers label their own fields. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    private void create() {
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText);
        cancel.setTextSize(builder.subCalSize);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        TextView submit = new TextView(context);
        submit.setText(builder.submitText);
        submit.setTextSize(builder.subCalSize);
        submit.setTextColor(Color.parseColor("#19A3E3"));
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            Date picked = pickedDate();
            dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(picked, v);
            }
        });
        bar.addView(submit);
        root.addView(bar);

        Calendar initial = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        datePicker = new DatePicker(context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        // Only whole groups follow setType here. The platform date picker appears when year, month
        // or day is on, and a time picker when hour or minute is on. Seconds are never shown, and
        // they are always zero in the result. The library draws one wheel per flag, seconds
        // included.
        boolean showDate = builder.type.length < 3 || builder.type[0] || builder.type[1] || builder.type[2];
        if (showDate) {
            root.addView(datePicker);
        }
        boolean showTime = builder.type.length > 4 && (builder.type[3] || builder.type[4]);
        if (showTime) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            root.addView(timePicker);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Date pickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return c.getTime();
    }

    /**
     * The picker is always a bottom Dialog here. The library adds it to the activity's decor view
     * unless isDialog(true) is set.
     */
    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
