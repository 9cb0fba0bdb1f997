package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * Reply of getGwVol (api/device/gw-sounds): the gateway's selectable sounds, key to display name,
 * one map for the notice (doorbell) sounds and one for the alarm sounds. The key is what
 * setGwNotice / setGwAlarm send and what the gateway reports as its sound type.
 */
public class BellBean extends BaseJson<BellBean.BellData> {

    public static class BellData {
        private Map<String, String> notice;
        private Map<String, String> alarm;

        public Map<String, String> getNotice() {
            return notice;
        }

        public Map<String, String> getAlarm() {
            return alarm;
        }
    }
}
