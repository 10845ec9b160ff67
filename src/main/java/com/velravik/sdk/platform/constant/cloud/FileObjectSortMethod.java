/*
 * Sort orders for file object listings, coded 0 for system order, 1 and 2 for time descending and
 * ascending, and 3 and 4 for character ascending and descending.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectSortMethod {

    SORT_BY_SYS(0),
    SORT_BY_TIME_DSCE(1),
    SORT_BY_TIME_ASCE(2),
    SORT_BY_CHARACTER_ASCE(3),
    SORT_BY_CHARACTER_DSCE(4);

    FileObjectSortMethod(int num){
        this.num = num;
    }

    private int num;

    public int getNum() {
        return num;
    }

    /**
     * Any unmatched code falls back to SORT_BY_SYS, so callers never receive null; for example, 7
     * gives system order.
     */
    public static FileObjectSortMethod getMethod(int num){
        if(num == SORT_BY_SYS.num){
            return SORT_BY_SYS;
        }else if(num == SORT_BY_TIME_DSCE.num){
            return SORT_BY_TIME_DSCE;
        }else if(num == SORT_BY_TIME_ASCE.num){
            return SORT_BY_TIME_ASCE;
        }else if(num == SORT_BY_CHARACTER_ASCE.num){
            return SORT_BY_CHARACTER_ASCE;
        }else if(num == SORT_BY_CHARACTER_DSCE.num){
            return SORT_BY_CHARACTER_DSCE;
        }else{
            // exception
            return SORT_BY_SYS;
        }
    }
}
