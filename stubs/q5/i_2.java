// Stand-in for the shrunk build's name of kotlin.jvm.internal.Lambda (kotlin-stdlib): the base of the
// app's lambda classes, constructed with their arity.
package q5;

public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
