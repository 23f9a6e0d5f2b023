/*
 * Response type with no fields of its own, whose parseData override does nothing, so no data is
 * read.
 */
package com.talvavia.dysdk.business.model;

public class EmptyResult extends BaseResponse{
    @Override
    protected BaseResponse self() {
        return asEmptyResult();
    }

    @Override
    protected void parseData() {
        // do nothing
    }


    protected EmptyResult asEmptyResult() {
        return this;
    }
}
