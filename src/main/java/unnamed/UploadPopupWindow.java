/*
 * Full-screen popup offering image upload, video upload and cancel. The constructor inflates the
 * layout and wires the three click handlers; show opens or closes the popup, and clicks report a
 * type code to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixmeno.attach.R;

public class UploadPopupWindow implements View.OnClickListener{

    public Context context;
    public MediaTypeSelectedListener listener;
    public PopupWindow popupWindow;
    public View contentView;

    public interface  MediaTypeSelectedListener{
        void onMediaTypeSelected(int type);
    }

    public UploadPopupWindow(Context context, MediaTypeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        contentView = View.inflate(context, R.layout.attach_popwindow_upload, null);
        popupWindow = new PopupWindow(contentView);
        // Focusable, so the popup takes key and touch focus while showing.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.txt_upload_image).setOnClickListener(this);
        contentView.findViewById(R.id.txt_upload_video).setOnClickListener(this);
        contentView.findViewById(R.id.img_cancel).setOnClickListener(this);
    }


    /**
     * Size is set to match parent on each call; a call while showing dismisses instead of showing,
     * so show toggles.
     */
    public void show(View v) {
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Placed at the top-left of the window that holds v, with no offsets.
            popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Video reports 0 and image reports 1; choosing a type leaves the popup open, and the
        // listener must be non-null.
        if (id == R.id.txt_upload_video) {
            listener.onMediaTypeSelected(0);
        } else if (id == R.id.txt_upload_image) {
            listener.onMediaTypeSelected(1);
        } else if (id == R.id.img_cancel) {
            popupWindow.dismiss();
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
