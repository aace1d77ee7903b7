// Stands in for Play services' SafeParcelWriter statics u0/p0/l0/I0 (header, string, int, finish) under the obfuscated
// name j7.b_2.
package j7;

import android.os.Parcel;

public final class b_2 {
    /** beginObjectHeader: writes a field header with a placeholder size; returns the data start. */
    public static int u0(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** writeString: nothing for null. */
    public static void p0(Parcel p, int id, String s) {
        if (s == null) {
            return;
        }
        int start = u0(p, id);
        p.writeString(s);
        I0(p, start);
    }

    /** writeInt. */
    public static void l0(Parcel p, int id, int v) {
        p.writeInt((4 << 16) | id);
        p.writeInt(v);
    }

    /** finishVariableData: fills in the size written by u0. */
    public static void I0(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }
}
