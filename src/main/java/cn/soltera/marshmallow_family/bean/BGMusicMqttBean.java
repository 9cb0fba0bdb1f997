/*
 * Maps one device message: id, type, dtype and sn at the top level, and a nested DataBean with
 * status, mode, menu_id, song_id, artist, song_name, volume, total_time and used_time. Every value
 * is a String, times and volume included, so callers parse before any arithmetic. Every field
 * stays null until its setter runs.
 */
package cn.soltera.marshmallow_family.bean;

/**
 * 背景音乐硬件上报数据
 */

public class BGMusicMqttBean {

    private String id;
    private String type;
    private String dtype;
    private String sn;
    /**
     * Null until setData runs, so a chained read like getData().getStatus() needs a null check on
     * data first.
     */
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        private String mode;
        /**
         * These fields keep underscores, and their accessors follow them as getMenu_id and
         * getSong_id, unlike the camelCase names of the outer class.
         */
        private String menu_id;
        private String song_id;
        private String artist;
        private String total_time;
        private String song_name;
        private String volume;
        /**
         * To get a fraction, parse both times first: "30" used of "120" total gives 30 / 120 =
         * 0.25. Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String used_time;

        public String getTotal_time() {
            return total_time;
        }

        public void setTotal_time(String total_time) {
            this.total_time = total_time;
        }

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public String getSong_id() {
            return song_id;
        }

        public void setSong_id(String song_id) {
            this.song_id = song_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSong_name() {
            return song_name;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
