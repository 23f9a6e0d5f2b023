/*
 * Merges the gift, SDK and user request interfaces into one service type.
 */
package com.talvavia.dysdk.business;

import com.talvavia.dysdk.business.api.GiftApi;
import com.talvavia.dysdk.business.api.SdkApi;
import com.talvavia.dysdk.business.api.UserApi;

public interface BusinessService extends GiftApi, SdkApi, UserApi{

}
