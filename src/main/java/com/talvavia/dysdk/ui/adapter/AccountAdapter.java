/*
 * Shows saved login accounts by name, each row with a delete control. bindView records the row
 * position on the delete view, and the click handler set once in onHolderCreated reads that
 * position and passes it to the listener registered with setOnItemRemoveListener.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.ui.adapter.BaseListAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.data.model.Account;

import java.util.List;

/**
 * 登录账号列表适配器
 *
 */

public class AccountAdapter extends BaseListAdapter<Account> {
    private OnItemRemoveListener listener;

    public interface OnItemRemoveListener {
        void onItemRemove(View v, int position);
    }

    public AccountAdapter(Context context, List<Account> list) {
        super(context, list, "shunbdysdk_list_item_login_account");
    }

    @Override
    protected void onHolderCreated(ViewHolder holder) {
        super.onHolderCreated(holder);
        // Set once per holder rather than on every bind, so a reused row keeps a single handler.
        holder.findView("shunbdy_sdk_list_item_login_account_view_delete").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read from the tag at click time, so a recycled row reports
                    // the item it shows now; clicks are ignored while no listener is set.
                    listener.onItemRemove(v, (Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public void bindView(ViewHolder holder, Account item) {
        TextView title = holder.findView("shunbdy_sdk_list_item_login_account_tview_name");
        title.setText(item.getAccountName());
        // Refreshes the tag on every bind so the delete handler above sees the current position.
        holder.findView("shunbdy_sdk_list_item_login_account_view_delete").setTag(holder.getPosition());
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }
}
