/*
 * Describes gateways together with alarm data: a top-level String-to-String alarm map and a list
 * of GwListBean entries. Each entry is a flat set of gateway and user-device strings plus one
 * nested GwAudioBean. GwAudioBean in turn holds an AlarmBeanX and a NoticeBean, and these carry
 * the same three string fields. All classes only hold values: fields start null, setters store
 * references as given, and nothing keeps the top-level alarm map in step with the per-gateway
 * audio objects.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

public class AllGatewayBellBean {

    /**
     * A String-to-String map, unlike the typed AlarmBeanX found under each gateway's gwAudio. The
     * two are separate fields, and Map.get returns null for a key that is absent.
     */
    private Map<String, String> alarm;
    /**
     * Null until setGwList runs. The list is returned as the same object, so removing an entry
     * through getGwList() changes this bean.
     */
    private List<GwListBean> gwList;

    public Map<String, String> getAlarm() {
        return alarm;
    }

    public void setAlarm(Map<String, String> alarm) {
        this.alarm = alarm;
    }

    public List<GwListBean> getGwList() {
        return gwList;
    }

    public void setGwList(List<GwListBean> gwList) {
        this.gwList = gwList;
    }

    /**
     * Static nested class with twenty-six fields: twenty-five Strings and the gwAudio object.
     * Values such as gwRuntime, gwRegtime and gwStatus stay raw text, so ordering or comparing
     * them needs parsing by the caller.
     */
    public static class GwListBean {

        private String gwFirmware;
        private String gwMcWan;
        private String gwId;
        private String gwWanip;
        private String gwName;
        private String gwMacaddress;
        private String gwHmodel;
        private String gwKeyMd5;
        private String gwType;
        private String gwStatus;
        private String gwSn;
        /**
         * Kept as text like gwRegtime and gwLastupdate, so sorting gateways by these values
         * compares characters, not numbers.
         */
        private String gwRuntime;
        private String gwLanip;
        private String gwMcLan;
        /**
         * The only field of a gateway that is not a String. It and its two children can each be
         * null, so reading getGwAudio().getAlarm().getSw() needs a null check at every level.
         */
        private GwAudioBean gwAudio;
        private String gwRegtime;
        private String gwLastupdate;
        private String gwModel;
        private String gwRgb;
        private String gwProject;
        /**
         * The userDevice fields sit in the same flat class as the gw fields, so one entry carries
         * both sets and no separate object links them.
         */
        private String userDeviceId;
        private String userDeviceType;
        private String userDeviceMark;
        private String userDeviceUkey;
        private String userDeviceShare;
        private String gwOem;

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public String getUserDeviceType() {
            return userDeviceType;
        }

        public void setUserDeviceType(String userDeviceType) {
            this.userDeviceType = userDeviceType;
        }

        public String getUserDeviceMark() {
            return userDeviceMark;
        }

        public void setUserDeviceMark(String userDeviceMark) {
            this.userDeviceMark = userDeviceMark;
        }

        public String getUserDeviceUkey() {
            return userDeviceUkey;
        }

        public void setUserDeviceUkey(String userDeviceUkey) {
            this.userDeviceUkey = userDeviceUkey;
        }

        public String getUserDeviceShare() {
            return userDeviceShare;
        }

        public void setUserDeviceShare(String userDeviceShare) {
            this.userDeviceShare = userDeviceShare;
        }

        public String getGwId() {
            return gwId;
        }

        public void setGwId(String gwId) {
            this.gwId = gwId;
        }

        public String getGwSn() {
            return gwSn;
        }

        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }

        public String getGwKeyMd5() {
            return gwKeyMd5;
        }

        public void setGwKeyMd5(String gwKeyMd5) {
            this.gwKeyMd5 = gwKeyMd5;
        }

        public String getGwType() {
            return gwType;
        }

        public void setGwType(String gwType) {
            this.gwType = gwType;
        }

        public String getGwModel() {
            return gwModel;
        }

        public void setGwModel(String gwModel) {
            this.gwModel = gwModel;
        }

        public String getGwHmodel() {
            return gwHmodel;
        }

        public void setGwHmodel(String gwHmodel) {
            this.gwHmodel = gwHmodel;
        }

        public String getGwFirmware() {
            return gwFirmware;
        }

        public void setGwFirmware(String gwFirmware) {
            this.gwFirmware = gwFirmware;
        }

        public String getGwMacaddress() {
            return gwMacaddress;
        }

        public void setGwMacaddress(String gwMacaddress) {
            this.gwMacaddress = gwMacaddress;
        }

        public String getGwRuntime() {
            return gwRuntime;
        }

        public void setGwRuntime(String gwRuntime) {
            this.gwRuntime = gwRuntime;
        }

        public String getGwLastupdate() {
            return gwLastupdate;
        }

        public void setGwLastupdate(String gwLastupdate) {
            this.gwLastupdate = gwLastupdate;
        }

        public String getGwRegtime() {
            return gwRegtime;
        }

        public void setGwRegtime(String gwRegtime) {
            this.gwRegtime = gwRegtime;
        }

        public String getGwStatus() {
            return gwStatus;
        }

        public void setGwStatus(String gwStatus) {
            this.gwStatus = gwStatus;
        }

        public String getGwProject() {
            return gwProject;
        }

        public void setGwProject(String gwProject) {
            this.gwProject = gwProject;
        }

        public String getGwOem() {
            return gwOem;
        }

        public void setGwOem(String gwOem) {
            this.gwOem = gwOem;
        }

        public String getGwMcWan() {
            return gwMcWan;
        }

        public void setGwMcWan(String gwMcWan) {
            this.gwMcWan = gwMcWan;
        }

        public String getGwMcLan() {
            return gwMcLan;
        }

        public void setGwMcLan(String gwMcLan) {
            this.gwMcLan = gwMcLan;
        }

        public String getGwWanip() {
            return gwWanip;
        }

        public void setGwWanip(String gwWanip) {
            this.gwWanip = gwWanip;
        }

        public String getGwLanip() {
            return gwLanip;
        }

        public void setGwLanip(String gwLanip) {
            this.gwLanip = gwLanip;
        }

        public String getGwRgb() {
            return gwRgb;
        }

        public void setGwRgb(String gwRgb) {
            this.gwRgb = gwRgb;
        }

        public GwAudioBean getGwAudio() {
            return gwAudio;
        }

        public void setGwAudio(GwAudioBean gwAudio) {
            this.gwAudio = gwAudio;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

        /**
         * Static nested holder with exactly two members, alarm and notice, each typed to its own
         * class below.
         */
        public static class GwAudioBean {

            private AlarmBeanX alarm;
            private NoticeBean notice;

            public AlarmBeanX getAlarm() {
                return alarm;
            }

            public void setAlarm(AlarmBeanX alarm) {
                this.alarm = alarm;
            }

            public NoticeBean getNotice() {
                return notice;
            }

            public void setNotice(NoticeBean notice) {
                this.notice = notice;
            }

            /**
             * Declares the same sw, vol and type strings as AlarmBeanX, but the two are distinct
             * classes. A value of one cannot be assigned to a field of the other without copying
             * each field.
             */
            public static class NoticeBean {
                /**
                 * All three fields are Strings, so a numeric value must be parsed first.
                 * Integer.parseInt on "5" gives 5, while null or non-digit text throws
                 * NumberFormatException.
                 */
                private String sw;
                private String vol;
                private String type;

                public String getSw() {
                    return sw;
                }

                public void setSw(String sw) {
                    this.sw = sw;
                }

                public String getVol() {
                    return vol;
                }

                public void setVol(String vol) {
                    this.vol = vol;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Matches NoticeBean field for field. A change to one class's fields is not carried
             * over to the other, so edits must be made in both to keep them alike.
             */
            public static class AlarmBeanX {
                private String sw;
                private String vol;
                private String type;

                public String getSw() {
                    return sw;
                }

                public void setSw(String sw) {
                    this.sw = sw;
                }

                public String getVol() {
                    return vol;
                }

                public void setVol(String vol) {
                    this.vol = vol;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
