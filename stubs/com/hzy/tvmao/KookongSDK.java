// Stand-in for the IR code SDK (cloud IR database), written for this app, not the vendor's code.
package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.StbList;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests answered from the local table (IrTable). As with the network SDK, every answer arrives later on the main
 * thread. Fail codes: -1 bad argument, -3 not found.
 */
public final class KookongSDK {
    private KookongSDK() {
    }

    public static boolean init(Context context, String appKey, String deviceId) {
        return true;
    }

    public static void getBrandListFromNet(int type, IRequestResult<BrandList> result) {
        BrandList list = IrTable.brandList(type);
        answer(result, list, -1, "no brands for device type " + type);
    }

    /** spId and areaId only matter to the cloud's operator filtering; the table lists every remote of the brand. */
    public static void getAllRemoteIds(int type, int brandId, int spId, int areaId, IRequestResult<RemoteList> result) {
        List<Integer> rids = IrTable.remoteIds(type, brandId);
        RemoteList list = null;
        if (rids != null) {
            list = new RemoteList();
            list.rids = rids;
        }
        answer(result, list, -3, "no brand " + brandId + " for device type " + type);
    }

    /** Set-top box brands and remotes of an operator (1..4, 0 = all). */
    public static void getIPTV(int spId, IRequestResult<StbList> result) {
        answer(result, IrTable.stbList(spId), -3, "no operator " + spId);
    }

    /** rids: comma-separated remote ids. The flag is accepted as the app passes it and does not change the answer. */
    public static void getIRDataById(String rids, int type, boolean zip, IRequestResult<IrDataList> result) {
        List<IrData> list = new ArrayList<>();
        int code = 0;
        String msg = null;
        for (String s : String.valueOf(rids).split(",")) {
            IrData d;
            try {
                d = IrTable.irData(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                code = -1;
                msg = "bad remote id: " + s;
                break;
            }
            if (d == null) {
                code = -3;
                msg = "remote " + s.trim() + " not found";
                break;
            }
            list.add(d);
        }
        answer(result, code == 0 ? new IrDataList(list) : null, code, msg);
    }

    /** The same remotes as getIRDataById, for trying a remote before it is chosen. */
    public static void testIRDataById(String rids, int type, boolean zip, IRequestResult<IrDataList> result) {
        getIRDataById(rids, type, zip, result);
    }

    private static <T> void answer(final IRequestResult<T> result, final T data, final int code, final String msg) {
        if (result == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) result.onSuccess("success", data);
                else result.onFail(code, msg);
            }
        });
    }
}
