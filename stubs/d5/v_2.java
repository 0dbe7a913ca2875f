// Stand-in for the shrunk build's name of kotlin.Unit (kotlin-stdlib): a = Unit.INSTANCE.
package d5;

public final class v_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private v_2() {
    }
}
