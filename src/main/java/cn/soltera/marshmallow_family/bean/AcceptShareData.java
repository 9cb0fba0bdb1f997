package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of shareReceives (收到的分享): the shares grouped by the name of the user who shared them.
 */
public class AcceptShareData extends BaseJson<Map<String, List<AcceptShareData.AcceptShareDataOne>>> {

    /**
     * One shared device. usdiAgree "0" means not yet accepted.
     */
    public static class AcceptShareDataOne {
        private String usdi_Id;
        private String usdiAgree;
        private String usdiGwName;
        private String usdiSensorName;
        private String imgSrc;

        public String getUsdi_Id() {
            return usdi_Id;
        }

        public String getUsdiAgree() {
            return usdiAgree;
        }

        public String getUsdiGwName() {
            return usdiGwName;
        }

        public String getUsdiSensorName() {
            return usdiSensorName;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
