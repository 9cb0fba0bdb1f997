package cn.soltera.marshmallow_family.bean;

/**
 * Data of getCameraAccount: the camera cloud account the user saved with saveCameraAccout.
 */
public class CameraAccountBean {

    private String cameraAccount;
    private String cameraPassword;

    public String getCameraAccount() {
        return cameraAccount;
    }

    public String getCameraPassword() {
        return cameraPassword;
    }
}
