// Stand-in for FCM's FcmBroadcastProcessor.bindAndSend: sends the intent as an ordinary broadcast and answers result code -1 (RESULT_OK).
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class BroadcastProcessor {
    public static final Object lock = new Object();

    public static Task bindAndSend(Context context, Intent intent) {
        synchronized (lock) {
            context.sendBroadcast(intent);
        }
        return Tasks.forResult(-1);
    }
}
