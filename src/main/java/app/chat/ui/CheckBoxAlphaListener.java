/*
 * Sets the opacity of one layout from the state of five check-boxes each time the view it is
 * attached to is clicked: 1.0 while at least one box is checked and 0.5 while none is. Every kind
 * value runs the same steps, so the result depends only on the boxes.
 */
package app.chat.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Rating-dialog check-box listener: the layout is fully opaque while any of
 * the five check-boxes is checked, half transparent otherwise.
 */
public final class CheckBoxAlphaListener implements View.OnClickListener {

    /**
     * Accepted as any int with no range check; cases 0, 1 and every other value compute the same
     * alpha.
     */
    public final int kind;
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;
    public final CheckBox fifthBox;
    /**
     * Layout whose alpha is set; the check-boxes themselves are never changed here.
     */
    public final ConstraintLayout layout;

    /**
     * Only stores references, and the boxes are read at click time, so their current checked state
     * is what counts.
     */
    public CheckBoxAlphaListener(CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox,
                                 CheckBox fourthBox, CheckBox fifthBox,
                                 ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
        this.fourthBox = fourthBox;
        this.fifthBox = fifthBox;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is not read; only the five stored boxes decide the result.
        switch (kind) {
            case 0: {
                // Example: with only the fourth box checked the alpha becomes 1.0, and after it is
                // unchecked the next click sets 0.5.
                boolean anyChecked = firstBox.isChecked() || secondBox.isChecked()
                        || thirdBox.isChecked() || fourthBox.isChecked() || fifthBox.isChecked();
                layout.setAlpha(anyChecked ? 1.0f : 0.5f);
                return;
            }
            case 1: {
                boolean anyChecked = firstBox.isChecked() || secondBox.isChecked()
                        || thirdBox.isChecked() || fourthBox.isChecked() || fifthBox.isChecked();
                layout.setAlpha(anyChecked ? 1.0f : 0.5f);
                return;
            }
            default: {
                boolean anyChecked = firstBox.isChecked() || secondBox.isChecked()
                        || thirdBox.isChecked() || fourthBox.isChecked() || fifthBox.isChecked();
                layout.setAlpha(anyChecked ? 1.0f : 0.5f);
                return;
            }
        }
    }
}
