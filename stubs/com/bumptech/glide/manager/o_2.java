// Stand-in for a Glide manager-package callback (obfuscated manager.o_2) with one run() method.
package com.bumptech.glide.manager;

public interface o_2 {
    void run();
}
