/*
 * Carries the parameters of a payment request: token, model, cpId, gameId, order number, goods
 * name, currency, fee, timestamp, ext and sign. It can travel between Android components as a
 * Parcelable, where the constructor taking a Parcel must read fields in exactly the order
 * writeToParcel writes them, and toMap can flatten it into lowercase string keys. Setters return
 * this for chaining; setFee clamps negative amounts and setCurrency ignores null, while the other
 * setters store their argument unchanged. The currency is kept as its code string, defaulting to
 * CNY, and getCurrency maps it back to an enum constant.
 */
package com.talvavia.dysdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付参数
 * @Description: 支付参数 - 实体类
 */

public final class PayParams implements Parcelable {

    /**============================fields=================================*/
    /*
     *CP账号信息
     */
    private String token;
    private String model;
    /**
     *sdk参数 分游戏cpId
     */
    private String cpId;
    /**
     *分游戏id
     */
    private String gameId;
    /**
     *cp订单号
     */
    private String cpOrder;
    /**
     *购买商品名称
     */
    private String goodsName;
    /**
     *sdk参数 货币种类 默认人民币
     */
    private String currencyStr = Currency.CNY.getValue();
    /**
     *cp支付金额
     */
    private float fee = 0;
    /**
     *时间戳
     */
    private String timestamp;
    /**
     *sdk参数
     */
    private String ext;
    /**
     *sdk参数 签名
     */
    private String sign;

    /**============================construct=================================*/
    public PayParams() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: seven strings, the float fee, then three
     * strings; reordering one side without the other shifts every later field, e.g. swapping token
     * and model on one side would put the model into token.
     */
    private PayParams(Parcel parcel) {
        this.token = parcel.readString();
        this.model = parcel.readString();
        this.cpId = parcel.readString();
        this.gameId = parcel.readString();
        this.cpOrder = parcel.readString();
        this.goodsName = parcel.readString();
        // A null or unrecognized code read here is kept as is until getCurrency is called, which
        // resets it to CNY.
        this.currencyStr = parcel.readString();
        this.fee = parcel.readFloat();
        this.timestamp = parcel.readString();
        this.ext = parcel.readString();
        this.sign = parcel.readString();
    }


    /**============================public method=================================*/
    public String getToken() {
        return token;
    }

    public PayParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getModel() {
        return model;
    }

    public PayParams setModel(String model) {
        this.model = model;
        return this;
    }

    public String getCpId() {
        return cpId;
    }

    public PayParams setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public PayParams setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public PayParams setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
        return this;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public PayParams setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public Currency getCurrency() {
        // Linear scan over all constants comparing their codes; a null currencyStr matches none of
        // them, so the fallback below applies.
        for (Currency currency : Currency.values()) {
            if (currency.getValue().equals(currencyStr)) {
                return currency;
            }
        }
        // Unrecognized codes are rewritten to "CNY" as a side effect, so afterwards getCurrencyStr
        // and toMap also report CNY, e.g. a parcel carrying "XYZ" becomes CNY on the first
        // getCurrency call.
        currencyStr = Currency.CNY.getValue();
        return Currency.CNY;
    }

    public PayParams setCurrency(Currency currency) {
        // Null keeps the current code, so the default CNY survives a null argument.
        if (currency == null) {
            return this;
        }
        this.currencyStr = currency.getValue();
        return this;
    }


    public float getFee() {
        return fee;
    }

