/*
 * Two booleans whose field names must match the camera's JSON keys, because Gson maps them by name
 * with no SerializedName.
 */
package cn.soltera.marshmallow_family.funsdksupport.config;

/** Picture orientation: upside down (flip) and left-right mirrored. */
public class CameraParam extends BaseConfig {

    public static final String CONFIG_NAME = "Camera.Param";

    /**
     * Kept private and capitalized: Gson reads private fields, and renaming one would break its
     * match with the camera's key.
     */
    private boolean PictureFlip;
    private boolean PictureMirror;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public boolean getPictureFlip() {
        return PictureFlip;
    }

    public void setPictureFlip(boolean pictureFlip) {
        PictureFlip = pictureFlip;
    }

    public boolean getPictureMirror() {
        return PictureMirror;
    }

    public void setPictureMirror(boolean pictureMirror) {
        PictureMirror = pictureMirror;
    }
}
