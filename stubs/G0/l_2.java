// Stand-in for the shrunk name of Play Billing's QueryProductDetailsParams.Product.Builder:
// field a = product id, field b = product type, a() = build().
package G0;

import com.android.billingclient.api.QueryProductDetailsParams;

public final class l_2 {

    public String a;

    public String b;

    public m_2 a() {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(this.a)
                .setProductType(this.b)
                .build();
        return new m_2(product, this.b);
    }
}
