// Stand-in for a library callback marker interface (no members are called).
package callbacks;

public interface Receiver {
}
