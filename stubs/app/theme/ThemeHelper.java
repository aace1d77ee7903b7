// Stand-in for AppCompatDelegate.setDefaultNightMode under the name app.theme.ThemeHelper;
// the implementation is theme.ThemeHelper.
package app.theme;

public class ThemeHelper extends theme.ThemeHelper {
}
