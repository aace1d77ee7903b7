/*
 * Registers an event listener with the measurement delegate at most once. Under the lock on the
 * delegate's list e, it pairs the listener with a new g1_2 wrapper. It then gives the wrapper to h
 * directly, or falls back to a v0_2 task passed to b when h is null or the direct call throws.
 */
package analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.v0_2;

import j5.j4_2;

public final class EventListenerRegistrar {
  public final k1_2 delegate;

  public EventListenerRegistrar(k1_2 delegate) {
    this.delegate = delegate;
  }

  public final void registerListener(OnEventListener listener) {
    k1_2 measurement = delegate;
    g1_2 wrapper;
    // The duplicate check and the add run under one lock, so two threads registering the same
    // listener here add only one pair.
    synchronized (measurement.e) {
      for (int i = 0; i < measurement.e.size(); i++) {
        // Duplicates are found by equals() against the listener half of each stored Pair.
        if (listener.equals(((Pair) measurement.e.get(i)).first)) {
          Log.w(measurement.a, "OnEventListener already registered.");
          return;
        }
      }
      wrapper = new g1_2(listener);
      measurement.e.add(new Pair(listener, wrapper));
    }
    if (measurement.h != null) {
      try {
        measurement.h.registerOnMeasurementEventListener(wrapper);
        // Returning here stops the fallback from registering the same wrapper a second time.
        return;
      } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
        Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
      }
    }
    // Retry on the dynamite thread.
    measurement.b(new v0_2(measurement, wrapper, 1));
  }

  public interface OnEventListener extends j4_2 {
  }
}
