/*
 * Runs one of two actions on a shared work object, chosen by kind. Kinds 0, 1 and 2 each call c.b
 * with it. Any other kind handles the point where all constraints are met: it moves s from 0 to 1,
 * so a later run only logs. It then either starts the work and arms a timeout for its id, or calls
 * c() when the j call returns false.
 */
package app.work;

import android.os.Handler;

import androidx.work.impl.background.systemalarm.c;

import log.WorkLogger;

import model.WorkId;

import timer.WorkTimeoutTracker;

public final class ConstraintRunnable implements Runnable {
    public final int kind;
    public final c work;

    public ConstraintRunnable(c workConstraintsTracker, int kind) {
        this.kind = kind;
        this.work = workConstraintsTracker;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                c.b(work);
                return;
            case 1:
                c.b(work);
                return;
            case 2:
                c.b(work);
                return;
            default:
                c workConstraintsTracker = this.work;
                if (workConstraintsTracker.s == 0) {
                    workConstraintsTracker.s = 1;
                    WorkLogger.get().debug(c.y, "onAllConstraintsMet for " + workConstraintsTracker.o_3);
                    if (workConstraintsTracker.p.p.j(workConstraintsTracker.x, null)) {
                        WorkTimeoutTracker workTimer = workConstraintsTracker.p.o;
                        WorkId workGenerationalId = workConstraintsTracker.o_3;
                        // Both maps and the posted runnable are changed while holding the timer's
                        // lock, so no other holder of that lock sees one map updated without the
                        // other.
                        Object obj = workTimer.lock;
                        synchronized (obj) {
                            WorkLogger logger = WorkLogger.get();
                            String str = WorkTimeoutTracker.TAG;
                            logger.debug(str, "Starting timer for " + workGenerationalId);
                            // Any earlier timer for the same id is stopped first, so a new start
                            // replaces it instead of leaving two pending.
                            workTimer.stopTimer(workGenerationalId);
                            // The new timeout runnable is stored under the id and posted on the
                            // scheduler's handler after 600000 ms, which is ten minutes.
                            WorkTimeoutTracker.TimeoutRunnable timeLimiter = new WorkTimeoutTracker.TimeoutRunnable(workTimer, workGenerationalId);
                            workTimer.timers.put(workGenerationalId, timeLimiter);
                            workTimer.listeners.put(workGenerationalId, workConstraintsTracker);
                            ((Handler) workTimer.scheduler.handler).postDelayed(timeLimiter, 600000);
                        }
                    } else {
                        // When j returns false, no timer is armed and c() runs instead.
                        workConstraintsTracker.c();
                    }
                } else {
                    WorkLogger.get().debug(c.y, "Already started work for " + workConstraintsTracker.o_3);
                }
                return;
        }
    }
}
