// Stand-in for a second shrunk name of kotlin.jvm.internal.Ref.BooleanRef (Kotlin stdlib): the same holder as
// runtime.SignInHolder, which the dialog listeners take.
package q5;

public final class n extends runtime.SignInHolder {
}