    public PayParams setFee(float fee) {
        // Negative amounts become 0, e.g. setFee(-5f) stores 0.0; zero and positive values pass
        // through unchanged.
        this.fee = fee < 0 ? 0 : fee;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public PayParams setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public PayParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public PayParams setSign(String sign) {
        this.sign = sign;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor above; both must change
        // together.
        dest.writeString(this.token);
        dest.writeString(this.model);
        dest.writeString(this.cpId);
        dest.writeString(this.gameId);
        dest.writeString(this.cpOrder);
        dest.writeString(this.goodsName);
        dest.writeString(this.currencyStr);
        dest.writeFloat(this.fee);
        dest.writeString(this.timestamp);
        dest.writeString(this.ext);
        dest.writeString(this.sign);
    }

    /**
     * Parcelable requires this public static CREATOR field; Android looks it up by name to rebuild
     * instances from a Parcel.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel source) {
            return new PayParams(source);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };

    @Override
    public String toString() {
        // fee is printed quoted like the strings, so a fresh instance shows fee='0.0' and
        // currency='CNY'.
        return "PayParams{" +
                "token='" + token + '\'' +
                ", model='" + model + '\'' +
                ", cpId='" + cpId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", currency='" + currencyStr + '\'' +
                ", fee='" + fee + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", ext='" + ext + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    /**
     * Keys are lowercase forms of the field names, e.g. cpId becomes "cpid"; unset fields map to
     * null, which HashMap accepts. currency uses the raw string without getCurrency's
     * normalization, and fee goes through String.valueOf, so setFee(6) appears as "6.0".
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("model", getModel());
        map.put("cpid", getCpId());
        map.put("gameid", getGameId());
        map.put("cporder", getCpOrder());
        map.put("goodsname", getGoodsName());
        map.put("currency", getCurrencyStr());
        map.put("fee", String.valueOf(getFee()));
        map.put("timestamp", getTimestamp());
        map.put("ext", getExt());
        map.put("sign", getSign());
        return map;
    }

    /***
     * 货币类型
     */
    public enum Currency {
        //亚洲货币
        THB("THB"),//泰铢
        HKD("HKD"),//港元,香港元
        MOP("MOP"),//澳门元,澳门(币)
        TWD("TWD"),//台湾元,新台币
        CNY("CNY"),//人民币
        KRW("KRW"),//韩圜,南韓韓元
        KPW("KPW"),//北韓韓元
        VND("VND"),//越盾,越南盾
        JPY("JPY"),//日圓,日本元
        LAK("LAK"),//老挝货币
        KHR("KHR"),//柬埔寨瑞尔
        PHP("PHP"),//菲律宾比索
        MYR("MYR"),//马来西亚货币
        SGD("SGD"),//新加坡元
        THP("THP"),//泰币辅币
        BUK("BUK"),//缅甸货币
        LKR("LKR"),//斯里兰卡卢比
        MVR("MVR"),//马尔代夫卢菲亚
        IDR("IDR"),//印尼盾,印度尼西亚盾
        PRK("PRK"),//北韩圜,北韩圜
        INR("INR"),//印度卢比
        NPR("NPR"),//尼泊尔卢比
        AFA("AFA"),//阿富汗货币
        IRR("IRR"),//伊朗里亚尔
        IQD("IQD"),//伊拉克第纳尔
        SYP("SYP"),//敍利亚货币
        LBP("LBP"),//黎巴嫩货币
        JOD("JOD"),//约旦第纳尔
        SAR("SAR"),//沙特阿拉伯里亚尔
        KWD("KWD"),//科威特币
        BHD("BHD"),//巴林第纳尔
        QAR("QAR"),//卡塔尔里亚尔
        OMR("OMR"),//阿曼货币
        YER("YER"),//也门货币
        YDD("YDD"),//南也门货币
        TRL("TRL"),//土耳其里拉

        //欧洲货币
        CYP("CYP"),//塞浦路斯镑
        EUR("EUR"),//欧元
        ISK("ISK"),//冰岛克郎
        DKK("DKK"),//丹麦克朗
        NOK("NOK"),//挪威克朗
        SEK("SEK"),//瑞典克朗
        FIM("FIM"),//马克
        SUR("SUR"),//苏联卢布
        PLZ("PLZ"),//波兰兹罗提
        CSK("CSK"),//捷克克朗
        HUF("HUF"),//匈牙利福林
        DEM("DEM"),//马克 (原西)德国马克
        ATS("ATS"),//先令 奥地利先令
        CHF("CHF"),//瑞士法郎
        NLG("NLG"),//荷兰盾
        BEF("BEF"),//比利时法郎
        LUF("LUF"),//卢森堡法郎
        GBP("GBP"),//英鎊,英镑
        IEP("IEP"),//爱尔兰镑
        FRF("FRF"),//法郎 法国法郎
        ESP("ESP"),//西班牙比塞塔
        PTE("PTE"),//葡萄牙埃斯库多
        ITL("ITL"),//里拉 意大利里拉
        MTP("MTP"),//马耳他镑
        YUD("YUD"),//第纳尔 南斯拉夫第纳尔
        ROL("ROL"),//罗马尼亚列伊
        BGL("BGL"),//保加利亚列弗
        ALL("ALL"),//阿尔巴尼亚列克
        GRD("GRD"),//德拉克马 希腊德拉克马

        //北美洲货币
        CAD("CAD"),//加拿大元
        USD("USD"),//美國,美元
        MXP("MXP"),//墨西哥比索

        //中美洲货币
        GTQ("GTQ"),//危地馬拉,危地马拉格查尔
        SVC("SVC"),//薩爾瓦多,萨尔瓦多科朗
        HNL("HNL"),//宏都拉斯,宏都拉斯伦皮拉
        NIC("NIC"),//尼加拉瓜,尼加拉瓜科多巴
        CRC("CRC"),//哥斯大黎加，哥斯达黎加科朗
        PAB("PAB"),//幣值：巴拉波亚,巴拿马巴波亚
        CUP("CUP"),//古巴比索
        BSD("BSD"),//巴哈马埃尔
        JMD("JMD"),//牙买加元
        HTG("HTG"),//海地貨幣,海地古德
        DOP("DOP"),//多明尼加比索
        TTD("TTD"),//千里達,特立尼达多巴哥元
        BBD("BBD"),//巴貝多幣，巴巴多斯元
        COP("COP"),//哥倫比亞比索
        VEB("VEB"),//居林 委内瑞拉居林

        //南美洲货币
        GYD("GYD"),//圭亞那元
        SRG("SRG"),//苏里南古尔德
        PES("PES"),//秘魯,秘鲁索尔
        ECS("ECS"),//伊魁多尔科隆
        BRC("BRC"),//克瑞阿都 巴西克鲁扎多
        BOP("BOP"),//玻利维亚桑德罗
        CLP("CLP"),//智利比索
        ARP("ARP"),//亞根廷,阿根廷比索
        PYG("PYG"),//巴拉圭瓜拉尼
        UYP("UYP"),//乌拉圭比索

        //非洲货币
        EGP("EGP"),//埃及镑
        LYD("LYD"),//利比亚第纳尔
        SDP("SDP"),//苏丹镑
        TND("TND"),//杜尼西亚第纳尔
        DZD("DZD"),//阿尔及尔第纳尔
        MAD("MAD"),//摩洛哥第纳尔
        MRO("MRO"),//毛里塔尼亚乌吉亚
        XOF("XOF"),//非洲法郎(马里)
        GMD("GMD"),//冈比亚達拉西
        GWP("GWP"),//几内亚比绍
        GNS("GNS"),//幾內亞,几内亚西里
        SLL("SLL"),//塞拉利昂利昂
        LRD("LRD"),//利比里亚元
        GHC("GHC"),//加纳郧第
        NGN("NGN"),//奈及利亞,尼日利亚奈拉
        XAF("XAF"),//非洲法郎
        GQE("GQE"),//赤道几内亚埃奎
        ZAR("ZAR"),//南非,南非兰特
        DJF("DJF"),//吉布提法郎
        SOS("SOS"),//索马里先令
        KES("KES"),//肯亚先令
        UGS("UGS"),//烏幹達,乌干达先令
        TZS("TZS"),//坦桑尼亚先令
        RWF("RWF"),//卢旺达法郎
        BIF("BIF"),//布隆迪法郎
        ZRZ("ZRZ"),//扎伊尔新扎伊尔
        ZMK("ZMK"),//贊比亞,赞比亚克瓦查
        MCF("MCF"),//马达加斯加法郎
        SCR("SCR"),//塞西里斯鲁比
        MUR("MUR"),//模里西斯,毛里求斯卢比
        ZWD("ZWD"),//辛巴威元

        //大洋洲货币
        AUD("AUD"),//澳幣,澳大利亚元
        NZD("NZD"),//紐西蘭,新西兰元
        FJD("FJD"),//斐济元
        SBD("SBD");//所罗门群岛元

        /**
         * For every constant the text equals the constant's name, and getValue and toString both
         * return it.
         */
        private final String text;

        Currency(final String text) {
            this.text = text;
        }

        /**
         * Because this returns the code, string concatenation with a Currency yields e.g. "USD"
         * rather than a descriptive form.
         */
        @Override
        public String toString() {
            return text;
        }

        /**
         * getCurrency and setCurrency work only through this value, so it is the string stored in
         * currencyStr and sent in the map.
         */
        public String getValue() {
            return text;
        }
    }

}
