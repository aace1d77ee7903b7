// Stand-in for com.google.firebase.firestore.FieldValue: serverTimestamp(), increment(long), arrayUnion(...).
// The in-memory Firestore (MemoryStore) applies them when it writes.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    private static final ServerTimestampFieldValue SERVER_TIMESTAMP = new ServerTimestampFieldValue();

    FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    /**
     * Only a long operand exists here, whereas the SDK also offers increment(double).
     */
    public static FieldValue increment(long l) {
        return new NumericIncrementFieldValue(l);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnionFieldValue(Arrays.asList(elements));
    }

    /** serverTimestamp() sentinel. */
    static final class ServerTimestampFieldValue extends FieldValue {
        ServerTimestampFieldValue() {
        }
    }

    /** arrayUnion(elements...) */
    static final class ArrayUnionFieldValue extends FieldValue {
        final List<Object> elements;

        ArrayUnionFieldValue(List<?> elements) {
            this.elements = new ArrayList<>(elements);
        }
    }

    /** increment(operand) */
    static final class NumericIncrementFieldValue extends FieldValue {
        final Number operand;

        NumericIncrementFieldValue(Number operand) {
            this.operand = operand;
        }
    }
}
