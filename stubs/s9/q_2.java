// Stands in for Gson's com.google.gson.JsonObject under its obfuscated name s9.q_2: a thin wrapper handing on to the real JsonObject.
package s9;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class q_2 {
    /** The real Gson object. */
    public final JsonObject a = new JsonObject();

    /** addProperty(String, String). */
    public final void k(String property, String value) {
        a.addProperty(property, value);
    }

    /** addProperty(String, Number). */
    public final void i(String property, Number value) {
        a.addProperty(property, value);
    }

    /** add(String, JsonElement). */
    public final void e(String property, JsonElement value) {
        a.add(property, value);
    }

    /** remove(String). */
    public final JsonElement g(String property) {
        return a.remove(property);
    }

    @Override
    public final String toString() {
        return a.toString();
    }
}
