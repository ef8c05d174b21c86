/*
 * Keeps the most recently read serving-cell identifiers from the telephony service and adds them
 * to request parameters. A shared instance is created on first use, and init must supply a Context
 * before requestCellLocation can read anything. On GSM the location area code and cell id are
 * stored in lac and cid; on CDMA the network id and base station id go into the same fields. Until
 * a read succeeds, both stay -1.
 */
package com.syrorix.base.manager;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Map;

public final class CellManager {

    public Context context = null;
    public int lac = -1;
    public int cid = -1;
    public static CellManager instance;

    public static CellManager getInstance() {
        if (instance == null){
            instance = new CellManager();
        }
        return instance;
    }

    public void init(Context context){
        this.context = context;
    }

    /**
     * Refreshes the location first, then stores both values as strings under gsm_lac and gsm_cid,
     * for example lac 4660 becomes "4660", or "-1" if nothing was ever read. A null map is left
     * alone, but the location is still refreshed.
     */
    public void addParams(Map<String, String> params) {
        instance.requestCellLocation();
        if (params != null) {
            if (instance != null) {
                params.put("gsm_lac", String.valueOf(instance.getLac()));
                params.put("gsm_cid", String.valueOf(instance.getCid()));
            }
        }
    }

    public int getLac(){
        return lac;
    }
    public int getCid(){
        return cid;
    }

    public void requestCellLocation() {

        // Without a context the method returns early and keeps the values from the last read.
        if (this.context == null) {
            return;
        }

        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (mTelephonyManager == null) {
            return;
        }
        CellLocation cellLocation = mTelephonyManager.getCellLocation();
        // Any other location type, or null, fails both instanceof checks and leaves lac and cid
        // unchanged.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation location = (GsmCellLocation) mTelephonyManager.getCellLocation();
            lac = location.getLac();
            cid = location.getCid();
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
            lac = location.getNetworkId();
            cid = location.getBaseStationId();
        }
    }
}
