// Stand-in for WorkManager's DelayMetCommandHandler (systemalarm) under its obfuscated name: the work id, its start state,
// the dispatcher (processor + work timer); b(c) stops the work, c() is the "start failed" path.
package androidx.work.impl.background.systemalarm;

import timer.WorkTimeoutTracker;
import log.WorkLogger;
import model.WorkId;

import java.util.HashSet;
import java.util.Set;

public class c implements WorkTimeoutTracker.TimeLimitListener {
    public static final String y = "DelayMetCommandHandler";
    public int s;
    public final WorkId o_3;
    public final Object x;
    public final Dispatcher p;

    public c(WorkId id, Object startStopToken, Dispatcher dispatcher) {
        this.o_3 = id;
        this.x = startStopToken;
        this.p = dispatcher;
    }

    // Stops the work once: state 2 means stopped.
    public static void b(c handler) {
        if (handler.s < 2) {
            handler.s = 2;
            WorkLogger.get().debug(y, "Stopping work for WorkSpec " + handler.o_3);
            handler.p.p.stop(handler.o_3);
            handler.p.o.stopTimer(handler.o_3);
        } else {
            WorkLogger.get().debug(y, "Already stopped work for " + handler.o_3);
        }
    }

    public void c() {
        b(this);
    }

    @Override
    public void onTimeLimitExceeded(WorkId id) {
        b(this);
    }

    public static final class Dispatcher {
        public final Processor p;
        public final WorkTimeoutTracker o;

        public Dispatcher(Processor p, WorkTimeoutTracker o) {
            this.p = p;
            this.o = o;
        }
    }

    // WorkManager's Processor: j() starts a work once (false when it already runs).
    public static class Processor {
        public final Set<Object> running = new HashSet<>();

        public boolean j(Object startStopToken, Object runtimeExtras) {
            return running.add(startStopToken);
        }

        /**
         * In this stub the id is ignored and every started token is forgotten, whereas
         * WorkManager's Processor stops only the given work.
         */
        public void stop(WorkId id) {
            running.clear();
        }
    }
}
