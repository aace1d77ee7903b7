// Stand-in for Firebase Auth's GetTokenResult (a() gives the token text) under its obfuscated name.
package o7;

public class c {
    public final String token;

    public c(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
