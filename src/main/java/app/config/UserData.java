/*
 * Plain holder of a user record; the two counters start at zero rather than null, while every
 * other field stays null until it is set.
 */
package app.config;

import java.util.Map;

/** The signed-in user's UserInfo document as FetchCompleteListener reads it. */
public final class UserData {
    public String userId;
    public String region;
    public String fcmToken;
    public String androidAppVersion;
    public Map blocked;
    public Long tokenCount = 0L;
    public Long promptsCount = 0L;
}
