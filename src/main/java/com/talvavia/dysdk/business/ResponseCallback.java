package com.talvavia.dysdk.business;

import com.talvavia.dysdk.business.model.BaseResponse;

/**
 * 接口响应回调
 * @param <T> 响应结果类型参数
 */
public interface ResponseCallback<T extends BaseResponse> {
    /**
     * 接口返回回调
     *
     * @param response 响应结果
     */
    void onResult(T response);
}
