// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACStateV2.UDWindDirectKey;
import com.hzy.tvmao.ir.ac.ACStateV2.UDWindDirectType;
import com.kookong.app.data.IrData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AC remote and its state. Power 0 on / 1 off; mode 0 cool, 1 heat, 2 auto, 3 fan, 4 dry; each mode keeps its own
 * target temperature and wind speed (0 auto, 1..3); up-down wind 0 swing, 1..3 fixed position. The state string is
 * JSON: {"curPowerState":1,"curIndex":0,"curUDDirect":0,"modelList":[{"curTmp":26,"curWindSpeed":0}, ...one per mode]}.
 */
public class KKACZipManagerV2 {
    private static final int ON = 0, OFF = 1, MODES = 5;
    private static final int[] ALL_MODES = {0, 1, 2, 3, 4};

    private int rid;
    private int fre = IrTable.FRE;
    private int[] modes = ALL_MODES;
    private int minTemp = 16, maxTemp = 30;
    private UDWindDirectType udType = UDWindDirectType.UDDIRECT_FULL;
    private boolean loaded, empty = true;

    private int power = OFF, mode, udDirect;
    private final int[] temp = new int[MODES], speed = new int[MODES];

    /** Loads the remote; an IrData without AC data (e.g. from the app's backend) takes it from the table by rid. */
    public void initIRData(IrData data) {
        rid = data.rid;
        IrData ac = data.modes != null ? data : IrTable.irData(data.rid);
        if (ac != null && ac.modes != null && ac.modes.length > 0) {
            modes = ac.modes.clone();
            minTemp = ac.minTemp;
            maxTemp = ac.maxTemp;
            udType = UDWindDirectType.values()[Math.max(0, Math.min(2, ac.udType))];
        }
        if (data.fre > 0) fre = data.fre;
        loaded = true;
        reset();
    }

    public int getRemoteId() {
        return rid;
    }

    public boolean stateIsEmpty() {
        return empty;
    }

    /** Default state: off, first mode, 26 degrees, auto wind, swinging if the model can. */
    private void reset() {
        power = OFF;
        mode = modes[0];
        for (int m = 0; m < MODES; m++) {
            temp[m] = clampTemp(26);
            speed[m] = 0;
        }
        udDirect = udType == UDWindDirectType.UDDIRECT_ONLY_FIX ? 1 : 0;
        empty = false;
    }

    /** Restores a state written by getACStateV2InString; absent fields keep the defaults. An empty or unreadable
     *  string gives the default state once a remote is loaded. */
    public void setACStateV2FromString(String s) {
        JSONObject o = null;
        try {
            if (s != null && !s.trim().isEmpty()) o = new JSONObject(s);
        } catch (JSONException e) {
            o = null;
        }
        if (o == null && !loaded) return;
        reset();
        if (o == null) return;
        power = o.optInt("curPowerState", power) == ON ? ON : OFF;
        int m = o.optInt("curIndex", mode);
        if (isContainsTargetModel(m)) mode = m;
        JSONArray list = o.optJSONArray("modelList");
        for (int i = 0; list != null && i < MODES && i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            if (e == null) continue;
            temp[i] = clampTemp(e.optInt("curTmp", temp[i]));
            int w = e.optInt("curWindSpeed", speed[i]);
            if (w >= 0 && w <= 3) speed[i] = w;
        }
        int d = o.optInt("curUDDirect", udDirect);
        if (d >= 0 && d <= 3) udDirect = d;
        if (udType == UDWindDirectType.UDDIRECT_ONLY_SWING) udDirect = 0;
        if (udType == UDWindDirectType.UDDIRECT_ONLY_FIX && udDirect == 0) udDirect = 1;
    }

    public String getACStateV2InString() {
        try {
            JSONObject o = new JSONObject();
            o.put("curPowerState", power);
            o.put("curIndex", mode);
            o.put("curUDDirect", udDirect);
            JSONArray list = new JSONArray();
            for (int m = 0; m < MODES; m++) list.put(new JSONObject().put("curTmp", temp[m]).put("curWindSpeed", speed[m]));
            o.put("modelList", list);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPowerState() {
        return power;
    }

    public void changePowerState() {
        power = power == ON ? OFF : ON;
    }

    public int getCurModelType() {
        return mode;
    }

    public boolean isContainsTargetModel(int m) {
        for (int x : modes) if (x == m) return true;
        return false;
    }

    /** Next mode the model has, in its order. */
    public void changeACModel() {
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == mode) {
                mode = modes[(i + 1) % modes.length];
                return;
            }
        }
        mode = modes[0];
    }

    public void changeACTargetModel(int m) {
        if (isContainsTargetModel(m)) mode = m;
    }

    /** No target temperature in auto and fan mode. */
    public boolean isTempCanControl() {
        return mode != 2 && mode != 3;
    }

    public int getCurTemp() {
        return temp[mode];
    }

    public void setTargetTemp(int t) {
        if (isTempCanControl()) temp[mode] = clampTemp(t);
    }

    public void increaseTmp() {
        setTargetTemp(temp[mode] + 1);
    }

    public void decreaseTmp() {
        setTargetTemp(temp[mode] - 1);
    }

    /** Dry mode runs at its own fan speed. */
    public boolean isWindSpeedCanControl() {
        return mode != 4;
    }

    public int getCurWindSpeed() {
        return speed[mode];
    }

    public void setTargetWindSpeed(int w) {
        if (isWindSpeedCanControl() && w >= 0 && w <= 3) speed[mode] = w;
    }

    public void changeWindSpeed() {
        setTargetWindSpeed((speed[mode] + 1) % 4);
    }

    public UDWindDirectType getCurUDDirectType() {
        return udType;
    }

    public int getCurUDDirect() {
        return udDirect;
    }

    /** SWING starts swinging (full and swing-only models); FIX goes from swinging to position 1, then 1 -> 2 -> 3 -> 1
     *  (full and fixed-only models). */
    public void changeUDWindDirect(UDWindDirectKey key) {
        if (key == UDWindDirectKey.UDDIRECT_KEY_SWING) {
            if (udType != UDWindDirectType.UDDIRECT_ONLY_FIX) udDirect = 0;
        } else if (udType != UDWindDirectType.UDDIRECT_ONLY_SWING) {
            udDirect = udDirect % 3 + 1;
        }
    }

    /** The frame for the whole current state: power, mode, temperature, wind speed, up-down wind. */
    public byte[] getACKeyIr() {
        return IrTable.frame('C', rid, power, mode, temp[mode], speed[mode], udDirect);
    }

    /** Remote description: carrier in kHz, supported modes as bits, temperature range, up-down wind type. */
    public byte[] getAcParams() {
        int bits = 0;
        for (int m : modes) bits |= 1 << m;
        return IrTable.frame('P', rid, fre / 1000, bits, minTemp, maxTemp, udType.ordinal());
    }

    /** The state lives in this object, so pausing and resuming keep it as it is. */
    public void onPause() {
    }

    public void onResume() {
    }

    private int clampTemp(int t) {
        return Math.max(minTemp, Math.min(maxTemp, t));
    }
}
