/*
 * Registration form with username, password and optional email, two agreement checkboxes, and a
 * guest (one-click) option. Both register buttons require both checkboxes to be ticked. The normal
 * path validates the fields, may ask for an email through RegEmailDialog, and then calls the
 * presenter's register. The presenter answers through two onResult overloads: the UserIdResult one
 * builds an Account from the form and hands it to the host at once, and the AccountCredentials one
 * shows a ResultDialog holding the credentials. That dialog can request storage permissions
 * through PermissionActivity, and onActivityResult then finishes by calling onRegisterSuccess.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.business.model.AccountCredentials;
import com.talvavia.dysdk.business.model.UserIdResult;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.ui.callback.OrderCallback;
import com.talvavia.dysdk.ui.dialog.PermissionCallback;
import com.talvavia.dysdk.ui.dialog.ResultDialog;
import com.talvavia.dysdk.ui.dialog.RegEmailDialog;
import com.talvavia.dysdk.ui.dialog.WebViewDialog;
import com.talvavia.dysdk.util.StringUtils;

@LayoutInject(name = "shunbdysdk_layout_user_reg")
public class PhoneRegLayout extends BaseRelativeLayout implements View.OnClickListener,
        OrderCallback {

    /**
     * Filled from the named layout views through ViewInject. The code below reads these fields
     * without null checks.
     */
    @ViewInject(name = "shunbdy_sdk_user_reg_phone_edit_username", type = ResInjectType
            .VIEW)
    private EditText userNameEdit;
    @ViewInject(name = "shunbdy_sdk_user_reg_phone_edit_password", type = ResInjectType
            .VIEW)
    private EditText passwordEdit;
    @ViewInject(name = "shunbdy_sdk_user_reg_phone_edit_email", type = ResInjectType
            .VIEW)
    private EditText emailEdit;
    @ViewInject(name = "shunbdy_sdk_user_reg_cbox_term", type = ResInjectType
            .VIEW)
    private CheckBox termCheckBox;
    @ViewInject(name = "shunbdy_sdk_user_reg_cbox_secret_policy",
            type = ResInjectType.VIEW)
    private CheckBox secretPolicyCheckBox;
    /**
     * Presenter for both registration kinds. Its answers come back through the two onResult
     * overloads.
     */
    private LoginContract regHelper;
    /**
     * Legal-text dialogs, built on first tap and kept for reuse so that onConfigurationChanged can
     * resize them.
     */
    private WebViewDialog termDialog, policyDialog;
    private RegCallBack callBack;

    /**
     * While true, an empty email field opens RegEmailDialog instead of submitting. The dialog's
     * register button sets it to false and submits without an email.
     */
    private boolean emailRequired = true;

    private RegEmailDialog regEmailDialog;
    /**
     * Built once by getVerifyDialog and reused. It shows the credentials and starts the
     * storage-permission request.
     */
    private ResultDialog verifyDialog;

    /**
     * Request code sent to PermissionActivity. onActivityResult matches it to recognize the
     * answer.
     */
    private final int permissionRequestCode = 1000000;

    public PhoneRegLayout(Context context) {
        super(context);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbdy_sdk_user_reg_phone_view_back"
        ).setOnClickListener(this);
        findView("shunbdy_sdk_user_reg_phone_view_eye"
        ).setOnClickListener(this);
        findView("shunbdy_sdk_user_reg_phone_btn_oneReg"
        ).setOnClickListener(this);
        findView("shunbdy_sdk_user_reg_phone_btn_reg"
        ).setOnClickListener(this);
        findView("shunbdy_sdk_user_reg_tview_term"
        ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == termDialog) {
                    termDialog = new WebViewDialog(context,
                            "https://api.gdk.sample.example/webview"
                                    + "/legal/terms");
                    // The height comes from getDialogHeight, which reads this view's current size.
                    // The dialog is sized at first tap and resized in onConfigurationChanged.
                    termDialog.setMaxHeight(getDialogHeight());
                }
                termDialog.show();
            }
        });
        findView("shunbdy_sdk_user_reg_tview_secret_policy"
        ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == policyDialog) {
                    policyDialog = new WebViewDialog(context
                            , "https://api.gdk.sample.example/webview/legal/privacy");
                    policyDialog.setMaxHeight(getDialogHeight());
                }
                policyDialog.show();
            }
        });
        // This layout is passed to the presenter as its OrderCallback, which is how the onResult
        // overloads get called.
        regHelper = new LoginPresenter(context, this);
    }

    @Override
    public void onResult(UserIdResult userIdResult) {
        // Dismisses the email dialog in case registration was submitted from its register button;
        // getRegEmailDialog creates the dialog if it does not exist yet.
        getRegEmailDialog().dismiss();
        // Builds the account from the username and password still in the form, trimmed as they
        // were when submitted. Save-password and auto-login are turned on.
        Account userInfo = new Account()
                .setUid(userIdResult.getUserId()).setUserName(userNameEdit.getText().toString().trim())
                .setPassword(passwordEdit.getText().toString().trim())
                .setSavePassword(true)
                .setAutoLogin(true)
                .setPlatform(Platform.TALVAVIA)
                .setLoginTime(System.currentTimeMillis());
        callBack.onRegisterSuccess(userInfo);
    }

    @Override
    public void onResult(AccountCredentials accountCredentials) {
        // Any exception while building the account or showing the dialog becomes the localized
        // json-exception toast and never reaches the host.
        try {
            Account userInfo = new Account()
                    .setUid(accountCredentials.getUserId()).setUserName(accountCredentials.getUserName())
                    .setPassword(accountCredentials.getPassword())
                    .setSavePassword(true)
                    .setAutoLogin(true)
                    .setPlatform(Platform.TALVAVIA)
                    .setLoginTime(System.currentTimeMillis());
            getRegEmailDialog().dismiss();
            // The error message from the credentials becomes the dialog body. The host receives
            // the account only when the dialog or the permission flow reports back.
            getVerifyDialog(accountCredentials.getErrorMsg(), userInfo).show();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getResString("shunbdy_sdk_msg_json_exception"));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only dialogs already created are touched. Each gets the new height and then relays
        // itself out.
        if (null != termDialog) {
            termDialog.setMaxHeight(getDialogHeight());
            termDialog.updateLayout();
        }
        if (null != policyDialog) {
            policyDialog.setMaxHeight(getDialogHeight());
            policyDialog.updateLayout();
        }
    }

    /**
     * Dialog height is this view's height minus the vertical margins of the first child of its
     * first child. Both of those views must be LinearLayouts, or the casts throw. For example, a
     * 1200 px view with 40 px top and 60 px bottom margins gives 1100. Before layout, getHeight is
     * 0 and the result is negative.
     */
    private int getDialogHeight() {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) ((LinearLayout) ((LinearLayout) getChildAt(0)).getChildAt(0)).getLayoutParams();
        return getHeight() - layoutParams.topMargin -
                layoutParams.bottomMargin;
    }

    public void setPortrait(Boolean portrait) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==
                getResourceId("shunbdy_sdk_user_reg_phone_view_back")) {
            if (null != callBack) callBack.onBackClick(v);
        } else if (id ==
                getResourceId("shunbdy_sdk_user_reg_phone_view_eye")) {
            // tag "1" means the password is currently shown
            if ("1".equals(v.getTag().toString())) {
                // Tag "1" flips to 0 and the field masks again; otherwise the tag becomes 1 and
                // the text shows. getTag is dereferenced, so the eye view must start with a tag.
                v.setTag(0);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                v.setTag(1);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the switch, using 0 when there is
            // no text.
            passwordEdit.setSelection(passwordEdit.getText() == null ? 0 :
                    passwordEdit.getText().length());
        } else if (id ==
                getResourceId("shunbdy_sdk_user_reg_phone_btn_oneReg")) {
            // Guest registration checks only the two agreements and ignores the form fields.
            if (!termCheckBox.isChecked() ||
                    !secretPolicyCheckBox.isChecked()) {
                showToastRes("shunbdy_sdk_tips_secret_policy_or_term_not_choice");
                return;
            }
            submitOneClickRegistration();
        } else if (id ==
                getResourceId("shunbdy_sdk_user_reg_phone_btn_reg")) {
            if (!termCheckBox.isChecked() ||
                    !secretPolicyCheckBox.isChecked()) {
                showToastRes("shunbdy_sdk_tips_secret_policy_or_term_not_choice");
                return;
            }
            // validateInputs returns an empty string when every check passes; otherwise it returns
            // the first message to show.
            String inputError = validateInputs();
            if (!"".equals(inputError)) {
                showToast(inputError);
                return;
            }
            // validateInputs accepts an empty email, so emptiness is checked again here. While
            // emailRequired is true, an empty field opens the email dialog instead of submitting.
            if (emailRequired) {
                String email = emailEdit.getText().toString().trim();
                if (email.isEmpty()) {
                    getRegEmailDialog().show();
                    return;
                } else if (!StringUtils.isValidEmail(email)) {
                    showToast(getResString("shunbdy_sdk_msg_email_error"));
                    return;
                } else {
                    emailRequired = true;
                }
            }
            submitRegistration();
        }
    }

    /**
     * Reads the fields at call time, so a submit from the email dialog sends whatever the form
     * holds at that moment.
     */
    private void submitRegistration() {
        regHelper.register(
                userNameEdit.getText().toString().trim(),
                passwordEdit.getText().toString().trim(),
                emailEdit.getText().toString().trim());
    }

    /**
     * Guest registration sends no form data.
     */
    private void submitOneClickRegistration() {
        regHelper.registerGuest();
    }

    /**
     * Checks run in order and the first failure is returned: blank username, empty password,
     * password shorter than 6 characters, then a non-empty but invalid email. For example, a
     * username of only spaces fails the first check, and a 5-character password returns the
     * password hint message.
     */
    private String validateInputs() {
        if (userNameEdit.getText().toString().trim().length() == 0)
            return getResString("shunbdy_sdk_msg_login_username_null");
        if ((passwordEdit.getText().toString().length() == 0))
            return getResString("shunbdy_sdk_msg_empty_password");
        if (passwordEdit.getText().toString().length() < 6)
            return getResString("shunbdy_sdk_hint_reg_phone_password");
        String email = emailEdit.getText().toString().trim();
        if (email.length() > 0) {
            if (!StringUtils.isValidEmail(email))
                return getResString("shunbdy_sdk_msg_email_error");
        }
        return "";
    }

    /**
     * Created once. Its enter button leaves emailRequired true, and its register button sets it
     * false and submits at once.
     */
    private RegEmailDialog getRegEmailDialog() {
        if (regEmailDialog == null) {
            regEmailDialog = new RegEmailDialog(context);
            regEmailDialog.setEnterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailRequired = true;
                }
            }).setRegListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailRequired = false;
                    submitRegistration();
                }
            });
        }
        return regEmailDialog;
    }

    /**
     * Listeners are attached only when the dialog is first created. Account and content are
     * replaced on every call, so the reused dialog always shows the latest credentials.
     */
    private ResultDialog getVerifyDialog(String content, Account userInfo) {
        if (null == verifyDialog) {
            verifyDialog = new ResultDialog(context);
            verifyDialog.setResultListener(new ResultDialog.ResultListener() {
                @Override
                public void onResult(Account account) {
                    // The account the dialog reports is passed to the host as the registered
                    // account.
                    if (null != callBack) callBack.onRegisterSuccess(account);
                }
            }).setPermissionCallback(new PermissionCallback() {
                        @Override
                        public void onRequestPermission() {
                            if (null != callBack) {
                                // The permission screen is launched from the host's Activity. A
                                // null Activity throws instead of being skipped.
                                Activity activity = callBack.getActivity();
                                if (activity == null)
                                    throw new NullPointerException("activity is null");
                                Intent intent = new Intent(activity,
                                        PermissionActivity.class);
                                intent.putExtra("KEY_REQUEST_PERMISSION_CODE", permissionRequestCode);
                                intent.putExtra("KEY_REQUEST_PERMISSIONS",
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                                "android.permission.READ_EXTERNAL_STORAGE"});
                                intent.putExtra("KEY_REQUEST_PERMISSION_NAME", getResString("shunbdy_sdk_msg_request_permission_desc_external_storage"));
                                activity.startActivityForResult(intent,
                                        permissionRequestCode);
                                // The dismiss listener is cleared before dismissing, so hiding the
                                // dialog for the permission screen does not run it. The flow
                                // continues in onActivityResult.
                                verifyDialog.setOnDismissListener(null);
                                verifyDialog.dismiss();
                            }
                        }
                    }
            );
        }
        verifyDialog.setAccount(userInfo);
        verifyDialog.setContent(content);
        return verifyDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying permissionRequestCode are handled. The dialog is told the
        // permission step has ended before the outcome is examined.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode) {
            if (null != verifyDialog) verifyDialog.onPermissionResult();
            // OK with missing data still completes registration, and an empty result list only
            // dismisses the dialog. All permissions granted calls onPermissionGranted and then
            // completes, while any denial shows a toast and dismisses. A non-OK result code also
            // completes registration.
            if (resultCode == Activity.RESULT_OK) {
                if (null == data || null == data.getExtras()) {
                    showToast("data is null");
                    if (null != callBack && null != verifyDialog)
                        callBack.onRegisterSuccess(verifyDialog.getAccount());
                    return;
                }
                Parcelable[] parcelables = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                if (parcelables == null || parcelables.length == 0) {
                    verifyDialog.dismiss();
                    return;
                }
                // every requested permission must be granted
                boolean isPermissionSuccess = false;
                // Stops at the first denied entry, so the flag ends true only if every returned
                // permission was granted. For example, [granted, denied] ends false.
                for (Parcelable parcelable : parcelables) {
                    CRPermission permission = (CRPermission) parcelable;
                    isPermissionSuccess = permission.getStatus() == PackageManager.PERMISSION_GRANTED;
                    if (!isPermissionSuccess) break;
                }
                if (isPermissionSuccess) {
                    verifyDialog.onPermissionGranted();
                    if (null != callBack && null != verifyDialog)
                        callBack.onRegisterSuccess(verifyDialog.getAccount());
                } else {
                    showToast("需要的权限未全部授予");
                    verifyDialog.dismiss();
                }
            } else {
                if (null != callBack && null != verifyDialog)
                    callBack.onRegisterSuccess(verifyDialog.getAccount());
            }
        }
    }

    public void setCallBack(RegCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Host contract. As an ActivityProvider, it supplies the Activity used to launch the
     * permission screen.
     */
    public interface RegCallBack extends ActivityProvider {

        void onBackClick(View v);

        void onRegisterSuccess(Account account);
    }

}
