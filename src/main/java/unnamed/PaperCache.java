/*
 * Keeps the state of the paper being answered in SharedPreferences: the current paper id, the
 * paper's topic tree as a JSON list of PaperInfoBean, and the time spent per topic as a JSON map.
 * Every key goes through userScopedKey, and the topic and cost keys also end in the current paper
 * id. That means setPaperId decides which paper the other methods read and write. Updates parse
 * the stored JSON with Gson, change it in memory and write the whole string back with a
 * synchronous commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperUserAnswerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PaperCache {

    public static PaperCache instance;
    /**
     * Static and assigned only in initPreferences, so the file chosen from the uid when the
     * singleton is first built stays in use. Later uid changes alter key prefixes but not the
     * file.
     */
    public static SharedPreferences preferences;

    public PaperCache(Context context) {
        initPreferences(context);
    }

    public static PaperCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PaperCache.class) {
                if (instance == null) {
                    instance = new PaperCache(context);
                }
            }
        }
        return instance;
    }

    public void savePaperInfo(String data) {
        // Stored under the paper id current at call time, so setPaperId must come first; paper id
        // 0 is used when none was set.
        preferences.edit().putString(userScopedKey("topic_info_") + getPaperId(), data).commit();
    }

    public int getPaperId() {
        return preferences.getInt(userScopedKey("paper_id"), 0);
    }

    public void setPaperId(int paperId) {
        preferences.edit().putInt(userScopedKey("paper_id"), paperId).commit();
    }

    public void clearPaperInfo() {
        // An empty string makes saveTopicAnswr and markWrongTopic return without writing anything.
        preferences.edit().putString(userScopedKey("topic_info_") + getPaperId(), "").commit();
    }

    public void saveTopicAnswr(String topicId, PaperUserAnswerBean answerBean) {
        LogUtil.printf("kim", "topicId = " + topicId + ", answer = " + answerBean.toString());
        String topicInfo = preferences.getString(userScopedKey("topic_info_") + getPaperId(), "");
        // Nothing is stored for this paper, so there is no tree to update.
        if (topicInfo.length() == 0) return;
        Gson gson = new Gson();
        List<PaperInfoBean> list = gson.fromJson(topicInfo, new TypeToken<List<PaperInfoBean>>() {
        }.getType());
        boolean isFound = false;
        // The tree has up to three levels. An item with children is never compared itself; only
        // childless items at any level are matched against topicId.
        for (PaperInfoBean bean : list) {
            if (bean.getChild() != null && bean.getChild().size() > 0) {
                for (PaperInfoBean bean1 : bean.getChild()) {
                    if (bean1.getChild() != null && bean1.getChild().size() > 0) {
                        for (PaperInfoBean bean2 : bean1.getChild()) {
                            if (bean2.getId().equals(topicId)) {
                                bean2.setPaper_answer(answerBean);
                                isFound = true;
                            }
                            if (isFound) break;
                        }
                    } else {
                        if (bean1.getId().equals(topicId)) {
                            bean1.setPaper_answer(answerBean);
                            isFound = true;
                        }
                        if (isFound) break;
                    }
                }
            } else {
                if (bean.getId().equals(topicId)) {
                    bean.setPaper_answer(answerBean);
                    isFound = true;
                }
                if (isFound) break;
            }
        }

        LogUtil.printf("kim", "topic_info = " + gson.toJson(list));
        // The whole list is written back even when no topic matched.
        preferences.edit().putString(userScopedKey("topic_info_") + getPaperId(), gson.toJson(list)).commit();
    }

    public void markWrongTopic(String topicId, int isAddWrong) {
        LogUtil.printf("kim", "topicId = " + topicId + ", isAdd = " + isAddWrong);
        String topicInfo = preferences.getString(userScopedKey("topic_info_") + getPaperId(), "");
        if (topicInfo.length() == 0) return;
        Gson gson = new Gson();
        List<PaperInfoBean> list = gson.fromJson(topicInfo, new TypeToken<List<PaperInfoBean>>() {
        }.getType());
        Boolean isFound = false;
        // Same three-level walk as saveTopicAnswr, but it sets the wrong-topic flag instead of the
        // answer.
        for (PaperInfoBean bean : list) {
            if (bean.getChild() != null && bean.getChild().size() > 0) {
                for (PaperInfoBean bean1 : bean.getChild()) {
                    if (bean1.getChild() != null && bean1.getChild().size() > 0) {
                        for (PaperInfoBean bean2 : bean1.getChild()) {
                            if (bean2.getId().equals(topicId)) {
                                bean2.setIs_add_wrong(isAddWrong);
                                isFound = true;
                            }
                            if (isFound) break;
                        }
                    } else {
                        if (bean1.getId().equals(topicId)) {
                            bean1.setIs_add_wrong(isAddWrong);
                            isFound = true;
                        }
                        if (isFound) break;
                    }
                }
            } else {
                if (bean.getId().equals(topicId)) {
                    bean.setIs_add_wrong(isAddWrong);
                    isFound = true;
                }
                if (isFound) break;
            }
        }
        LogUtil.printf("kim", "topic_info = " + gson.toJson(list));
        preferences.edit().putString(userScopedKey("topic_info_") + getPaperId(), gson.toJson(list)).commit();
    }

    public void addTopicCost(String topicId, Double cost) {
        LogUtil.info("kim", "old topic cost = " + preferences.getString(userScopedKey("topic_cost_info_") + getPaperId(), ""));
        LogUtil.info("kim", "add topic cost " + topicId + " " + cost);
        String topicCostInfo = preferences.getString(userScopedKey("topic_cost_info_") + getPaperId(), "");
        Gson json = new Gson();
        // Gson returns null for the empty string, so the first cost recorded for a paper starts a
        // new map.
        Map<String, Double> topicCostMap = json.fromJson(topicCostInfo, new TypeToken<Map<String, Double>>() {
        }.getType());
        if (topicCostMap == null) {
            topicCostMap = new HashMap<>();
        }
        if (topicCostMap.isEmpty() || topicCostMap.get(topicId) == null) {
            topicCostMap.put(topicId, cost);
        } else {
            // Costs accumulate per topic: a stored 2.5 for topic t1 plus 1.0 gives 3.5.
            topicCostMap.put(topicId, topicCostMap.get(topicId) + cost);
        }
        preferences.edit().putString(userScopedKey("topic_cost_info_") + getPaperId(), json.toJson(topicCostMap)).commit();
    }

    public String getTopicCostInfo() {
        String topicCostInfo = preferences.getString(userScopedKey("topic_cost_info_") + getPaperId(), "");
        Gson json = new Gson();
        Map<String, Double> topicCostMap = json.fromJson(topicCostInfo, new TypeToken<Map<String, Double>>() {
        }.getType());
        // No stored costs for this paper yield an empty string.
        if (topicCostMap == null) return "";
        String result = "";
        // Builds id|cost pairs joined by commas, for example "t1|3.5,t2|1.0", in the map's key
        // order.
        for (String key : topicCostMap.keySet()) {
            if (result.length() > 0) {
                result += ",";
            }
            result += key + "|" + topicCostMap.get(key);
        }
        return result;
    }

    public String getPaperTopicInfo() {
        LogUtil.printf("kim", "paper topic info = " + preferences.getString(userScopedKey("topic_info_") + getPaperId(), ""));
        return preferences.getString(userScopedKey("topic_info_") + getPaperId(), "");
    }

    /**
     * With uid "42" the key "paper_id" becomes "42_paper_id"; an empty uid leaves the key
     * unchanged.
     */
    public final String userScopedKey(String key) {
        String uid = UserSession.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            uid = uid + "_";
        }
        return uid + key;
    }

    public final void initPreferences(Context context) {
        LogUtil.debug("kim", "share config = " + UserSession.getInstance().getUid() + "_paper");
        // The file name is the uid followed by "_paper", and MODE_PRIVATE keeps the file to this
        // app.
        preferences = context.getSharedPreferences(UserSession.getInstance().getUid() + "_paper", Context.MODE_PRIVATE);
    }

}
