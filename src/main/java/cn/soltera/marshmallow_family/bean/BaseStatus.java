package cn.soltera.marshmallow_family.bean;

/**
 * The backend's reply envelope for a request that returns no data.
 */
public class BaseStatus {

    private int result_code;
    private String result_desc;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }
}
