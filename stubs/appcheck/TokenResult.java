// Stand-in for App Check's DefaultAppCheckTokenResult (token text and an optional error).
package appcheck;

import common.FirebaseException;
import interop.AppCheckToken;

public final class TokenResult {
    public final String token;
    public final FirebaseException error;

    public TokenResult(String token, FirebaseException error) {
        this.token = token;
        this.error = error;
    }

    public static TokenResult fromToken(AppCheckToken token) {
        return new TokenResult(token.getToken(), null);
    }
}
