package com.talvavia.dysdk.business.model;

public class EmptyResult extends BaseResponse{
    @Override
    protected BaseResponse self() {
        return self3();
    }

    @Override
    protected void parseData() {
        // do nothing
    }


    protected EmptyResult self3() {
        return this;
    }
}
