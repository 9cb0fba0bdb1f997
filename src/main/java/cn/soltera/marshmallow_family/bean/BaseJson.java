package cn.soltera.marshmallow_family.bean;

/**
 * The backend's reply envelope: result_code, result_desc and the data of type T.
 */
public class BaseJson<T> {

    private int result_code;
    private String result_desc;
    private T data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public T getData() {
        return data;
    }
}
