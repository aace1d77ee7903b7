// Stand-in for Glide's engine Resource (get() gives the loaded object).
package engine;

public interface LoadedResource {
    Object get();
}
