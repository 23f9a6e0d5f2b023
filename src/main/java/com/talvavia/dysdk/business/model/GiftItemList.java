/*
 * Parses data as a JSON array and turns each element into a GiftItem by handing it the element's
 * text and calling its parseBody.
 */
package com.talvavia.dysdk.business.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class GiftItemList extends BaseResponse {

    private List<GiftItem> items;

    public GiftItemList() {
        items = new ArrayList<GiftItem>();
    }

    @Override
    protected BaseResponse self() {
        return asGiftItemList();
    }

    public List<GiftItem> getItems() {
        return items;
    }

    public void setItems(List<GiftItem> items) {
        this.items = items;
    }

    /**
     * Items are appended, so a second call adds duplicates. Example: data [{"id":"1"},{"id":"2"}]
     * adds two items. A non-array string throws in the JSONArray constructor, and the list stays
     * as it was.
     */
    @Override
    protected void parseData() {
        if (data == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<GiftItem>();
        }
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0, len = array.length(); i < len; i++) {
                GiftItem item = new GiftItem();
                item.setData(array.optString(i));
                item.parseBody(null);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "GiftPackage{" +
                "items=" + items +
                '}';
    }

    protected GiftItemList asGiftItemList() {
        return this;
    }
}
