package com.talvavia.dysdk.business.api;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.annotation.NotNull;
import com.talvavia.dysdk.business.annotation.RequestMapping;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageList;

import java.util.Map;

import okhttp3.Call;

/**
 * <p> 礼包相关</p>
 */
public interface GiftApi {

    /**
     * <p> 查询游戏礼包</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("gift")
    Call fetchGift(@NotNull Map<String, String> queries, ResponseCallback<GiftPackageList> callback);

    /**
     * <p> 查询礼包列表</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("gift/list")
    Call fetchGiftList(@NotNull Map<String, String> queries, ResponseCallback<GiftItemList> callback);

    /**
     * <p> 领取礼包</p>
     *
     * @param queries  请求参数
     * @param callback 请求回调
     * @return 异步请求引用, 用以取消请求
     */
    @RequestMapping("gift/positive")
    Call fetchGiftPositive(@NotNull Map<String, String> queries, ResponseCallback<EmptyResult> callback);

}
