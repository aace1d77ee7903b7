package velvotor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field 1 is the id string and field 2 is the int scope. VelvoTorScopeParcelCreator reads them
 * back by these numbers.
 */
public final class VelvoTorScopeParcel extends q4.a_2 {
    public final String id;
    public final int scope;
    public static final Parcelable.Creator<VelvoTorScopeParcel> CREATOR =
            new VelvoTorScopeParcelCreator();

    public VelvoTorScopeParcel(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        // Keep u0 first and I0 last around the field writes.
        int i = j7.b_2.u0(paramParcel, 20293);
        j7.b_2.p0(paramParcel, 1, this.id);
        j7.b_2.l0(paramParcel, 2, this.scope);
        j7.b_2.I0(paramParcel, i);
    }
}
