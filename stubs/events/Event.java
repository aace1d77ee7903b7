// Stand-in for firebase-common's events.Event (a type and a payload).
package events;

public class Event {
    public final Class type;
    public final Object payload;

    public Event(Class type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
