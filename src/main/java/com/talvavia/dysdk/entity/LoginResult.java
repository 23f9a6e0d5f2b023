/*
 * Records the outcome of a login attempt: a status, a code, the platform and, on success, the
 * user's uid, account name, nickname, avatar and token. A new instance starts at status NONE with
 * code "0_-1", and isSeccuss becomes true only after setSeccuss or setStatus(SECCUSS). Setters
 * return this for chaining, and clone gives a shallow field copy whose fields can be reassigned
 * without touching the original's.
 */
package com.talvavia.dysdk.entity;

import com.talvavia.dysdk.data.database.Platform;

/**
 * 登陆结果
 * @Description: 登录结果 - 实体类
 */
public class LoginResult implements Cloneable {
    /**============================fields=================================*/
    //登陆状态
    private Status status;
    //登陆状态码
    private String code;
    //平台类型
    private Platform platform;
    /*========登录成功后返回内容=========*/
    //登录ID
    private String uid;
    //用户帐号
    private String userName;
    //昵称
    private String nickName;
    //头像
    private String avatar;
    //token
    private String token;
    //失败的描述
    private String errorMsg;

    /**============================construct=================================*/
    public LoginResult() {
        this.status = Status.NONE;
        // TALVAVIA is the default platform until setPlatform is given a non-null value.
        this.platform = Platform.TALVAVIA;
        this.code = "0_-1";
    }

    /**============================public method=================================*/
    public boolean isSeccuss() {
        // Only SECCUSS counts; NONE, ING, LOGOUT, EXIT_GAME, CANCEL and FAIL all read as not
        // successful.
        return status == Status.SECCUSS;
    }

    public LoginResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public LoginResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LoginResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LoginResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public LoginResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoginResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LoginResult setErrorMsg(Exception e) {
        // A null exception is replaced by a fixed message, so errorMsg is non-null after this
        // call.
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public String getUid() {
        return uid;
    }

    public LoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public LoginResult setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LoginResult setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LoginResult setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginResult setToken(String token) {
        this.token = token;
        return this;
    }


    public Status getStatus() {
        return status;
    }


    public Platform getPlatform() {
        return platform;
    }

    public LoginResult setPlatform(Platform platform) {
        // A null argument leaves the previous platform in place instead of clearing it, so a chain
        // can pass a possibly null value without losing the default.
        if (platform == null) {
            return this;
        }
        this.platform = platform;
        return this;
    }

    @Override
    public String toString() {
        // The status part goes through Status.toString, so it shows as Status{code=n} rather than
        // the constant name.
        return "{" +
                "status=" + status +
                ", platform=" + platform +
                ", code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    @Override
    public LoginResult clone() {
        LoginResult clone = null;
        try {
            // Object.clone copies each field reference, so the strings are shared; since String is
            // immutable, a setter on the clone only rebinds the clone's own field.
            clone = (LoginResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Object.clone throws this only when the class does not implement Cloneable; if it
            // were thrown, the caller would still receive a non-null result marked FAIL with the
            // exception message.
            clone = new LoginResult().setFail().setErrorMsg(e.getMessage());
        }
        return clone;
    }

    /**============================inner class=================================*/

    /**
     * 登陆状态
     */
    public enum Status {
        /**
         * The number given to each constant is what code() returns; the parameter note below
         * covers only 0 to 2, while LOGOUT is 3, EXIT_GAME and NONE are 4 and ING is 5.
         */
        SECCUSS(0), FAIL(1), CANCEL(2), LOGOUT(3), EXIT_GAME(4), NONE(4), ING(5);
        private int code;

        /**
         * @param code 0:成功;1: 失败;2:取消
         */
        Status(int code) {
            this.code = code;
        }

        Status() {
        }

        public int code() {
            return code;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "code=" + code +
                    '}';
        }
    }

}
