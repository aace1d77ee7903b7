// Stand-in for Glide's com.bumptech.glide.module.RegistersComponents; a marker here, glide.GlideModule extends it.
package com.bumptech.glide.module;

/**
 * Glide's declares registerComponents; empty here.
 */
public interface RegistersComponents {
}
