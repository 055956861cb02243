package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.EmptyResultBean;

import java.util.List;

/**
 * Panel at the bottom of a garden item for scoring one student (scoreJoinUser). Each score the
 * item defines ({value, label}) is one choice; "提交" sends the chosen one and tells the listener.
 */
public class GardenScoreDialog {

    public interface OnScoreListener {
        void onScoreSubmitted();
    }

    public Context context;
    public long gardenItemId;
    public long userId;
    public long scoreType;
    public List<String[]> scoreDefines;
    public String fillUrl;
    public String emptyUrl;
    public OnScoreListener listener;
    public PopupWindow popupWindow;
    public LinearLayout scoresLayout;
    public String selectedScore;

    public GardenScoreDialog(Context context, long gardenItemId, long userId, long scoreType, List scoreDefines,
                             String fillUrl, String emptyUrl, OnScoreListener listener) {
        this.context = context;
        this.gardenItemId = gardenItemId;
        this.userId = userId;
        this.scoreType = scoreType;
        this.scoreDefines = scoreDefines;
        this.fillUrl = fillUrl;
        this.emptyUrl = emptyUrl;
        this.listener = listener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.teach_popup_garden_score, null);
        scoresLayout = (LinearLayout) contentView.findViewById(R.id.ll_scores);
        contentView.findViewById(R.id.tv_score_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        buildChoices();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public final void buildChoices() {
        scoresLayout.removeAllViews();
        if (scoreDefines == null) {
            return;
        }
        for (final String[] define : scoreDefines) {
            if (define == null || define.length == 0) {
                continue;
            }
            final TextView choice = new TextView(context);
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(12, 16, 12, 16);
            choice.setText(define.length > 1 ? define[1] : define[0]);
            choice.setTextColor(Color.parseColor("#FF333333"));
            choice.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedScore = define[0];
                    for (int i = 0; i < scoresLayout.getChildCount(); i++) {
                        scoresLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#FFEEEEEE"));
                    }
                    choice.setBackgroundColor(Color.parseColor("#FFFFCA28"));
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(4, 0, 4, 0);
            scoresLayout.addView(choice, lp);
        }
    }

    public final void submit() {
        if (selectedScore == null) {
            ToastUtil.show(context, "请选择评分");
            return;
        }
        new ApiRequest<>(new ResponseCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean result) {
                if (listener != null) {
                    listener.onScoreSubmitted();
                }
            }

            @Override
            public void onError(String errorMsg, EmptyResultBean result) {
                ToastUtil.show(context, errorMsg);
            }

            @Override
            public void onFailure(String errorMsg, EmptyResultBean result) {
                ToastUtil.show(context, errorMsg);
            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.scoreJoinUserParams(UserSession.getInstance().getToken(), "" + gardenItemId,
                        selectedScore, "" + userId, "" + scoreType),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
