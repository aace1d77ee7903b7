// Stand-in for App Check's DefaultAppCheckTokenResult (token text and an optional error).
package appcheck;

import common.FirebaseException;
import interop.AppCheckToken;

public final class TokenResult {
    /**
     * Both arguments are ignored here, whereas App Check's result keeps them.
     */
    public TokenResult(String token, FirebaseException error) {
    }

    public static TokenResult fromToken(AppCheckToken token) {
        return new TokenResult(token.getToken(), null);
    }
}
