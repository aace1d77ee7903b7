// Stand-in for androidx.fragment.app.Fragment: created and given a view by its FragmentManager when a
// transaction puts it into a container (onCreate, then onCreateView).
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only onCreate, onCreateView and onDestroyView are ever called; the library's other lifecycle
 * callbacks do not exist here.
 */
public class Fragment {
    FragmentActivity host;
    int containerId;
    boolean created;
    View view;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Resources getResources() {
        return requireActivity().getResources();
    }
}
