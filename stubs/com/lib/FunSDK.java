// Stand-in for the camera SDK (com.lib.FunSDK), written for this app. A camera is a device and is not rebuilt: this
// keeps the registered result listeners and the cameras it knows, and answers state and firmware upgrade requests
// through OnFunSDKResult on the main thread. It streams nothing.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public final class FunSDK {

    /** Message ids of the answers (Message.what). */
    public static final int DEV_START_UPGRADE = 5119, DEV_ON_UPGRADE_PROGRESS = 5120, DEV_UPGRADE_DONE = 5121,
            DEV_CHECK_UPGRADE = 5125;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SparseArray<IFunSDKResult> USERS = new SparseArray<>();
    private static final Map<String, Camera> CAMERAS = new HashMap<>();
    private static int nextUser = 1;

    /** What the stand-in knows of one camera. */
    static final class Camera {
        final Map<Integer, Integer> states = new HashMap<>();
        boolean newFirmware = true;
    }

    private FunSDK() {
    }

    static synchronized Camera camera(String sn) {
        Camera c = CAMERAS.get(sn);
        if (c == null) {
            c = new Camera();
            CAMERAS.put(sn, c);
        }
        return c;
    }

    public static synchronized int RegUser(IFunSDKResult user) {
        int handle = nextUser++;
        USERS.put(handle, user);
        return handle;
    }

    public static synchronized void UnRegUser(int handle) {
        USERS.remove(handle);
    }

    /** Posts an answer to the user registered under handle, if it still is. */
    static void answer(final int handle, final int what, final int arg1, final int arg2, final int seq, final String sn) {
        MAIN.post(() -> {
            IFunSDKResult user;
            synchronized (FunSDK.class) {
                user = USERS.get(handle);
            }
            if (user == null) return;
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            user.OnFunSDKResult(msg, new MsgContent(seq, sn));
        });
    }

    /** A state of the camera as kept (0 until it is set). */
    public static synchronized int GetDevState(String sn, int statusType) {
        Integer v = camera(sn).states.get(statusType);
        return v == null ? 0 : v;
    }

    /** Asks whether newer firmware exists: answers DEV_CHECK_UPGRADE with 1 when it does, 0 when not. */
    public static synchronized int DevCheckUpgrade(int handle, String sn, int seq) {
        answer(handle, DEV_CHECK_UPGRADE, camera(sn).newFirmware ? 1 : 0, 0, seq, sn);
        return 0;
    }

    /** Upgrades: answers that it started, its download, upload and install progress, completion and the end. */
    public static synchronized int DevStartUpgrade(int handle, String sn, int upgradeType, int seq) {
        Camera c = camera(sn);
        if (!c.newFirmware || upgradeType <= 0) {
            answer(handle, DEV_START_UPGRADE, -1, 0, seq, sn);
            return -1;
        }
        answer(handle, DEV_START_UPGRADE, 0, 0, seq, sn);
        for (int step = 1; step <= 3; step++) {
            answer(handle, DEV_ON_UPGRADE_PROGRESS, step, 50, seq, sn);
            answer(handle, DEV_ON_UPGRADE_PROGRESS, step, 100, seq, sn);
        }
        c.newFirmware = false;
        answer(handle, DEV_ON_UPGRADE_PROGRESS, 10, 100, seq, sn);
        answer(handle, DEV_UPGRADE_DONE, 0, 0, seq, sn);
        return 0;
    }
}
