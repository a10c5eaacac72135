package p;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.evrovan.map.loc.Records;

import q.LocContext;

/**
 * The serving cell for network location, read from the TelephonyManager when asked.
 */
public class CellProvider {

    private final TelephonyManager telephonyManager;

    public CellProvider(LocContext context) {
        this.telephonyManager = (TelephonyManager) context.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void start() {
    }

    public void stop() {
    }

    /** Whether a serving cell is known. */
    public boolean isAvailable() {
        return getCellId() != -1;
    }

    public Records.CellInfo getCellInfo(long time) {
        String operator = telephonyManager != null ? telephonyManager.getNetworkOperator() : "";
        return new Records.CellInfo(time, getCellType(), getRegionCode(), getCellId(), operator);
    }

    public TelephonyManager getTelephonyManager() {
        return telephonyManager;
    }

    /** The phone type: 1 GSM, 2 CDMA, 0 none. */
    public int getCellType() {
        return telephonyManager != null ? telephonyManager.getPhoneType() : 0;
    }

    /** Location area (GSM) or network id (CDMA), -1 when unknown. */
    public int getRegionCode() {
        CellLocation cell = cellLocation();
        if (cell instanceof GsmCellLocation) {
            return ((GsmCellLocation) cell).getLac();
        }
        if (cell instanceof CdmaCellLocation) {
            return ((CdmaCellLocation) cell).getNetworkId();
        }
        return -1;
    }

    /** Cell id (GSM) or base station id (CDMA), -1 when unknown. */
    public int getCellId() {
        CellLocation cell = cellLocation();
        if (cell instanceof GsmCellLocation) {
            return ((GsmCellLocation) cell).getCid();
        }
        if (cell instanceof CdmaCellLocation) {
            return ((CdmaCellLocation) cell).getBaseStationId();
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    private CellLocation cellLocation() {
        try {
            return telephonyManager != null ? telephonyManager.getCellLocation() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
