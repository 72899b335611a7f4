/*
 * Loads the quest list from the asset quest_daily.json and tracks daily tasks 0 to 4 in shared
 * preferences. For each task a "today" baseline snapshot of a lifetime counter and a claim count
 * are stored. Progress is the counter minus the baseline. The claim count indexes a task's
 * array_time goals and array_reward rewards, so each claim moves on to the next tier. Construction
 * loads the list and runs resetOnNewDay; the query methods then read questArray.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.Logger;
import utils.PreferenceManager;

public class QuestDailyManager {
    /**
     * Read by the constructor to open the asset.
     */
    public Context context;
    /**
     * Raw UTF-8 text of the asset, or null when reading it fails.
     */
    public String questJson;
    /**
     * Parsed task list; entries are found by task_id and read for task_name, task_sort_name,
     * task_complete, array_time and array_reward. It stays null if parsing fails.
     */
    public JSONArray questArray;

    public QuestDailyManager(Context context) {
        this.context = context;
        String json = null;
        try {
            AssetManager assetManager = this.context.getAssets();
            InputStream input = assetManager.open("quest_daily.json");
            // The whole asset goes into a buffer sized by available(), filled with a single read
            // call.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            Logger.log("MMMMMMMMMMMMMM>>>> LoadQuestDetailFromJson:>>Exception111  ");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("MMMMMMMMMMMMMM>>>> LoadQuestDetailFromJson:>>Exception222  ");
        }
        // After a read failure json is still null here; the parse below then fails and is caught,
        // leaving questArray null.
        questJson = json;
        try {
            questArray = new JSONArray(questJson);
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> Detail " + questArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TalsavoQuestDaily", "111");
        } catch (Exception e) {
            Log.e("TalsavoQuestDaily", "222");
            e.printStackTrace();
        }
        // Runs on every construction after loading, whether or not parsing worked, since it
        // touches only preferences.
        resetOnNewDay();
    }

    /**
     * On the first use of a new day, claims start again at 0 and each task's progress counts from
     * its counter's present value, so only what happens from then on counts toward today's goals.
     */
    public static void resetOnNewDay() {
        Calendar cal = Calendar.getInstance();
        // Day key is year × 1000 + day of year, e.g. day 45 of year Y gives Y*1000 + 45. Day of
        // year never exceeds 366, so keys from different years never collide.
        int today = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
        // The default 0 never matches a real day key, so the first call on a device always resets.
        if (today == PreferenceManager.preferences.getInt("quest_day", 0)) {
            return;
        }
        PreferenceManager.editor.putInt("quest_mindicourt_today", PreferenceManager.getQuestMindicourt()).commit();
        PreferenceManager.editor.putInt("quest_won_today", PreferenceManager.getQuestWonGame()).commit();
        PreferenceManager.editor.putInt("quest_offerwall_today", PreferenceManager.getQuestOfferwall()).commit();
        PreferenceManager.editor.putInt("quest_watchvideo_today", PreferenceManager.getQuestWatchVideo()).commit();
        PreferenceManager.editor.putInt("quest_share_today", PreferenceManager.getQuestShare()).commit();
        PreferenceManager.editor.putInt("quest_mindicourt_calim_today", 0).commit();
        PreferenceManager.editor.putInt("quest_won_calim_today", 0).commit();
        PreferenceManager.setQuestOfferClaimToday(0);
        PreferenceManager.setQuestVideoClaimToday(0);
        PreferenceManager.setQuestShareClaimToday(0);
        // The day key is written last, after every baseline and claim reset.
        PreferenceManager.editor.putInt("quest_day", today).commit();
    }

    /**
     * Returns progress rather than what is left: the counter minus today's baseline, e.g. counter
     * 12 and baseline 9 give 3. Any id outside 0 to 4 gives 0.
     */
    public int getRemaining(int taskId) {
        int remaining = 0;
        if (taskId == 0) {
            remaining = PreferenceManager.getQuestMindicourt() - PreferenceManager.preferences.getInt("quest_mindicourt_today", 0);
        } else if (taskId == 1) {
            remaining = PreferenceManager.getQuestWonGame() - PreferenceManager.preferences.getInt("quest_won_today", 0);
        } else if (taskId == 2) {
            remaining = PreferenceManager.getQuestOfferwall() - PreferenceManager.preferences.getInt("quest_offerwall_today", 0);
        } else if (taskId == 3) {
            remaining = PreferenceManager.getQuestWatchVideo() - PreferenceManager.preferences.getInt("quest_watchvideo_today", 0);
        } else if (taskId == 4) {
            remaining = PreferenceManager.getQuestShare() - PreferenceManager.preferences.getInt("quest_share_today", 0);
        }
        return remaining;
    }

    /**
     * Number of reward tiers already claimed today for the task; ids outside 0 to 4 give 0.
     */
    public int getClaimCount(int taskId) {
        int claimCount = 0;
        if (taskId == 0) {
            claimCount = PreferenceManager.preferences.getInt("quest_mindicourt_calim_today", 0);
        } else if (taskId == 1) {
            claimCount = PreferenceManager.preferences.getInt("quest_won_calim_today", 0);
        } else if (taskId == 2) {
            claimCount = PreferenceManager.preferences.getInt("quest_offer_calim_today", 0);
        } else if (taskId == 3) {
            claimCount = PreferenceManager.preferences.getInt("quest_video_calim_today", 0);
        } else if (taskId == 4) {
            claimCount = PreferenceManager.preferences.getInt("quest_share_calim_today", 0);
        }
        return claimCount;
    }

    /**
     * Used on a claim. It adds value to the baseline, lowering progress by value, and adds one to
     * the claim count so the next tier applies. E.g. counter 7 and baseline 2 give progress 5 with
     * goal 5; addProgress(0, 5) makes the baseline 7, progress 0 and claims 1. Unknown ids change
     * nothing.
     */
    public void addProgress(int taskId, int value) {
        if (taskId == 0) {
            int oldValue = PreferenceManager.preferences.getInt("quest_mindicourt_today", 0);
            PreferenceManager.editor.putInt("quest_mindicourt_today", oldValue + value).commit();
            oldValue = PreferenceManager.preferences.getInt("quest_mindicourt_calim_today", 0);
            PreferenceManager.editor.putInt("quest_mindicourt_calim_today", oldValue + 1).commit();
        } else if (taskId == 1) {
            int oldValue = PreferenceManager.preferences.getInt("quest_won_today", 0);
            PreferenceManager.editor.putInt("quest_won_today", oldValue + value).commit();
            oldValue = PreferenceManager.preferences.getInt("quest_won_calim_today", 0);
            PreferenceManager.editor.putInt("quest_won_calim_today", oldValue + 1).commit();
        } else if (taskId == 2) {
            int oldValue = PreferenceManager.preferences.getInt("quest_offerwall_today", 0);
            PreferenceManager.editor.putInt("quest_offerwall_today", oldValue + value).commit();
            oldValue = PreferenceManager.preferences.getInt("quest_offer_calim_today", 0);
            PreferenceManager.editor.putInt("quest_offer_calim_today", oldValue + 1).commit();
        } else if (taskId == 3) {
            int oldValue = PreferenceManager.preferences.getInt("quest_watchvideo_today", 0);
            PreferenceManager.editor.putInt("quest_watchvideo_today", oldValue + value).commit();
            oldValue = PreferenceManager.preferences.getInt("quest_video_calim_today", 0);
            PreferenceManager.editor.putInt("quest_video_calim_today", oldValue + 1).commit();
        } else if (taskId == 4) {
            int oldValue = PreferenceManager.preferences.getInt("quest_share_today", 0);
            PreferenceManager.editor.putInt("quest_share_today", oldValue + value).commit();
            oldValue = PreferenceManager.preferences.getInt("quest_share_calim_today", 0);
            PreferenceManager.editor.putInt("quest_share_calim_today", oldValue + 1).commit();
        }
    }

    /**
     * Starts from the entry count and subtracts each fully claimed task, e.g. 5 entries with 2
     * fully claimed gives 3.
     */
    public int getIncompleteCount() {
        int remaining = questArray.length();
        for (int i = 0; i < questArray.length(); i++) {
            // checked task ids run from 0, as the ids getClaimCount handles, so the index is the id
            if (isAllRewardsClaimed(i)) {
                remaining--;
            }
        }
        return remaining;
    }

    /**
     * Finds the entry whose task_id matches and returns its task_complete text. With no match the
     * empty placeholder object makes getString throw, and "" is returned.
     */
    public String getTaskComplete(int taskId) {
        String name = "";
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Taskobj " + taskobj.toString());
            name = taskobj.getString("task_complete");
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Name " + name);
            return name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * True once the claim count reaches the number of tiers in array_time, e.g. 3 tiers and 3
     * claims. A missing task or array gives false.
     */
    public boolean isAllRewardsClaimed(int taskId) {
        boolean hasAllReward = false;
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            int claimed = getClaimCount(taskId);
            JSONArray goalArray = taskobj.getJSONArray("array_time");
            if (claimed >= goalArray.length()) {
                hasAllReward = true;
            }
            return hasAllReward;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasAllReward;
    }

    /**
     * Progress capped at the current goal, e.g. progress 9 with goal 5 gives 5; progress below the
     * goal is returned unchanged.
     */
    public int getAchievedValue(int taskId) {
        int achieved = getRemaining(taskId);
        Logger.log("XXXXXXXXXXXXXX>>> achivement " + achieved);
        int currentgoal = getGoalValue(taskId);
        if (achieved > currentgoal) {
            achieved = currentgoal;
        }
        return achieved;
    }

    /**
     * Same task_id lookup as getTaskComplete, reading task_name; "" when not found.
     */
    public String getTaskName(int taskId) {
        String name = "";
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Taskobj " + taskobj.toString());
            name = taskobj.getString("task_name");
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Name " + name);
            return name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * False once every tier is claimed. Otherwise it is true only when capped progress equals the
     * goal, meaning progress has reached it, e.g. goal 3 with progress 4 caps to 3 and returns
     * true.
     */
    public boolean isGoalReached(int taskId) {
        try {
            JSONObject taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            int claimed = getClaimCount(taskId);
            if (claimed >= taskobj.getJSONArray("array_time").length()) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int achieved = getAchievedValue(taskId);
        int requiredGoal = getGoalValue(taskId);
        if (achieved == requiredGoal) {
            return true;
        }
        return false;
    }

    /**
     * Same task_id lookup, reading task_sort_name; "" when not found.
     */
    public String getTaskSortName(int taskId) {
        String name = "";
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Taskobj " + taskobj.toString());
            name = taskobj.getString("task_sort_name");
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getTaskName>>> Name " + name);
            return name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Takes the goal at the claim count's index in array_time and repeats the last goal once all
     * are claimed. E.g. [1, 3, 5] gives 3 after one claim and 5 after three or more. Returns 0 if
     * the task or array is missing.
     */
    public int getGoalValue(int taskId) {
        int goal = 0;
        int claim = getClaimCount(taskId);
        int remaining = getRemaining(taskId);
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getCurrentGoalValue>>> taskobj " + taskobj.toString());
            int reward = 0;
            JSONArray goalArray = taskobj.getJSONArray("array_time");
            JSONArray rewardArray = taskobj.getJSONArray("array_reward");
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getCurrentGoalValue>>> goalArray " + goalArray.toString());
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getCurrentGoalValue>>> rewardArray " + rewardArray.toString());
            // The reward at the same index is read only for the log lines below.
            if (claim < goalArray.length()) {
                goal = goalArray.getInt(claim);
                reward = rewardArray.getInt(claim);
            } else {
                goal = goalArray.getInt(goalArray.length() - 1);
                reward = rewardArray.getInt(rewardArray.length() - 1);
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getCurrentGoalValue>>> Reward " + reward);
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getCurrentGoalValue>>> goal " + goal);
            return goal;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goal;
    }

    /**
     * Mirrors getGoalValue on array_reward, e.g. [100, 200, 500] gives 200 after one claim and 500
     * after three or more, and 0 if missing.
     */
    public int getRewardValue(int taskId) {
        int reward = 0;
        int claim = getClaimCount(taskId);
        int remaining = getRemaining(taskId);
        JSONObject taskobj = null;
        try {
            taskobj = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (taskId == questArray.getJSONObject(i).getInt("task_id")) {
                    taskobj = questArray.getJSONObject(i);
                    break;
                }
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getRewardValue>>> taskobj " + taskobj.toString());
            int goal = 0;
            JSONArray goalArray = taskobj.getJSONArray("array_time");
            JSONArray rewardArray = taskobj.getJSONArray("array_reward");
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getRewardValue>>> goalArray " + goalArray.toString());
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getRewardValue>>> rewardArray " + rewardArray.toString());
            // The index is bounded by array_time's length, so array_reward needs at least as many
            // entries as array_time.
            if (claim < goalArray.length()) {
                goal = goalArray.getInt(claim);
                reward = rewardArray.getInt(claim);
            } else {
                goal = goalArray.getInt(goalArray.length() - 1);
                reward = rewardArray.getInt(rewardArray.length() - 1);
            }
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getRewardValue>>> Reward " + reward);
            Logger.log("MMMMMMMMMM>>> TalsavoQuestDaily>>> getRewardValue>>> goal " + goal);
            return reward;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reward;
    }
}
