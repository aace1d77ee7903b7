/*
 * Plain mutable holder of API settings. Strings start empty and lists start as new empty lists, so
 * readers never get null from them; the numeric fields start at zero.
 */
package app.config;

import java.util.ArrayList;

/** The API_tag settings read by FetchCompleteListener. */
public final class ApiSettings {
    public String apiKey = "";
    public double bestOf;
    public boolean echo;
    public double frequencyPenalty;
    public String modelName = "";
    public double nValue;
    public String premiumModelName = "";
    public String premiumModelName18 = "";
    public double premiumMaxToken;
    public double temperature;
    public ArrayList<String> stop = new ArrayList<>();
    public double topP;
    public double trialCount;
    /**
     * A raw ArrayList, so its elements carry no declared type and readers must cast them.
     */
    public ArrayList messages = new ArrayList();
    public String extraParams = "";
}
