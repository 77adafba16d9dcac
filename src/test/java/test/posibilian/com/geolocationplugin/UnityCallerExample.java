/*
 * Plays the Unity game's part (run alone: mvn -q test -Dtest=UnityCallerExample).
 */
package test.posibilian.com.geolocationplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Sets up one GSM phone through the Robolectric telephony shadow, calls the plugin once and prints
 * its static fields instead of asserting, so the output shows what a caller reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallerExample
{
    @Test
    public void run()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(1234, 5678);
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setCellLocation(location);
        phone.setNetworkOperator("310260");
        phone.setNetworkOperatorName("Carrier");

        // Results are read from PluginClass's static fields right after this call.
        PluginClass.GetLocation(activity, activity);

        // With these settings the line reads lac=1234 cid=5678 mcc=310 mnc=260 radioType=gsm
        // carrier=Carrier errors=null, as readsGsmCell asserts.
        System.out.println("lac=" + PluginClass.lac + " cid=" + PluginClass.cid + " mcc=" + PluginClass.mcc
            + " mnc=" + PluginClass.mnc + " radioType=" + PluginClass.radioType
            + " carrier=" + PluginClass.carrier + " errors=" + PluginClass.errors);
    }
}
