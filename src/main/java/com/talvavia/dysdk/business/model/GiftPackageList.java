/*
 * Parses data as a JSON array of gift packages, building one GiftPackageInfo per element from the
 * element's text.
 */
package com.talvavia.dysdk.business.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class GiftPackageList extends BaseResponse {

    private List<GiftPackageInfo> items;

    public GiftPackageList() {
        items = new ArrayList<GiftPackageInfo>();
    }

    @Override
    protected BaseResponse self() {
        return asGiftPackageList();
    }

    public List<GiftPackageInfo> getItems() {
        return items;
    }

    /**
     * Accepts null; parseData recreates an empty list before adding.
     */
    public GiftPackageList setItems(List<GiftPackageInfo> items) {
        this.items = items;
        return this;
    }

    /**
     * Appends to the current list, so repeated calls duplicate entries. Example: [{"id":"5"}] adds
     * one package with id "5". An empty data string throws in the JSONArray constructor; the error
     * is printed and nothing is added.
     */
    @Override
    protected void parseData() {
        if (data == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<GiftPackageInfo>();
        }
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                GiftPackageInfo info = new GiftPackageInfo();
                info.setData(array.optString(i));
                info.parseBody(null);
                items.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "GiftPackageBase{" +
                "items=" + items +
                '}';
    }

    protected GiftPackageList asGiftPackageList() {
        return this;
    }
}
