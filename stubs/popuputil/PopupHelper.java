// Stand-in for AndroidX's API 29 PopupWindow helper (an Api29Impl outline) under the name
// popuputil.PopupHelper: keeps the popup clipped to the screen.
package popuputil;

import android.widget.PopupWindow;

public class PopupHelper {
    public static void configureWindow(PopupWindow popup) {
        popup.setIsClippedToScreen(true);
    }

    public static void r(PopupWindow popup) {
        configureWindow(popup);
    }
}
