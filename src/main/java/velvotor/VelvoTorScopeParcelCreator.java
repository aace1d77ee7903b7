/*
 * Rebuilds a VelvoTorScopeParcel by reading field headers while the data position is before i, the
 * bound from q4.b_2.o. It keeps fields 1 and 2 and hands every other header to q4.b_2.n.
 */
package velvotor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VelvoTorScopeParcel and accepts its fields in any order.
 */
public final class VelvoTorScopeParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    int i = q4.b_2.o(paramParcel);
    String id = null;
    // A field absent from the parcel leaves id null and scope 0.
    int scope = 0;
    while (paramParcel.dataPosition() < i) {
      int j = paramParcel.readInt();
      // The char cast keeps only the header's low 16 bits, so the labels 1 and 2 are compared
      // against those bits alone.
      switch ((char) j) {
        default:
          q4.b_2.n(paramParcel, j);
          break;
        case 2:
          scope = q4.b_2.j(paramParcel, j);
          break;
        case 1:
          id = q4.b_2.c(paramParcel, j);
      }
    }
    q4.b_2.g(paramParcel, i);
    return new VelvoTorScopeParcel(id, scope);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new VelvoTorScopeParcel[paramInt];
  }
}
