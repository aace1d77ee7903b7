// Stand-in for the revenue-tracking SDK (Singular: init, customRevenue) under the name revenue.RevenueTracker:
// records each custom revenue event (name, currency, amount) in order. Test hook: getEvents().
package revenue;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class RevenueTracker {
    private static final List<Event> events = new ArrayList<>();
    private static Object loadedFor;
    private static boolean initialized;

    public static synchronized void init(Context context, RevenueConfig config) {
        current();
        initialized = true;
    }

    /**
     * Keeps the event in memory instead of sending it, and drops it silently before init; the
     * purchase argument is not stored.
     */
    public static synchronized void trackCustomRevenue(String eventName, String currency, double amount, Object purchase) {
        current();
        if (!initialized) {
            return;
        }
        events.add(new Event(eventName, currency, amount, purchase));
    }

    public static synchronized List<Event> getEvents() {
        current();
        return new ArrayList<>(events);
    }

    /** A new Application (a new launch / test) starts with no events and no init. */
    private static void current() {
        Object app = FirebaseApp.currentApplication();
        if (app != null && app != loadedFor) {
            loadedFor = app;
            events.clear();
            initialized = false;
        }
    }

    public static final class Event {
        public final String name;
        public final String currency;
        public final double amount;

        Event(String name, String currency, double amount, Object purchase) {
            this.name = name;
            this.currency = currency;
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "Revenue(" + name + ", " + currency + ", " + amount + ")";
        }
    }
}
