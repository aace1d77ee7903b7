// Stand-in for Crashlytics' CrashlyticsReportJsonTransform.ObjectParser (parse one JSON value); TaskDispatcher.parse implements it.
package callbacks;

import android.util.JsonReader;

import java.io.IOException;

public interface Handler {
    Object parse(JsonReader reader) throws IOException;
}
