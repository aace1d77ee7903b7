// Stand-in for com.google.firebase.components.ComponentContainer (the code's other name for it, HomeRedirectTask, is pointed here).
package components;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    Object getQualified(Qualified qualified);

    Set setOf(Class type);
}
