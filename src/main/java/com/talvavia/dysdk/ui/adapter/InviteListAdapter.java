/*
 * Fills invite gift rows with a title, text, an image and an invite button whose look depends on
 * the item status. The button click handler is set once per holder and passes the button view to
 * the listener registered with setInviteClickListener; the row position is in the button tag set
 * by bindView.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.dysdk.business.model.GiftItem;
import com.talvavia.dysdk.common.ui.adapter.BaseListAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InviteListAdapter extends BaseListAdapter<GiftItem> {
    private InviteClickListener listener;

    public interface InviteClickListener {
        void onInviteClick(View v);
    }

    public InviteListAdapter(Context context, List<GiftItem> list) {
        super(context, list, "shunbdy_sdk_item_share_giftpackage3");
    }

    @Override
    protected void onHolderCreated(ViewHolder holder) {
        super.onHolderCreated(holder);
        // Set once when the holder is created, so rebinding a reused row does not stack handlers.
        Button invite = holder.findView("shunbdy_sdk_share_giftpackage_3_item_btn_invite");
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the view is passed; a listener gets the row position from v.getTag(),
                    // which bindView updates on each bind.
                    listener.onInviteClick(v);
                }
            }
        });
    }

    @Override
    public void bindView(ViewHolder holder, GiftItem item) {
        TextView title = holder.findView("shunbdy_sdk_share_giftpackage_3_item_tview_title");
        title.setText(item.getTitle());
        TextView content = holder.findView("shunbdy_sdk_share_giftpackage_3_item_tview_content");
        content.setText(item.getContent());
        Button invite = holder.findView("shunbdy_sdk_share_giftpackage_3_item_btn_invite");
        // Stored on each bind so a recycled button reports its current row.
        invite.setTag(holder.getPosition());
        // Status 0 shows the invite background and label; any other value shows the sent style.
        if (item.getStatus() == 0) {
            invite.setBackgroundResource(getResId("shunbdy_sdk_btn_invite_bg"));
            // setText with an int treats it as a string resource ID, so this name must resolve to
            // a string resource.
            invite.setText(getResId("shunbdy_sdk_share_giftpackage_btn_invite"));
        } else {
            invite.setBackgroundResource(getResId("shunbdy_sdk_btn_send_bg"));
            invite.setText(getResId("shunbdy_sdk_share_giftpackage_btn_sended"));
        }
        ImageView icon = holder.findView("shunbdy_sdk_share_giftpackage_3_item_iview_icon");
        // The subject value is the image source; the invite icon covers both loading and load
        // failure.
        Picasso.with(context).load(item.getSubject()).placeholder(getResId("shunbdy_sdk_icon_invite")).error(getResId("shunbdy_sdk_icon_invite")).into(icon);
    }

    public void setInviteClickListener(InviteClickListener listener) {
        this.listener = listener;
    }
}
