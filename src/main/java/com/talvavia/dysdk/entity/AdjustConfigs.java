/*
 * A mutable holder of ten string settings, consisting of nine identifiers for login, registration,
 * payment, tutorial, invite, level-up and pass events, plus an app token. Each setter returns
 * this, so a configuration can be built in one chained expression. copyFrom overwrites every field
 * from another instance, which lets one set of settings replace another in a single call.
 */
package com.talvavia.dysdk.entity;

public class AdjustConfigs {

    private String loginId;
    private String registerId;
    // 充值总金额之前
    private String payPreviousId;
    // 第三方 充值总金额之后
    private String payThirdPartyId;
    // 谷歌 充值总金额之后
    private String payGoogleId;
    private String tutorialId;
    private String invitesId;
    private String levelUpId;
    // 通关之后
    private String passNumId;
    /**
     * This is the only field with a non-null default. An instance that was never configured
     * therefore reports an empty token, while each identifier field stays null.
     */
    private String appToken = "";

    public String getAppToken() {
        return appToken;
    }

    /**
     * Like every setter here, this stores the argument unchanged, with no trimming or null check,
     * and returns this for chaining.
     */
    public AdjustConfigs setAppToken(String appToken) {
        this.appToken = appToken;
        return this;
    }

    public String getLoginId() {
        return loginId;
    }

    public AdjustConfigs setLoginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public String getRegisterId() {
        return registerId;
    }

    public AdjustConfigs setRegisterId(String registerId) {
        this.registerId = registerId;
        return this;
    }

    public String getPayPreviousId() {
        return payPreviousId;
    }

    public AdjustConfigs setPayPreviousId(String payPreviousId) {
        this.payPreviousId = payPreviousId;
        return this;
    }

    public String getPayThirdPartyId() {
        return payThirdPartyId;
    }

    public AdjustConfigs setPayThirdPartyId(String payThirdPartyId) {
        this.payThirdPartyId = payThirdPartyId;
        return this;
    }

    public String getPayGoogleId() {
        return payGoogleId;
    }

    public AdjustConfigs setPayGoogleId(String payGoogleId) {
        this.payGoogleId = payGoogleId;
        return this;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    public AdjustConfigs setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
        return this;
    }

    public String getInvitesId() {
        return invitesId;
    }

    public AdjustConfigs setInvitesId(String invitesId) {
        this.invitesId = invitesId;
        return this;
    }

    public String getLevelUpId() {
        return levelUpId;
    }

    public AdjustConfigs setLevelUpId(String levelUpId) {
        this.levelUpId = levelUpId;
        return this;
    }

    public String getPassNumId() {
        return passNumId;
    }

    public AdjustConfigs setPassNumId(String passNumId) {
        this.passNumId = passNumId;
        return this;
    }

    /**
     * Copies all ten fields, including null values, so fields the source left unset are cleared
     * here as well. A null source leaves this object untouched, and this is returned in both
     * cases. The copy is shallow, but every field is an immutable String.
     */
    public AdjustConfigs copyFrom(AdjustConfigs originConfigs) {
        if (originConfigs == null) {
            return this;
        }

        this.loginId = originConfigs.getLoginId();
        this.registerId = originConfigs.getRegisterId();
        this.payPreviousId = originConfigs.getPayPreviousId();
        this.payThirdPartyId = originConfigs.getPayThirdPartyId();
        this.payGoogleId = originConfigs.getPayGoogleId();
        this.tutorialId = originConfigs.getTutorialId();
        this.invitesId = originConfigs.getInvitesId();
        this.levelUpId = originConfigs.getLevelUpId();
        this.passNumId = originConfigs.getPassNumId();
        this.appToken = originConfigs.getAppToken();

        return this;

    }

    @Override
    public String toString() {
        // This prints every field, including the app token. Any log that receives this string
        // therefore also receives the token.
        return "AdjustConfigs{" +
                "loginId='" + loginId + '\'' +
                ", registerId='" + registerId + '\'' +
                ", payPreviousId='" + payPreviousId + '\'' +
                ", payThirdPartyId='" + payThirdPartyId + '\'' +
                ", payGoogleId='" + payGoogleId + '\'' +
                ", tutorialId='" + tutorialId + '\'' +
                ", invitesId='" + invitesId + '\'' +
                ", levelUpId='" + levelUpId + '\'' +
                ", passNumId='" + passNumId + '\'' +
                ", appToken='" + appToken + '\'' +
                '}';
    }
}
