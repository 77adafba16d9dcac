/*
 * Reads the serving cell of the device's GSM or CDMA radio and publishes it through public static
 * fields, so a caller runs GetLocation and then reads lac, cid, mcc, mnc, radioType and carrier.
 * The phone type picks the branch: the cell location is cast to the matching class and its IDs are
 * copied out, along with operator codes and name. Any other phone type, or no cell location,
 * zeroes the results and sets errors. All state is static and shared, so each call overwrites the
 * previous result.
 */
package test.posibilian.com.geolocationplugin;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class PluginClass

{
    /**
     * These stay 0 until a call succeeds, and a failed call resets them to 0.
     */
    public static int lac = 0;
    public static int cid = 0;
    public static int mcc = 0;
    public static int mnc = 0;
    public static String radioType;
    public static String carrier;
    public static String errors;
    /**
     * next two vars are used as temp to get actual data from cell info (switch to cdma or gsm)
     */
    private static GsmCellLocation gsmCellLocation;
    private static CdmaCellLocation cdmaCellLocation;
    public static void GetLocation(Activity act,Context context)
    {
       TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
       int phoneType = telephonyManager.getPhoneType();
       String networkType= null;
        // Only GSM and CDMA get a network type; any other phone type leaves it null.
        if(phoneType==TelephonyManager.PHONE_TYPE_GSM) networkType="gsm";
        if(phoneType==TelephonyManager.PHONE_TYPE_CDMA) networkType="cdma";

        // phones without gsm or cdma radio fall through to the error branch below
        if (networkType != null) {
           switch(networkType) {
            case "gsm":
                gsmCellLocation=(GsmCellLocation) telephonyManager.getCellLocation();
                break;
            case "cdma":
                cdmaCellLocation=(CdmaCellLocation) telephonyManager.getCellLocation();
                break;
            default:
                break;
           }
        }

        errors=null;
          if (networkType=="gsm"&&gsmCellLocation!=null)
        {
            lac=gsmCellLocation.getLac();
            cid=gsmCellLocation.getCid();
            // The operator string is the MCC followed by the MNC, so "310260" gives mcc 310 and
            // mnc 260. Without both, as when not registered, mcc and mnc are 0.
            mcc=mnc=0;
            if (telephonyManager.getNetworkOperator().length()>3)
            {
                mcc=Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3));
                mnc=Integer.parseInt(telephonyManager.getNetworkOperator().substring(3,telephonyManager.getNetworkOperator().length()));
            }
            radioType=networkType;
            carrier=telephonyManager.getNetworkOperatorName();

        }
        else if (networkType=="cdma"&&cdmaCellLocation!=null)
        {
            // For CDMA, the network ID fills lac and the base station ID fills cid.
            lac=cdmaCellLocation.getNetworkId();
            cid=cdmaCellLocation.getBaseStationId();
            mcc=mnc=0;
            if (telephonyManager.getNetworkOperator().length()>3)
            {
                mcc=Integer.parseInt(telephonyManager.getNetworkOperator().substring(0, 3));
                mnc=Integer.parseInt(telephonyManager.getNetworkOperator().substring(3,telephonyManager.getNetworkOperator().length()));
            }
            radioType=networkType;
            carrier=telephonyManager.getNetworkOperatorName();
        }
        else
        {
            lac=0;
            cid=0;
            mcc=0;
            mnc=0;
            radioType="";
            carrier="";
            errors="400";
        }

    }
}
