/*
 * Uploads mission scores for this device, and for the user when logged in, then keeps a stored
 * record of the uploads the server has not confirmed. missionIds and scores are parallel
 * comma-joined lists. For each mission in the reply, the matching pair is removed. The remainder
 * is stored as ids "#!" scores, or as an empty string once nothing is left. On error, the current
 * lists are stored unchanged, and the optional listener gets the target mission's score or
 * onFailed.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionInfo;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MissionScoreUploadTask extends DialogAsyncTask
{
    /**
     * Kept parallel to scores by position. removePending shrinks both together as missions are
     * confirmed.
     */
    private String missionIds;
    private String scores;
    private UserMissonUpoadQueryParams queryParams;
    /**
     * Only this id's score from the reply is passed to onSuccess. It stays empty in the first
     * constructor, so no score is picked there.
     */
    private String targetMissionId = "";
    private MissionUploadListener listener = null;
    /**
     * Stays null when the reply does not contain the target mission.
     */
    private String currentScore;

    public interface MissionUploadListener {
        void onSuccess(String score);
        void onFailed();
    }

    /**
     * Sends the lists exactly as given and sets no listener.
     */
    public MissionScoreUploadTask(Context ctx, String missionIds, String scores)
    {
        super(ctx);
        queryParams = new UserMissonUpoadQueryParams();
        queryParams.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));
        if (UserManager.isLoggedIn()) {
            queryParams.setUserId(UserManager.getUserData().getUserId());
        }
        this.missionIds = missionIds;
        this.scores = scores;
        queryParams.setMissionIds(this.missionIds);
        queryParams.setScores(this.scores);
    }

    /**
     * The first id and score always get a trailing comma to separate them from the second list.
     * For example, "a" and "b" give "a,b", and when missionIds2 or scores2 is empty
     * they give "a,".
     */
    public MissionScoreUploadTask(Context ctx, String missionIds, String scores, String missionIds2, String scores2, MissionUploadListener listener)
    {
        super(ctx);
        // The first id is kept as given, before the comma is added, so it can be compared with the
        // ids in the reply.
        this.targetMissionId = missionIds;
        this.listener = listener;
        queryParams = new UserMissonUpoadQueryParams();
        queryParams.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));
        if (UserManager.isLoggedIn()) {
            queryParams.setUserId(UserManager.getUserData().getUserId());
        }
        this.missionIds = missionIds + ",";
        this.scores = scores + ",";
        if (!EmptyUtils.isEmpty(missionIds2)
                && !EmptyUtils.isEmpty(scores2)) {
            this.missionIds += missionIds2;
            this.scores += scores2;
        }

        queryParams.setMissionIds(this.missionIds);
        queryParams.setScores(this.scores);
    }

    // The base class is used raw, so route to the typed methods.
    @Override
    protected Object runQuery(Object[] params)
    {
        // The caller's params are ignored, and the query built in the constructor is always sent.
        return runQuery(new Void[0]);
    }

    @Override
    protected void onResultReady(Object result)
    {
        handleQueryResult((UserMissonUpoadQueryResult) result);
    }

    protected UserMissonUpoadQueryResult runQuery(Void... params)
    {
        return (UserMissonUpoadQueryResult) ServiceLocator.getUserMissionService().execute(queryParams);
    }

    protected void handleQueryResult(UserMissonUpoadQueryResult result)
    {
        // A null reply stores nothing and calls neither listener method.
        if(result == null) {
            return;
        }
        List<UserMissionInfo> missions = result.getMissonst();
        if(missions != null) {
            for(UserMissionInfo info : missions) {
                String missionid = info.getMissionId();
                String missionScore = info.getScore();
                if(EmptyUtils.isNotEmpty(missionid) && missionid.equals(targetMissionId)) {
                    currentScore = missionScore;
                }
                // Removal is attempted only while both lists still hold text.
                if(!EmptyUtils.isEmpty(missionIds)
                        && !EmptyUtils.isEmpty(scores)) {
                    // The id and the score at the same position are removed together.
                    removePending(missionid);
                }
                info.isHasFinished();
            }
        }

        // For example, ids "a,b" with scores "3,5" and a reply containing "a" leave "b" and "5",
        // so "b#!5" is stored. When both are emptied, the empty string clears the record.
        MapUtils.putStoredValue("store.key.personal.score.task.local.record", (!EmptyUtils.isEmpty(missionIds)
                && !EmptyUtils.isEmpty(scores)) ?
                (missionIds + "#!" + scores) : "");

        if(listener != null) {
            listener.onSuccess(currentScore);
        }

    }

    /**
     * Removes the id and its score at the same position. It does nothing when the id is absent or
     * its position has no score. Only the first occurrence is removed.
     */
    private void removePending(String missionid) {
        // split drops trailing empty strings, so "a," splits to just "a" and the trailing comma
        // adds no empty entry.
        List<String> ids = new ArrayList<>(Arrays.asList(missionIds.split(",")));
        List<String> scoreList = new ArrayList<>(Arrays.asList(scores.split(",")));
        int index = ids.indexOf(missionid);
        if (index < 0 || index >= scoreList.size()) {
            return;
        }
        ids.remove(index);
        scoreList.remove(index);
        missionIds = TextUtils.join(",", ids);
        scores = TextUtils.join(",", scoreList);
    }

    @Override
    protected void onErrorReceived(Throwable t) {
        // The lists are stored only when both still hold text. Otherwise the stored record is left
        // as it was.
        if(!EmptyUtils.isEmpty(missionIds)
                && !EmptyUtils.isEmpty(scores)) {
            MapUtils.putStoredValue("store.key.personal.score.task.local.record", missionIds + "#!" + scores);
        }
        if(listener != null) {
            listener.onFailed();
        }
    }
}
