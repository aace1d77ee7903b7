// Stand-in for gRPC's io.grpc.Status (a code, a description and a cause) under its obfuscated name.
package na;

public final class a1_2 {
    public static final int UNAVAILABLE = 14;
    public final int code;
    public final String description;
    public final Throwable cause;

    public a1_2(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + "}";
    }
}
