// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

/** One remote's codes. Plain fields: the app stores it with Gson and passes it in Bundles. */
public class IrData implements Serializable {
    public int rid;
    /** Device type (1 set-top box, 2 TV, 3 TV box, 5 AC, 6 projector, 7 amplifier, 8 fan, 10 light, 12 water heater). */
    public int type;
    /** Carrier frequency in Hz. */
    public int fre;
    public List<IrKey> keys;
    /** AC only: supported modes (0 cool, 1 heat, 2 auto, 3 fan, 4 dry), target temperature range, up-down wind type
     *  (ordinal of ACStateV2.UDWindDirectType). modes is null for other devices. */
    public int[] modes;
    public int minTemp;
    public int maxTemp;
    public int udType;

    public static class IrKey implements Serializable {
        /** Function id, the index the app passes to KKNonACManager.getKeyIr. */
        public int fid;
        /** Function key name, e.g. "power", "volume_up", "1". */
        public String fkey;
        public String fname;
    }
}
