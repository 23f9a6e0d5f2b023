/*
 * Shows a share-center dialog with three tabs, each over one gift-package panel, and fills those
 * panels from a gift list that the presenter fetches. The presenter reports back through the
 * onResult overloads. A list result puts each package on the panel for its type and redeems type-1
 * packages right away. The window width is computed again from the screen on creation and on each
 * configuration change. Facebook activity results go to the callback manager shared by the second
 * and third panels.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageInfo;
import com.talvavia.dysdk.business.model.GiftPackageList;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.callback.ActionCallback;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage1Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage2Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage3Layout;

import java.util.List;

/**
 * 分享中心页面
 */
@LayoutInject(value = "shunbdysdk_activity_share")
public class ShareActivity extends BaseActivity implements View.OnClickListener,ActionCallback {

    @ViewInject(id = "shunbdy_sdk_share_tview_tab1", type = ResInjectType.VIEW)
    private TextView tabLeft;

    @ViewInject(id = "shunbdy_sdk_share_tview_tab2", type = ResInjectType.VIEW)
    private TextView tabMiddle;

    @ViewInject(id = "shunbdy_sdk_share_tview_tab3", type = ResInjectType.VIEW)
    private TextView tabRight;

    @ViewInject(id = "shunbdy_sdk_share_layout_giftpackage_1", type = ResInjectType.VIEW)
    private ShareGiftPackage1Layout giftPackage1Layout;

    @ViewInject(id = "shunbdy_sdk_share_layout_giftpackage_2", type = ResInjectType.VIEW)
    private ShareGiftPackage2Layout giftPackage2Layout;

    @ViewInject(id = "shunbdy_sdk_share_layout_giftpackage_3", type = ResInjectType.VIEW)
    private ShareGiftPackage3Layout giftPackage3Layout;


    private GiftContract sharePresenter;
    /**
     * Null when the Facebook plugin is missing. Panels two and three get the same object, and
     * onActivityResult forwards only while it is set.
     */
    private Object callbackManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFinishOnTouchOutside(false);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onCreate(savedInstanceState);
        tabLeft.setOnClickListener(this);
        tabMiddle.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        // The close button is not an injected field, so it is looked up by resource name; onClick
        // matches it the same way.
        findViewById(getResourceId("shunbdy_sdk_share_btn_close")).setOnClickListener(this);
        // The first tab is selected before the list is fetched, so panel one is the visible one
        // from the start.
        selectTab(0);
        updateWindowSize();

        // The presenter gets this activity both as context and as the ActionCallback whose
        // onResult methods below receive its results.
        sharePresenter = new GiftPresenter(ShareActivity.this,this);
        sharePresenter.fetchGiftList();
        if (ShunbDySdkImpl.getInstance().getFacebookPlugin() == null) {
            callbackManager = null;
        }else{
            callbackManager = ShunbDySdkImpl.getInstance().getFacebookPlugin().getCallbackManager(); //gain Facebook
        }

        // Panel one gets no callback manager; only panels two and three do.
        giftPackage2Layout.setCallbackManager(callbackManager);
        giftPackage3Layout.setCallbackManager(callbackManager);
    }

    @Override
    public void onResult(GiftPackageList giftPackageListResult) {
        // A failed list shows its error and leaves every panel as it was.
        if(!giftPackageListResult.isSuccess()){
            showToast(giftPackageListResult.getErrorMsg());
            return;
        }

        List<GiftPackageInfo> giftPackageInfos = giftPackageListResult.getItems();

        int packageInfoSize = giftPackageInfos.size();
        for(int i=0;i<packageInfoSize;i++){
            GiftPackageInfo itemInfo = giftPackageInfos.get(i);
            int type = itemInfo.getType();
            // Type 1 fills panel one and is redeemed at once with an empty second argument. Types
            // 2 and 3 only fill their panels, and any other type is skipped. If two packages share
            // a type, the later one is set last.
            if(type == 1){
                giftPackage1Layout.setGiftPackageBaseItem(itemInfo);
                sharePresenter.exchangeGift(itemInfo.getId(),"");
            }else if(type == 2){
                giftPackage2Layout.setGiftPackageBaseItem(itemInfo);
            }else if(type == 3){
                giftPackage3Layout.setGiftPackageBaseItem(itemInfo);
            }
        }
    }

    @Override
    public void onResult(GiftItemList itemListResult) {

    }

    @Override
    public void onResult(EmptyResult result) {

    }

    /**
     * 选中分页
     * @param tabIndex
     */
    private void selectTab(int tabIndex){
        // Each case gives one tab the pressed background and makes one panel visible. An index
        // outside 0 to 2 changes nothing.
        switch (tabIndex){
            case 0:
                tabLeft.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_left_pressed"));
                tabMiddle.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_middle_normal"));
                tabRight.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_right_normal"));
                giftPackage1Layout.setVisibility(View.VISIBLE);
                giftPackage2Layout.setVisibility(View.GONE);
                giftPackage3Layout.setVisibility(View.GONE);
                break;
            case 1:
                tabLeft.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_left_normal"));
                tabMiddle.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_middle_pressed"));
                tabRight.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_right_normal"));
                giftPackage1Layout.setVisibility(View.GONE);
                giftPackage2Layout.setVisibility(View.VISIBLE);
                giftPackage3Layout.setVisibility(View.GONE);
                break;
            case 2:
                tabLeft.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_left_normal"));
                tabMiddle.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_middle_normal"));
                tabRight.setBackgroundResource(getResourceId("shunbdy_sdk_share_top_right_pressed"));
                giftPackage1Layout.setVisibility(View.GONE);
                giftPackage2Layout.setVisibility(View.GONE);
                giftPackage3Layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if(resId == getResourceId("shunbdy_sdk_share_tview_tab1") ||
                resId == getResourceId("shunbdy_sdk_share_tview_tab2") ||
                resId == getResourceId("shunbdy_sdk_share_tview_tab3")){
            // The tab index comes from the clicked view's tag, parsed as an integer.
            selectTab(Integer.parseInt(v.getTag().toString()));
        }else if(resId == getResourceId("shunbdy_sdk_share_btn_close")){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Forward the result to the Facebook callback manager
        if(callbackManager != null){
            ShunbDySdkImpl.getInstance().getFacebookPlugin().handleActivityResult(callbackManager,requestCode, resultCode, data);
        }
    }

    /**
     * Initialize dialog size
     */
    private void updateWindowSize(){
        int dialogWidth;
        //Determine if the screen orientation is portrait
        int realOrientation = getResources().getConfiguration().orientation;
        boolean isPortrait = true;
        if(realOrientation != Configuration.ORIENTATION_PORTRAIT &&
                realOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT &&
                realOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT &&
                realOrientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT){
            isPortrait = false;
        }

        // Example on a 1080 by 1920 screen: portrait gives 1080 - 50 = 1030 pixels, and landscape
        // gives 1920 * 0.62 = 1190.4, cut to 1190. The height always wraps the content.
        if(isPortrait){
            dialogWidth = Math.min(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels) - 50 ;
        }else{
            dialogWidth = (int) (Math.max(getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels) * 0.62);
        }

        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWidth; //assign width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);     //assign window attributes
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A rotation changes the display size, so the width rule is applied again. This callback
        // runs only when the activity handles configuration changes itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);
        //reset dialog size
        updateWindowSize();
    }
}
