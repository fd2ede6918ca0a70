/*
 * Read-only holder of the profile: data gives the id, phone, nick name, sex, head image, type,
 * birthday, age, address and numberNo, with getters only.
 */
package com.torteren.raverproject.entity;

/** A user's profile (APP_user_info). */
public class UserDataMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String phone;
        private String nickName;
        /**
         * sex and type are plain ints, and this class gives no meaning to their values.
         */
        private int sex;
        private String headImg;
        private int type;
        private String birthday;
        /**
         * age is a String like birthday, and nothing here derives one from the other.
         */
        private String age;
        private String address;
        private String numberNo;

        public int getId() { return id; }
        public String getPhone() { return phone; }
        public String getNickName() { return nickName; }
        public int getSex() { return sex; }
        public String getHeadImg() { return headImg; }
        public int getType() { return type; }
        public String getBirthday() { return birthday; }
        public String getAge() { return age; }
        public String getAddress() { return address; }
        public String getNumberNo() { return numberNo; }
    }
}
