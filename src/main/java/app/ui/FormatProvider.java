/*
 * Four shared factory instances, each building a new object on every invoke rather than handing
 * out a stored one. The date patterns read Locale.getDefault() at call time.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Shared factories for date/time formats and an empty list; kind selects the product. */
public final class FormatProvider extends Lambda implements Function0 {
    public static final FormatProvider dateFormat;
    public static final FormatProvider listFactory;
    public static final FormatProvider timeFormat12;
    public static final FormatProvider timeFormat24;
    public final int kind;

    static {
        dateFormat = new FormatProvider(0, 0);
        listFactory = new FormatProvider(0, 1);
        timeFormat12 = new FormatProvider(0, 2);
        timeFormat24 = new FormatProvider(0, 3);
    }

    /**
     * i is passed to Lambda as the function's arity; all four static instances pass 0, matching
     * Function0.
     */
    public FormatProvider(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Gives day, short month, short weekday, e.g. "05 Mar Tue" in an English locale.
                return new SimpleDateFormat("dd MMM EEE", Locale.getDefault());
            case 1:
                return new ArrayList();
            case 2:
                // This is a 12-hour clock with a marker, so 14:30 prints as "02:30 PM"; the
                // default branch prints the same time as "14:30".
                return new SimpleDateFormat("hh:mm a", Locale.getDefault());
            default:
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    }
}
