// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao;

import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrData;
import com.kookong.app.data.StbList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local table standing in for the cloud database. Brand ids are type*100+n (n from 1, in table order), remote ids
 * are brandId*10+k (k from 1 to the brand's remote count), so every id says its brand and type. Key sets and AC
 * capabilities are computed from the type and k.
 */
final class IrTable {
    static final int FRE = 38000;
    private static final String NAV = "46 navigate_up 上,47 navigate_down 下,48 navigate_left 左,49 navigate_right 右,42 ok OK";
    private static final String VOL = "50 volume_up 音量+,51 volume_down 音量-";
    /** Set-top box operators for getIPTV (0 = all). */
    static final String[] OPERATORS = {"", "中国电信", "中国联通", "中国移动", "广电有线"};

    /** type -> brands "cname/ename/initial/remoteCount", popular ones first. */
    private static final Map<Integer, String[]> BRANDS = new LinkedHashMap<>();
    private static final Map<Integer, Integer> HOT = new LinkedHashMap<>();
    private static final Map<Integer, String> KEYS = new LinkedHashMap<>();

    static {
        brands(5, 4, "格力/Gree/G/3", "美的/Midea/M/3", "海尔/Haier/H/3", "奥克斯/AUX/A/3", "长虹/Changhong/C/2",
                "大金/Daikin/D/2", "格兰仕/Galanz/G/2", "海信/Hisense/H/2", "三菱电机/Mitsubishi Electric/S/2",
                "松下/Panasonic/S/2", "志高/Chigo/Z/2");
        brands(2, 4, "海信/Hisense/H/3", "创维/Skyworth/C/3", "TCL/TCL/T/3", "小米/Xiaomi/X/2", "长虹/Changhong/C/2",
                "LG/LG/L/2", "三星/Samsung/S/2", "索尼/Sony/S/2", "夏普/Sharp/X/2");
        brands(3, 3, "小米/Xiaomi/X/3", "天猫魔盒/Tmall Box/T/2", "华为/Huawei/H/2", "当贝/Dangbei/D/2", "乐视/LeTV/L/2");
        brands(1, 2, "华为/Huawei/H/3", "中兴/ZTE/Z/3", "创维/Skyworth/C/2", "烽火/FiberHome/F/2", "九联/Unionman/J/2");
        brands(6, 2, "极米/XGIMI/J/2", "坚果/JmGO/J/2", "爱普生/Epson/A/2", "明基/BenQ/M/2", "索尼/Sony/S/2");
        brands(7, 2, "天龙/Denon/T/2", "雅马哈/Yamaha/Y/2", "马兰士/Marantz/M/2", "索尼/Sony/S/2", "先锋/Pioneer/X/2");
        brands(8, 2, "美的/Midea/M/2", "艾美特/Airmate/A/2", "戴森/Dyson/D/2", "格力/Gree/G/2", "先锋/Singfun/X/2");
        brands(10, 2, "欧普/OPPLE/O/2", "雷士/NVC/L/2", "飞利浦/Philips/F/2", "易来/Yeelight/Y/2");
        brands(12, 2, "海尔/Haier/H/2", "美的/Midea/M/2", "阿里斯顿/Ariston/A/2", "史密斯/A.O.Smith/S/2", "万和/Vanward/W/2");

        StringBuilder digits = new StringBuilder();
        for (int d = 0; d <= 9; d++) digits.append(',').append(56 + 5 * d).append(' ').append(d).append(' ').append(d);
        KEYS.put(1, "1 power 电源," + NAV + ",126 last 交替," + VOL + ",43 channel_up 频道+,44 channel_down 频道-,106 mute 静音,"
                + "45 menu 菜单,116 back 返回" + digits);
        KEYS.put(2, "1 power 电源," + NAV + ",136 homepage 主页," + VOL + ",116 back 返回,111 input 信号,45 menu 菜单,106 mute 静音,"
                + "43 channel_up 频道+,44 channel_down 频道-" + digits);
        KEYS.put(3, "1 power 电源," + NAV + ",136 homepage 主页,116 back 返回,45 menu 菜单," + VOL + ",106 mute 静音");
        KEYS.put(5, "1 power 电源,2 mode 模式,3 temperature_up 温度+,4 temperature_down 温度-,9367 fan_speed 风速,9362 swing 扫风");
        KEYS.put(6, "1 power 电源," + NAV + ",45 menu 菜单,116 back 返回,111 input 信号,2807 zoom_up 缩放+,2812 zoom_down 缩放-," + VOL);
        KEYS.put(7, "1 power 电源," + NAV + "," + VOL + ",45 menu 菜单,106 mute 静音,111 input 信号");
        KEYS.put(8, "1 power 电源,9372 swing_mode 风类,9367 fan_speed 档位,9362 swing 摇头");
        KEYS.put(10, "1 power 电源,61 1 1,66 2 2,71 3 3,76 4 4");
        KEYS.put(12, "1 power 电源,42 ok OK,3 temperature_up 温度+,4 temperature_down 温度-,712 reservation 预约,2 mode 模式,437 set 设置");
    }

    private IrTable() {
    }

    private static void brands(int type, int hot, String... rows) {
        BRANDS.put(type, rows);
        HOT.put(type, hot);
    }

    /** The table row of a brand id, or null. */
    private static String[] row(int brandId) {
        String[] rows = BRANDS.get(brandId / 100);
        int n = brandId % 100;
        return rows == null || n < 1 || n > rows.length ? null : rows[n - 1].split("/");
    }

    static BrandList brandList(int type) {
        String[] rows = BRANDS.get(type);
        if (rows == null) return null;
        BrandList list = new BrandList();
        list.brandList = new ArrayList<>();
        list.hotCount = HOT.get(type);
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i].split("/");
            BrandList.Brand b = new BrandList.Brand();
            b.brandId = type * 100 + i + 1;
            b.cname = r[0];
            b.ename = r[1];
            b.initial = r[2];
            list.brandList.add(b);
        }
        return list;
    }

    /** Remote ids of a brand of the given type, or null for an unknown brand. */
    static List<Integer> remoteIds(int type, int brandId) {
        String[] r = brandId / 100 == type ? row(brandId) : null;
        if (r == null) return null;
        List<Integer> rids = new ArrayList<>();
        for (int k = 1; k <= Integer.parseInt(r[3]); k++) rids.add(brandId * 10 + k);
        return rids;
    }

    /** Set-top box brands carried by an operator (brand n is on operators n%4+1 and (n+1)%4+1); 0 gives all. */
    static StbList stbList(int spId) {
        if (spId < 0 || spId >= OPERATORS.length) return null;
        StbList list = new StbList();
        list.stbList = new ArrayList<>();
        String[] rows = BRANDS.get(1);
        for (int n = 1; n <= rows.length; n++) {
            if (spId != 0 && spId != n % 4 + 1 && spId != (n + 1) % 4 + 1) continue;
            StbList.Stb stb = new StbList.Stb();
            stb.bid = 100 + n;
            stb.bname = rows[n - 1].split("/")[0];
            stb.remotes = new ArrayList<>();
            for (int rid : remoteIds(1, stb.bid)) {
                StbList.Remote remote = new StbList.Remote();
                remote.rid = rid;
                stb.remotes.add(remote);
            }
            list.stbList.add(stb);
        }
        return list;
    }

    /** A fresh IrData for a remote id (callers may change it), or null for an unknown id. */
    static IrData irData(int rid) {
        int brandId = rid / 10, k = rid % 10, type = brandId / 100;
        String[] r = row(brandId);
        if (r == null || k < 1 || k > Integer.parseInt(r[3])) return null;
        IrData d = new IrData();
        d.rid = rid;
        d.type = type;
        d.fre = FRE;
        d.keys = new ArrayList<>();
        String[] keys = KEYS.get(type).split(",");
        for (int i = 0; i < keys.length; i++) {
            // The first remote of a brand has every key; later ones lack a few (never power).
            if (k > 1 && i > 0 && (i + rid) % 6 == 0) continue;
            String[] f = keys[i].split(" ");
            IrData.IrKey key = new IrData.IrKey();
            key.fid = Integer.parseInt(f[0]);
            key.fkey = f[1];
            key.fname = f[2];
            d.keys.add(key);
        }
        if (type == 5) {
            // Remote 2 of a brand is cooling-only; remote 3 has a 17..32 range. Up-down wind: 1 full, 2 swing only, 3 fixed only.
            d.modes = k == 2 ? new int[]{0, 2, 3, 4} : new int[]{0, 1, 2, 3, 4};
            d.minTemp = k == 3 ? 17 : 16;
            d.maxTemp = k == 3 ? 32 : 30;
            d.udType = k == 1 ? 0 : k == 2 ? 2 : 1;
        }
        return d;
    }

    /** An IR frame: 0xA5, tag, rid (4 bytes big-endian), the body bytes, then the low byte of the sum of all before. */
    static byte[] frame(char tag, int rid, int... body) {
        byte[] out = new byte[7 + body.length];
        out[0] = (byte) 0xA5;
        out[1] = (byte) tag;
        for (int i = 0; i < 4; i++) out[2 + i] = (byte) (rid >>> (24 - 8 * i));
        for (int i = 0; i < body.length; i++) out[6 + i] = (byte) body[i];
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) sum += out[i] & 0xFF;
        out[out.length - 1] = (byte) sum;
        return out;
    }
}
