// Stand-in for R8-outlined Kotlin/Firestore helpers: a StringBuilder starting with text, and an enum-ordinal check.
package support;

public final class Common {
    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }

    // True when state is the given kind (an Integer or an enum of that ordinal).
    public static boolean equalsKind(Object state, int kind) {
        if (state instanceof Enum) {
            return ((Enum) state).ordinal() == kind;
        }
        return state instanceof Integer && (Integer) state == kind;
    }
}
