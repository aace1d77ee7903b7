// Stand-in for Glide's LifecycleListener (obfuscated manager.i_2): j() = onStart.
package com.bumptech.glide.manager;

public interface i_2 {
    void j();
}
