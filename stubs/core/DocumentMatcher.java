// Stand-in for Firestore's Query matcher (matches(MutableDocument)).
package core;

import model.MutableDocument;

public interface DocumentMatcher {
    boolean matches(MutableDocument document);
}
