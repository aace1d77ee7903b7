// Stand-in for a Play Core complete listener (the review request's own bookkeeping, mode 27) under the name
// callbacks.TaskCallback: it does nothing when its task completes.
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TaskCallback implements OnCompleteListener {
    public TaskCallback(int mode, Object task) {
    }

    @Override
    public void onComplete(Task task) {
    }
}
