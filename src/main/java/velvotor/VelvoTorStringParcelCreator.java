/*
 * Rebuilds a VelvoTorStringParcel by reading field headers while the data position is before i,
 * the bound from q4.b_2.o. It stores fields 1 and 2 as strings and hands any other header to
 * q4.b_2.n.
 */
package velvotor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VelvoTorStringParcel from its fields in whatever order they arrive.
 */
public final class VelvoTorStringParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    int i = q4.b_2.o(paramParcel);
    String velvoTor = null;
    // A string whose field is absent stays null.
    String name = null;
    while (paramParcel.dataPosition() < i) {
      int j = paramParcel.readInt();
      // Only the header's low 16 bits reach the case labels, because of the char cast.
      switch ((char) j) {
        default:
          q4.b_2.n(paramParcel, j);
          break;
        case 2:
          name = q4.b_2.c(paramParcel, j);
          break;
        case 1:
          velvoTor = q4.b_2.c(paramParcel, j);
      }
    }
    q4.b_2.g(paramParcel, i);
    return new VelvoTorStringParcel(velvoTor, name);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    // The new array holds only nulls, at the requested length.
    return new VelvoTorStringParcel[paramInt];
  }
}
