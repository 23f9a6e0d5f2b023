/*
 * Declares listing gift packages, exchanging a gift and fetching one gift's items.
 */
package com.talvavia.dysdk.presenter;

public interface GiftContract {
    void fetchGiftList();

    void exchangeGift(String giftId, String extend);

    void fetchGiftDetail(String giftId);
}
