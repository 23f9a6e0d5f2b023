/*
 * Shows a gift package's cover image and lets the user share the package through the social
 * plugin, then reports the share so the gift can be exchanged. loadImage looks for the cover first
 * in a file on external storage when write permission is granted, otherwise in bytes kept by
 * userData, and falls back to a download whose reply arrives in onResult(BytesResponse). That
 * reply decodes and shows the image and stores it in both places loadImage reads. shareBitmap is
 * the shared state: null means no usable image yet, so an image tap retries the load and the share
 * button refuses to share. setGiftPackageBaseItem must supply the package and setCallbackManager
 * must build the share handle before a share can happen.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.business.model.EmptyResult;
import com.talvavia.dysdk.business.model.GiftItemList;
import com.talvavia.dysdk.business.model.GiftPackageInfo;
import com.talvavia.dysdk.business.model.GiftPackageList;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.crypto.Digester;
import com.talvavia.dysdk.common.crypto.HashAlgorithm;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.presenter.DetailContract;
import com.talvavia.dysdk.presenter.DetailPresenter;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.callback.ActionCallback;
import com.talvavia.dysdk.ui.callback.PayCallback;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.util.ImageFileSaver;

import java.io.File;

/**
 * gift package share page, shows the cover image and shares it
 */
@LayoutInject(layout = "shunbdy_sdk_layout_share_giftpackge2")
public class ShareGiftPackage2Layout extends BaseRelativeLayout implements View.OnClickListener, PayCallback, ActionCallback {

    /**
     * Tapping this view retries loadImage, but only while no bitmap has been decoded.
     */
    @ViewInject(id = "shunbdy_sdk_share_2_iview", type = ResInjectType.VIEW)
    private ImageView shareImageView; // image view

    @ViewInject(id = "shunbdy_sdk_share_2_btn_share", type = ResInjectType.VIEW)
    private Button shareButton; // share button

    /**
     * Built lazily by getRemarkDialog, so it is created at most once per view.
     */
    private ShareTipsDialog remarkDialog; // the share tips dialog

    private GiftContract sharePresenter; // presenter that reports a successful share
    private DetailContract imagePresenter; // presenter that downloads the cover image
    /**
     * Makes setVisibility start a load only the first time the view becomes visible.
     */
    private boolean imageLoadStarted = false; // whether the image load has started

    private GiftPackageInfo giftPackage; // the gift package info

    /**
     * Null until a decode succeeds, and reset to null when a download fails; the share button
     * checks it before sharing.
     */
    private Bitmap shareBitmap = null; // the bitmap to be shared
    /**
     * Opaque dialog object returned by the plugin and passed back to its shareLink; it stays null
     * when no plugin is present, and then sharing does nothing.
     */
    private Object shareHandle;

