package glide;

/**
 * Deprecated marker that combines i3.f_2 and i3.b_2 and adds no members.
 */
@Deprecated
public abstract interface GlideModule extends i3.f_2, i3.b_2 {
}
