/*
 * Purchase event for a completed payment, carrying the product id, the Play Billing Purchase and a
 * credit amount, with value equality over all three.
 */
package app.chat4;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class PaySuccess extends PurchaseEvent {
    public final Purchase purchase;
    public final long credit;
    public final String product;

    /**
     * product and purchase must be non-null or checkNotNullParameter throws; credit gets no range
     * check.
     */
    public PaySuccess(String product, Purchase purchase, long credit) {
        super();
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        this.product = product;
        this.purchase = purchase;
        this.credit = credit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaySuccess)) {
            return false;
        }
        PaySuccess paySuccess = (PaySuccess) obj;
        String otherProduct = paySuccess.product;
        if (!Intrinsics.areEqual(this.product, otherProduct)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchase, paySuccess.purchase)) {
            return false;
        }
        // Credit amounts are compared as exact long values after product and purchase already
        // match.
        return this.credit == paySuccess.credit;
    }

    public final int hashCode() {
        // Hash mixes product, the purchase's original JSON, then credit. Keep it in step with the fields
        // that equals compares.
        int hash = (this.product.hashCode() * 31 + Objects.hashCode(this.purchase.getOriginalJson())) * 31;
        // Example: product "a" (hash 97), original JSON hash J and credit 5 give (97*31 + J)*31 +
        // 5, wrapping on int overflow as hash codes usually do.
        return Long.hashCode(this.credit) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("PaySuccess(product=");
        builder.append(this.product);
        builder.append(", purchase=");
        builder.append(this.purchase);
        builder.append(", credit=");
        return builder.append(this.credit).append(")").toString();
    }
}
