package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Lock users and keys that a care reminder can be tied to.
 */
public class SmartConnectUserBean {

    private List<SlockUserAndKeyListBean> slockUserAndKeyList;

    public List<SlockUserAndKeyListBean> getSlockUserAndKeyList() {
        return slockUserAndKeyList;
    }

    /**
     * type "user" is a lock user, anything else a key; id is numeric text. checked marks the entry
     * chosen in the list dialog.
     */
    public static class SlockUserAndKeyListBean {
        private String id;
        private String name;
        private String type;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
