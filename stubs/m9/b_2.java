// Stand-in for datatransport's ClientMetrics value class under its obfuscated name.
package m9;

public class b_2 {
}
