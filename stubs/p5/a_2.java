// Stand-in for the shrunk build's name of kotlin.jvm.functions.Function0 (kotlin-stdlib): invoke().
package p5;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
