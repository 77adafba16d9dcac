/*
 * Checks that PluginClass.GetLocation reads the Robolectric telephony shadow and leaves cell and
 * operator data in its static fields. Each test configures the shadow through getLocation, calls
 * the plugin, then compares one space-joined string of all seven fields. Because the fields are
 * static, values persist between calls within a test.
 */
package test.posibilian.com.geolocationplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PluginClassTest
{
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GsmCellLocation gsmCell = new GsmCellLocation();
    /**
     * The tests expect mcc 310 and mnc 260 from this value, and 0 and 0 when it is empty; JUnit
     * makes a new instance per test, so each test starts from this value.
     */
    private String operator = "310260";

    /**
     * Joins the seven static fields with spaces after the call, so a null errors field shows as
     * the word null.
     */
    private String getLocation(int phoneType, CellLocation location)
    {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(phoneType);
        phone.setCellLocation(location);
        phone.setNetworkOperator(operator);
        phone.setNetworkOperatorName("Carrier");
        PluginClass.GetLocation(activity, activity);
        return PluginClass.lac + " " + PluginClass.cid + " " + PluginClass.mcc + " " + PluginClass.mnc + " "
            + PluginClass.radioType + " " + PluginClass.carrier + " " + PluginClass.errors;
    }

    @Test
    public void readsGsmCell()
    {
        gsmCell.setLacAndCid(1234, 5678);
        assertEquals("1234 5678 310 260 gsm Carrier null", getLocation(TelephonyManager.PHONE_TYPE_GSM, gsmCell));
        operator = "";
        assertEquals("1234 5678 0 0 gsm Carrier null", getLocation(TelephonyManager.PHONE_TYPE_GSM, gsmCell));
    }

    @Test
    public void readsCdmaCell()
    {
        CdmaCellLocation location = new CdmaCellLocation();
        // Arguments are base station id 42, latitude 0, longitude 0, system id 7 and network id
        // 99; the expected string takes lac from the network id and cid from the base station id.
        location.setCellLocationData(42, 0, 0, 7, 99);
        assertEquals("99 42 310 260 cdma Carrier null", getLocation(TelephonyManager.PHONE_TYPE_CDMA, location));
        operator = "";
        assertEquals("99 42 0 0 cdma Carrier null", getLocation(TelephonyManager.PHONE_TYPE_CDMA, location));
    }

    @Test
    public void reports400WithoutGsmOrCdmaCell()
    {
        gsmCell.setLacAndCid(1234, 5678);
        // Filling every field first shows that the failing call resets them to 0 and empty strings
        // instead of keeping old values.
        getLocation(TelephonyManager.PHONE_TYPE_GSM, gsmCell);
        assertEquals("0 0 0 0   400", getLocation(TelephonyManager.PHONE_TYPE_NONE, gsmCell));
        getLocation(TelephonyManager.PHONE_TYPE_GSM, gsmCell);
        // A GSM phone type with no cell location fails the same way.
        assertEquals("0 0 0 0   400", getLocation(TelephonyManager.PHONE_TYPE_GSM, null));
        // a successful call after a failed one clears errors
        assertEquals("1234 5678 310 260 gsm Carrier null", getLocation(TelephonyManager.PHONE_TYPE_GSM, gsmCell));
    }
}
