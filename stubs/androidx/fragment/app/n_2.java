// Stand-in for androidx.fragment.app.Fragment under its obfuscated name n_2: v(Bundle) = onCreate,
// w(inflater, container, state) = onCreateView, M() = requireActivity, n() = getResources.
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {
    public void v(Bundle savedInstanceState) {
    }

    public View w(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        v(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container, savedInstanceState);
    }

    public final q_2 M() {
        return (q_2) requireActivity();
    }

    public final Resources n() {
        return getResources();
    }
}
