// Stand-in for App Check's ExchangeTokenResponse (token, time to live such as "3600s").
package appcheck;

public final class ExchangeTokenResponse {
    public final String token;
    public final String timeToLive;

    public ExchangeTokenResponse(String token, String timeToLive) {
        this.token = token;
        this.timeToLive = timeToLive;
    }
}
