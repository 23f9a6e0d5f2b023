/*
 * Groups one callback interface for each SDK result: setup, payment, login, logout and exit. Each
 * has one method that receives the matching result object. As members of an interface, the nested
 * types are implicitly public and static.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayResult;

public interface ShunbDySdkListener {

    interface InitListener
    {
        void onInitCallBack(InitResult result);
    }

    interface PayListener
    {
        void onPayCallBack(PayResult result);
    }

    interface LoginListener
    {
        void onLoginCallBack(LoginResult result);
    }

    interface LogoutListener
    {
        void onLogoutCallBack(LogoutResult result);
    }

    interface ExitListener
    {
        void onExitCallBack(ExitResult result);
    }
}
