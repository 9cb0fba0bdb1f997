package cn.soltera.marshmallow_family.funsdksupport.config;

import com.google.gson.annotations.SerializedName;

/** Encoding of the main stream: sound recorded or not, and picture quality (1 worst to 6 best). */
public class SimplifyEncode extends BaseConfig {

    public static final String CONFIG_NAME = "Simplify.Encode";

    public static class Format {
        public boolean AudioEnable;
        @SerializedName("Video")
        public Video video;
    }

    public static class Video {
        public int Quality;
    }

    @SerializedName("MainFormat")
    public Format mainFormat;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
