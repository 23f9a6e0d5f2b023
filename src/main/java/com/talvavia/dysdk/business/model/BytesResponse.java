/*
 * Keeps the raw body without JSON parsing and counts any non-empty body as success, so data stays
 * null and parseData is never reached.
 */
package com.talvavia.dysdk.business.model;

public class BytesResponse extends BaseResponse {
    @Override
    protected BaseResponse self() {
        return asBytesResponse();
    }

    @Override
    public void parseBody(byte[] body) {
        this.bytes = body;
        if (body != null && body.length != 0) {
            markSuccess();
        } else {
            markFailure();
        }
    }

    protected BytesResponse asBytesResponse() {
        return this;
    }
}
