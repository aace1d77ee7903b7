// Stand-in for FCM's EnhancedIntentService: hands each intent to the handler given at construction.
package messaging;

import android.content.Intent;

import java.util.function.Consumer;

public class IntentHandlerService {
    public static int counter;
    public final Consumer<Intent> handler;

    public IntentHandlerService(Consumer<Intent> handler) {
        this.handler = handler;
    }

    public void handleIntent(Intent intent) {
        counter++;
        handler.accept(intent);
    }
}
