// Stand-in for the shrunk build's name of kotlin.jvm.functions.Function1 (kotlin-stdlib): invoke(p1).
package p5;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
