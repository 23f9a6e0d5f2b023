/*
 * Collects the cpId and appId the SDK is initialized with, normalizing each on the way in so
 * neither field is ever null. checkValidity then reports which of them is empty or still the "-1"
 * placeholder, and copy produces a separate instance with the same values.
 */
package com.talvavia.dysdk.entity;

/**
 * 初始化SDK参数
 * @Description: 初始化SDK参数 - 实体类
 */

public final class InitParams {
    /**============================fields=================================*/
    /**
     * 分游戏cpId
     */
    private String cpId;
    /**
     * 分游戏id
     */
    private String appId;

    /**============================construct=================================*/
    public InitParams() {
        cpId = "";
        appId = "";
    }

    /**============================public method=================================*/
    public String getCpId() {
        return cpId;
    }

    public InitParams setCpId(String cpId) {
        // Null becomes "" and surrounding whitespace is dropped, so " 123 " is stored as "123" and
        // "   " as "", which checkValidity then reports as empty.
        this.cpId = cpId == null ? "" : cpId.trim();
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public InitParams setAppId(String appId) {
        this.appId = appId == null ? "" : appId.trim();
        return this;
    }

    /**
     * 检查参数有效性
     *
     * @return 无效时返回错误信息
     */
    public String checkValidity() {
        // Returns "" when both values are usable; otherwise messages accumulate, e.g. cpId "" and
        // appId "-1" give "cpId 不能为空 appId 未设置" once the trailing space is trimmed.
        StringBuilder msg = new StringBuilder();
        if (cpId.isEmpty()) {
            msg.append("cpId 不能为空 ");
        } else if ("-1".equals(cpId)) {
            msg.append("cpId 未设置 ");
        }
        if (appId.isEmpty()) {
            msg.append("appId 不能为空 ");
        } else if ("-1".equals(appId)) {
            msg.append("appId 未设置 ");
        }
        return msg.toString().trim();
    }

    public InitParams copy() {
        InitParams params = new InitParams();
        // Going through the setters re-applies trimming, which changes nothing here because the
        // values were already normalized.
        params.setAppId(getAppId()).setCpId(getCpId());
        return params;
    }

    @Override
    public String toString() {
        return "{" +
                "cpId='" + cpId + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
