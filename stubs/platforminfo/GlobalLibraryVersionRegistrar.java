// Stand-in for com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar (the one global set of library versions).
package platforminfo;

public final class GlobalLibraryVersionRegistrar {
    /**
     * Stays null until assigned here, whereas the real class creates its instance lazily in
     * getInstance.
     */
    public static volatile GlobalLibraryVersionRegistrar instance;
}
