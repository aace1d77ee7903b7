/*
 * Parcelable pair of two strings, written as field 1 (velvoTor) and field 2 (name) and rebuilt
 * through CREATOR.
 */
package velvotor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The field numbers written here must match the case labels in VelvoTorStringParcelCreator.
 */
public final class VelvoTorStringParcel extends q4.a_2 {
  public final String velvoTor;
  public final String name;
  public static final Parcelable.Creator<VelvoTorStringParcel> CREATOR =
      new VelvoTorStringParcelCreator();

  public VelvoTorStringParcel(String velvoTor, String name) {
    this.velvoTor = velvoTor;
    this.name = name;
  }

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    // The int from u0 goes to I0 only after both fields are written, so every field write must
    // stay between those two calls.
    int i = j7.b_2.u0(paramParcel, 20293);
    j7.b_2.p0(paramParcel, 1, this.velvoTor);
    j7.b_2.p0(paramParcel, 2, this.name);
    j7.b_2.I0(paramParcel, i);
  }
}
