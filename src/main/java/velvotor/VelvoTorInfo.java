/*
 * Holds an id string and an int scope, both final.
 */
package velvotor;

public final class VelvoTorInfo {
  public final String id;
  public final int scope;

  public VelvoTorInfo(String id, int scope) {
    this.id = id;
    this.scope = scope;
  }
}
