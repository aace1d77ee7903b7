// Stand-in for com.google.firebase.firestore.FieldValue under its obfuscated name: a = serverTimestamp()
// (of type e_2), b(long) = increment(long), new b_2(list) = arrayUnion(...). The in-memory Firestore
// (com.google.firebase.firestore.MemoryStore) applies them when it writes.
package s8;

import java.util.ArrayList;
import java.util.List;

public abstract class j_2 {
    public static final e_2 a = new e_2();

    j_2() {
    }

    public static j_2 b(long l) {
        return new c_2(l);
    }

    /** serverTimestamp() sentinel. */
    public static final class e_2 extends j_2 {
        e_2() {
        }
    }

    /** arrayUnion(elements...) */
    public static final class b_2 extends j_2 {
        public final List<Object> elements;

        public b_2(List<?> elements) {
            this.elements = new ArrayList<>(elements);
        }
    }

    /** increment(operand) */
    public static final class c_2 extends j_2 {
        public final Number operand;

        public c_2(Number operand) {
            this.operand = operand;
        }
    }
}
