// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview), written for this app: one wheel of
// options; submit reports the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerDialog picker;
    private final LoopView wheel;

    private OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        picker = new PickerDialog(context, "", "Cancel", "OK", Color.BLACK, Color.BLACK, Color.BLACK, Color.WHITE,
                Color.WHITE, 18, true);
        wheel = new LoopView(context);
        picker.wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        picker.submit.setOnClickListener(v -> {
            picker.dialog.dismiss();
            // This stub builds only one wheel, so options2 and options3 are always 0, unlike
            // Android-PickerView, which can show up to three linked wheels and reports the index
            // chosen on each.
            listener.onOptionsSelect(wheel.getSelectedItem(), 0, 0, v);
        });
    }

    public void setPicker(List<T> options) {
        List<String> items = new ArrayList<>();
        for (T o : options) items.add(String.valueOf(o));
        wheel.setItems(items);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentPosition(option1);
    }

    public void show() {
        picker.dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(context, listener);
        }
    }
}
