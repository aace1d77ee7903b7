// Stand-in for FCM's EnhancedIntentService: hands each intent to the handler given at construction.
package messaging;

import android.content.Intent;

public class IntentHandlerService {
    public static int counter;
    public final java.util.function.Consumer<Intent> handler;

    public IntentHandlerService(java.util.function.Consumer<Intent> handler) {
        this.handler = handler;
    }

    public void handleIntent(Intent intent) {
        counter++;
        handler.accept(intent);
    }
}
