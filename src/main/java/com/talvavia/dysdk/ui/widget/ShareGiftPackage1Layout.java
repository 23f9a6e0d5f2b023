/*
 * Shows a gift package's cover image, a remark dialog and a comment button that opens a gift link
 * through an ACTION_VIEW intent. setGiftPackageBaseItem supplies the gift, sets the button text
 * and remark content, and starts loadImage. The image comes from a file on external storage when
 * write permission is granted, otherwise from userData bytes. If neither has it, the image is
 * downloaded through DetailPresenter. The download answer arrives in onResult, which decodes it,
 * stores it in userData and, with permission, writes it to disk. The bitmap field marks a loaded
 * image, and tapping the image retries only while it is null.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvavia.dysdk.ShunbDySdkImpl;
import com.talvavia.dysdk.business.model.BytesResponse;
import com.talvavia.dysdk.business.model.GiftPackageInfo;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.crypto.Digester;
import com.talvavia.dysdk.common.crypto.HashAlgorithm;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkPlugin;
import com.talvavia.dysdk.presenter.DetailContract;
import com.talvavia.dysdk.presenter.DetailPresenter;
import com.talvavia.dysdk.ui.callback.PayCallback;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.util.ImageFileSaver;

import java.io.File;

@LayoutInject(name = "shunbdy_sdk_layout_share_giftpackge1")
public class ShareGiftPackage1Layout extends BaseRelativeLayout
        implements View.OnClickListener, PayCallback {

    @ViewInject(name = "shunbdy_sdk_share_1_iview",
            type = ResInjectType.VIEW)
    private ImageView shareImageView;
    @ViewInject(name = "shunbdy_sdk_share_1_btn_comment",
            type = ResInjectType.VIEW)
    private Button commentButton;
    /**
     * Presenter used only to download the cover bytes; it answers through onResult.
     */
    private DetailContract imageLoader;
    private ShareTipsDialog remarkDialog;
    private GiftPackageInfo giftPackageItem;
    private FrameLayout contentFrame;
    private FacebookSdkPlugin facebookHelper;
    /**
     * Decoded cover. Null means nothing has loaded yet or the last load failed, which lets
     * loadImage and the image tap try again.
     */
    private Bitmap bitmap = null;

    public ShareGiftPackage1Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage1Layout(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbdy_sdk_share_1_tview_remark"
        ).setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only after a failed or not-yet-started load.
                if (bitmap == null) {
                    loadImage();
                }
            }
        });
        facebookHelper =
                ShunbDySdkImpl.getInstance().getFacebookPlugin();
        imageLoader = new DetailPresenter(context, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==
                getResourceId("shunbdy_sdk_share_1_tview_remark")) {
            getRemarkDialog().show();
        } else if (id ==
                getResourceId("shunbdy_sdk_share_1_btn_comment")) {
            // The button switches to its done text as soon as the link opens, before anything is
            // known about what happens on the page.
            commentButton.setText(getResString("shunbdy_sdk_tips_share_1_btn_comment1_ok"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The link carries the gift id and the current login token as query parameters, so
            // both a gift and a login result must be set before the click.
            intent.setData(Uri.parse(
                    "https://api.gdk.sample.example/gift/positive?gift_id=" + giftPackageItem.getId() + "&token=" + ShunbDySdkImpl.getInstance().getLoginResult().getToken()));
            context.startActivity(intent);
            // The inherited handler shows a toast 5 seconds later, whatever happened in the opened
            // page.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToastRes("shunbdy_sdk_tips_share_1_comment_ok2");
                }
            }, 5000);
        }
    }

    @Override
    public void onResult(BytesResponse bytesResponse) {
        // A failed download clears the bitmap and shows the fail image, so a tap can retry.
        if (!bytesResponse.isSuccess()) {
            bitmap = null;
            shareImageView.setImageResource(getResourceId(
                    "shunbdy_sdk_fail_loadimage"));
            return;
        }
        bitmap = BitmapFactory.decodeByteArray(bytesResponse.getBytes(), 0,
                bytesResponse.getBytes().length);
        // Bytes that do not decode also show the fail image and leave bitmap null.
        if (null == bitmap) {
            shareImageView.setImageResource(getResourceId(
                    "shunbdy_sdk_fail_loadimage"));
        } else {
            shareImageView.setImageBitmap(bitmap);
            // cache the image in memory and, when allowed, on external storage
            String cacheName = new Digester(
                    new HashAlgorithm()).digest(
                    giftPackageItem.getCoverImage());
            // The userData copy is keyed by the cover URL itself, matching loadImage's lookup when
            // permission is missing.
            userData.saveBytes(giftPackageItem.getCoverImage(),
                    bytesResponse.getBytes());
            if (PermissionUtils.isGranted(context,
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                File file = new File(
                        Environment.getExternalStorageDirectory(),
                        "shunbdy_sdk/images/" + cacheName);
                ImageFileSaver
                        .save(context, file, bitmap);
            }
        }
    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    /**
     * Returns early when there is no gift or an image is already held. With write permission, the
     * disk file is the only local source: if it exists it is decoded, and a bad file shows the
     * fail image with no download; if it is absent, the image is downloaded. Without permission,
     * the userData bytes are tried, and a miss shows the fail image while a download runs.
     */
    private void loadImage() {
        if (null == giftPackageItem || null != bitmap) return;
        String cacheName =
                new Digester(
                        new HashAlgorithm())
                        .digest(giftPackageItem.getCoverImage());
        if (PermissionUtils.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + cacheName);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
                } else {
                    shareImageView.setImageBitmap(bitmap);
                }
            } else {
                imageLoader.downloadImage(giftPackageItem.getCoverImage());
            }
        } else {
            byte[] bytes = userData.loadBytes(giftPackageItem.getCoverImage());
            bitmap = null == bytes ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (null == bitmap) {
                shareImageView.setImageResource(getResourceId("shunbdy_sdk_fail_loadimage"));
                imageLoader.downloadImage(giftPackageItem.getCoverImage());
            } else {
                shareImageView.setImageBitmap(bitmap);
            }
        }
    }


    /**
     * Built once, with the title and a placeholder body. setGiftPackageBaseItem later replaces the
     * body with the gift's content. The close listener does nothing.
     */
    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(context.getString(getResourceId("shunbdy_sdk_share_msg_remark")));
            remarkDialog.setContent(getResString("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareTipsDialog.CloseListener() {
                @Override
                public void onClose(View v) {

                }
            });
        }
        return remarkDialog;
    }

    /**
     * The button text is chosen by obtainStatus: 0 selects the comment1 text, and any other value
     * selects the _ok text. loadImage then returns early if a bitmap is already held, so the image
     * shown stays as it is.
     */
    public void setGiftPackageBaseItem(GiftPackageInfo giftPackageItem) {
        this.giftPackageItem = giftPackageItem;
        if (null != this.giftPackageItem)
            getRemarkDialog().setContent(this.giftPackageItem.getContent());
        LogHelper.e("setGiftPackageBase", "=====" + this.giftPackageItem.getExt());
        commentButton.setText(
                getResString(this.giftPackageItem.getObtainStatus() == 0 ?
                        "shunbdy_sdk_tips_share_1_btn_comment1" :
                        "shunbdy_sdk_tips_share_1_btn_comment1_ok")
        );
        this.getVisibility();
        loadImage();
    }
}
