package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import s9.q_2;
import server.CompletionServer;
import wc.a0_2;
import wc.b_2;
import wc.d_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompletionServerTest {
    private static <T> a0_2<T> send(b_2<T> call) throws InterruptedException {
        AtomicReference<a0_2<T>> got = new AtomicReference<>();
        call.O(new d_2<T>() {
            @Override public void b(b_2<T> c, a0_2<T> response) { got.set(response); }
            @Override public void a(b_2<T> c, Throwable t) { throw new AssertionError(t); }
        });
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.get();
    }

    private static q_2 body(String model, String prompt) {
        q_2 body = new q_2();
        body.k("model", model);
        if (prompt != null) body.k("prompt", prompt);
        return body;
    }

    @Test
    public void serverNeedsBearerAndModelAndPromptAndAnswersFromThePrompt() throws Exception {
        CompletionServer.start();
        assertEquals(401, send(ApiClient.getCompletionService().createCompletion("application/json", "", body("m", "Hi"))).a.p);
        a0_2<CompletionResponse> noPrompt = send(ApiClient.getCompletionService().createCompletion("application/json", "Bearer k", body("m", null)));
        assertEquals(400, noPrompt.a.p);
        assertTrue(noPrompt.response.errorBody().string().contains("\"error\""));

        a0_2<CompletionResponse> ok = send(ApiClient.getCompletionService().createCompletion("application/json", "Bearer k1", body("m", "Hello there")));
        assertTrue(ok.a());
        assertTrue(ok.b.choices.get(0).text.contains("Hello there"));
        assertEquals(Integer.valueOf(8), ok.b.usage.totalTokens);
        assertEquals("Bearer k1", CompletionServer.lastRequest().authorization);

        q_2 chat = body("c", null);
        chat.e("messages", j7.b_2.X("[{\"role\":\"user\",\"content\":\"first\"},{\"role\":\"user\",\"content\":\"Tell me more\"}]").a());
        a0_2<ChatCompletionResponse> reply = send(ApiClient.getChatService().createChatCompletion("application/json", "Bearer k2", chat));
        assertTrue(reply.b.choices.get(0).message.content.contains("Tell me more"));
        assertEquals("/v1/chat/completions", CompletionServer.lastRequest().path);
    }
}
