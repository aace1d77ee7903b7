// Stand-in for an event source with a listener (onEvent / onError).
package events;

public interface EventDispatcher {
    interface Listener {
        void onEvent(Event event);

        void onError(Exception exception);
    }
}
