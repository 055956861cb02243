/*
 * A rating dialog with a star bar, comment box, share switch and an optional audio clip.
 * createContentView inflates the layout, binds the views and wires their listeners; the setters
 * dereference those views, so it must run first. setScore clamps the rating to 1..5 and keeps the
 * score, star label, bar and description in step. switchState and audioPath are shared between the
 * switch and audio views and the submit handler, and every user action is reported to the caller's
 * Listener.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.library.greendroid.switchbutton.SwitchButton;
import com.prilemex.task.R;

public class ScoreDialog extends BaseDialog {

    public static final String TAG = LogUtil.buildTag(ScoreDialog.class);

    public View rootView;
    public TextView starCountText;
    public TextView scoreDescText;
    public RatingBar ratingBar;
    public EditText commentEdit;
    public Button cancelButton;
    public Button submitButton;
    public SwitchButton scoreSwitch;
    /**
     * Current clamped rating, kept as a float so half stars survive until submit truncates it.
     */
    public float score;
    // 开关选中为 1，否则为 0
    public int switchState = 0;
    public Listener listener;
    public TextView recordText;
    public FrameLayout audioInfoLayout;
    public TextView audioTimeText;
    public ImageView audioLoudIcon;
    public String audioPath;
    public String audioName;
    /**
     * Descriptions indexed by whole star count minus one, so at least five entries are needed;
     * null means setScore fills in defaults.
     */
    public String[] starDefines;
    public ScoreDialog(Context context, Listener listener, String[] starDefines) {
        super(context);
        this.listener = listener;
        this.starDefines = starDefines;
    }

    @Override
    public View createContentView() {
        View v = LayoutInflater.from(context).inflate(
                R.layout.task_dialog_task_new_score, null);
        rootView = v
                .findViewById(R.id.ll_dialog_rootview);
        scoreDescText = (TextView) v.findViewById(R.id.txt_task_score_desc);
        commentEdit = (EditText) v.findViewById(R.id.edit_task_comment);
        ratingBar = (RatingBar) v
                .findViewById(R.id.task_score_new_dialog_ratingbar);
        starCountText = (TextView) v
                .findViewById(R.id.task_score_new_dialog_txt_star);

        cancelButton = (Button) v.findViewById(R.id.btn_cancel);
        submitButton = (Button) v.findViewById(R.id.btn_submit);
        scoreSwitch = (SwitchButton) v.findViewById(R.id.task_dialog_score_swb);
        // The initial rating is pushed through setScore so the label and description match the
        // bar; a bar starting at 0 is shown as 1 star.
        switchState = 0;
        score = ratingBar.getRating();
        setScore(score);

        initAudioViews(v);

        ratingBar
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating,
                                                boolean fromUser) {
                        LogUtil.info("sam", "rating:" + rating);
                        // The user cannot go below one star or above five; the bar is reset to the
                        // clamped value before the score is updated.
                        if (rating < 1) {
                            ratingBar.setRating(1);
                            rating = 1;
                        } else if (rating > 5) {
                            ratingBar.setRating(5);
                            rating = 5;
                        }
                        setScore(rating);
                    }
                });
        scoreDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this handler checks for a null listener; the cancel, submit, switch-free
                // audio handlers need a non-null one.
                if (listener != null)
                    listener.onScoreDescClick(score);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String comment = commentEdit.getText().toString();
                // The float score is truncated, so 3.5 stars is submitted as 3; audioPath is empty
                // when no clip is attached.
                listener.onSubmit((int) score, comment, switchState, audioPath);
            }
        });
        scoreSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            switchState = 1;
                        } else {
                            switchState = 0;
                        }
                    }
                });
        return v;
    }

    public final void initAudioViews(View v) {
        View audioView = v.findViewById(R.id.audio_view);
        LinearLayout audioRecordLayout = (LinearLayout) audioView.findViewById(R.id.audio_record_ll);
        audioTimeText = (TextView) audioView.findViewById(R.id.audio_time_tv);
        ImageView deleteIcon = (ImageView) audioView.findViewById(R.id.del_iv);
        recordText = (TextView) audioView.findViewById(R.id.record_tv);
        audioInfoLayout = (FrameLayout) audioView.findViewById(R.id.audio_info_fl);
        audioLoudIcon = (ImageView) audioView.findViewById(R.id.audio_loud_iv);
        // Starts with no clip, showing the record text and hiding the clip info; the views must be
        // bound before this call.
        setAudioData("", "");
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action codes are 0 record, 1 play, 2 delete, dispatched by handleAudioAction.
                handleAudioAction(0);
            }
        });
        audioInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAudioAction(1);
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAudioAction(2);
            }
        });
    }

    public void setAudioData(String url, String size) {
        audioPath = url;
        // A null or empty url shows the record text instead of the clip info; INVISIBLE keeps each
        // view's space in the layout.
        if (TextUtils.isEmpty(audioPath)) {
            audioInfoLayout.setVisibility(View.INVISIBLE);
            recordText.setVisibility(View.VISIBLE);
        } else {
            audioInfoLayout.setVisibility(View.VISIBLE);
            recordText.setVisibility(View.INVISIBLE);
        }
        // The size text is set only when url is non-null, so a null url leaves the previous text
        // in place.
        if (url != null) {
            audioTimeText.setText(size);
        }
    }

    /**
     * Codes other than 0, 1 and 2 are ignored.
     */
    public final void handleAudioAction(int action) {
        if (action == 0) {
            listener.onRecordStart();
        } else if (action == 1) {
            listener.onAudioPlay(audioPath, audioLoudIcon);
        } else if (action == 2) {
            listener.onAudioDelete();
        }
    }

    public void setSwitchState(int state) {
        switchState = state;
        if (switchState == 1) {
            scoreSwitch.setChecked(true);
        } else {
            scoreSwitch.setChecked(false);
        }
    }

    /**
     * Fields are set directly and then applied through setAudioData; audioName holds the size
     * string shown next to the clip.
     */
    public void setScoreData(float score, String comment, int state, String url, String audioSize) {
        setScore(score);
        commentEdit.setText(comment);
        switchState = state;
        audioPath = url;
        audioName = audioSize;
        if (switchState == 1) {
            scoreSwitch.setChecked(true);
        } else {
            scoreSwitch.setChecked(false);
        }
        setAudioData(audioPath, audioName);
    }

    /**
     * Clamps first, then stores the unrounded score; for example 4.5 keeps score 4.5 and the bar
     * at 4.5, but the label shows 4 stars and uses starDefines[3], while 0.3 becomes 1 and uses
     * starDefines[0].
     */
    public final void setScore(float s) {

        if (s < 1) {
            s = 1;
        } else if (s > 5) {
            s = 5;
        }
        // The built-in descriptions are filled in the first time no array has been supplied, and
        // stay from then on.
        if(starDefines == null){
            String[] arr = {"\u8d85\u9700\u52aa\u529b","\u52a0\u5f3a\u5b66\u4e60","\u7ee7\u7eed\u52aa\u529b","\u975e\u5e38\u597d","\u8d85\u7ea7\u68d2"};
            starDefines = arr;
        }
        score = s;
        // Truncation turns the clamped score into a whole star count from 1 to 5, which keeps the
        // array index within 0..4.
        s = (int) s;
        String count = (int) s + "\u661f";
        String defineDesc = starDefines[(int) s - 1];
        starCountText.setText(count);
        ratingBar.setRating(score);
        scoreDescText.setText(defineDesc);
    }

    public void setStarDefines(String[] defines){
        // defines must be non-null; re-applying the current score refreshes the label and
        // description at once.
        LogUtil.debug("sam", "setStarDefine = " + defines.toString());
        this.starDefines = defines;
        setScore(score);
    }

    public void resetScore() {
        // Resets to 3 stars, an empty comment, the switch off and no audio clip.
        setScoreData(3, "", 0, "", "");
    }

    @Override
    public int getStyleId() {
        return commonStyle;
    }

    @Override
    public void prepare() {

    }

    /**
     * Receives every user action; onSubmit gets the truncated score, the switch state as 1 or 0,
     * and the audio path.
     */
    public interface Listener {
        public void onCancel();

        public void onRecordStart();

        public void onAudioDelete();

        public void onAudioPlay(String url, ImageView imageView);

        public void onScoreDescClick(float score);

        public void onSubmit(int score, String comment, int audioShare, String audioPath);
    }

    /**
     * Null until createContentView has run.
     */
    public View getRootView() {
        return rootView;
    }

}
