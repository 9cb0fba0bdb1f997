/*
 * Holds a list of scene log entries, each a SceneLogData with id, key, content, added time, type
 * flag and level, all kept as strings. SectionEntry wraps these entries as rows of a sectioned
 * list. The getter returns the stored list itself, which stays null until setScenesLogList is
 * called.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SceneData{

    private List<SceneLogData> scenesLogList;

    public List<SceneLogData> getScenesLogList() {
        return scenesLogList;
    }

    public void setScenesLogList(List<SceneLogData> scenesLogList) {
        this.scenesLogList = scenesLogList;
    }

    /**
     * SceneLogData is an inner, non-static class, so creating one with new needs an enclosing
     * SceneData instance, written as sceneData.new SceneLogData().
     */
    public class SceneLogData {
        /*
         "scenesLogId": "11",
					"scenesLogUkey": "4536513080798",
					"scenesLogContent": "执行远程布防",
					"scenesLogAddtime": "2018/11/05 15:45:44",
					"scenesLogType": "Y",
					"scenesLogLevel": "0"
         */
        private String scenesLogId;
        private String scenesLogUkey;
        private String scenesLogContent;
        /**
         * The time is kept as text. Plain string order matches time order only when every value
         * has the same fixed-width format, so anything else must be parsed before sorting.
         */
        private String scenesLogAddtime;
        private String scenesLogType;//Y:执行者    N:变化源
        /**
         * The level is a String, so it must be checked with equals against "0", "1" or "2" and not
         * with a numeric comparison.
         */
        private String scenesLogLevel;//等级：0正常1警告2异常

        public String getScenesLogId() {
            return scenesLogId;
        }

        public void setScenesLogId(String scenesLogId) {
            this.scenesLogId = scenesLogId;
        }

        public String getScenesLogUkey() {
            return scenesLogUkey;
        }

        public void setScenesLogUkey(String scenesLogUkey) {
            this.scenesLogUkey = scenesLogUkey;
        }

        public String getScenesLogContent() {
            return scenesLogContent;
        }

        public void setScenesLogContent(String scenesLogContent) {
            this.scenesLogContent = scenesLogContent;
        }

        public String getScenesLogAddtime() {
            return scenesLogAddtime;
        }

        public void setScenesLogAddtime(String scenesLogAddtime) {
            this.scenesLogAddtime = scenesLogAddtime;
        }

        public String getScenesLogType() {
            return scenesLogType;
        }

        public void setScenesLogType(String scenesLogType) {
            this.scenesLogType = scenesLogType;
        }

        public String getScenesLogLevel() {
            return scenesLogLevel;
        }

        public void setScenesLogLevel(String scenesLogLevel) {
            this.scenesLogLevel = scenesLogLevel;
        }
    }
}
