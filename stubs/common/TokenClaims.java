// Stand-in for App Check's TokenParser.parseTokenClaims: the JWT payload part, Base64url-decoded, read as a JSON object.
package common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenClaims {
    public static Map parse(String token) {
        Map<String, Object> claims = new HashMap<>();
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return claims;
        }
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                claims.put(key, json.get(key));
            }
        } catch (JSONException | IllegalArgumentException e) {
            claims.clear();
        }
        return claims;
    }
}
