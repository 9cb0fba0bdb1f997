// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao;

import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.List;

/** Codes of a remote other than an AC: one fixed IR frame per key. */
public class KKNonACManager {
    private final IrData irData;
    private final List<IrData.IrKey> keys;

    public KKNonACManager(IrData irData) {
        this.irData = irData;
        this.keys = irData.keys == null ? new ArrayList<IrData.IrKey>() : new ArrayList<>(irData.keys);
    }

    public List<IrData.IrKey> getAllKeys() {
        return new ArrayList<>(keys);
    }

    public int getRemoteId() {
        return irData.rid;
    }

    /** The frame of the key with this fid: fid (2 bytes) and a 16-bit code from rid and fkey; null if the remote lacks it. */
    public byte[] getKeyIr(int fid) {
        for (IrData.IrKey key : keys) {
            if (key.fid != fid) continue;
            int code = (irData.rid * 31 + (key.fkey == null ? 0 : key.fkey.hashCode())) & 0xFFFF;
            return IrTable.frame('K', irData.rid, fid >> 8, fid, code >> 8, code);
        }
        return null;
    }

    /** Remote description: device type, carrier in kHz, key count. */
    public byte[] getParams() {
        int fre = irData.fre > 0 ? irData.fre : IrTable.FRE;
        return IrTable.frame('R', irData.rid, irData.type, fre / 1000, keys.size());
    }
}
