/*
 * Callback interface a game registers so the SDK can query load results, wait times and package
 * checks during application startup.
 */
package com.evvavio.sdk;

/**
 * 游戏Application的监听，由setYHApplicationListener设置。
 * toObjectListeners返回传入的包名表示正常；loadSDKTipListeners与loadSDK的结果相同表示加载成功；
 * waitTime返回需要等待的毫秒数（文本），null表示不等待
 */
public interface YHApplicationListener {

    String loadSDK();

    Object loadSDKTipListeners(String startsKey, String waitTime, String value);

    Object toObjectListeners(String keys);

    Object waitTime(String time);
}
