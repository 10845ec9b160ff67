/*
 * Kinds of stored file objects: uploaded file 0, normal directory 1 and special directory 2.
 * getType treats any unknown code as an uploaded file, so 3 gives USER_UPLOAD_FILE and the result
 * is never null.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectType {
    USER_UPLOAD_FILE(0),    //用户上传文件
    NORMAL_DIR(1),          //普通目录
    SPECIAL_DIR(2);         //特殊目录(例如voicemail, photo 分别是30天昵称录音/我的最爱)

    private int num;

    FileObjectType(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    public static FileObjectType getType(int num) {
        if (num == USER_UPLOAD_FILE.num) {
            return USER_UPLOAD_FILE;
        } else if (num == NORMAL_DIR.num) {
            return NORMAL_DIR;
        } else if (num == SPECIAL_DIR.num) {
            return SPECIAL_DIR;
        } else {
            return USER_UPLOAD_FILE;
        }
    }
}
