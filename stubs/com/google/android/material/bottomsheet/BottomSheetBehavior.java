// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: one behaviour per sheet
// view (w(view) = from). State field L (starts collapsed, 4), E(state) = setState: expanded (3) shows
// the whole sheet, collapsed (4) slides it down so a peek of a third of it shows, hidden (5) slides it
// out; every change calls the callbacks in W (c(view, state) = onStateChanged, b(view) = onSlide).
package com.google.android.material.bottomsheet;

import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    public int L = STATE_COLLAPSED;
    public final ArrayList<c> W = new ArrayList<>();
    private final V sheet;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (b - t != ob - ot) {
                place();
            }
        });
        place();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> w(V view) {
        BottomSheetBehavior<?> behavior = BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            BEHAVIORS.put(view, behavior);
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public void E(int state) {
        if (state == L) {
            return;
        }
        L = state;
        place();
        for (c callback : new ArrayList<>(W)) {
            callback.b(sheet);
            callback.c(sheet, state);
        }
    }

    public int getState() {
        return L;
    }

    public void setState(int state) {
        E(state);
    }

    public int getPeekHeight() {
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, sheet.getResources().getDisplayMetrics());
        return Math.min(sheet.getHeight(), Math.max(min, sheet.getHeight() / 3));
    }

    private void place() {
        int height = sheet.getHeight();
        if (L == STATE_EXPANDED) {
            sheet.setTranslationY(0);
        } else if (L == STATE_COLLAPSED) {
            sheet.setTranslationY(Math.max(0, height - getPeekHeight()));
        } else if (L == STATE_HIDDEN) {
            sheet.setTranslationY(height);
        }
    }

    /** BottomSheetCallback: c = onStateChanged, b = onSlide. */
    public abstract static class c {
        public abstract void c(View bottomSheet, int newState);

        public abstract void b(View bottomSheet);
    }
}
