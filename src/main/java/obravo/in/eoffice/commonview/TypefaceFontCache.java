package obravo.in.eoffice.commonview;

import android.graphics.Typeface;
import android.support.v4.util.LruCache;

/**
 * class to hold font typeface
 */

public class TypefaceFontCache {

    // LRUCache for typefaces
    // This cache keeps a max of 6 fonts in LRUCache
    public static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(6);
}
