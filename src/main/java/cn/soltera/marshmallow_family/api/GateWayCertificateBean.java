package cn.soltera.marshmallow_family.api;

/**
 * Reply data of getGwCertificate: the gateway's key and the MD5 the app checks it against.
 */
public class GateWayCertificateBean {

    private String key;
    private String md5;

    public String getKey() {
        return key;
    }

    public String getMd5() {
        return md5;
    }
}
