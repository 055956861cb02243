/*
 * Turns a MediaDrm provisioning request or key request for a scheme UUID into the response bytes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.os.Build;

import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public interface DrmCallback {

  byte[] getProvisionResponse(UUID uuid, MediaDrm.ProvisionRequest request) throws Exception;

  byte[] getKeyResponse(UUID uuid, MediaDrm.KeyRequest request) throws Exception;
}
