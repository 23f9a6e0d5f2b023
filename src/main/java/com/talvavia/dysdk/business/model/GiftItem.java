/*
 * Holds one gift entry. The inherited reflective parseData fills its annotated fields from JSON
 * object text put into data beforehand. parseBody ignores its byte argument, so setData must come
 * first, as the list parser does.
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

/**
 * <p> 礼包条目</p>
 */
public final class GiftItem extends BaseResponse {

    //礼包条目ID
    @JsonField(value = "id")
    private String id;
    //礼包ID
    @JsonField(value = "gift_id")
    private String giftId;
    //礼包条目名字
    private String title;
    //礼包条目名字
    @JsonField(value = "subject")
    private String subject;
    //礼包条目内容
    @JsonField(value = "content")
    private String content;
    //礼包条目状态
    @JsonField(value = "status")
    private int status;
    /**
     * status and target are int and long read with optInt and optLong, so a missing or non-numeric
     * value reads as 0.
     */
    @JsonField(value = "target")
    private long target;
    //扩展信息
    @JsonField(value = "ext")
    private String ext;
    //礼包创建时间
    @JsonField(value = "ctime")
    private long createTime;


    @Override
    protected BaseResponse self() {
        return asGiftItem();
    }

    /**
     * title carries no JsonField, so parsing never fills it; only setTitle does.
     */
    public String getTitle() {
        return title;
    }

    public GiftItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A blank or null subject shows as the placeholder text; a real one is returned trimmed.
     * Parsing stores "" for a missing subject key, which also yields the placeholder.
     */
    public String getSubject() {
        return subject != null && !subject.trim().isEmpty() ? subject.trim() : "无标题";
    }

    public GiftItem setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Same fallback as getSubject, with its own placeholder for empty content.
     */
    public String getContent() {
        return content != null && !content.trim().isEmpty() ? content.trim() : "无内容";
    }

    public GiftItem setContent(String content) {
        this.content = content;
        return this;
    }

    public String getId() {
        return id;
    }

    public GiftItem setId(String id) {
        this.id = id;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public GiftItem setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public GiftItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getTarget() {
        return target;
    }

    public GiftItem setTarget(long target) {
        this.target = target;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public GiftItem setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public GiftItem setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Reads data, not byteBody, and never sets success. If data is not a JSON object, the item is
     * marked failed with code "0_-1".
     */
    @Override
    public void parseBody(byte[] byteBody) {
        parseData();
    }

    protected GiftItem asGiftItem() {
        return this;
    }
}
