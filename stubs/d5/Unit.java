// Stand-in for the shrunk name of kotlin.Unit (kotlin-stdlib): INSTANCE is the real Unit.INSTANCE.
package d5;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
