package glide;

/**
 * Deprecated marker that combines RegistersComponents and AppliesOptions and adds no members.
 */
@Deprecated
public abstract interface GlideModule extends com.bumptech.glide.module.RegistersComponents, com.bumptech.glide.module.AppliesOptions {
}
