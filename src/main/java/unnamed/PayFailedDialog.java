/*
 * A dialog showing a logo, a title and one confirm button, with all content passed in through the
 * constructor. createContentView inflates the layout and looks up the three views, and prepare
 * copies the stored logo, title, button text and listener onto them. prepare dereferences those
 * view fields, so it relies on createContentView having run first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;

public class PayFailedDialog extends BaseDialog {

    public TextView tv_title;
    public TextView btn_confirm;
    public ImageView iv_logo;


    /**
     * Drawable resource id, applied with setImageResource in prepare.
     */
    public int logo;
    public String title;
    public String confirmText;
    /**
     * Attached directly to the confirm button, so whatever should happen on confirm, including
     * closing the dialog, is up to this listener.
     */
    public View.OnClickListener confirmListener;

    /**
     * @param context        the context
     * @param title          标题
     * @param confirmText    确定按钮文字
     * @param confirmListener 点击确定按钮回调
     */
    public PayFailedDialog(Context context, int logo,String title, String confirmText, View.OnClickListener confirmListener) {
        super(context);
        this.logo = logo;
        this.title = title;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.teach_wealth_pay_failed_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        btn_confirm = (TextView) view.findViewById(R.id.tv_btn_ok);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        return view;
    }

    @Override
    public void prepare() {
        tv_title.setText(title);
        btn_confirm.setText(confirmText);
        iv_logo.setImageResource(logo);
        // A null listener leaves the button with no click action.
        btn_confirm.setOnClickListener(confirmListener);
    }

    @Override
    public int getStyleId() {
        return BaseDialog.DEFAULT_STYLE;
    }
}
