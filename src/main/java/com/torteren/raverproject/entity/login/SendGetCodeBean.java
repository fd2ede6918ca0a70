package com.torteren.raverproject.entity.login;

/** APP_smsCode: the jwt that goes with the code sent. */
public class SendGetCodeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String jwt;

        public String getJwt() { return jwt; }
    }
}
