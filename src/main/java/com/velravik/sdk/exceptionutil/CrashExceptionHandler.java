/*
 * Catches uncaught exceptions for the whole process once init installs this object as the default
 * handler, and keeps the previous handler. On a crash it may append a report (time, app, device,
 * thread and stack trace) to a per-day text file under app storage. Outside debug mode it then
 * starts a configured activity and kills the process; in debug mode it passes the crash to the
 * previous handler. Saved reports can later be listed, picked in a dialog and shared through a
 * send intent. Builder sets the flags and calls init, while getInstance gives a lazily created
 * shared instance.
 */
package com.velravik.sdk.exceptionutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String DEFAULT_MAIL_ADDRESS = "crash.reports@mail.example";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String CRASH_DIR = "Crash";
    private static final String SUFFIX = ".txt";
    private static final String MAIL_SUBJECT = "崩溃记录";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CrashExceptionHandler instance;
    private boolean mDebug;
    private boolean mSendMail;
    private boolean mSaveToFile;
    private String mMailAddress;
    private Class<?> jumpActivitCls;
    /**
     * Captured by init and used only in debug mode, to hand the crash on after saving.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    /**
     * Null until init runs; without it getSaveDirPath returns null, so no report is written and
     * listCrashFiles is empty.
     */
    private Context mContext;

    private CrashExceptionHandler() {
    }

    /**
     * Builder.build makes its own instance and does not store it here; setSingleInstance can
     * register one.
     */
    public static CrashExceptionHandler getInstance() {
        if (instance == null) {
            synchronized (CrashExceptionHandler.class) {
                if (instance == null) {
                    instance = new CrashExceptionHandler();
                }
            }
        }
        return instance;
    }

    public static void setSingleInstance(CrashExceptionHandler single) {
        instance = single;
    }

    /**
     * Must run before any crash for reports to be written, because the report paths come from this
     * context.
     */
    public void init(Context context, boolean openGoogleAnalytics) {
        mContext = context;
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setDebug(boolean debug) {
        this.mDebug = debug;
    }

    public void setSendMail(boolean sendMail) {
        this.mSendMail = sendMail;
    }

    public void setMailAddress(String mMailAddress) {
        this.mMailAddress = mMailAddress;
    }

    public void setJumpActivitCls(Class<?> jumpActivitCls) {
        this.jumpActivitCls = jumpActivitCls;
    }

    public Class<?> getJumpActivityCls() {
        return jumpActivitCls;
    }

    public void setSaveToFile(boolean mSaveToFile) {
        this.mSaveToFile = mSaveToFile;
    }


    /**
     * Both branches save first, so the report is on disk before the process is killed or the
     * previous handler runs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!mDebug) {
            if (mSaveToFile) {
                saveExceptionInfoToFile(thread, ex);
            }
            jumpTargetActivity(jumpActivitCls);

            // Killing the process here means the previous handler never receives the crash in
            // non-debug mode.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (mSaveToFile) {
                saveExceptionInfoToFile(thread, ex);
            }
            if (mDefaultExceptionHandler != null) {
                mDefaultExceptionHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * The header gives the time twice, as formatted text and as raw milliseconds. If the package
     * lookup fails, the app section is left out and the rest is still written.
     */
    public void saveExceptionInfoToFile(Thread thread, Throwable ex) {
        //exception content
        StringBuilder info = new StringBuilder();
        long timestamp = System.currentTimeMillis();
        info.append("Time:" + formatTime(timestamp, FORMAT_DATE_TIME));
        info.append("\n");
        info.append("Time:" + timestamp);
        info.append("\n");

        //app information
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            info.append("----------------------------");
            info.append("\n");
            info.append("App name:");
            info.append(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
            info.append("\n");
            info.append("Package name:");
            info.append(packageInfo.packageName);
            info.append("\n");
            info.append("Version Name:");
            info.append(packageInfo.versionName);
            info.append("\n");
            info.append("Version code:");
            info.append(packageInfo.versionCode);
            info.append("\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //user equipment Information
        info.append("----------------------------").append("\n")
                .append("Name:").append(Build.MODEL).append("\n")
                .append("Brand:").append(Build.BRAND).append("\n")
                .append("Broad:").append(Build.BOARD).append("\n")
                .append("FingerPrint:").append(Build.FINGERPRINT).append("\n")
                .append("Host:").append(Build.HOST).append("\n")
                .append("Version:").append(Build.VERSION.RELEASE).append("\n");

        //thread Information
        info.append("----------------------------").append("\n")
                .append("Thread name:").append(thread.getName()).append("\n")
                .append("Thread id:").append(thread.getId()).append("\n")
                .append("-------------------------------").append("\n");
        
        // Without a usable file the report is dropped silently.
        File saveFile = getCrashFile(timestamp);
        if (saveFile == null) {
            return;
        }
        try {
            // Append mode keeps earlier reports from the same day in the file.
            FileWriter fileWriter = new FileWriter(saveFile, true);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            // The length check runs after the file is opened in append mode, which does not
            // truncate it, so it still sees earlier reports and separates them with four line
            // breaks.
            if (saveFile.length() != 0) {
                printWriter.append("\n");
                printWriter.append("\n");
                printWriter.append("\n");
                printWriter.append("\n");
            }
            printWriter.append(info.toString());
            ex.printStackTrace(printWriter);
            // PrintWriter keeps write errors to itself instead of throwing, so the catches below
            // only see failures in opening the FileWriter; close also flushes the report.
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "<files dir>/<package name>/Crash" and creates it when absent, or returns null
     * without a context; the package name adds one more level beneath the app's own files
     * directory.
     */
    @SuppressLint("NewApi")
    private String getSaveDirPath() {
        if (mContext == null) {
            return null;
        }
        String dirPath;
        // The app's external files directory is used when available and storage is mounted or not
        // removable; otherwise the app's internal files directory is used.
        File externalDir = mContext.getExternalFilesDir(null);
        if (externalDir != null && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable())) {
            dirPath = externalDir.getAbsolutePath() + File.separator +
                    mContext.getPackageName() + File.separator + CRASH_DIR;
        } else {
            dirPath = mContext.getFilesDir().getAbsolutePath() + File.separator +
                    mContext.getPackageName() + File.separator + CRASH_DIR;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();

        }
        return dirPath;
    }

    /**
     * Makes a new SimpleDateFormat on each call, since that class is not thread-safe and crashes
     * can arrive on any thread; the default locale and time zone apply.
     */
    private String formatTime(long timestamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * There is one file per local calendar day, named by the "yyyy-MM-dd" pattern plus ".txt", so
     * every crash on the same day goes into one file. Returns null when there is no directory or
     * the file cannot be created.
     */
    private File getCrashFile(long timestamp) {
        String parent = getSaveDirPath();
        if (parent != null) {
            String child = formatTime(timestamp, "yyyy-MM-dd") + SUFFIX;
            File file = new File(parent, child);
            if (file.exists() && file.isFile()) {
                return file;
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    return null;
                }
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Builds a launcher-style intent for the chosen class. NEW_TASK is needed because the context
     * may not be an activity, CLEAR_TASK drops the existing task, and the resolveActivity check
     * avoids starting an intent that nothing handles.
     */
    private void jumpTargetActivity(Class<?> cls) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setClass(mContext, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }

    }

    /**
     * Builds an ACTION_SEND intent whose subject is the app label followed by MAIL_SUBJECT.
     * Nothing is started when there is no context, no file, or no app to handle the intent.
     */
    public void sendCrashFileToMailBox(File crashFile) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()) + MAIL_SUBJECT);
        intent.putExtra(Intent.EXTRA_TEXT, "*************崩溃记录,见附件,崩溃说明请在下方补充***************");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"xxxx"});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (crashFile != null) {
            // A file: link may not leave the app on Android 7 and later; FileProvider gives a
            // content: link that the mail app is allowed to read.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", crashFile));
            // Lets the receiving app read the content link. The authority above must match a
            // FileProvider declared for the package with a path covering the crash directory,
            // otherwise getUriForFile throws.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("text/plain");
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Returns bare file names, not paths, and never null; the list is empty without a context or
     * when the directory cannot be listed.
     */
    public ArrayList<String> listCrashFiles() {
        String dirPath = getSaveDirPath();
        ArrayList<String> fileNames = new ArrayList<>();
        if (dirPath == null) {
            return fileNames;
        }
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            String[] arr = file.list();
            if (arr != null) {
                fileNames.addAll(Arrays.asList(arr));
            }
        }
        return fileNames;
    }

    /**
     * Shows saved reports by name; when there are none, only a toast is shown.
     */
    public void showSelectCrashFileDialog(Activity activity) {
        final ArrayList<String> fileNames = listCrashFiles();
        if (fileNames != null && fileNames.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.select_crash_file);

            // The names are copied into a final array because setItems takes an array and the
            // click listener indexes it by which.
            final String[] fileNameArr = new String[fileNames.size()];
            fileNames.toArray(fileNameArr);
            builder.setItems(fileNameArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String fileName = fileNameArr[which];
                    // The path is rebuilt at click time, and the file is checked again because it
                    // may have been removed after the list was read.
                    File file = new File(getSaveDirPath(), fileName);
                    if (file.exists() && file.isFile()) {
                        sendCrashFileToMailBox(file);
                    } else {
                        Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.file_not_exist, Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            });

            builder.create().show();
        } else {
            Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.without_crash_file, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Collects settings, with every flag false by default; build applies them and installs the
     * handler.
     */
    public static class Builder {
        private boolean debug;
        private String mailAddress;
        private boolean sendMail;
        private Class<?> jumpActivityCls;
        private boolean saveToFile;
        private Context context;
        private boolean openGoogleAnalytics;

        {
            debug = false;
            sendMail = false;
            saveToFile = false;
            openGoogleAnalytics = false;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSendMail(boolean sendMail) {
            this.sendMail = sendMail;
            return this;
        }

        public Builder setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
            return this;
        }

        public Builder setJumpActivityCls(Class<?> jumpActivityCls) {
            this.jumpActivityCls = jumpActivityCls;
            return this;
        }

        public Builder setSaveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
            return this;
        }

        public Builder setOpenGoogleAnalytics(boolean openGoogleAnalytics) {
            this.openGoogleAnalytics = openGoogleAnalytics;
            return this;
        }

        /**
         * Uses the private constructor, so the result is separate from getInstance. init runs last
         * so the flags are set before the handler is installed, and each build installs one more
         * handler that keeps the one before it as its previous handler.
         */
        public CrashExceptionHandler build() {
            CrashExceptionHandler crashExceptionHandler = new CrashExceptionHandler();
            crashExceptionHandler.setDebug(debug);
            crashExceptionHandler.setMailAddress(mailAddress);
            crashExceptionHandler.setJumpActivitCls(jumpActivityCls);
            crashExceptionHandler.setSaveToFile(saveToFile);
            crashExceptionHandler.init(context,openGoogleAnalytics);
            return crashExceptionHandler;
        }
    }
}
