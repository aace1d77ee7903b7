// Stand-in for Crashlytics' CrashlyticsReport value class under its obfuscated name.
package e8;

public class b0_2 {
}
