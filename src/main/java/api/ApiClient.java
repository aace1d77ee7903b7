/*
 * Builds the HTTP client for the two completion endpoints and hands out small service objects that
 * forward each call to it. Every service call goes through endpoints(), which reads the base URL
 * property at that moment. It rebuilds the shared Retrofit instance only when that URL differs
 * from the one it was built for, so a changed property takes effect on the next call. Replies are
 * parsed with Gson, and callbacks of enqueued calls run on the main thread.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The completions API client. The base URL comes from the system property "api.base.url"; by
 * default it is the public API.
 */
public final class ApiClient {
    public static final String DEFAULT_BASE_URL = "https://api.openai.com/";
    /**
     * Holds the shared instance and the URL it was built for. Both are read and written only
     * inside the synchronized endpoints(), so they always change together.
     */
    private static Retrofit retrofit;
    private static String retrofitUrl;

    interface Endpoints {
        @POST("v1/completions")
        Call<CompletionResponse> createCompletion(@Header("Content-Type") String contentType,
                @Header("Authorization") String authorization, @Body JsonObject body);

        @POST("v1/chat/completions")
        Call<ChatCompletionResponse> createChatCompletion(@Header("Content-Type") String contentType,
                @Header("Authorization") String authorization, @Body JsonObject body);
    }

    public static final class CompletionService {
        public Call<CompletionResponse> createCompletion(String contentType, String authorization, JsonObject body) {
            return endpoints().createCompletion(contentType, authorization, body);
        }
    }

    public static final class ChatService {
        public Call<ChatCompletionResponse> createChatCompletion(String contentType, String authorization, JsonObject body) {
            return endpoints().createChatCompletion(contentType, authorization, body);
        }
    }

    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static CompletionService getCompletionService() {
        return new CompletionService();
    }

    public static ChatService getChatService() {
        return new ChatService();
    }

    private static synchronized Endpoints endpoints() {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            // Callbacks are posted to the main looper, so code in a callback may touch views
            // directly.
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command)).build();
            retrofitUrl = url;
        }
        return retrofit.create(Endpoints.class);
    }
}
