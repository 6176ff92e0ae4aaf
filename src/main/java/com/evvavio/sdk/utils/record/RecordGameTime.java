/*
 * Tracks play time as closed segments summed in playTime plus one open segment starting at
 * startTime. All of it is static state guarded by the class lock. Calls are expected in this
 * order: openByTime, then pairs of applySaveTimeByEnd and applySaveTimeByNow, then goEnds.
 * selectDataByLastEnd can report at any point and counts the open segment.
 */
package com.evvavio.sdk.utils.record;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏时长：进入游戏时开始计时，切到后台暂停，回到前台继续，退出时结束；时长上报到UP_SA + UP_TIMES
 */
public class RecordGameTime {

    /**
     * 进入游戏后为true，结束计时后为false
     */
    public static boolean isLogined = false;
    /**
     * 当前这段计时的开始时间，没有在计时为0
     */
    private static long startTime = 0;
    /**
     * 之前各段累计的毫秒数
     */
    private static long playTime = 0;

    /**
     * 进入游戏，从0开始计时
     */
    public static synchronized void openByTime() {
        isLogined = true;
        playTime = 0;
        startTime = System.currentTimeMillis();
    }

    /**
     * 回到前台，继续计时
     */
    public static synchronized void applySaveTimeByNow() {
        // Resumes only when a session is open and no segment is running, so a repeated resume does
        // not restart the current segment and lose its time.
        if (isLogined && startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 切到后台，暂停计时
     */
    public static synchronized void applySaveTimeByEnd() {
        if (startTime > 0) {
            // With startTime 10000 and now 25000 this adds 15000 ms; zeroing startTime makes a
            // second pause add nothing.
            playTime += System.currentTimeMillis() - startTime;
            startTime = 0;
        }
    }

    /**
     * 退出游戏，结束计时
     */
    public static synchronized void goEnds() {
        // Closing the segment first keeps its time in playTime, so a report after goEnds still
        // includes it.
        applySaveTimeByEnd();
        isLogined = false;
    }

    /**
     * 游戏时长（秒）
     */
    private static synchronized long getPlaySeconds() {
        long time = playTime;
        if (startTime > 0) {
            time += System.currentTimeMillis() - startTime;
        }
        // Integer division drops the fraction: 2999 ms is reported as 2 seconds.
        return time / 1000;
    }

    /**
     * 在子线程上报本次游戏的时长，type: 1进入游戏 2回到前台 3切到后台或退出；没有计时过则不上报
     */
    public static void selectDataByLastEnd(int type) {
        // A report is skipped only when no session is open and no time has been counted; after
        // goEnds, playTime is still positive, so a final report still goes out.
        if (!isLogined && playTime == 0) {
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(YHSDK.getInstance().getAppID()));
        params.put("channelId", String.valueOf(YHSDK.getInstance().getCurrChannel()));
        // getUToken() must be non-null here; the params are built on the calling thread, before
        // the background post.
        params.put("userId", YHSDK.getInstance().getUToken().getSdkUserID());
        params.put("type", String.valueOf(type));
        params.put("duration", String.valueOf(getPlaySeconds()));
        EvvaVioHttpUtils.httpPostInBackground(UConfigs.UP_SA + UConfigs.UP_TIMES, params);
    }
}
