/*
 * Supplies the billing product query and plain state holders through one Function0 keyed by id.
 * Invoking PRODUCT_QUERY builds a QueryProductDetailsParams listing seven pack ids from credits_4k
 * to credits_256k, each given the type string inapp; the other ids return a new empty
 * MutableLiveData or MutableSharedFlow. Each invoke builds a new object, so a view model that
 * wraps a constant in LazyKt.lazy gets its own instance.
 */
package app.chat4;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Id 5 builds the query for seven in-app credit packs. Ids 0 to 4 and 9 build empty MutableLiveData holders,
 * and 6 to 8 build empty MutableSharedFlows.
 */
public final class ProductsFactory extends Lambda implements Function0 {
    public static final ProductsFactory LIVE_DATA_0 = new ProductsFactory(0, 0);
    public static final ProductsFactory LIVE_DATA_1 = new ProductsFactory(0, 1);
    public static final ProductsFactory LIVE_DATA_2 = new ProductsFactory(0, 2);
    public static final ProductsFactory LIVE_DATA_3 = new ProductsFactory(0, 3);
    public static final ProductsFactory LIVE_DATA_4 = new ProductsFactory(0, 4);
    /**
     * Each invoke rebuilds the query from scratch, with the packs always listed as 4k, 8k, 16k,
     * 32k, 64k, 128k, 256k.
     */
    public static final ProductsFactory PRODUCT_QUERY = new ProductsFactory(0, 5);
    /**
     * Ids 6 to 8 give flows with no replay or buffer, so an emit with no collector is lost.
     */
    public static final ProductsFactory SHARED_FLOW_6 = new ProductsFactory(0, 6);
    public static final ProductsFactory SHARED_FLOW_7 = new ProductsFactory(0, 7);
    public static final ProductsFactory SHARED_FLOW_8 = new ProductsFactory(0, 8);
    public static final ProductsFactory LIVE_DATA_9 = new ProductsFactory(0, 9);
    // Names the view models read their holders by; each is one of the constants above.
    public static final ProductsFactory eventsFactory = SHARED_FLOW_6;
    public static final ProductsFactory storageFactory = SHARED_FLOW_7;
    public static final ProductsFactory visibilityFactory = LIVE_DATA_0;
    /**
     * Chosen at construction; any id from 9 upward falls to the default empty MutableLiveData.
     */
    public final int id;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new MutableLiveData();
            case 1:
                return new MutableLiveData();
            case 2:
                return new MutableLiveData();
            case 3:
                return new MutableLiveData();
            case 4:
                return new MutableLiveData();
            case 5:
                // Every pack entry is made the same way: a fresh G0.l_2 gets an id string such as
                // credits_4k in a and the string inapp in b, and its a() result fills the next
                // array slot.
                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                G0.m_2[] products = new G0.m_2[7];
                G0.l_2 product4k = new G0.l_2();
                product4k.a = "credits_4k";
                product4k.b = "inapp";
                products[0] = product4k.a();
                G0.l_2 product8k = new G0.l_2();
                product8k.a = "credits_8k";
                product8k.b = "inapp";
                products[1] = product8k.a();
                G0.l_2 product16k = new G0.l_2();
                product16k.a = "credits_16k";
                product16k.b = "inapp";
                products[2] = product16k.a();
                G0.l_2 product32k = new G0.l_2();
                product32k.a = "credits_32k";
                product32k.b = "inapp";
                products[3] = product32k.a();
                G0.l_2 product64k = new G0.l_2();
                product64k.a = "credits_64k";
                product64k.b = "inapp";
                products[4] = product64k.a();
                G0.l_2 product128k = new G0.l_2();
                product128k.a = "credits_128k";
                product128k.b = "inapp";
                products[5] = product128k.a();
                G0.l_2 product256k = new G0.l_2();
                product256k.a = "credits_256k";
                product256k.b = "inapp";
                products[6] = product256k.a();
                // listOf keeps the array order, slots 0 to 6.
                List<G0.m_2> productList = kotlin.collections.CollectionsKt.listOf(products);
                // The list built above always has seven entries, so this guard does not fire for
                // it.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Collects the distinct b values, leaving out play_pass_subs; a set holding more
                // than one value means mixed types and throws.
                HashSet hashSet = new HashSet();
                Iterator<G0.m_2> it = productList.iterator();
                while (it.hasNext()) {
                    G0.m_2 product = it.next();
                    if (!"play_pass_subs".equals(product.b)) {
                        hashSet.add(product.b);
                    }
                }
                if (hashSet.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                // Copies each entry's product field, in list order, into the list the params
                // builder takes.
                ArrayList<QueryProductDetailsParams.Product> billingProducts = new ArrayList<>();
                for (G0.m_2 checked : productList) {
                    billingProducts.add(checked.product);
                }
                paramsBuilder.setProductList(billingProducts);
                // build() runs once per invoke, so every caller gets separate params.
                return paramsBuilder.build();
            case 6:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 7:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            case 8:
                return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
            default:
                return new MutableLiveData();
        }
    }

    public ProductsFactory(int arity, int id) {
        super(arity);
        this.id = id;
    }
}
