/*
 * Dialog that collects a comment and an optional audio clip. Recording, playback and deletion are
 * passed to RedoListener, and updateAudioInfo, called with a path and a duration text, stores the
 * path and switches between the record prompt and the clip info. Submit dismisses the dialog and
 * passes the comment and stored path to onSubmit, while cancel only calls onCancel and leaves
 * dismissal to the listener. The view fields are set in createContentView, so clearInput and
 * updateAudioInfo work only after it has run.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.task.R;

public class RedoTaskDialog extends BaseDialog {

    public static final String TAG = LogUtil.buildTag(RedoTaskDialog.class);
    /**
     * Path of the current clip, empty when there is none; it is sent with onSubmit and
     * onPlayAudio.
     */
    public String audioPath;
    public Button cancelButton;
    public TextView recordText;
    public FrameLayout audioInfoLayout;
    public TextView audioTimeText;
    public ImageView audioLoudImage;

    public View rootView;
    public EditText commentInput;
    public Button submitButton;

    public interface RedoListener {
        void onSubmit(String comment, String audioPath);

        void onCancel();

        void onRecord();

        void onDeleteAudio();

        void onPlayAudio(String path, ImageView audioLoudImage);

    }

    /**
     * Must be non-null, since every click handler calls it directly.
     */
    public RedoListener listener;

    public RedoTaskDialog(Context context, RedoListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getStyleId() {
        return BaseDialog.commonStyle;
    }


    @Override
    public View createContentView() {
        // Inflated without a parent, so layout params on the layout's root element are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.task_dialog_task_redo, null);
        // An inner layout of the inflated view, not the view returned below; getRootView hands it
        // out.
        rootView = view.findViewById(R.id.ll_dialog_rootview);
        commentInput = (EditText) view.findViewById(R.id.edit_task_comment);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        // Also calls updateAudioInfo with empty values, so the dialog opens showing the record
        // prompt.
        initAudioView(view);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is sent even when empty, together with whatever audioPath holds.
                dismiss();
                String input = commentInput.getText().toString();
                listener.onSubmit(input, audioPath);
            }
        });
        return view;
    }

    public void clearInput() {
        // Returns both the comment and the audio area to the no-clip state.
        commentInput.setText("");
        updateAudioInfo("", "");
    }

    public final void initAudioView(View view) {
        View audioView = view.findViewById(R.id.audio_view);
        LinearLayout audio_ll = (LinearLayout) audioView.findViewById(R.id.audio_record_ll);
        audioTimeText = (TextView) audioView.findViewById(R.id.audio_time_tv);
        ImageView deleteAudio = (ImageView) audioView.findViewById(R.id.del_iv);
        recordText = (TextView) audioView.findViewById(R.id.record_tv);
        audioInfoLayout = (FrameLayout) audioView.findViewById(R.id.audio_info_fl);
        audioLoudImage = (ImageView) audioView.findViewById(R.id.audio_loud_iv);
        updateAudioInfo("", "");

        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action codes: 0 record, 1 play, 2 delete.
                handleAudioAction(0);
            }
        });
        audioInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAudioAction(1);
            }
        });
        deleteAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAudioAction(2);
            }
        });
    }

    public void updateAudioInfo(String audioPath, String audioTime) {
        this.audioPath = audioPath;
        // An empty or null path shows the record prompt and hides the clip info; INVISIBLE keeps
        // the hidden view's space in the layout.
        if (TextUtils.isEmpty(audioPath)) {
            audioInfoLayout.setVisibility(View.INVISIBLE);
            recordText.setVisibility(View.VISIBLE);
        } else {
            audioInfoLayout.setVisibility(View.VISIBLE);
            recordText.setVisibility(View.INVISIBLE);
        }
        // The time text is set for any non-null path, even an empty one; a null path leaves the
        // previous time text shown.
        if (audioPath != null) {
            audioTimeText.setText(audioTime);
        }
    }

    /**
     * Codes other than 0, 1 and 2 do nothing.
     */
    public final void handleAudioAction(int action) {
        if (action == 0) {
            listener.onRecord();

        } else if (action == 1) {
            // Passes the stored path along with the image view for the listener to use.
            listener.onPlayAudio(audioPath, audioLoudImage);
        } else if (action == 2) {
            listener.onDeleteAudio();
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void prepare() {
    }

}
