/*
 * Shows a gift package's invite progress and a list of invite rows, opens the plugin's invite
 * dialog for a tapped row and reports a completed invite so the gift can be exchanged.
 * setGiftPackageBaseItem sets the package and the initial progress text, and the first time the
 * view becomes visible loadInvites asks the presenter for the package detail. Replies arrive in
 * the onResult overloads: a GiftItemList appends rows, and an EmptyResult rewrites the progress
 * text and replaces the rows from its JSON. inviteItems is the same list the adapter was built
 * with, so rows change by mutating it and calling notifyDataSetChanged. setCallbackManager must
 * run before a row tap can do anything.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItem;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageInfo;
import com.talvavia.dysdk.business.model.GiftPackageList;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.adapter.InviteListAdapter;
import com.talvavia.dysdk.ui.callback.ActionCallback;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gift package invite page, shows the invite list and the invite progress
 */
@LayoutInject(layout = "shunbdy_sdk_layout_share_giftpackge3")
public class ShareGiftPackage3Layout extends BaseRelativeLayout implements View.OnClickListener, ActionCallback {

    /**
     * The progress template is the localized label plus " (#inviteProgress#)"; the marker is
     * replaced with "done/target", so 3 of 5 renders as "label (3/5)".
     */
    private final String progressPlaceholder = "#inviteProgress#"; // placeholder for the invite progress

    @ViewInject(id = "shunbdy_sdk_share_3_listview", type = ResInjectType.VIEW)
    private ListView inviteList; // the invite list
    @ViewInject(id = "shunbdy_sdk_share_3_tview_invite_progress", type = ResInjectType.VIEW)
    private TextView inviteProgressView; // the invite progress

    private ShareTipsDialog remarkDialog; // the share tips dialog

    /**
     * Holds the inviteItems list itself, which is why that list is mutated in place and never
     * reassigned.
     */
    private InviteListAdapter inviteAdapter;
    private List<GiftItem> inviteItems;
    /**
     * Makes setVisibility request the invite data only the first time the view becomes visible.
     */
    private boolean inviteLoadStarted = false; // whether loading the invites has started
    private GiftContract invitePresenter; // presenter for the gift package requests
    private GiftPackageInfo giftPackage;
    /**
     * Opaque dialog object from the plugin, or null without a plugin; a null handle makes row taps
     * do nothing.
     */
    private Object inviteHandle;

