// Stand-in for kotlinx-coroutines' Delay (marker; no members are called).
package coroutines;

public interface DelayCapable {
}
