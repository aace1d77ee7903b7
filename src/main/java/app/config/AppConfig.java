/*
 * Plain mutable holder of app settings; the premium price updaters read reviewVersion and
 * splitPrice from it through App.appConfig to decide whether a per-week label shows.
 */
package app.config;

import java.util.ArrayList;

/** The App_tag settings read by FetchCompleteListener. */
public final class AppConfig {
    public long charLimit;
    public long freeInput;
    public boolean obScreen;
    public boolean obSubscription;
    public long preCharLimit;
    public long premiumScreen;
    public ArrayList<Boolean> rating = new ArrayList<>();
    public String reviewVersion = "";
    public boolean splitPrice;
}
