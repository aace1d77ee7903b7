// Stand-in for Glide's com.bumptech.glide.manager.LifecycleListener (only onStart is used).
package com.bumptech.glide.manager;

/**
 * This lacks the onStop and onDestroy callbacks of Glide's listener.
 */
public interface LifecycleListener {
    void onStart();
}
