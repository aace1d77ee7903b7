// Stand-in for com.google.android.material.tabs.TabLayout: a row of tab labels. i() = newTab,
// b(tab) = addTab (the first tab added is selected), h(index) = getTabAt, a(listener) =
// addOnTabSelectedListener. Tapping a tab or Tab.a() (select) selects it and calls the listeners:
// c(tab) = onTabSelected, a() = onTabUnselected, b() = onTabReselected.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<f_2> tabs = new ArrayList<>();
    private final ArrayList<d_2> listeners = new ArrayList<>();
    private f_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public f_2 i() {
        f_2 tab = new f_2();
        tab.parent = this;
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> tab.a());
        tab.view = view;
        return tab;
    }

    public void b(f_2 tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) {
            select(tab);
        } else {
            style(tab, false);
        }
    }

    public f_2 h(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void a(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    void select(f_2 tab) {
        if (tab == selected) {
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.b();
            }
            return;
        }
        f_2 old = selected;
        selected = tab;
        if (old != null) {
            style(old, false);
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.a();
            }
        }
        style(tab, true);
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.c(tab);
        }
    }

    private static void style(f_2 tab, boolean isSelected) {
        tab.view.setSelected(isSelected);
        tab.view.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        tab.view.setAlpha(isSelected ? 1f : 0.6f);
    }

    /** OnTabSelectedListener (R8 dropped the Tab parameter of the unselected/reselected calls). */
    public interface d_2 {
        void c(f_2 tab);

        void a();

        void b();
    }

    /** Tab: b(text) = setText, a() = select, field d = position. */
    public static class f_2 {
        public int d = -1;
        TabLayout parent;
        TextView view;

        public f_2 b(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void a() {
            if (parent != null) {
                parent.select(this);
            }
        }

    }
}
