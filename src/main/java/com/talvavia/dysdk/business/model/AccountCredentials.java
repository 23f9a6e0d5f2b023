/*
 * Holds a user ID, user name and password as a BaseResponse subtype, with each field tagged by a
 * JsonField name and setters that return the same instance for chaining.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

/**
 * 账号信息：用户ID、用户名与密码
 */
public class AccountCredentials extends BaseResponse{
	@JsonField(name = "id")
	private String userId;
	@JsonField(name = "username")
	private String userName;
	@JsonField(name = "pwd")
	private String password;

	public String getUserId() {
		return userId;
	}

	public AccountCredentials setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public String getUserName() {
		return userName;
	}

	public AccountCredentials setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public String getPassword() {
		return password;
	}

	public AccountCredentials setPassword(String password) {
		this.password = password;
		return this;
	}

	/**
	 * Uses the keys uid, userName and passWord, which differ from the JsonField names id, username
	 * and pwd.
	 */
	@Override
	public String toString() {
		return "{"
				+ "uid='" + userId + '\''
				+ ", userName='" + userName + '\''
				+ ", passWord='" + password + '\''
				+ '}';
	}

    /**
     * Returns this same instance through asAccountCredentials.
     */
    @Override
    protected BaseResponse self() {
        return asAccountCredentials();
    }

    protected AccountCredentials asAccountCredentials() {
    	return this;
	}
}
