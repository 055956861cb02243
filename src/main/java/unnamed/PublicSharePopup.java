package unnamed;

import android.app.Activity;

/**
 * The share actions of a public item (copy link, save QR code, cancel sharing): the share popup, reporting to a
 * listener with this screen's method names.
 */
public class PublicSharePopup extends SharePopup {

    public interface Listener {
        void onCopyLink();

        void onDownloadQrCode();

        void onCancelShare();
    }

    public PublicSharePopup(Activity activity, final Listener listener) {
        super(activity, new SharePopupListener() {
            @Override
            public void onCopyLink() {
                listener.onCopyLink();
            }

            @Override
            public void onSaveQrCode() {
                listener.onDownloadQrCode();
            }

            @Override
            public void onCancelPublic() {
                listener.onCancelShare();
            }
        });
    }
}
