package cn.soltera.marshmallow_family.bean;

/**
 * Reply of api/login: the user's keys and the authId sent with every later request.
 */
public class LoginData extends BaseJson<LoginData.Data> {

    public static class Data {
        private String authId;
        private UserInfo userInfo;

        public String getAuthId() {
            return authId;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * All values are strings: LoginActivity stores them with SPUtils and reads them back as strings.
     */
    public static class UserInfo {
        private String userId;
        private String projectKey;
        private String userKey;
        private String phone;
        private String nickname;
        private String email;

        public String getUserId() {
            return userId;
        }

        public String getProjectKey() {
            return projectKey;
        }

        public String getUserKey() {
            return userKey;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }
    }
}
