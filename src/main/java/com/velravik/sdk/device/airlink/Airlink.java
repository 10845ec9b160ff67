/*
 * Process-wide wrapper around native smart-connect routines that remembers whether the native side
 * is prepared. prepare calls autoStart only when not yet prepared and stores its result. start
 * passes the Wi-Fi bytes to native. stop calls autoStop only when prepared and clears the flag
 * when native reports success.
 */
package com.velravik.sdk.device.airlink;

public class Airlink {
    private static Airlink mInstance;
    private boolean isPrepared = false;

    private Airlink() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the class lock keeps two
     * racing threads from each creating one.
     */
    public static Airlink getInstance() {
        if (mInstance == null) {
            synchronized (Airlink.class) {
                if (mInstance == null) {
                    mInstance = new Airlink();
                }
            }
        }
        return mInstance;
    }

    /**
     * 准备智能连接设备
     * <p>
     * 设置完毕后，必须要下一个{@link #start(byte[])}命令才会开始进行智能连接。
     *
     * @return true: 智能连接已准备好；false：底层返回异常
     */
    public boolean prepare() {
        if (isPrepared()) {
            return true;
        }

        // A false result from autoStart leaves the flag false, so the next prepare call tries
        // native again.
        setPrepared(autoStart());
        return isPrepared();
    }

    /**
     * 设置发包时间间距
     *
     * @param interval 发包时间间隔
     */
    public void setInterval(long interval) {
        // The boolean from the native call is discarded.
        setSendInterval(interval);
    }

    /**
     * 开始
     *
     * @return 开始智能连接的布尔状态
     */
    public boolean start(byte[] buff) {
        // Does not consult the prepared flag itself.
        return autoSetWifiInfo(buff);
    }

    /**
     * 停止智能连接
     *
     * @return 是否已停止
     */
    public boolean stop() {
        if (isPrepared()) {
            boolean stopped = autoStop();
            // A successful stop clears the flag so a later prepare calls autoStart again; a failed
            // stop leaves it prepared.
            setPrepared(!stopped);
            return stopped;
        }

        return false;
    }

    private native boolean autoStart();

    private native boolean setSendInterval(long interval);

    private native boolean autoSetWifiInfo(byte[] buff);

    private native boolean autoStop();

    public native boolean setWifiInfoEncode(String essid, String user, String ecnType
            , String pwd, WifiSerialInfo serialInfo);

    public boolean isPrepared() {
        return isPrepared;
    }

    private void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }
}
