/*
 * Holds the SDK init response. The inherited parse fills the annotated fields from the data
 * object, then the parseData override decodes adjust and appflyer, which themselves hold JSON
 * object text, into an AdjustConfigs and a dev key. getDist also restores a default.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;
import com.talvavia.dysdk.entity.AdjustConfigs;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResult2 extends BaseResponse {

    /**
     * The key is google_inpp_pay_version as spelled; defaults here, such as 5 and true, apply only
     * to an object never parsed from a code-1 response.
     */
    @JsonField(value = "google_inpp_pay_version")
    private int googleInappPayVersion = 5;
    @JsonField(value = "google_client_id")
    private String googleClientId = "";
    @JsonField(value = "debug")
    private boolean debug = true;
    //json形式的字串, Adjust配置
    @JsonField(value = "adjust")
    private String adjustConfigs;

    /*
     * dist 是分发渠道
     */
    @JsonField(value = "dist")
    private String dist = "gat";
    /**
     * Not annotated, so reflection skips it. parseData fills this instance in place, so a config
     * set with setConfigs before parsing is the one that receives the values.
     */
    private AdjustConfigs configs = new AdjustConfigs();

    /**
     * 1=展示悬浮窗, 其它不展示
     */
    @JsonField(value = "store_status")
    private short storeStatus = 1;
    @JsonField(value = "cafe_client_id")
    private String cafeClientId = "";
    @JsonField(value = "cafe_client_secret")
    private String cafeClientSecret = "";
    @JsonField(value = "cafe_id")
    private int cafeId = 0;
    @JsonField(value = "appflyer")
    private String appflyerConfig = "";

    /**
     * <p> The Apps flyer dev key</p>
     */
    private String appsFlyerDevKey = "";

    @Override
    protected BaseResponse self() {
        return asInitResult();
    }

    public int getGoogleInappPayVersion() {
        return googleInappPayVersion;
    }

    public InitResult2 setGoogleInappPayVersion(int googleInappPayVersion) {
        this.googleInappPayVersion = googleInappPayVersion;
        return this;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public InitResult2 setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
        return this;
    }

    public AdjustConfigs getConfigs() {
        return configs;
    }

    public InitResult2 setConfigs(AdjustConfigs configs) {
        this.configs = configs;
        return this;
    }

    /**
     * Writes the fallback back into the field. Example: a response without dist parses it as "",
     * so this stores and returns "gat".
     */
    public String getDist() {
        this.dist = dist == null || dist.trim().isEmpty() ? "gat" : dist;
        return dist;
    }

    public InitResult2 setDist(String dist) {
        this.dist = dist;
        return this;
    }

    public String getCafeClientId() {
        return cafeClientId;
    }


    public String getCafeClientSecret() {
        return cafeClientSecret;
    }

    public int getCafeId() {
        return cafeId;
    }

    public String getAppsFlyerDevKey() {
        return appsFlyerDevKey;
    }

    @Override
    protected void parseData() {
        // Runs first so that adjustConfigs and appflyerConfig hold the text from data before they
        // are decoded below.
        super.parseData();
        // null, left when the super call stopped before filling fields, becomes "" and skips the
        // adjust block.
        adjustConfigs = adjustConfigs == null ? "" : adjustConfigs.trim();
        // The adjust value may arrive as a nested object or as a string holding JSON; optString
        // gives text in both cases, so either passes this check. Keys absent inside reach the
        // AdjustConfigs setters as "".
        if (adjustConfigs.startsWith("{") && adjustConfigs.endsWith("}")) {
            try {
                JSONObject configRoot = new JSONObject(adjustConfigs);
                configs
                        .setAppToken(configRoot.optString("token"))
                        .setLoginId(configRoot.optString("login"))
                        .setRegisterId(configRoot.optString("register"))
                        .setPayPreviousId(configRoot.optString("pay_previous"))
                        .setPayThirdPartyId(configRoot.optString("pay_third_party"))
                        .setPayGoogleId(configRoot.optString("pay_google"))
                        .setTutorialId(configRoot.optString("tutorial"))
                        .setInvitesId(configRoot.optString("invite"))
                        .setLevelUpId(configRoot.optString("level_up"))
                        .setPassNumId(configRoot.optString("pass_num"))
                ;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The check trims but the parse uses the raw text, which the JSON tokenizer accepts with
        // surrounding whitespace. A bad object is printed, and appsFlyerDevKey keeps its value.
        if (appflyerConfig != null && appflyerConfig.trim().startsWith("{") && appflyerConfig.trim().endsWith("}")) {
            try {
                JSONObject configRoot = new JSONObject(appflyerConfig);
                appsFlyerDevKey = configRoot.optString("apps_flyer_devkey", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * storeStatus is a short read with optInt, so a missing store_status gives 0 and this returns
     * false.
     */
    public boolean isFloatViewShown() {
        return storeStatus == 1;
    }

    @Override
    public String toString() {
        return super.toString() + " InitResult{" +
                "googleInappPayVersion=" + googleInappPayVersion +
                ", googleClientId='" + googleClientId + '\'' +
                ", debug=" + debug +
                ", adjustConfigsStr='" + adjustConfigs + '\'' +
                ", dist='" + dist + '\'' +
                ", configs=" + configs +
                ", floatViewShow=" + storeStatus +
                ", cafeClientId=" + cafeClientId +
                ", cafeClientSecret=" + cafeClientSecret +
                ", cafeId=" + cafeId +
                '}';
    }

    protected InitResult2 asInitResult() {
        return this;
    }
}
