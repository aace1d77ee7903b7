// Stand-in for datatransport's ClientMetrics encoder holder; the encoder writes the object as JSON bytes with Gson.
package l9;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class s_2 {
    public static final q8.f_2 a = (obj, stream) -> stream.write(new Gson().toJson(obj).getBytes(StandardCharsets.UTF_8));
}
