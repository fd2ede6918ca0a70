package com.torteren.raverproject.entity.login;

/** APP_checkCode: whether the phone is new, its profile status (1 = still to fill in) and its user id. */
public class CheckCodeBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean newUserFlag;
        private int status;
        private String id;

        public boolean isNewUserFlag() { return newUserFlag; }
        public int getStatus() { return status; }
        public String getId() { return id; }
    }
}
