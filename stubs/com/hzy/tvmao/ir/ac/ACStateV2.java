// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao.ir.ac;

/** Up-down wind keys and capabilities of an AC; the state itself lives in KKACZipManagerV2. */
public class ACStateV2 {
    /** SWING starts swinging; FIX stops it and steps through the fixed positions 1..3. */
    public enum UDWindDirectKey { UDDIRECT_KEY_SWING, UDDIRECT_KEY_FIX }

    /** What the model supports: swing and fixed positions, fixed positions only, or swing only. */
    public enum UDWindDirectType { UDDIRECT_FULL, UDDIRECT_ONLY_FIX, UDDIRECT_ONLY_SWING }
}
