// Stand-in for com.google.firebase.platforminfo.DefaultUserAgentPublisher (made by the code, read by nothing).
package platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    /**
     * Ignores both arguments, unlike the real publisher, which keeps them.
     */
    public DefaultUserAgentPublisher(Set versions, GlobalLibraryVersionRegistrar registrar) {
    }
}
