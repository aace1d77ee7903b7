/*
 * Updates two layouts from five check-boxes on each click. The first layout is shown only while
 * the first or second box is checked and set to GONE otherwise. The second layout's alpha is 1.0
 * while any of the five boxes is checked and 0.5 while none is. Both switch branches run the same
 * steps, so kind does not change the outcome.
 */
package app.chat.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Rating-dialog check-box listener: shows the layout while the first or
 * second check-box is checked, and makes the second layout fully opaque
 * while any of the five check-boxes is checked, half transparent otherwise.
 */
public final class CheckBoxVisibilityListener implements View.OnClickListener {

    public final int kind;
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    /**
     * Switched between VISIBLE and GONE; with GONE the parent also gives up the space the layout
     * took.
     */
    public final ConstraintLayout layout;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;
    public final CheckBox fifthBox;
    /**
     * Only the alpha of this layout changes, never its visibility.
     */
    public final ConstraintLayout secondLayout;

    /**
     * The parameter order differs from the alpha listener: the shown-or-hidden layout comes
     * between the second and third box.
     */
    public CheckBoxVisibilityListener(CheckBox firstBox, CheckBox secondBox, ConstraintLayout layout,
                                      CheckBox thirdBox, CheckBox fourthBox, CheckBox fifthBox,
                                      ConstraintLayout secondLayout, int kind) {
        this.kind = kind;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.layout = layout;
        this.thirdBox = thirdBox;
        this.fourthBox = fourthBox;
        this.fifthBox = fifthBox;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onClick(View v) {
        // v is not read; the result comes only from the stored boxes.
        switch (kind) {
            case 0: {
                // Example: with only the third box checked, layout becomes GONE and secondLayout
                // gets alpha 1.0, because the visibility test looks at the first two boxes only.
                layout.setVisibility(firstBox.isChecked() || secondBox.isChecked() ? View.VISIBLE : View.GONE);
                boolean anyChecked = thirdBox.isChecked() || firstBox.isChecked() || fourthBox.isChecked()
                        || fifthBox.isChecked() || secondBox.isChecked();
                secondLayout.setAlpha(anyChecked ? 1.0f : 0.5f);
                return;
            }
            default: {
                layout.setVisibility(firstBox.isChecked() || secondBox.isChecked() ? View.VISIBLE : View.GONE);
                boolean anyChecked = thirdBox.isChecked() || firstBox.isChecked() || fourthBox.isChecked()
                        || fifthBox.isChecked() || secondBox.isChecked();
                secondLayout.setAlpha(anyChecked ? 1.0f : 0.5f);
                return;
            }
        }
    }
}
