// Stand-in for gms Tasks Continuation under its obfuscated name.
package o5;

public interface a_2 {
    Object h(i_2 task);
}
