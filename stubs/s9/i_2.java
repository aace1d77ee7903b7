// Stands in for Gson's com.google.gson.Gson under its obfuscated name s9.i_2: hands on to the real Gson.
package s9;

import com.google.gson.Gson;

public final class i_2 {
    private final Gson gson = new Gson();

    /** toJson(Object). */
    public final String e(Object src) {
        return gson.toJson(src);
    }
}
