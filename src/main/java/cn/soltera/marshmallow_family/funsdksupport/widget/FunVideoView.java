// A camera's video view (the camera SDK is a stand-in: com.lib.FunSDK streams nothing). It opens live views and
// recordings on the camera, keeps the player's state (playing, paused, stream, sound, recording) and tells its
// listeners as a player would; it draws a dark frame with the source and the picture's time, and a capture saves
// that drawing.
package cn.soltera.marshmallow_family.funsdksupport.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.soltera.marshmallow_family.funsdksupport.models.FunStreamType;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_TIME;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FunVideoView extends View implements IFunSDKResult {

    public interface OnCallBack {
        /** The time of the picture shown, "yyyy-MM-dd HH:mm:ss", told each second while playing. */
        void getTime(String time);
    }

    /** Whether the stream is being recorded to a file. */
    public boolean bRecord;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private int mHandle = -1;
    private boolean mPlaying;
    private boolean mPaused;
    private boolean mSound = true;
    private FunStreamType mStreamType = FunStreamType.STREAM_SECONDARY;
    private String mSource;
    /** A recording's end time (ms), 0 for a live view; mTime is the time of the picture shown. */
    private long mEnd;
    private long mTime;
    private String mFilePath;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private OnCallBack mOnCallBack;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) return;
            if (!mPaused) {
                mTime = mEnd == 0 ? System.currentTimeMillis() : Math.min(mTime + 1000, mEnd);
                tellTime();
            }
            postDelayed(this, 1000);
        }
    };

    public FunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCallBack(OnCallBack callBack) {
        mOnCallBack = callBack;
    }

    /** Opens the live view of a camera, by serial (through the cloud) or by its address on the local network. */
    public void setRealDevice(String snOrIp, int channel) {
        stopPlayback();
        mSource = snOrIp;
        mEnd = 0;
        mHandle = FunSDK.RegUser(this);
        FunSDK.MediaRealPlay(mHandle, snOrIp, channel, mStreamType.getTypeId(), 0);
    }

    /** Opens the playback of a recording on the camera, from its begin time. */
    public void playRecordByFile(String sn, H264_DVR_FILE_DATA fileData, int channel) {
        stopPlayback();
        mSource = sn + " [" + channel + "]";
        mTime = millis(fileData.st_3_beginTime);
        mEnd = Math.max(millis(fileData.st_4_endTime), mTime + 1);
        mHandle = FunSDK.RegUser(this);
        FunSDK.MediaNetRecordPlay(mHandle, sn, G.ObjToBytes(fileData), 0);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent content) {
        if (msg.what != FunSDK.MEDIA_PLAY) return 0;
        if (msg.arg1 < 0) {
            stopPlayback();
            if (mOnErrorListener != null) mOnErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, msg.arg1);
            return 0;
        }
        mPlaying = true;
        mPaused = false;
        if (mEnd == 0) mTime = System.currentTimeMillis();
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(null);
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            mOnInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
        tellTime();
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
        return 0;
    }

    private void tellTime() {
        if (mOnCallBack != null) mOnCallBack.getTime(mFormat.format(new Date(mTime)));
        invalidate();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        if (mPlaying) {
            mPaused = true;
            invalidate();
        }
    }

    public void resume() {
        mPaused = false;
        invalidate();
    }

    public void stopPlayback() {
        removeCallbacks(mTick);
        if (mHandle >= 0) {
            FunSDK.UnRegUser(mHandle);
            mHandle = -1;
        }
        mPlaying = false;
        mPaused = false;
        invalidate();
    }

    public void setMediaSound(boolean on) {
        mSound = on;
        invalidate();
    }

    public void setStreamType(FunStreamType streamType) {
        mStreamType = streamType;
    }

    public FunStreamType getStreamType() {
        return mStreamType;
    }

    /** Starts recording to path. */
    public void startRecordVideo(String path) {
        mFilePath = path;
        bRecord = true;
        invalidate();
    }

    /** Ends the recording; its file is made at the path given (without frames: the stand-in camera sends none). */
    public void stopRecordVideo() {
        if (!bRecord) return;
        bRecord = false;
        try {
            new File(mFilePath).createNewFile();
        } catch (IOException ignored) {
            // the folder is gone: nothing was recorded
            mFilePath = null;
        }
        invalidate();
    }

    /** The file of the last recording. */
    public String getFilePath() {
        return mFilePath;
    }

    /** Saves what the view shows now at path (PNG for a ".png" path, else JPEG); returns the path, or null if it was not saved. */
    public String captureImage(String path) {
        Bitmap bmp = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bmp));
        boolean png = path.toLowerCase(Locale.US).endsWith(".png");
        try (OutputStream out = new FileOutputStream(path)) {
            bmp.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
            // the folder cannot be written: no picture
            return null;
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (!mPlaying) return;
        float line = mPaint.getTextSize() * 1.4f;
        String top = mSource + (mStreamType == FunStreamType.STREAM_MAIN ? "  HD" : "  SD") + (mSound ? "" : "  mute")
                + (bRecord ? "  REC" : "") + (mPaused ? "  ||" : "");
        canvas.drawText(top, line / 2, line, mPaint);
        canvas.drawText(mFormat.format(new Date(mTime)), line / 2, getHeight() - line / 2, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayback();
        super.onDetachedFromWindow();
    }

    private static long millis(H264_DVR_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.st_0_dwYear, t.st_1_dwMonth - 1, t.st_2_dwDay, t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
        return c.getTimeInMillis();
    }
}
