// Stand-in for a library callback holder (datatransport) whose nested marker interface ChatCallbackHandler implements.
package l8;

public class c {
    public interface a_2 {
        interface a_3 {
        }
    }
}
