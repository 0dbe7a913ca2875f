// Stand-in for the shrunk name of kotlin.jvm.internal.Lambda (kotlin-stdlib): subclasses are real Lambdas.
package q5;

public abstract class Lambda extends kotlin.jvm.internal.Lambda {
    protected Lambda(int arity) {
        super(arity);
    }
}
