// Stand-in for Glide's Lifecycle (obfuscated manager.h_2): d = addListener, f = removeListener.
package com.bumptech.glide.manager;

public interface h_2 {
    void d(i_2 listener);

    void f(i_2 listener);
}
