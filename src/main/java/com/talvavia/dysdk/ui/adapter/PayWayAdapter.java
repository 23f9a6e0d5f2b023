/*
 * Shows each payment method as an icon chosen by the resource name the PayWay item carries.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talvavia.dysdk.common.ui.adapter.BaseListAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.entity.PayWay;

import java.util.List;

/**
 * 支付方式列表适配器
 *
 */

public class PayWayAdapter extends BaseListAdapter<PayWay> {

    public PayWayAdapter(Context context, List<PayWay> list) {
        super(context, list, "shunbdy_sdk_item_payway");
    }

    @Override
    public void bindView(ViewHolder holder, PayWay item) {
        ImageView icon = holder.findView("shunbdy_sdk_payway_gridview_item_iview_icon");
        // The icon name comes from the data, so a name with no matching drawable fails here at
        // bind time.
        icon.setImageResource(getResId(item.getIconResName()));
    }
}
