// Stand-in for com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar (the one global set of library versions).
package platforminfo;

import java.util.HashSet;
import java.util.Set;

public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar instance;
    public final Set<LibraryVersion> versions = new HashSet<>();
}
