// Stand-in for the push SDK's Beacon (com.alibaba.sdk.android.beacon), written for this app: remote configuration
// entries and the listener told of their updates.
package com.alibaba.sdk.android.beacon;

import java.util.List;

public class Beacon {

    public static class Config {
        public String key;
        public String value;
    }

    public interface OnUpdateListener {
        void onUpdate(List<Config> configs);
    }
}
