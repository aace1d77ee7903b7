// Stand-in for gms AbstractSafeParcelable under its obfuscated name (supplies describeContents).
package q4;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
