// Stand-in for the push SDK's log helper anet.channel.util.a, written for this app: d logs a tagged message with
// its sequence and key/value pairs.
package anet.channel.util;

import android.util.Log;

import java.util.Arrays;

public final class a {

    private a() {
    }

    public static void d(String tag, String msg, String seq, Object... kv) {
        Log.d(tag, "[seq:" + seq + "] " + msg + " " + Arrays.toString(kv));
    }
}
