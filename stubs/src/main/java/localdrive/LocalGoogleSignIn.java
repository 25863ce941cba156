package localdrive;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

/**
 * Stand-in for Google Play services' sign-in screen, which this machine does not have (without it
 * the sign-in intent of play-services-auth leads to its hub's "no implementation" failure). Given
 * the sign-in intent an app started and the account the user picks, it does what Play services'
 * screen and the library's sign-in hub do on success: records the account, with the scopes the
 * app asked for, as the signed-in one (where GoogleSignIn.getLastSignedInAccount reads it) and
 * returns the result intent that GoogleSignIn.getSignedInAccountFromIntent reads.
 */
public final class LocalGoogleSignIn {
    private LocalGoogleSignIn() {
    }

    public static Intent signIn(Context context, Intent signInIntent, String email) {
        GoogleSignInOptions options = ((SignInConfiguration) signInIntent.getBundleExtra("config")
                .getParcelable("config")).zba();
        // As GoogleSignInAccount.fromAccount builds it, with the requested scopes granted.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, null, email, null, null, null, null, 0L, email,
                new HashSet<>(options.getScopes()));
        zbn.zbc(context).zbe(options, account);
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
