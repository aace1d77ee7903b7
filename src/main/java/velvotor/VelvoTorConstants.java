package velvotor;

public final class VelvoTorConstants {
  public static final m4.d_2 velvoTor = new m4.d_2("app_set_id");
  /**
   * velvoTor is declared first, so it is already non-null when the static block copies it.
   */
  public static final m4.d_2[] appSetIds;

  static {
    m4.d_2[] features = new m4.d_2[1];
    features[0] = velvoTor;

    appSetIds = features;
  }

}
