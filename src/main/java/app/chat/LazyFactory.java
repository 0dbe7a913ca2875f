/*
 * Supplies the no-argument initializers that lazily created fields use: a day format, a 12-hour
 * and a 24-hour time format, and six empty lists. Each shared static instance is fixed to one
 * type, and every invoke call returns a new object.
 */
package app.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializers for lazily created date formats and lists. */
public final class LazyFactory extends Lambda implements Function0 {
    /**
     * All nine instances pass arity 0, which matches Function0.
     */
    public static final LazyFactory dayFormatter = new LazyFactory(0, 0);
    public static final LazyFactory list1 = new LazyFactory(0, 1);
    public static final LazyFactory list2 = new LazyFactory(0, 2);
    public static final LazyFactory list3 = new LazyFactory(0, 3);
    public static final LazyFactory list4 = new LazyFactory(0, 4);
    public static final LazyFactory list5 = new LazyFactory(0, 5);
    public static final LazyFactory list6 = new LazyFactory(0, 6);
    public static final LazyFactory timeFormatter12 = new LazyFactory(0, 7);
    public static final LazyFactory timeFormatter24 = new LazyFactory(0, 8);
    /** The names FrgMain reads these initializers by. */
    public static final LazyFactory CHAT_LOG_LAYOUT = dayFormatter;
    /**
     * These aliases point at the same objects as the fields above, so CHAT_LIST_ADAPTER yields the
     * 24-hour format, IMAGE_LIST_ADAPTER the 12-hour format, and the remaining aliases empty
     * lists.
     */
    public static final LazyFactory CHAT_LIST_ADAPTER = timeFormatter24;
    public static final LazyFactory IMAGE_LIST_ADAPTER = timeFormatter12;
    public static final LazyFactory SEND_ICON_RES = list1;
    public static final LazyFactory REMOVE_ICON_RES = list2;
    public static final LazyFactory URI_LIST = list3;
    public static final LazyFactory SELECTED_URI_ITEMS = list4;
    public static final LazyFactory SELECTED_URI_ROWS = list5;
    public static final LazyFactory SELECTED_IMAGE_LIST = list6;
    public final int type;

    public LazyFactory(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Month and weekday names follow the default locale at the moment invoke runs.
                return new SimpleDateFormat("dd MMM EEE", Locale.getDefault());
            case 1:
                return new ArrayList();
            case 2:
                return new ArrayList();
            case 3:
                return new ArrayList();
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayList();
            case 6:
                return new ArrayList();
            case 7:
                // The hh pattern with a gives a 12-hour clock, so 14:05 prints as 02:05 followed
                // by the locale's PM marker; the default branch's HH prints 14:05.
                return new SimpleDateFormat("hh:mm a", Locale.getDefault());
            default:
                // Every type above 7 reaches this branch.
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    }
}
