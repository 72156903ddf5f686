/*
 * Static util entry point that passes its arguments straight to TopUpPriceAdapter.toRupiah.
 */
package co.ralvafen.stark.util;

import co.ralvafen.stark.adapter.TopUpPriceAdapter;

public class ConvertToRupiah {

    public static String toRupiah(String key, String value, boolean mult) {
        return TopUpPriceAdapter.toRupiah(key, value, mult);
    }
}
