package com.torteren.raverproject.SqlitUtils.sqlitbean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** The logged-in user kept on the device; States 1 marks the current login. */
@Entity
public class UserDataBean {
    @Id
    private Long id;
    private int states;
    private String token;
    private String userid;
    private String phone;
    private String nick;
    private int sex;
    private String pic;
    private String userType;
    private String birthday;
    private String userAge;
    private String tengxuncode;
    private String address;

    @Generated
    public UserDataBean(Long id, int states, String token, String userid, String phone, String nick, int sex, String pic, String userType, String birthday, String userAge, String tengxuncode, String address) {
        this.id = id;
        this.states = states;
        this.token = token;
        this.userid = userid;
        this.phone = phone;
        this.nick = nick;
        this.sex = sex;
        this.pic = pic;
        this.userType = userType;
        this.birthday = birthday;
        this.userAge = userAge;
        this.tengxuncode = tengxuncode;
        this.address = address;
    }

    @Generated
    public UserDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStates() {
        return this.states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserAge() {
        return this.userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getTengxuncode() {
        return this.tengxuncode;
    }

    public void setTengxuncode(String tengxuncode) {
        this.tengxuncode = tengxuncode;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
