/*
 * Holds a share-list response: an int result code, a description, and a map whose values are
 * ShareListDataOne groups. Each group has gateway name, sensor name, function, device type, image
 * source and a list of ShareListDataTwo records. Each record repeats the gateway, sensor, function
 * and type fields and adds id, sender, receiver, agree flag, time and phone. Nothing copies the
 * group fields into the records or checks that they match; all access is plain get and set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

public class ShareListData{

    /**
     * result_code is a primitive int, so when it is never set it reads as 0 rather than null, and
     * 0 cannot be told apart from a missing code.
     */
    private int result_code;
    private String result_desc;
    /**
     * The meaning of the String keys comes from the data. Iteration order follows whatever Map
     * implementation is handed to setData.
     */
    private Map<String,ShareListDataOne> data;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public Map<String,ShareListDataOne> getData() {
        return data;
    }

    public void setData(Map<String,ShareListDataOne> data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing ShareListData and is created as
     * outer.new ShareListDataOne().
     */
    public class ShareListDataOne{
        private String usdiGwName;
        private String usdiSensorName;
        private String usdiFunc;
        private String usdiDtype;
        private String imgSrc;
        /**
         * The list is stored and returned by reference and is null until setDeviceList is called.
         */
        private List<ShareListDataTwo> deviceList;

        public String getUsdiDtype() {
            return usdiDtype;
        }

        public void setUsdiDtype(String usdiDtype) {
            this.usdiDtype = usdiDtype;
        }

        public String getUsdiGwName() {
            return usdiGwName;
        }

        public void setUsdiGwName(String usdiGwName) {
            this.usdiGwName = usdiGwName;
        }

        public String getUsdiSensorName() {
            return usdiSensorName;
        }

        public void setUsdiSensorName(String usdiSensorName) {
            this.usdiSensorName = usdiSensorName;
        }

        public String getUsdiFunc() {
            return usdiFunc;
        }

        public void setUsdiFunc(String usdiFunc) {
            this.usdiFunc = usdiFunc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public List<ShareListDataTwo> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<ShareListDataTwo> deviceList) {
            this.deviceList = deviceList;
        }
    }


    /**
     * Also an inner class, so it too needs an enclosing ShareListData instance to be created with
     * new.
     */
    public class ShareListDataTwo{
    /*
                        "usdi_Id": "1000",
                                "usdiFunc": "open",
                                "usdiDtype": "1045",
                                "usdiDsn": "4536513072160",
                                "usdiAgree": "0",
                                "usdiTime": "2018/11/19 20:51:25"
     */
    private String usdi_Id;
    private String usdiSenduser;
    private String usdiReceiveuser;
    private String usdiDtype;
    private String usdiDsn;
    /**
     * The agree flag is text, so checks against a digit must use equals on a string.
     */
    private String usdiAgree;
    private String usdiTime;
    private String userPhone;
    private String usdiGwName;
    private String usdiFunc;
    private String usdiSensorName;

    /**
     * The accessor names keep the underscore from the field name usdi_Id, unlike the other
     * camel-case accessors.
     */
    public String getUsdi_Id() {
        return usdi_Id;
    }

    public void setUsdi_Id(String usdi_Id) {
        this.usdi_Id = usdi_Id;
    }

    public String getUsdiSenduser() {
        return usdiSenduser;
    }

    public void setUsdiSenduser(String usdiSenduser) {
        this.usdiSenduser = usdiSenduser;
    }

    public String getUsdiReceiveuser() {
        return usdiReceiveuser;
    }

    public void setUsdiReceiveuser(String usdiReceiveuser) {
        this.usdiReceiveuser = usdiReceiveuser;
    }

    public String getUsdiDtype() {
        return usdiDtype;
    }

    public void setUsdiDtype(String usdiDtype) {
        this.usdiDtype = usdiDtype;
    }

    public String getUsdiDsn() {
        return usdiDsn;
    }

    public void setUsdiDsn(String usdiDsn) {
        this.usdiDsn = usdiDsn;
    }

    public String getUsdiAgree() {
        return usdiAgree;
    }

    public void setUsdiAgree(String usdiAgree) {
        this.usdiAgree = usdiAgree;
    }

    public String getUsdiTime() {
        return usdiTime;
    }

    public void setUsdiTime(String usdiTime) {
        this.usdiTime = usdiTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUsdiGwName() {
        return usdiGwName;
    }

    public void setUsdiGwName(String usdiGwName) {
        this.usdiGwName = usdiGwName;
    }

    public String getUsdiFunc() {
        return usdiFunc;
    }

    public void setUsdiFunc(String usdiFunc) {
        this.usdiFunc = usdiFunc;
    }

    public String getUsdiSensorName() {
        return usdiSensorName;
    }

    public void setUsdiSensorName(String usdiSensorName) {
        this.usdiSensorName = usdiSensorName;
    }
}
}
