// Stand-in for Firestore's util Assert.hardAssert.
package checks;

public final class Assert {
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
        }
    }
}
