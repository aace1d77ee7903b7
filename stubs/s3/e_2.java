// Stand-in for a library functional interface (Firestore's Function<Cursor, T>) under its obfuscated name.
package s3;

public interface e_2 {
    Object apply(Object o);
}
