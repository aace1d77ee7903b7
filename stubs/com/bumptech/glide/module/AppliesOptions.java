// Stand-in for Glide's com.bumptech.glide.module.AppliesOptions; a marker here, glide.GlideModule extends it.
package com.bumptech.glide.module;

/**
 * This lacks Glide's applyOptions(Context, GlideBuilder).
 */
public interface AppliesOptions {
}
