package com.dorbevo.camera.base;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.io.File;

/**
 * Crash logs of the app, kept in the "crash" folder of the app's files. No log server is named by
 * the app, so uploading lists the logs waiting there for the signed-in account.
 */
public class DorbevoCrashHandler {
    private static final DorbevoCrashHandler INSTANCE = new DorbevoCrashHandler();

    private String mUid;
    private String mAccount;

    public static DorbevoCrashHandler getINSTANCE() {
        return INSTANCE;
    }

    /**
     * Only used in the log lines; until set they print as "null".
     */
    public void setUidAndAccount(String uid, String account) {
        mUid = uid;
        mAccount = account;
    }

    public void upLoadLogFiles() {
        // listFiles gives null when the folder is missing, and then nothing is listed.
        File[] logs = new File(BaseApplication.mCtx.getFilesDir(), "crash").listFiles();
        if (logs == null) {
            return;
        }
        for (File log : logs) {
            DorbevoLog.d("-->> crash log of " + mAccount + "(" + mUid + "): " + log.getName());
        }
    }
}