    public ShareGiftPackage3Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        // init listener
        findView("shunbdy_sdk_share_3_tview_remark").setOnClickListener(this);
        // init inviteList
        inviteItems = new ArrayList<>();
        inviteAdapter = new InviteListAdapter(context, inviteItems);
        inviteList.setAdapter(inviteAdapter);
        inviteAdapter.setInviteClickListener(new InviteListAdapter.InviteClickListener() {
            @Override
            public void onInviteClick(View view) {
                // The adapter stores each row's position as the clicked view's tag, so a tag of
                // "2" selects inviteItems.get(2).
                int pos = Integer.parseInt(view.getTag().toString());
                LogHelper.e("onInvite", "" + inviteItems.get(pos));
                LogHelper.e("onInvite", "" + giftPackage);
                if (inviteHandle != null) {
                    ShunbDySdkImpl.getInstance().getFacebookPlugin().showInvite(
                            inviteHandle,
                            inviteItems.get(pos).getExt());
                }
            }
        });
        // init invitePresenter
        invitePresenter = new GiftPresenter(context, this);
    }

    /**
     * On failure the server message is toasted. On success each item gets the package title and is
     * appended, so repeated replies add rows instead of replacing them; giftPackage must be set
     * before this reply arrives.
     */
    @Override
    public void onResult(GiftItemList response) {
        if (!response.isSuccess()) {
            showToast(response.getErrorMsg());
            return;
        }
        List<GiftItem> list = response.getItems();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            GiftItem item = list.get(i).setTitle(giftPackage.getTitle());
            inviteItems.add(item);
        }
        inviteAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the reply data as a JSON object; optInt yields 0 for a missing field, so absent
     * counts render as "0/0".
     */
    @Override
    public void onResult(EmptyResult response) {
        if (!response.isSuccess()) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response.getData());
            String invite = getResString("shunbdy_sdk_msg_invite_friend_num")
                    + " (" + progressPlaceholder + ")";
            inviteProgressView.setText(invite.replace(progressPlaceholder,
                    json.optInt("positive_num") + "/" + json.optInt("next_taget")));
            // replace the list with the returned entries
            JSONArray array = json.optJSONArray("list");
            // A missing or empty list keeps the rows already shown.
            if (array == null || array.length() == 0) {
                return;
            }
            inviteItems.clear();
            inviteAdapter.notifyDataSetChanged();
            for (int i = 0, len = array.length(); i < len; i++) {
                GiftItem item = new GiftItem();
                // Each row keeps its entry's raw JSON text as its data.
                item.setData(array.optString(i));
                // Each row is built only from the returned entry's JSON.
                item.parseBody(null);
                inviteItems.add(item);
                inviteAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Casts context to Activity, so this view must be created with an Activity context or the cast
     * throws ClassCastException.
     */
    public void setCallbackManager(Object callbackManager) {
        inviteHandle = ShunbDySdkImpl.getInstance().getFacebookPlugin() == null ? null : ShunbDySdkImpl.getInstance().getFacebookPlugin().getInviteDialog((Activity) context, callbackManager, new CallBack.InviteCallBack() {
            @Override
            public void onSuccess(String resultJson) {
                try {
                    // Reports the invite with the plugin's result JSON; any exception is printed,
                    // and the finally block tracks the invite whether or not the report was sent.
                    invitePresenter.exchangeGift(giftPackage.getId(), resultJson);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ShunbDySdkImpl.getInstance().trackInvite();
                }
            }

            @Override
            public void onCancel() {
                showToastRes("shunbdy_sdk_msg_fail_invite_cancel");
            }

            @Override
            public void onError(String error) {
                showToast(getResString("shunbdy_sdk_msg_fail_invite_exception") + " " + error);
            }
        });
    }

    /**
     * The flag is set even when no package is set yet, in which case loadInvites requests nothing
     * and no retry follows.
     */
    @Override
    public void setVisibility(int newVisibility) {
        super.setVisibility(newVisibility);
        if (newVisibility == View.VISIBLE) {
            if (!inviteLoadStarted) {
                inviteLoadStarted = true;
                loadInvites();
            }
        }
    }


    private void loadInvites() {
        if (giftPackage == null) {
            return;
        }
        invitePresenter.fetchGiftDetail(giftPackage.getId());
    }

    /**
     * deal button click
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_share_3_tview_remark")) {
            getRemarkDialog().show();
        }
    }

    /**
     * Built once and reused; it starts with the generic empty-content text until a package
     * supplies its own, and the close listener does nothing.
     */
    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(getResString("shunbdy_sdk_share_msg_remark"));
            remarkDialog.setContent(getResString("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareTipsDialog.CloseListener() {

                @Override
                public void onClose(View v) {
                }
            });
        }
        return remarkDialog;
    }

    @Override
    protected int getMinWidth() {
        // Zero here means this layout asks for no minimum width.
        return 0;
    }

    /**
     * Required by the implemented interface but unused by this page.
     */
    @Override
    public void onResult(GiftPackageList response) {

    }

    /**
     * Fills the remark dialog and shows the package's own progress counts in the same format
     * onResult(EmptyResult) uses, until fresher counts arrive.
     */
    public void setGiftPackageBaseItem(GiftPackageInfo giftPackage) {
        this.giftPackage = giftPackage;

        if (this.giftPackage != null) {
            getRemarkDialog().setContent(this.giftPackage.getContent());
        }


        String invite = getResString("shunbdy_sdk_msg_invite_friend_num")
                + " (" + progressPlaceholder + ")";
        inviteProgressView.setText(invite.replace(progressPlaceholder,
                this.giftPackage.getPositiveNum()
                        + "/" + this.giftPackage.getNextTarget()));
    }

}
