// Stand-in for Glide's RegistersComponents (obfuscated i3.f_2); a marker here, glide.GlideModule extends it.
package i3;

public interface f_2 {
}
