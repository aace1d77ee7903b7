// Stand-in for App Check's DefaultAppCheckToken (token, lifetime from receipt) with getTimestamp for a JWT claim.
package appcheck;

import java.util.Map;

import interop.AppCheckToken;

public final class DefaultAppCheckToken extends AppCheckToken {
    public static int TOKEN_STATE = 0;
    public final String token;

    /**
     * Expiry and receipt time are ignored here, whereas App Check's token keeps them.
     */
    public DefaultAppCheckToken(long expiresInMillis, long receivedAtTimestamp, String token) {
        this.token = token;
    }

    // A numeric claim (seconds) from the token claims, 0 when absent.
    public static long getTimestamp(String key, Map claims) {
        Object value = claims.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String getToken() {
        return token;
    }
}
