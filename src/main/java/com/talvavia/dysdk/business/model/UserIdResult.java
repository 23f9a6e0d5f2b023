/*
 * Wraps a single user ID tagged with the JsonField name id; its setter returns this for chaining
 * and self() returns the same instance.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

/**
 * 用户 ID
 */
public class UserIdResult extends BaseResponse {
	@JsonField(name = "id")
	private String userId;// userId

	public String getUserId() {
		return userId;
	}

	public UserIdResult setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	protected UserIdResult asUserIdResult() {
		return this;
	}

	@Override
	protected BaseResponse self() {
		return asUserIdResult();
	}


	/**
	 * Prints the ID under the key uid.
	 */
	@Override
	public String toString() {
		return "{"
				+ "uid='" + userId + '\''
				+ '}';
	}


}
