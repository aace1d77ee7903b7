// Stand-in for firebase-common's events.Event (a type and a payload).
package events;

/**
 * Holds no type or payload.
 */
public class Event {
}
