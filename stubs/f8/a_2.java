// Stand-in for Crashlytics' report JSON encoder holder; the encoder writes the object as JSON with Gson.
package f8;

import com.google.gson.Gson;

public final class a_2 {
    public static final p8.c a = (obj, writer) -> writer.write(new Gson().toJson(obj));
}
