/*
 * Resolves a product icon once, through the static factory, from the lowest set bit of a product
 * mask.
 */
package de.talnolor.utils;

import android.content.Context;

/**
 * Resources of a product: the drawable haf_prod_&lt;bit&gt; of the lowest product bit of a mask.
 */
public class ProductResources {

    private final int iconResId;

    private ProductResources(int iconResId) {
        this.iconResId = iconResId;
    }

    public static ProductResources forProductMask(Context context, int productMask) {
        // lowestOneBit keeps only the lowest set bit: mask 5 gives 1, so haf_prod_1; mask 4 gives
        // haf_prod_4; mask 0 gives haf_prod_0.
        return new ProductResources(context.getResources().getIdentifier("haf_prod_" + Integer.lowestOneBit(productMask),
                "drawable", context.getPackageName()));
    }

    /**
     * @return the icon, or 0 when there is none
     */
    public int getIconResId() {
        return iconResId;
    }
}
