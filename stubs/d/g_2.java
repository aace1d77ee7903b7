// Stand-in for androidx.appcompat.app.AppCompatDelegate under its obfuscated name d.g_2:
// x(int) = setDefaultNightMode.
package d;

import androidx.appcompat.app.AppCompatDelegate;

public class g_2 extends AppCompatDelegate {
    public static void x(int mode) {
        setDefaultNightMode(mode);
    }
}