    public ShareGiftPackage2Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        // init listener
        findView("shunbdy_sdk_share_2_tview_remark").setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // A tap on an image that already loaded does nothing, so a loaded image is never fetched
        // again.
        shareImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareBitmap == null) {
                    loadImage();
                }

            }
        });
        // init presenters
        sharePresenter = new GiftPresenter(context, this);
        imagePresenter = new DetailPresenter(context, this);
    }


    /**
     * Handles the downloaded cover: a failed response or bytes that BitmapFactory cannot decode
     * both show the fail image and return, leaving shareBitmap null.
     */
    @Override
    public void onResult(BytesResponse response) {
        if (!response.isSuccess()) {
            shareBitmap = null;
            shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
            return;
        }
        shareBitmap = BitmapFactory.decodeByteArray(response.getBytes(), 0, response.getBytes().length);
        if(shareBitmap == null) {
            shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
            return;
        }
        shareImageView.setImageBitmap(shareBitmap);
        // Same digest of the cover key that loadImage uses, so the file written here is found on
        // the next load.
        String fileName = new Digester(new HashAlgorithm()).digest(giftPackage.getCoverImage());

        // Cached in userData even without storage permission, which is where loadImage looks when
        // permission is missing.
        userData.saveBytes(giftPackage.getCoverImage(), response.getBytes());

        if(PermissionUtils.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + fileName);
            ImageFileSaver.save(context, file, shareBitmap);
        }

    }

    /**
     * Casts context to Activity, so this view must be created with an Activity context or the cast
     * throws ClassCastException.
     */
    public void setCallbackManager(Object callbackManager) {
        this.shareHandle = ShunbDySdkImpl.getInstance().getFacebookPlugin() == null ? null : ShunbDySdkImpl.getInstance().getFacebookPlugin().getShareDialog((Activity) context, callbackManager, new CallBack.ShareCallBack() {
            @Override
            public void onSuccess(String postId) {
                showToastRes("shunbdy_sdk_msg_succ_share");
                // Reports the share with the post id the plugin returns, so the gift can be
                // exchanged. giftPackage must be set by this time.
                sharePresenter.exchangeGift(giftPackage.getId(), postId);
                // Relabels the share button after a successful share.
                shareButton.setText(context.getString(getResourceId("shunbdy_sdk_share_giftpackage_2_share_txt_2")));
                ShunbDySdkImpl.getInstance().trackShare();
            }

            @Override
            public void onCancel() {
                showToastRes("shunbdy_sdk_msg_fail_share_cancel");
                LogHelper.e("share", "cancel");
            }

            @Override
            public void onError(String error) {
                // Appends the plugin's error text to the localized failure message.
                showToast(getResString("shunbdy_sdk_msg_fail_share_exception") + " " + error);
                LogHelper.e("share", error);
            }
        });
    }

    /**
     * deal button click
     */
    @Override
    public void onClick(View v) {
        // Resource ids are looked up by name and compared with the clicked view's id.
        int id = v.getId();
        if (id == getResourceId("shunbdy_sdk_share_2_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResourceId("shunbdy_sdk_share_2_btn_share")) {
            // Without a package or a decoded cover the share is refused; the toast appears only
            // when the image is missing.
            if (giftPackage == null) {
                return;
            }
            if (shareBitmap == null) {
                showToastRes("shunbdy_sdk_msg_fail_load_image");
                return;
            }

            LogHelper.e("share", "" + giftPackage);
            if (shareHandle != null) {
                // Shares the package's ext value rather than the bitmap, which only gates the
                // share; the last argument is the message the plugin uses when sharing is not
                // supported.
                ShunbDySdkImpl.getInstance().getFacebookPlugin().shareLink(context, shareHandle, giftPackage.getExt(),
                        getResString("shunbdy_sdk_msg_share_support_not"));
            }
        }
    }

    @Override
    public void setVisibility(int newVisibility) {
        super.setVisibility(newVisibility);
        // The flag is set even if no package is set yet, so a later setGiftPackageBaseItem is what
        // triggers the load in that case.
        if (newVisibility == View.VISIBLE) {
            if (!imageLoadStarted) {
                imageLoadStarted = true;
                loadImage();
            }
        }
    }

    /**
     * Reads the cover from the cheapest source first. With permission, an existing file is decoded
     * and a missing one is downloaded; without it, userData bytes are decoded, and if they are
     * absent or undecodable the fail image is shown while a download is requested.
     */
    private void loadImage() {
        if (giftPackage == null) {
            return;
        }

        // The file name is a digest of the cover key, so each cover maps to one stable file under
        // shunbdy_sdk/images.
        String fileName = new Digester(new HashAlgorithm()).digest(giftPackage.getCoverImage());
        boolean hasPermission = PermissionUtils.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        byte[] imageData = null;
        if (hasPermission) {
            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + fileName);
            if (file.exists()) {
                shareBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (shareBitmap == null) {
                    shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
                } else {
                    shareImageView.setImageBitmap(shareBitmap);
                }
            } else {
                imagePresenter.downloadImage(giftPackage.getCoverImage());
            }
        } else {
            imageData = userData.loadBytes(giftPackage.getCoverImage());
            shareBitmap = imageData == null ? null : BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            if (shareBitmap == null) {
                shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
                imagePresenter.downloadImage(giftPackage.getCoverImage());
            } else {
                shareImageView.setImageBitmap(shareBitmap);
            }
        }
    }

    /**
     * Setting a package fills the remark dialog and starts a load at once; passing null clears the
     * package but leaves the current image and dialog text as they are.
     */
    public void setGiftPackageBaseItem(GiftPackageInfo giftPackage) {
        this.giftPackage = giftPackage;

        if (this.giftPackage != null) {
            getRemarkDialog().setContent(this.giftPackage.getContent());
            loadImage();
        }
    }

    /**
     * Starts with the generic empty-content text until a package supplies its own; the close
     * listener does nothing.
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
     * The remaining callbacks are required by the implemented interfaces but unused by this page.
     */
    @Override
    public void onResult(GiftPackageList response) {

    }

    @Override
    public void onResult(EmptyResult response) {

    }

    @Override
    public void onResult(GiftItemList response) {

    }
    
}
