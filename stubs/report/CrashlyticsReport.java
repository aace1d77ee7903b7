// Stand-in for CrashlyticsReport (its UTF-8 charset constant).
package report;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CrashlyticsReport {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
