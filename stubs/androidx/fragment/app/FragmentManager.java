// Stand-in for androidx.fragment.app.FragmentManager: runs committed transactions on the main looper
// (or at the host's onStart): a replace removes the fragments shown in the container and puts the
// new fragment's view there, creating the fragment first if needed.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        if (pending.size() == 1) {
            handler.post(this::execPendingActions);
        }
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs every committed transaction not yet run. */
    public boolean execPendingActions() {
        boolean ran = false;
        while (!pending.isEmpty() && !destroyed) {
            FragmentTransaction transaction = pending.remove(0);
            for (FragmentTransaction.Op op : transaction.ops) {
                replace(op.containerId, op.fragment);
            }
            ran = true;
        }
        return ran;
    }

    private void replace(int containerId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        for (Fragment old : new ArrayList<>(added)) {
            if (old != fragment && old.containerId == containerId) {
                if (old.view != null && old.view.getParent() == container) {
                    container.removeView(old.view);
                }
                // Only the view is torn down: onDestroy is never called, and a fragment replaced
                // back in skips onCreate, unlike the library.
                old.onDestroyView();
                old.view = null;
                added.remove(old);
            }
        }
        if (added.contains(fragment)) {
            return;
        }
        fragment.host = host;
        fragment.containerId = containerId;
        if (!fragment.created) {
            fragment.created = true;
            fragment.onCreate(null);
        }
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.view = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        added.add(fragment);
    }

}
