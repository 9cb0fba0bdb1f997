// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), written for this app: wheels for the
// year, month, day, hour, minute and second that setType shows, within the date range set; submit reports the date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final PickerDialog picker;
    private final LoopView[] wheels = new LoopView[6];
    private final int[] first = new int[6];

    private TimePickerView(final Builder b) {
        picker = new PickerDialog(b.context, b.title, b.cancelText, b.submitText, b.titleColor, b.cancelColor,
                b.submitColor, b.titleBgColor, b.bgColor, b.titleSize, b.outsideCancelable);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        int[] min = {b.start != null ? b.start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 10, 0, 1, 0, 0, 0};
        int[] max = {b.end != null ? b.end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 10, 11, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            List<String> items = new ArrayList<>();
            for (int v = min[i]; v <= max[i]; v++) {
                int shown = i == 1 ? v + 1 : v;
                items.add((shown < 10 ? "0" : "") + shown + (b.labels[i] == null ? "" : b.labels[i]));
            }
            LoopView wheel = new LoopView(b.context);
            wheel.setItems(items);
            first[i] = min[i];
            wheel.setCurrentPosition(Math.max(0, Math.min(items.size() - 1, date.get(FIELDS[i]) - min[i])));
            wheels[i] = wheel;
            picker.wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        picker.submit.setOnClickListener(v -> {
            Calendar c = (Calendar) date.clone();
            c.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < 6; i++) {
                if (wheels[i] == null) continue;
                int value = first[i] + wheels[i].getSelectedItem();
                if (i == 2) value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                c.set(FIELDS[i], value);
            }
            // the range bounds the date (year, month, day) as the library's does; the hour and minute stay as chosen
            if (b.start != null && day(c) < day(b.start)) setDay(c, b.start);
            if (b.end != null && day(c) > day(b.end)) setDay(c, b.end);
            picker.dialog.dismiss();
            b.listener.onTimeSelect(c.getTime(), v);
        });
    }

    public void show() {
        picker.dialog.show();
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void setDay(Calendar c, Calendar from) {
        c.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private final String[] labels = new String[6];
        private String title = "", cancelText = "Cancel", submitText = "OK";
        private int titleColor = Color.BLACK, cancelColor = Color.BLACK, submitColor = Color.BLACK;
        private int titleBgColor = Color.WHITE, bgColor = Color.WHITE, titleSize = 18;
        private boolean outsideCancelable = true;
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outsideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hour, String min, String sec) {
            String[] l = {year, month, day, hour, min, sec};
            System.arraycopy(l, 0, labels, 0, 6);
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
