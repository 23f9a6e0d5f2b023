/*
 * Keeps two in-memory HashMaps keyed by product ID, one of SkuDetails and one of Purchase records,
 * and answers lookups, existence checks and listings over them. Putting a second entry with the
 * same product ID replaces the first, so each product has at most one details entry and one
 * purchase. Neither map is synchronized.
 */
package com.talvavia.dysdk.google.pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品信息列表
 */

public class ProductStore {

    Map<String, SkuDetails>         skuDetailsMap;     //商品属性列表
    Map<String, Purchase>          purchaseMap;      //购买记录列表


    public ProductStore() {
        this.skuDetailsMap = new HashMap<>();
        this.purchaseMap = new HashMap<>();
    }

    // 获取商品属性信息
    public SkuDetails getSkuDetails(String productId){
        return skuDetailsMap.get(productId);
    }

    public Purchase getPurchase(String productId){
        return  purchaseMap.get(productId);
    }

    // 检查当前商品是否有购买记录
    public boolean hasPurchase(String productId){
        return purchaseMap.containsKey(productId);
    }

    // 判断商品属性信息是否已经存在
    public boolean hasSkuDetails(String productId){
        return skuDetailsMap.containsKey(productId);
    }

    // 移除本地纪录的购买信息
    public void removePurchase(String productId){
        if( purchaseMap.containsKey(productId)){
            purchaseMap.remove(productId);
        }
    }

    // 查找全部已购买商品productId
    public List<String> getPurchasedSkus(){
        // Returns a copy of the keys, so changing the list leaves the store unchanged; the order
        // follows HashMap iteration.
        return new ArrayList<>(purchaseMap.keySet());
    }


    // 通过商品类型获取已购买商品productId
    List<String> getProductIdsForType(String skuType){
        List<String> productIds = new ArrayList<>();
        for(Purchase p : purchaseMap.values()){
            // The item type must match exactly, compared with equals.
            if( p.getItemType().equals(skuType)) {
                productIds.add(p.getProductId());
            }
        }
        return productIds;
    }

    // 获取全部购买记录
    public ArrayList<Purchase> getPurchases(){
        return new ArrayList<>(purchaseMap.values());
    }

    // 保存商品信息
    public void putSkuDetails(SkuDetails skuDetails){
        skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
    }

    // 保存购买信息
    public void putPurchase(Purchase purchase){
        purchaseMap.put(purchase.getProductId(), purchase);
    }

    /**
     * Unlike getPurchases, this returns the live map, so edits through it change the store.
     */
    public Map<String, Purchase> getPurchaseMap() {
        return purchaseMap;
    }
}
