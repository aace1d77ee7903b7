// Stand-in for androidx.fragment.app.BackStackRecord / FragmentTransaction (obfuscated a_2):
// d(containerId, fragment) = replace, field f = transition, f() = commit (runs on the main looper).
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 {
    static final class Op {
        final int containerId;
        final Fragment fragment;

        Op(int containerId, Fragment fragment) {
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    public int f;
    private boolean committed;

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    public a_2 d(int containerId, Fragment fragment) {
        ops.add(new Op(containerId, fragment));
        return this;
    }

    public int f() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        return -1;
    }
}
