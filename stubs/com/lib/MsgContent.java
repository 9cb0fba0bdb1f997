// Stand-in for the camera SDK's MsgContent (com.lib), written for this app: what comes with an answer besides the
// Message's ids: the request's sequence number, a string (the device serial, or the config name of a config answer)
// and the answer's data (a config's JSON, the device list's JSON, or file records as SDK structs).
package com.lib;

public class MsgContent {
    public int seq;
    public String str;
    public byte[] pData;

    MsgContent(int seq, String str, byte[] pData) {
        this.seq = seq;
        this.str = str;
        this.pData = pData;
    }
}
