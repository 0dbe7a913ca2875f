// Stand-in for the shrunk name of kotlin.jvm.functions.Function1 (kotlin-stdlib): implementers are real Function1s.
package p5;

public interface Function1 extends kotlin.jvm.functions.Function1 {
}
