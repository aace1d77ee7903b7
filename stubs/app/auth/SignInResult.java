// Stand-in for com.google.firebase.auth.AuthResult under the name app.auth.SignInResult: getUser() = the signed-in user.
package app.auth;

import com.google.firebase.auth.FirebaseUser;

public class SignInResult {
    private final FirebaseUser user;

    public SignInResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
