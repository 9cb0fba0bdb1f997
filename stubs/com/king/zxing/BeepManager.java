// Stand-in for zxing-lite's BeepManager (com.king.zxing), written for this app: a beep and a short vibration when
// a code is read, each as set.
package com.king.zxing;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class BeepManager {

    private final Context context;
    private boolean playBeep;
    private boolean vibrate;

    BeepManager(Context context) {
        this.context = context;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    void playBeepAndVibrate() {
        if (playBeep) new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrate && vibrator != null) vibrator.vibrate(200);
    }
}
