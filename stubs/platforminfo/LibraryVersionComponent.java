// Stand-in for com.google.firebase.platforminfo.LibraryVersionComponent; its VersionExtractor is a marker here because
// the extraction itself sits in DispatchHandler.create (kind 1). The code's platform.VersionComponent.Extractor is pointed here.
package platforminfo;

public final class LibraryVersionComponent {
    /**
     * Has no extract method, unlike the real interface.
     */
    public interface VersionExtractor {
    }
}
