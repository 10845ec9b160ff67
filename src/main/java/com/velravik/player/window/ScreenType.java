/*
 * Names the preset screen layouts, each carrying a fixed int code, and maps a code back to its
 * constant.
 */
package com.velravik.player.window;

public enum ScreenType {
    One(1),
    Four(4),
    Channel(100),
    MultiChannel(101),
    LocalRecord(200);
    private int mScreenNum;
    ScreenType(int screenNum){
        mScreenNum = screenNum;
    }

    /**
     * Instance lookup from code to constant; any unlisted code, e.g. 9, falls back to One.
     */
    public ScreenType getScreenType(int num){
        switch(num){
            case 1:
                return One;
            case 4:
                return Four;
            case 100:
                return Channel;
            case 101:
                return MultiChannel;
            case 200:
                return LocalRecord;
            default:
                return One;
        }
    }

    public int getScreenNum() {
        return mScreenNum;
    }
}
