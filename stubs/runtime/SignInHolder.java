// Stand-in for the shrunk build's name of kotlin.jvm.internal.Ref.BooleanRef (Kotlin stdlib), which is final:
// value = element. A dialog's button listener sets it and its dismiss listener reads it.
package runtime;

public class SignInHolder {
    public boolean value;
}
