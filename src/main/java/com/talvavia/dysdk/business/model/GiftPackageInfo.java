/*
 * Holds one gift package, filled by the inherited reflective parseData from JSON object text
 * placed in data. parseBody ignores its byte argument, so the caller sets data first, as
 * GiftPackageList does. The key subject lands in title and cover in coverImage, while startline
 * and deadline are kept as received strings. Setters return this, so calls can be chained.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

public final class GiftPackageInfo extends BaseResponse {

    //礼包ID
    @JsonField(value = "id")
    private String id;
    //礼包名字
    @JsonField(value = "subject")
    private String title;
    //礼包图片
    @JsonField(value = "cover")
    private String coverImage;
    //礼包内容
    @JsonField(value = "content")
    private String content;
    //礼包类型
    @JsonField(value = "type")
    private int type;
    //开启时间
    @JsonField(value = "startline")
    private String startTime;
    //结束时间
    @JsonField(value = "deadline")
    private String deadTime;
    /**
     * maxtime is read with optInt, so a numeric string such as "3" parses to 3 and a missing key
     * gives 0.
     */
    @JsonField(value = "maxtime")
    private int maxTime;
    //扩展信息
    @JsonField(value = "ext")
    private String ext;
    //礼包状态
    @JsonField(value = "status")
    private int status;
    //礼包创建时间
    @JsonField(value = "ctime")
    private long createTime;
    /**
     * positive_num is kept as text: a JSON number 12 arrives as "12" through optString. The "0"
     * initializer only survives when this object is never parsed.
     */
    @JsonField(value = "positive_num")
    private String positiveNum = "0";
    /**
     * Read from the key next_taget as spelled; same text handling as positiveNum.
     */
    @JsonField(value = "next_taget")
    private String nextTarget = "0";
    //领取状态
    @JsonField(value = "obtain_status")
    private int obtainStatus = 0;

    @Override
    protected BaseResponse self() {
        return asGiftPackageInfo();
    }

    public String getId() {
        return id;
    }

    public GiftPackageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public GiftPackageInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public GiftPackageInfo setCoverImage(String coverImage) {
        this.coverImage = coverImage;
        return this;
    }

    public String getContent() {
        return content;
    }

    public GiftPackageInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public GiftPackageInfo setType(int type) {
        this.type = type;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public GiftPackageInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getDeadTime() {
        return deadTime;
    }

    public GiftPackageInfo setDeadTime(String deadTime) {
        this.deadTime = deadTime;
        return this;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public GiftPackageInfo setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public GiftPackageInfo setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public GiftPackageInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public GiftPackageInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Returns the raw text, so callers comparing counts must parse it and handle the "" that a
     * missing key leaves.
     */
    public String getPositiveNum() {
        return positiveNum;
    }

    public GiftPackageInfo setPositiveNum(String positiveNum) {
        this.positiveNum = positiveNum;
        return this;
    }

    public String getNextTarget() {
        return nextTarget;
    }

    public GiftPackageInfo setNextTarget(String nextTarget) {
        this.nextTarget = nextTarget;
        return this;
    }

    /**
     * obtain_status is parsed with optInt, so its 0 initializer and a missing key give the same
     * value.
     */
    public int getObtainStatus() {
        return obtainStatus;
    }

    public GiftPackageInfo setObtainStatus(int obtainStatus) {
        this.obtainStatus = obtainStatus;
        return this;
    }

    /**
     * Reads data rather than byteBody. If data is not a JSON object, the entry is marked failed
     * with code "0_-1"; otherwise success keeps its default false.
     */
    @Override
    public void parseBody(byte[] byteBody) {
        parseData();
    }

    /**
     * Prints every field, unlike the base toString, which prints only the flag, code, message and
     * data.
     */
    @Override
    public String toString() {
        return "GiftPackageBase{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", startTime='" + startTime + '\'' +
                ", deadTime='" + deadTime + '\'' +
                ", maxTime=" + maxTime +
                ", ext='" + ext + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                ", positiveNum='" + positiveNum + '\'' +
                ", nextTaget='" + nextTarget + '\'' +
                ", obtainStatus='" + obtainStatus + '\'' +
                '}';
    }

    protected GiftPackageInfo asGiftPackageInfo() {
        return this;
    }
}
