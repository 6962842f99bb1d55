/*
 * Holds the login reply: a success flag, the user profile and, nested in it, the token pair. Field
 * names match JSON keys exactly as written, which is why the token fields keep snake_case names
 * such as access_token; renaming one would need an annotation like the one in OrderBean.
 */
package com.fenvaro.jkd.bean;

/**
 * 登录返回：object 为用户资料，object.token 带 access_token / refresh_token。
 */
public class LoginBean {
    private boolean success;
    private ObjectBean object;

    public boolean isSuccess() {
        return success;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String id;
        private String name;
        private String sexLabel;
        private String tel;
        /**
         * Public with no getter, so callers read it as a field; like the private fields it stays
         * null when the key is missing from the reply.
         */
        public String age;
        private String photoImgPath;
        private String officeId;
        private TokenBean token;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSexLabel() {
            return sexLabel;
        }

        public String getTel() {
            return tel;
        }

        public String getPhotoImgPath() {
            return photoImgPath;
        }

        public String getOfficeId() {
            return officeId;
        }

        public TokenBean getToken() {
            return token;
        }

        public static class TokenBean {
            private String access_token;
            private String refresh_token;

            public String getAccess_token() {
                return access_token;
            }

            public String getRefresh_token() {
                return refresh_token;
            }
        }
    }
}
