package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Reply of api/device/humiture: temperature and humidity samples with their times, newest first,
 * all as text.
 */
public class TemAndHumData extends BaseJson<TemAndHumData.Data> {

    public static class Data {
        private List<String> timeData;
        private List<String> temData;
        private List<String> humData;

        public List<String> getTimeData() {
            return timeData;
        }

        public List<String> getTemData() {
            return temData;
        }

        public List<String> getHumData() {
            return humData;
        }
    }
}
