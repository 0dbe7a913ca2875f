// Stand-in for the shrunk name of Play Billing's QueryProductDetailsParams.Product: holds the
// built product; field b = its product type.
package G0;

import com.android.billingclient.api.QueryProductDetailsParams;

public final class m_2 {

    public final QueryProductDetailsParams.Product product;

    public final String b;

    m_2(QueryProductDetailsParams.Product product, String productType) {
        this.product = product;
        this.b = productType;
    }
}
