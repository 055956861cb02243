package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Marks an answer: a score in percent (0..100, picked on a bar) and an optional reason; submit hands both to the
 * listener, cancel tells it (the listener closes the dialog). Mark type 1 (right) starts at 100%, any other at 0%.
 */
public class MarkDialog extends AlertDialog {

    public interface MarkDialogListener {
        void onSubmit(int markPercent, String reason);

        void onCancel();
    }

    public final SeekBar percentBar;
    public final EditText reasonInput;

    public MarkDialog(Context context, int markType, final MarkDialogListener listener) {
        super(context);
        setTitle("批改");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        final TextView percentText = new TextView(context);
        content.addView(percentText);
        percentBar = new SeekBar(context);
        percentBar.setMax(100);
        percentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                percentText.setText("得分：" + progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        percentBar.setProgress(markType == 1 ? 100 : 0);
        percentText.setText("得分：" + percentBar.getProgress() + "%");
        content.addView(percentBar);
        reasonInput = new EditText(context);
        reasonInput.setHint("批改理由（选填）");
        content.addView(reasonInput);
        setView(content);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "提交", (DialogInterface.OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getButton(BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel();
                    }
                });
                getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubmit(percentBar.getProgress(), reasonInput.getText().toString());
                    }
                });
            }
        });
    }
}
