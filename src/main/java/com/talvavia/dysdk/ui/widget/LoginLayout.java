/*
 * Fills the login form from stored accounts and sends a login through LoginPresenter, which
 * answers through onResult. That result, like the register, find-password and tips clicks, is
 * passed on to the LoginCallback set by the host. Accounts come from configData for
 * Platform.TALVAVIA: the last one fills the form at init, and the drop-down lets the user pick
 * others or delete them. Two text labels toggle their check boxes, and the states of the boxes go
 * to the presenter with each login.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.presenter.LoginContract;
import com.talvavia.dysdk.presenter.LoginPresenter;
import com.talvavia.dysdk.ui.adapter.AccountAdapter;
import com.talvavia.dysdk.ui.callback.UserInfoCallback;

import java.util.List;

/**
 * Account and password login panel. It opens on the last account of this platform, offers the
 * other stored accounts in a drop-down list, and leads to registration, password recovery and the
 * other login ways.
 */
@LayoutInject("shunbdysdk_layout_user_login")
public class LoginLayout extends BaseRelativeLayout implements View.OnClickListener, UserInfoCallback {

    @ViewInject(name = "shunbdy_sdk_user_login_edit_username", type = ResInjectType.VIEW)
    private EditText userNameEdit;
    @ViewInject(name = "shunbdy_sdk_user_login_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @ViewInject(name = "shunbdy_sdk_user_login_cbox_psw", type = ResInjectType.VIEW)
    private CheckBox remindPswBox;
    @ViewInject(name = "shunbdy_sdk_user_login_cbox_auto_login", type = ResInjectType.VIEW)
    private CheckBox autoLoginBox;

    /**
     * Built in onInitView with this layout as its UserInfoCallback, so login() needs the view to
     * have been initialised first.
     */
    private LoginContract loginHelper;
    /**
     * May be null. Every use checks it, so clicks and results are dropped until setCallBack is
     * called.
     */
    private LoginCallback callBack;

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInitView(Context context) {
        findView("shunbdy_sdk_user_login_btn_login").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_tview_reg").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_view_findpsw").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_tv_login_tips").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_view_select_account").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_tview_remind_psw").setOnClickListener(this);
        findView("shunbdy_sdk_user_login_tview_auto_login").setOnClickListener(this);
        loginHelper = new LoginPresenter(context, this);
        // Null when no account was stored; in that case showAccount leaves the fields as the
        // layout has them.
        showAccount(configData.getLastAccount(Platform.TALVAVIA));
    }

    /**
     * Fills the fields from a stored account; the password only when it was remembered.
     */
    private void showAccount(Account account) {
        if (account == null) return;
        userNameEdit.setText(account.getAccountName());
        // The password field is cleared when the password was not remembered, so a previous
        // account's password does not stay in it.
        passwordEdit.setText(account.isRemindPassword() ? account.getPassword() : "");
        remindPswBox.setChecked(account.isRemindPassword());
        autoLoginBox.setChecked(account.isAutoLogin());
    }

    /**
     * An empty name or password is refused here with its message; otherwise the account logs in
     * and is stored with the two check boxes as its flags.
     */
    public void login() {
        String name = userNameEdit.getText().toString().trim();
        // The name is trimmed but the password is sent as typed. For example, " bob " logs in as
        // "bob", while " pw " goes out with its spaces.
        String password = passwordEdit.getText().toString();
        if (name.isEmpty()) {
            showToastRes("shunbdy_sdk_msg_login_username_null");
            return;
        }
        // Only the check trims the password, so a password made only of spaces is refused.
        if (password.trim().isEmpty()) {
            showToastRes("shunbdy_sdk_msg_login_password_null");
            return;
        }
        // The outcome arrives later through onResult.
        loginHelper.loginWithAccount(name, password, remindPswBox.isChecked(), autoLoginBox.isChecked());
    }

    /**
     * Logs the account shown on opening (the last of this platform) in again; the caller has
     * checked that it was saved with auto login.
     */
    public void startAutoLogin() {
        // This goes through the same checks as the button. If the stored password was not
        // remembered, the field is empty and the login stops at the password message.
        login();
    }

    /**
     * Puts a freshly registered account into the fields, ready for login().
     */
    public void setRegAccount(Account account) {
        // A null account leaves the fields unchanged.
        showAccount(account);
    }

    private void showAccountList() {
        final List<Account> accounts = configData.getAccounts(Platform.TALVAVIA);
        // With no stored accounts, the button does nothing.
        if (accounts.isEmpty()) return;
        final ListPopupWindow popup = new ListPopupWindow(context);
        final AccountAdapter adapter = new AccountAdapter(context, accounts);
        adapter.setOnItemRemoveListener(new AccountAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(View v, int position) {
                // Removes the entry from the list the adapter shows and deletes that same account
                // from storage. The popup closes once the last entry is gone.
                configData.deleteAccount(accounts.remove(position));
                adapter.notifyDataSetChanged();
                if (accounts.isEmpty()) popup.dismiss();
            }
        });
        popup.setAdapter(adapter);
        popup.setAnchorView(userNameEdit);
        // Modal, so a touch outside closes the popup instead of reaching the form.
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry fills the form as a stored account would, using the same rule
                // for the remembered password.
                showAccount(accounts.get(position));
                popup.dismiss();
            }
        });
        popup.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id is looked up by its resource name on every click, in the same way the views were
        // found.
        if (id == getResourceId("shunbdy_sdk_user_login_btn_login")) {
            login();
        } else if (id == getResourceId("shunbdy_sdk_user_login_tview_reg")) {
            if (callBack != null) callBack.onRegister(v);
        } else if (id == getResourceId("shunbdy_sdk_user_login_view_findpsw")) {
            if (callBack != null) callBack.onFindPassword();
        } else if (id == getResourceId("shunbdy_sdk_user_login_tv_login_tips")) {
            if (callBack != null) callBack.onLoginTips();
        } else if (id == getResourceId("shunbdy_sdk_user_login_view_select_account")) {
            showAccountList();
        } else if (id == getResourceId("shunbdy_sdk_user_login_tview_remind_psw")) {
            // Tapping the label toggles the box, just as tapping the box itself would.
            remindPswBox.toggle();
        } else if (id == getResourceId("shunbdy_sdk_user_login_tview_auto_login")) {
            autoLoginBox.toggle();
        }
    }

    @Override
    public void onResult(LoginResult result) {
        // Both success and failure are passed on unchanged.
        if (callBack != null) callBack.onLoginResult(result);
    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * onLoginResult receives success and failure alike.
     */
    public interface LoginCallback {
        void onLoginResult(LoginResult loginResult);

        void onRegister(View registerView);

        void onFindPassword();

        void onLoginTips();
    }
}
