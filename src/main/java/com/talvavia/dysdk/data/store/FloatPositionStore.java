package com.talvavia.dysdk.data.store;

import com.talvavia.dysdk.data.source.AccountDao;
import com.talvavia.dysdk.data.source.CookieDao;

import java.util.List;
import java.util.Map;

/**
 * The SDK's one store: accounts and cookies, the float button's position, the pending purchase
 * receipts and the image byte cache. DataRepository implements it.
 */
public interface FloatPositionStore extends AccountDao, CookieDao {
    float getFloat(float defValue);

    /**
     * The float button's stored x, or defValue when none is stored.
     */
    int getFloatX(int defValue);

    /**
     * The bytes cached under this key, or null.
     */
    byte[] loadBytes(String key);

    void setFloat(float value);

    /**
     * saveFloatX and saveFloatY store the coordinates that getFloatX and getFloatY read back.
     */
    void saveFloatX(int value);

    /**
     * Stores bytes that loadBytes reads back under the same key.
     */
    boolean saveBytes(String key, byte[] bytes);

    /**
     * Adds a purchase receipt to the pending list, which outlives a restart.
     */
    boolean savePurchase(Map<String, String> purchase);

    /**
     * Removes the pending receipts equal to this one.
     */
    boolean removePurchase(Map<String, String> purchase);

    void setFloatValue(float value);

    void saveFloatY(int value);

    boolean removeValue(String key);

    float getFloatValue(float defValue);

    /**
     * defValue is returned when no y is stored, as with getFloatX.
     */
    int getFloatY(int defValue);

    /**
     * A copy of the pending receipts, never null.
     */
    List<Map<String, String>> getPurchases();
}
