package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixmeno.attach.activity.AttachNfcCardActivity;

/**
 * Opens the screen that reads the number of an NFC card held to the device.
 */
public class NfcCardHelper {

    public static void readCardNo(Context context) {
        context.startActivity(new Intent(context, AttachNfcCardActivity.class));
    }
}
