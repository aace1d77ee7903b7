// Stand-in for a Glide runnable callback (the member BsonValueEncoder overrides is run()).
package listener;

public interface DismissListener {
    void run();
}
