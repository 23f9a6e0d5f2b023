/*
 * Fills share gift-package rows with a title, text, a status icon and a remote image loaded by
 * Picasso.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.dysdk.business.model.GiftItem;
import com.talvavia.dysdk.common.ui.adapter.BaseListAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftPackageAdapter extends BaseListAdapter<GiftItem> {

    public GiftPackageAdapter(Context context, List<GiftItem> list) {
        super(context, list, "shunbdy_sdk_item_share_giftpackage1");
    }

    @Override
    public void bindView(ViewHolder holder, GiftItem item) {
        TextView title = holder.findView("shunbdy_sdk_share_giftpackage_1_item_tview_title");
        title.setText(item.getTitle());
        TextView content = holder.findView("shunbdy_sdk_share_giftpackage_1_item_tview_content");
        content.setText(item.getContent());
        ImageView status = holder.findView("shunbdy_sdk_share_giftpackage_1_item_iview_status");
        // A status of 0 shows the not-reached icon; any other value, such as 1 or 2, shows the
        // reached icon.
        if (item.getStatus() == 0) {
            status.setImageResource(getResId("shunbdy_sdk_icon_reach_no"));
        } else {
            status.setImageResource(getResId("shunbdy_sdk_icon_reach"));
        }
        ImageView icon = holder.findView("shunbdy_sdk_share_giftpackage_1_item_iview_icon");
        // The subject value is used as the image source; the same praise icon is shown while
        // loading and after a failed load.
        Picasso.with(context).load(item.getSubject()).placeholder(getResId("shunbdy_sdk_icon_praise")).error(getResId("shunbdy_sdk_icon_praise")).into(icon);
    }
}
