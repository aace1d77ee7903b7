// Stand-in for com.google.firebase.auth.AuthResult: getUser() = the signed-in user.
package com.google.firebase.auth;

/**
 * A concrete class with only getUser() here, whereas the SDK's AuthResult is an interface.
 */
public class AuthResult {
    private final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
