// Stand-in for AndroidX's API 29 PopupWindow helper under the name app.compat.PopupHelper;
// the implementation is popuputil.PopupHelper.
package app.compat;

public class PopupHelper extends popuputil.PopupHelper {
}
