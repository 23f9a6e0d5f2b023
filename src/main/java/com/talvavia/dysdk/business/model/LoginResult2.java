/*
 * Carries a login result: user ID, user name, nickname, avatar, token and a new-user flag, each
 * tagged with a JsonField name. Setters return this for chaining, and self() hands back the same
 * instance through asLoginResult.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

/**
 * 登录结果
 */
public class LoginResult2 extends BaseResponse {
    @JsonField(name = "id")
    private String userId;// userId
    @JsonField(name = "username")
    private String userName;  // 用户名
    @JsonField(name = "nickname")
    private String nickName;  // 昵称
    @JsonField(name = "avatar")
    private String avatar;  // 头像
    @JsonField(name = "token_string")
    private String token;// 登录token
    /**
     * Stored as the raw int; isNewUser turns it into a boolean.
     */
    @JsonField(name = "is_new_user")
    private int newUser;// 是否新用户，1 为是

    public String getUserName() {
        return userName;
    }

    public LoginResult2 setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LoginResult2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LoginResult2 setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LoginResult2 setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginResult2 setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or an unset field (0 by default) all give
     * false.
     */
    public boolean isNewUser() {
        return 1 == newUser ? true : false;
    }

    protected LoginResult2 asLoginResult() {
        return this;
    }

    @Override
    protected BaseResponse self() {
        return asLoginResult();
    }


    /**
     * Prefixes the output with LoginResult0 rather than the class name, and prints the new-user
     * flag with the same equals-1 test as isNewUser.
     */
    @Override
    public String toString() {
        return "LoginResult0{" +
                "id='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", isNewUser=" + (newUser == 1) +
                '}';
    }


}
