package localdrive;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (a Robolectric shadow, named in a test's @Config) for Google Play services' token
 * service behind GoogleAuthUtil.getToken, which needs Play services and so cannot run here: an
 * account that is signed in on this device (GoogleSignIn's last signed-in account) gets an access
 * token "local-token:<account>" for the scope; any other account needs the user's permission
 * (UserRecoverableAuthException, as Play services answers an account without consent).
 */
@Implements(value = GoogleAuthUtil.class, isInAndroidSdk = false)
public class ShadowGoogleAuthUtil {
    @Implementation
    protected static String getToken(Context context, String accountName, String scope) throws UserRecoverableAuthException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || accountName == null || !accountName.equals(signedIn.getEmail())) {
            throw new UserRecoverableAuthException("NeedPermission", new Intent());
        }
        return "local-token:" + accountName;
    }

    @Implementation
    protected static String getToken(Context context, Account account, String scope) throws UserRecoverableAuthException {
        return getToken(context, account == null ? null : account.name, scope);
    }
}
