// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: one behaviour per sheet
// view (from). State starts collapsed; setState: expanded shows the whole sheet, collapsed slides it
// down so a peek of a third of it shows, hidden slides it out; every change calls the added
// BottomSheetCallbacks (onSlide with the offset of the new state, then onStateChanged).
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

    private int state = STATE_COLLAPSED;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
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

    /**
     * Builds a behaviour for any view; the library's from throws IllegalArgumentException unless
     * the view is a CoordinatorLayout child with a BottomSheetBehavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<?> behavior = BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            BEHAVIORS.put(view, behavior);
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Jumps to the new state with no settling and accepts hidden on any sheet; the library
     * animates and throws when hiding a sheet that is not hideable.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        place();
        float slideOffset = state == STATE_EXPANDED ? 1f : state == STATE_HIDDEN ? -1f : 0f;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, slideOffset);
            callback.onStateChanged(sheet, state);
        }
    }

    public int getState() {
        return state;
    }

    public int getPeekHeight() {
        int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, sheet.getResources().getDisplayMetrics());
        return Math.min(sheet.getHeight(), Math.max(min, sheet.getHeight() / 3));
    }

    private void place() {
        int height = sheet.getHeight();
        if (state == STATE_EXPANDED) {
            sheet.setTranslationY(0);
        } else if (state == STATE_COLLAPSED) {
            sheet.setTranslationY(Math.max(0, height - getPeekHeight()));
        } else if (state == STATE_HIDDEN) {
            sheet.setTranslationY(height);
        }
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
