// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class BrandList implements Serializable {
    /** Popular brands first (the first hotCount entries), then the rest by initial. */
    public List<Brand> brandList;
    public int hotCount;

    public static class Brand implements Serializable {
        public int brandId;
        public String cname;
        public String ename;
        /** Initial letter of the pinyin / English name, e.g. "G". */
        public String initial;
    }
}
