// Stand-in for the camera SDK's MsgContent (com.lib), written for this app: what comes with an answer besides the
// Message's ids: the request's sequence number and the device serial.
package com.lib;

public class MsgContent {
    public int seq;
    public String str;

    MsgContent(int seq, String str) {
        this.seq = seq;
        this.str = str;
    }
}
