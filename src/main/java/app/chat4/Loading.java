/*
 * Field-less AuthResult singleton, reached only through its INSTANCE.
 */
package app.chat4;

public final class Loading extends AuthResult {
    public static final Loading INSTANCE = new Loading();
}
