/*
 * Builds a fixed JSON table of five lifetime tasks when constructed, and answers every query by
 * looking a task up by id. Goal and reward come from the table, and progress comes from a shared
 * preferences counter. Claim state lives only in preferences, so it outlives the store;
 * isClaimable combines goal, progress and claim, and markClaimed records the claim.
 */
package app.ui;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.Logger;
import utils.PreferenceManager;

/**
 * Lifetime tasks (achievements), with task ids 1 to 5. Each one counts a lifetime preference
 * key against a single goal and pays its reward once; the claim is kept under
 * "quest_total_claimed_" plus the task id. Task 5 is the premium one.
 */
public class TotalBonusStore {
    public JSONArray achievers = new JSONArray();

    public TotalBonusStore(Context context) {
        try {
            // Tasks 1 and 4 share the GamePlayed counter, so the same games count toward both
            // goals.
            addAchiever(1, "Play 10 Games", "Play", "Played", "GamePlayed", 10, 2000);
            addAchiever(2, "Win 10 Games", "Win", "Won", "GameWon", 10, 5000);
            addAchiever(3, "Watch 10 Videos", "Video", "Watched", "quest_watchvideo", 10, 3000);
            addAchiever(4, "Play 100 Games", "Play", "Played", "GamePlayed", 100, 20000);
            addAchiever(5, "Remove Ads", "Ads", "Purchased", "quest_removeads_calim_life", 1, 10000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addAchiever(int taskId, String name, String sortName, String complete, String counterKey, int goal, int reward) throws JSONException {
        achievers.put(new JSONObject().put("task_id", taskId).put("task_name", name).put("task_sort_name", sortName)
                .put("task_complete", complete).put("counter_key", counterKey).put("goal", goal).put("reward", reward));
    }

    /**
     * The entry with a matching task_id, or an empty object, whose goal reads as 0.
     */
    private JSONObject getTask(int taskId) {
        // A linear scan. An unknown id is logged and gets an empty object, so its reward and goal
        // read 0 and its names read blank.
        for (int i = 0; i < achievers.length(); i++) {
            if (achievers.optJSONObject(i).optInt("task_id") == taskId) {
                return achievers.optJSONObject(i);
            }
        }
        Logger.log("TotalBonusStore>>> no task " + taskId);
        return new JSONObject();
    }

    public int getRewardValue(int taskId) {
        return getTask(taskId).optInt("reward");
    }

    public String getTaskName(int taskId) {
        return getTask(taskId).optString("task_name");
    }

    public String getTaskSortName(int taskId) {
        return getTask(taskId).optString("task_sort_name");
    }

    public String getTaskComplete(int taskId) {
        return getTask(taskId).optString("task_complete");
    }

    /**
     * The lifetime count, capped at the goal: 37 games played against a goal of 10 gives 10.
     */
    public int getAchievedValue(int taskId) {
        JSONObject task = getTask(taskId);
        // The cap depends on the goal: 37 stored games give task 4, whose goal is 100, a value of
        // 37.
        return Math.min(PreferenceManager.preferences.getInt(task.optString("counter_key"), 0), task.optInt("goal"));
    }

    public int getGoalValue(int taskId) {
        return getTask(taskId).optInt("goal");
    }

    /**
     * True once the count reaches a goal above 0 and the reward has not been claimed.
     */
    public boolean isClaimable(int taskId) {
        // The goal check keeps an unknown task, whose goal reads 0, from ever being claimable.
        return getGoalValue(taskId) > 0 && getAchievedValue(taskId) >= getGoalValue(taskId) && !isFrameDisabled(taskId);
    }

    public boolean isFrameDisabled(int taskId) {
        // Reads the per-task claim flag, such as quest_total_claimed_3 for task 3, which stays
        // false until markClaimed.
        return PreferenceManager.preferences.getBoolean("quest_total_claimed_" + taskId, false);
    }

    public void markClaimed(int taskId) {
        // commit writes synchronously, so the flag is stored before a later isClaimable reads it.
        PreferenceManager.editor.putBoolean("quest_total_claimed_" + taskId, true).commit();
    }
}
