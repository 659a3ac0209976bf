// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

/** Keeps the signed-in account; the sign-in screen itself is the host's. */
public class AccountAuthManager {
    public static final String SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    private static AuthAccount signedIn;

    public static AuthAccount getSignedIn() {
        return signedIn;
    }

    public static Service getService(Activity activity, AccountAuthParams params) {
        return new Service();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra("account");
        if (account == null) {
            return Task.failure(new ApiException(new Status(2012, "sign in cancelled", null)));
        }
        signedIn = account;
        return Task.success(account);
    }

    public static class Service {
        /**
         * This succeeds only after a sign-in in the same process, because signedIn is held in
         * memory only. HMS can silently sign in any account that has already authorised the app.
         */
        public Task<AuthAccount> silentSignIn() {
            return signedIn != null ? Task.success(signedIn)
                    : Task.failure(new ApiException(new Status(2002, "sign in required", null)));
        }

        public Task<Void> signOut() {
            signedIn = null;
            return Task.success(null);
        }

        public Intent getSignInIntent() {
            return new Intent(SIGN_IN);
        }
    }
}
