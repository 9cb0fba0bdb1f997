// Stand-in for MNProgressHUD's MStatusDialog (com.maning.mndialoglibrary), written for this app: shows an icon and a
// message, then closes itself after the given time.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MStatusDialog {

    private final Dialog dialog;
    private final ImageView icon;
    private final TextView message;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MStatusDialog(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC333333);
        icon = new ImageView(context);
        box.addView(icon);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        box.addView(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(String msg, Drawable drawable, long delayMillis) {
        message.setText(msg);
        icon.setImageDrawable(drawable);
        dialog.show();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
        }, delayMillis);
    }
}
