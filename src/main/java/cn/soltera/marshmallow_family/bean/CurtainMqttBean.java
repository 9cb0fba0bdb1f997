/*
 * Holds one curtain message as an envelope of type, func and identify strings around a nested
 * DataBean that carries the curtain values. Both levels are plain getter and setter pairs with no
 * checks. Every field starts null and keeps whatever string is set, so a reader must null-check
 * getData() before reaching into it.
 */
package cn.soltera.marshmallow_family.bean;

/**
 * 窗帘mqtt的bean
 */
public class CurtainMqttBean {

    private String type;
    private String func;
    private String identify;
    /**
     * Stays null until setData is called. The envelope fields and the inner data are set
     * separately, and nothing keeps identify here in step with ID inside DataBean.
     */
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an outer instance. Every value, including
     * enable and stu, is kept as a String rather than parsed, so callers compare them as text.
     */
    public static class DataBean {
        private String ID;
        private String place;
        private String drec;
        private String rout;
        private String enable;
        private String stu;

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getDrec() {
            return drec;
        }

        public void setDrec(String drec) {
            this.drec = drec;
        }

        public String getRout() {
            return rout;
        }

        public void setRout(String rout) {
            this.rout = rout;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getStu() {
            return stu;
        }

        public void setStu(String stu) {
            this.stu = stu;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
