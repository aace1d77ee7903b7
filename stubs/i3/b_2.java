// Stand-in for Glide's AppliesOptions (obfuscated i3.b_2); a marker here, glide.GlideModule extends it.
package i3;

public interface b_2 {
}
