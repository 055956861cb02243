/*
 * Fragment that displays a message's text, taken from the "msg_content" argument, in a single
 * TextView.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import com.prilemex.openim.R;

public class MessageDetailFragment extends BaseFragment2 {
    private TextView contentView;

    @Override
    public void initData() {
        // Without arguments the text stays empty. initView must run first, because contentView is
        // assigned there.
        BaseBundle bundle = getArguments();
        String msgContent = "";
        if(bundle != null){
            msgContent = bundle.getString("msg_content");
        }
        contentView.setText(msgContent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.openim_fragment_message_detail_layout;
    }

    @Override
    public void initView(View view) {
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }



}
