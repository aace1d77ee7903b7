// Stand-in for AppCompatDelegate.setDefaultNightMode under the name theme.ThemeHelper
// (setNightMode/setThemeMode; -1 follow system, 1 light, 2 dark).
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeHelper extends AppCompatDelegate {
    public static void setNightMode(int mode) {
        setDefaultNightMode(mode);
    }

    public static void setThemeMode(int mode) {
        setDefaultNightMode(mode);
    }
}
