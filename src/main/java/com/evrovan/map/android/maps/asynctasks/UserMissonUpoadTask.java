/*
 * Uploads pending mission IDs and scores, then keeps whatever the server did not report back in a
 * local record so it can be sent again. IDs and scores are parallel comma-separated lists:
 * position i of one belongs to position i of the other. indexOfToken and removeToken keep the
 * lists aligned by removing the same position from both. On success the record is rewritten as ids
 * + "#!" + scores, or emptied; on failure the full pending lists are saved. The listener receives
 * the server's score for the current mission if the server reports one.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionInfo;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissonUpoadQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.util.List;

public class UserMissonUpoadTask extends SogouMapTask<Void, Void, UserMissonUpoadQueryResult> {
    private UserMissonUpoadQueryParams mParams;
    /**
     * Stays "" with the second constructor, which also leaves mCurScore null.
     */
    private String mCurId = "";
    private String mCurScore;
    private String mIds;
    private String mScores;
    private UserMissonUpoadListener mListener = null;

    public UserMissonUpoadTask(Context context, String mCurId, String mCurScore, String otherId, String otherScore,
            UserMissonUpoadListener listener) {
        super(context);
        this.mCurId = mCurId;
        this.mCurScore = mCurScore;
        this.mListener = listener;
        mParams = new UserMissonUpoadQueryParams();
        mParams.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        if (UserManager.isLoggedIn()) {
            mParams.setUserId(UserManager.getUserData().getUserId());
        }
        // The current entry ends in a comma that separates it from the other lists. For example,
        // id "3" with score "5" gives "3," and "5,".
        mIds = mCurId + ",";
        mScores = mCurScore + ",";
        // Other entries are appended only when both pass the null check. For example, "3," plus
        // other IDs "4,9" gives "3,4,9".
        if (!NullUtils.isNull(otherId) && !NullUtils.isNull(otherScore)) {
            mIds = mIds + otherId;
            mScores = mScores + otherScore;
        }
        mParams.setMissionIds(mIds);
        mParams.setScores(mScores);
    }

    public UserMissonUpoadTask(Context context, String ids, String scores) {
        super(context);
        mParams = new UserMissonUpoadQueryParams();
        mParams.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        if (UserManager.isLoggedIn()) {
            mParams.setUserId(UserManager.getUserData().getUserId());
        }
        this.mIds = ids;
        this.mScores = scores;
        mParams.setMissionIds(mIds);
        mParams.setScores(mScores);
    }

    @Override
    protected UserMissonUpoadQueryResult executeInBackground(Void... params) throws Throwable {
        return ComponentHolder.getUserMissonUpoadQueryImpl().query(mParams);
    }

    @Override
    protected void onSuccess(UserMissonUpoadQueryResult result) {
        if (result == null) {
            return;
        }
        List<UserMissionInfo> missonst = result.getMissonst();
        if (missonst != null) {
            for (UserMissionInfo info : missonst) {
                String missionId = info.getMissionId();
                String score = info.getScore();
                if (NullUtils.isNotNull(missionId) && missionId.equals(mCurId)) {
                    // The score the server reports for the current mission replaces the
                    // constructor's score, and this is what the listener receives.
                    mCurScore = score;
                }
                // drop the uploaded entries from the pending record
                if (!NullUtils.isNull(mIds) && !NullUtils.isNull(mScores)) {
                    // The position found in the ID list is also removed from the score list, so
                    // both lists must hold their entries in the same order.
                    int index = indexOfToken(mIds, missionId);
                    if (index >= 0) {
                        mIds = removeToken(mIds, index);
                        mScores = removeToken(mScores, index);
                    }
                }
                info.isHasFinished();
            }
        }
        // The remaining entries are stored in one record: for example, IDs "7" and scores "9"
        // become "7#!9". When either list fails the null check, the record is set to an empty
        // string.
        SysUtils.setDbProp(
                "store.key.personal.score.task.local.record",
                (!NullUtils.isNull(mIds) && !NullUtils.isNull(mScores)) ? (mIds + "#!" + mScores)
                        : "");
        if (mListener != null) {
            mListener.onSuccess(mCurScore);
        }
    }

    @Override
    protected void onFailed(Throwable paramThrowable) {
        // On failure nothing is dropped, so every pending entry stays in the record for a later
        // upload.
        if (!NullUtils.isNull(mIds) && !NullUtils.isNull(mScores)) {
            SysUtils.setDbProp("store.key.personal.score.task.local.record", mIds + "#!" + mScores);
        }
        if (mListener != null) {
            mListener.onFailed();
        }
    }

    private static int indexOfToken(String list, String token) {
        // The -1 limit keeps trailing empty parts, so "3," splits into "3" and "". A token matches
        // only a whole entry, never a substring.
        String[] parts = list.split(",", -1);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals(token)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the list without one position, adding a comma after each kept part except the final
     * part. Removing index 1 from "3,5,7" gives "3,7". Removing index 0 from "3," gives "",
     * because the empty last part is appended as is. Removing the last index from "3,5,7" leaves
     * "3,5," with a trailing comma.
     */
    private static String removeToken(String list, int index) {
        String[] parts = list.split(",", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            if (i != index) {
                sb.append(parts[i]).append(',');
            }
        }
        if (index != parts.length - 1) {
            sb.append(parts[parts.length - 1]);
        }
        return sb.toString();
    }

    public interface UserMissonUpoadListener {
        public void onSuccess(String curScore);

        public void onFailed();
    }
}
