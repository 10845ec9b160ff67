/*
 * Runs a service that copies the system log into timestamped text files and deletes files older
 * than three days. onCreate posts a foreground notification on Android O and later, creates the
 * log directory, and starts LogCollectorThread. That thread clears the log buffer, reads the ps
 * process list, kills logcat processes running as the app's user, starts a new logcat writing to a
 * fresh file, waits one second and prunes old files. The logcat child is kept in the process field
 * so that onDestroy and killLogcatPro can stop it, and StreamConsumer threads read child output
 * until it ends.
 */
package com.dorbevo.common.utils.log;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.dorbevo.common.base.GlobalData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WatchDog extends Service {

    /**
     * Set in onCreate to the log directory with a trailing separator; every path built later
     * starts from it.
     */
    private String LOG_PATH_SDCARD_DIR = null; // SDCard

    /**
     * The logcat child started by createLogCollector; it stays null until that call succeeds.
     */
    private Process process;
    private static final int SDCARD_LOG_FILE_SAVE_DAYS = 3;//sd卡中日志文件的最多保存天数
    /**
     * The same pattern names new log files and parses them back in canDeleteSDLog, so changing it
     * means files written under the old pattern no longer parse and are never deleted.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH时mm分ss秒");//日志名称格式

    public static final String MainDir = "Dorbevo";

    private static final String CHANNEL_ID = "10001";

    private static final String CHANNEL_NAME = MainDir;

    /**
     * From Android O on, the service has to be started with startForegroundService, and it must
     * then call startForeground itself, which onCreate does.
     */
    public static void startWatchDog(Context context) {
        Intent intent = new Intent(context, WatchDog.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopWatchDog(Context context) {
        Intent intent = new Intent(context, WatchDog.class);
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (process != null) {
            //noinspection AliDeprecation
            process.destroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before the notification that uses CHANNEL_ID is built.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }
        // Builds a path of the form root/Dorbevo/log/ from getLocalRootSavePathDir.
        LOG_PATH_SDCARD_DIR = getLocalRootSavePathDir(getApplicationContext(), "log") + File.separator;
        File dir = new File(LOG_PATH_SDCARD_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The collector thread waits on child processes and sleeps, so none of that runs on the
        // thread that calls onCreate.
        new LogCollectorThread().start();
    }

    /**
     * Runs logcat -c so the new file does not begin with older buffered lines; a nonzero exit or
     * exception is only logged.
     */
    private void clearLogCache() {
        List<String> commandLine = new ArrayList<>();
        commandLine.add("logcat");
        commandLine.add("-c");
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            // Neither consumer gets a list, so all output is read and dropped; this keeps the
            // child from stalling on a full pipe.
            StreamConsumer errorGobbler = new StreamConsumer(proc.getErrorStream());
            StreamConsumer outputGobbler = new StreamConsumer(proc.getInputStream());
            errorGobbler.start();
            outputGobbler.start();
            if (proc.waitFor() != 0) {
                DorbevoLog.e(" clearLogCache proc.waitFor() != 0");
            }
        } catch (Exception e) {
            DorbevoLog.e("clearLogCache failed", e);
        } finally {
            try {
                if (proc != null) {
                    //noinspection AliDeprecation
                    proc.destroy();
                }
            } catch (Exception e) {
                DorbevoLog.e("clearLogCache failed", e);
            }
        }
    }

    /**
     * Reads its stream line by line until end of stream, adding each line to list only when a list
     * was given.
     */
    class StreamConsumer extends Thread {
        InputStream is;
        List<String> list;

        StreamConsumer(InputStream is) {
            this.is = is;
        }

        StreamConsumer(InputStream is, List<String> list) {
            this.is = is;
            this.list = list;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    if (list != null)
                        list.add(line);
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Destroys this service's own logcat child first, then kills each ps entry named logcat whose
     * user matches the app's user; if the package is not in the list the user is null,
     * proc.user.equals(null) is false, and nothing is killed.
     */
    private void killLogcatPro(List<ProcessInfo> list) {
        if (process != null) {
            //noinspection AliDeprecation
            process.destroy();
        }
        String userName = getAppUser(getPackageName(), list);
        for (ProcessInfo proc : list) {
            if (proc.name.toLowerCase().equals("logcat")) {
                if (proc.user.equals(userName)) {
                    // A pid that is not a number throws NumberFormatException, which ends the
                    // collector thread's run.
                    android.os.Process.killProcess(Integer.parseInt(proc.pid));
                }
            }
        }
    }

    /**
     * Returns the user of the first entry whose name equals the package name, or null if none
     * matches.
     */
    private String getAppUser(String pkgName, List<ProcessInfo> list) {
        String user = null;
        for (ProcessInfo proc : list) {
            if (proc.name.equals(pkgName)) {
                user = proc.user;
                break;
            }
        }
        return user;
    }

    class ProcessInfo {
        public String user;
        private String pid;
        private String ppid;
        public String name;
        @Override
        public String toString() {
            return "ProcessInfo{" +
                    "user='" + user + '\'' +
                    ", pid='" + pid + '\'' +
                    ", ppid='" + ppid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Starts at index 1 to skip the header line, then splits each line on single spaces and drops
     * the empty pieces caused by runs of spaces.
     */
    private List<ProcessInfo> getProcessInfoList(List<String> list) {
        List<ProcessInfo> processInfoList = new ArrayList<>();
        String[] temp;
        for (int i = 1; i < list.size(); i++) {
            temp = list.get(i).split(" ");
            List<String> tempList = new ArrayList<>();
            for (String str : temp) {
                if (!"".equals(str)) {
                    tempList.add(str);
                }
            }
            // Only lines with exactly nine columns are kept; column 0 is the user, 1 the pid, 2
            // the ppid and 8 the name, so a line with eight or ten columns is silently left out.
            if (tempList.size() == 9) {
                ProcessInfo processInfo = new ProcessInfo();
                processInfo.user = tempList.get(0);
                processInfo.pid = tempList.get(1);
                processInfo.ppid = tempList.get(2);
                processInfo.name = tempList.get(8);
                processInfoList.add(processInfo);
            }
        }
        return processInfoList;
    }

    /**
     * Returns the lines of ps output; on failure it returns whatever was collected, possibly an
     * empty list, which leads to no processes being killed.
     */
    private List<String> getAllProcess() {
        List<String> list = new ArrayList<>();
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("ps");
            StreamConsumer errorGobbler = new StreamConsumer(proc.getErrorStream());
            StreamConsumer outputGobbler = new StreamConsumer(proc.getInputStream(), list);
            errorGobbler.start();
            outputGobbler.start();
            if (proc.waitFor() != 0) {
                DorbevoLog.e("getAllProcess pro.waitFor() != 0");
            }
            // Waiting for the output consumer makes sure every line has been added before the list
            // is returned; the error stream is not waited for.
            outputGobbler.join();
        } catch (Exception e) {
            DorbevoLog.e("getAllProcess failed", e);
        } finally {
            try {
                if (proc != null) {
                    //noinspection AliDeprecation
                    proc.destroy();
                }
            } catch (Exception e) {
                DorbevoLog.e("getAllProcess failed", e);
            }
        }
        return list;
    }

    /**
     * create log collector thread
     */
    class LogCollectorThread extends Thread {
        LogCollectorThread() {
            super("log-collector-thread");
            DorbevoLog.d("log-collector-thread is create");
        }

        /**
         * The order matters: the old logcat is killed before the new one starts, so only one
         * writer is left, and pruning runs last; any exception skips all later steps.
         */
        @SuppressLint("WakelockTimeout")
        public void run() {
            try {
                clearLogCache();
                List<String> list = getAllProcess();
                List<ProcessInfo> processInfoList = getProcessInfoList(list);
                killLogcatPro(processInfoList);
                createLogCollector();
                Thread.sleep(1000);
                handleLog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * start the logcat process writing into a new log file
     */
    public void createLogCollector() {
        // The file name is the current time in sdf's pattern plus .txt, and it is stored in
        // GlobalData for code that needs the current file.
        String logFileName = sdf.format(new Date()) + ".txt";
        GlobalData.getInstance().setLogFileName(logFileName);
        List<String> commandLine = new ArrayList<>();
        commandLine.add("logcat");

        // exec runs no shell, so the output file is passed with -f instead of a redirect
        commandLine.add("-f");
        commandLine.add(LOG_PATH_SDCARD_DIR + File.separator + logFileName);
        try {
            // The child is not waited for; it keeps writing until destroyed in onDestroy or
            // killLogcatPro.
            process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
        } catch (Exception e) {
            DorbevoLog.e("CollectorThread == >" + e.getMessage(), e);
        }
    }

    /**
     * handle existed log file
     **/
    public void handleLog() {
        deleteSDCardExpiredLog();
    }


    /**
     * Silently does nothing when the directory is missing or cannot be listed.
     */
    private void deleteSDCardExpiredLog() {
        File logFile = new File(LOG_PATH_SDCARD_DIR);
        if (!logFile.isDirectory()) {
            return;
        }
        File[] files = logFile.listFiles(); //列出所有文件
        if (null == files) {
            return;
        }
        for (File f : files) {
            // Each name must contain a dot; otherwise indexOf gives -1, substring throws, and the
            // exception ends the collector thread.
            String fileName = getFileNameWithoutExtension(f.getName());
            if (canDeleteSDLog(fileName)) {
                f.delete();
                DorbevoLog.d("delete expired log success,the log path is:" + f.getAbsolutePath());
            }
        }
    }

    /**
     * The cutoff is now minus SDCARD_LOG_FILE_SAVE_DAYS days, so a file named four days ago is
     * before it and returns true, while one from two days ago returns false; a name that fails to
     * parse is logged and returns false.
     */
    public boolean canDeleteSDLog(String mFileString) {
        Calendar cal = Calendar.getInstance();// 当前日期
        cal.add(Calendar.DAY_OF_MONTH, -SDCARD_LOG_FILE_SAVE_DAYS);// 判断是否超过最大保留天数SDCARD_LOG_FILE_SAVE_DAYS
        Date dateOld = cal.getTime();
        boolean deleteFlag = false;
        try {
            Date date = sdf.parse(mFileString);
            if (date.before(dateOld)) {// 已经超过SDCARD_LOG_FILE_SAVE_DAYS天前的旧日志
                deleteFlag = true;
            }
        } catch (ParseException e) {
            DorbevoLog.e(e.getMessage(), e);
        }
        return deleteFlag;
    }


    private String getFileNameWithoutExtension(String name) {
        return name.substring(0, name.indexOf("."));
    }

    public static String getLocalRootSavePathDir(Context context, String dirName) {
        String localRootPath;
        // External storage is used when it is mounted or not removable; only a removable,
        // unmounted card falls back to the app's internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            localRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MainDir + File.separator + dirName;
        } else {
            localRootPath = context.getFilesDir().getAbsolutePath() + File.separator + MainDir + File.separator + dirName;
        }
        return localRootPath;
    }

}
