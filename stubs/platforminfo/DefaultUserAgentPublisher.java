// Stand-in for com.google.firebase.platforminfo.DefaultUserAgentPublisher: "name/version" pairs joined by spaces.
package platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
    public final Set versions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    public String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        for (Object o : versions) {
            LibraryVersion v = (LibraryVersion) o;
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(v.libraryName).append('/').append(v.version);
        }
        return sb.toString();
    }
}
