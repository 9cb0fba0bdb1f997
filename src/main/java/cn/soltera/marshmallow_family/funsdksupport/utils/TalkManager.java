// Talk to a camera (the camera SDK is a stand-in: com.lib.FunSDK): the phone's microphone is read on a thread and
// sent to the camera's speaker while the talk button is held.
package cn.soltera.marshmallow_family.funsdksupport.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;

import com.lib.FunSDK;

public class TalkManager {

    private static final int SAMPLE_RATE = 8000;

    private final FunDevice mFunDevice;
    private int mTalkHandle = -1;
    private volatile Thread mThread;
    /** Whether the camera's own sound is heard while talking (off while the button is held). */
    private boolean mTalkSound = true;

    public TalkManager(FunDevice funDevice) {
        mFunDevice = funDevice;
    }

    /** Opens the talk channel to the camera. */
    public void onStartTalk() {
        if (mTalkHandle < 0) {
            mTalkHandle = FunSDK.DevStarTalk(mFunDevice.getDevSn());
        }
    }

    /** Stops the microphone thread, if any, and closes the talk channel. */
    public void onStopTalk() {
        onStopThread();
        if (mTalkHandle >= 0) {
            FunSDK.DevStopTalk(mTalkHandle);
            mTalkHandle = -1;
        }
    }

    /** Starts reading the microphone (8 kHz mono PCM) and sending it over the open talk channel. */
    public void onStartThread() {
        if (mTalkHandle < 0 || mThread != null) return;
        final int talk = mTalkHandle;
        mThread = new Thread(() -> {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 640);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return;
            }
            byte[] buffer = new byte[640];
            record.startRecording();
            while (mThread == Thread.currentThread()) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) FunSDK.DevSendTalkData(talk, buffer, n);
            }
            record.stop();
            record.release();
        }, "camera-talk");
        mThread.start();
    }

    public void onStopThread() {
        mThread = null;
    }

    public void setTalkSound(boolean on) {
        mTalkSound = on;
    }
}
