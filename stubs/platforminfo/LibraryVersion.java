// Stand-in for com.google.firebase.platforminfo.LibraryVersion (name, version); the code's platform.LibraryVersion is pointed here.
package platforminfo;

public final class LibraryVersion {
    /**
     * Discards both values, which the real class keeps.
     */
    public LibraryVersion(String libraryName, String version) {
    }
}
