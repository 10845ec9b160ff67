/*
 * Collects log lines either into a dated text file on device storage or into an in-memory list of
 * at most 2000 entries, chosen by mIsSaveLocal, which starts true (file mode). In file mode insert
 * appends to today's file and report only appends a marker text. In memory mode report waits five
 * seconds, snapshots the list, sends it in chunks as asynchronous GET requests tagged with app,
 * device and network details, then clears the list and resets the reporting flag. insert drops
 * lines while a report run is in progress.
 */
package com.velravik.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.cache.UserCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 日志缓存管理类
 * 1 用于缓存日志(在发生某事件的时候，可能相身前后发生的事件，便将日志缓存下来，可供分析问题)
 */

public class LogCacheReportUtil {

    /**
     * Base endpoint; every upload adds all the PARAM_ query parameters below, including the chunk
     * text itself as detail.
     */
    private static final String LOG_URL = "https://log-report.example/api/pecker/app/v1/gw";

    /**
     * Query parameter names sent by uploadToServer.
     */
    private static final String PARAM_VER = "ver";
    private static final String PARAM_PECKER_TYPE = "pecker_type";
    private static final String PARAM_PECKER_CODE = "pecker_code";
    private static final String PARAM_APP_ID = "app_id";
    private static final String PARAM_APP_TYPE = "app_type";
    private static final String PARAM_APP_VER = "app_ver";
    private static final String PARAM_APP_VER_ID = "app_ver_id";
    private static final String PARAM_NET_OPERATOR = "net_operator";
    private static final String PARAM_NET_TYPE = "net_type";
    private static final String PARAM_NET_QUALITY = "net_quality";
    private static final String PARAM_TERMINAL_BAND = "terminal_band";
    private static final String PARAM_TERMINAL_MODEL = "terminal_model";
    private static final String PARAM_TERMINAL_OS_TYPE = "terminal_os_type";
    private static final String PARAM_TERMINAL_OS_BIT = "terminal_os_bit";
    private static final String PARAM_TERMINAL_OS_VER = "terminal_os_ver";
    private static final String PARAM_TERMINAL_IP = "terminal_ip";
    private static final String PARAM_TERMINAL_ID = "terminal_id";
    private static final String PARAM_CMD = "cmd";
    private static final String PARAM_ERR_CODE = "err_code";
    private static final String PARAM_LEVEL = "level";
    private static final String PARAM_USER_ID = "user_id";
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_DETAIL = "detail";

    private static final String LOG_DIR = "AppLog";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SUFFIX = ".txt";

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LogCacheReportUtil mInstance;
    /**
     * Built lazily on the first upload and reused for all later ones.
     */
    private OkHttpClient mOkHttpClient;

    public static LogCacheReportUtil getInstance() {
        if (mInstance == null) {

            synchronized (LogCacheReportUtil.class) {
                if (mInstance == null) {
                    mInstance = new LogCacheReportUtil();
                }
            }
        }
        return mInstance;
    }

    //是否保存在本地
    private boolean mIsSaveLocal = true;

    /**
     * Switching modes moves no data: lines already cached stay in memory, and clear does nothing
     * while file mode is on.
     */
    public void setSaveLocal(boolean saveLocal) {
        mIsSaveLocal = saveLocal;
    }

    //默认有2000的LOG缓存空间
    private static int DEFAULT_SIZE = 2000;

    //日志缓存列表
    private LinkedList<String> mLogCacheList = new LinkedList<>();

    //是否已经开始日志上报
    private boolean isReporting = false;
    /**
     * Chunk counter written into each chunk header as pos; set back to 1 at the start of each
     * report run and by clear.
     */
    private int mPosition = 1;

    /**
     * 插入一个缓存
     *
     * @param log 缓存
     */
    public synchronized void insert(String log) {
        // In file mode each line goes straight to disk and the in-memory list is never touched.
        if (mIsSaveLocal) {
            writeLogToFile(log);
        } else {
            // While a report is running, new lines are discarded rather than queued.
            if (isReporting()) return;

            // Ring behaviour: at capacity the oldest line is removed first, so the list never
            // exceeds DEFAULT_SIZE; e.g. the 2001st insert drops the first line.
            if (mLogCacheList.size() == DEFAULT_SIZE) {
                mLogCacheList.poll();
            }

            mLogCacheList.add(log);
        }
    }

    public synchronized void clear() {
        if (!mIsSaveLocal) {
            mLogCacheList.clear();

            // Ends the reporting state so insert accepts lines again and a new report can start.
            setReporting(false);
            mPosition = 1;
        }
    }

    /**
     * 将缓存上报
     */
    public synchronized void report(final String devId) {
        // File mode has no in-memory list to send, so only a marker is written to today's file.
        if (mIsSaveLocal) {
            write95EventLog();
        } else {
            // One random id per report call, put in every chunk header so the chunks of one report
            // can be matched up.
            final String uid = UUID.randomUUID().toString();
            // The body runs off the calling thread after a five-second delay, so report returns at
            // once and lines inserted during the delay are still in the snapshot.
            Observable.just(null)
                    .observeOn(Schedulers.newThread())
                    .delay(5,TimeUnit.SECONDS)
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            //设置开始上报
                            final LinkedList<String> logs;
                            // The flag check-and-set and the snapshot share the lock used by
                            // insert, so a second run arriving while one is active returns at once
                            // and the copy is consistent.
                            synchronized (LogCacheReportUtil.this) {
                                if (isReporting()) return;
                                setReporting(true);
                                // Copying lets the upload loop iterate without holding the lock
                                // while insert is still called from other threads.
                                logs = new LinkedList<>(mLogCacheList);
                            }

                            mPosition = 1;
                            int index = 0;
                            StringBuilder sb = null;
                            for (String log : logs) {
                                if (sb == null) {
                                    sb = new StringBuilder();
                                }

                                sb.append(log);

                                // The line is appended before this check, so the first chunk holds
                                // indices 0..100 (101 lines) and later ones 100 each; e.g. 250
                                // lines send chunks of 101 and 100, and the last 49 go out after
                                // the loop.
                                if (index % 100 == 0 && index != 0) {
                                    // Header line: report id, current user id, device id and chunk
                                    // position; the log lines follow exactly as appended, with no
                                    // separator added between them.
                                    sb.insert(0, "=====Uid:" + uid + "==userId:" + UserCache.getCache().getUser().getUserId() + "==devId:" + devId + "==pos:" + mPosition++ + "\n");

                                    //可以进行上报操作
                                    uploadToServer(sb.toString(), devId);

                                    try {
                                        // Spaces out the enqueued chunk uploads by 50 ms.
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    // Reset so the next line starts a new chunk.
                                    sb = null;
                                }
                                index++;
                            }

                            // Sends the final partial chunk; with an empty list sb stays null and
                            // nothing is uploaded, but clear below still runs.
                            if (sb != null) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                sb.insert(0, "=====Uid:" + uid + "==userId:" + UserCache.getCache().getUser().getUserId() + "==devId:" + devId + "==pos:" + mPosition++ + "\n");
                                //可以进行上报操作
                                uploadToServer(sb.toString(), devId);
                            }
                            //清空缓存
                            clear();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the list is still cleared and the reporting flag reset,
                            // so later reports are not blocked.
                            throwable.printStackTrace();
                            clear();
                        }
                    });
        }
    }

    public boolean isReporting() {
        return isReporting;
    }

    public void setReporting(boolean isReporting) {
        this.isReporting = isReporting;
    }

    /**
     * Sends one chunk as a GET request whose query string carries fixed protocol values, app and
     * device details and the chunk text; the call is enqueued asynchronously, its response is only
     * closed, and failures are ignored with no retry.
     */
    private void uploadToServer(String log, String devId) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new LoggerOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT), new DefaultHttpLogInterceptor()).getOkHttpClient();
        }

        Request.Builder builder = new Request.Builder();

        HttpUrl.Builder httpBuilder = HttpUrl.parse(LOG_URL).newBuilder();
        httpBuilder.addQueryParameter(PARAM_VER, "1.0.0");
        httpBuilder.addQueryParameter(PARAM_PECKER_TYPE, "3");
        httpBuilder.addQueryParameter(PARAM_PECKER_CODE, "31");
        httpBuilder.addQueryParameter(PARAM_APP_ID, MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
        httpBuilder.addQueryParameter(PARAM_APP_TYPE, "2");
        httpBuilder.addQueryParameter(PARAM_APP_VER, AppUtil.getAppVersionName(Velravik.get().getBuilder().getContext()));
        httpBuilder.addQueryParameter(PARAM_APP_VER_ID, AppUtil.getAppVersionCode(Velravik.get().getBuilder().getContext()) + "");
        // Operator id is sent only on a mobile connection; otherwise the value is empty.
        httpBuilder.addQueryParameter(PARAM_NET_OPERATOR, NetStateBaseUtil.isMobileConnected() ? PhoneUtil.getProvidersId() : "");
        // WIFI takes priority over MOBILE; with neither connected the value is NO NET.
        httpBuilder.addQueryParameter(PARAM_NET_TYPE, NetStateBaseUtil.isWifiConnected() ? "WIFI" : (NetStateBaseUtil.isMobileConnected() ? "MOBILE" : "NO NET"));
        httpBuilder.addQueryParameter(PARAM_NET_QUALITY, "-1");
        httpBuilder.addQueryParameter(PARAM_TERMINAL_BAND, PhoneUtil.getBrand());
        httpBuilder.addQueryParameter(PARAM_TERMINAL_MODEL, PhoneUtil.getModel());
        httpBuilder.addQueryParameter(PARAM_TERMINAL_OS_TYPE, "2");
        httpBuilder.addQueryParameter(PARAM_TERMINAL_OS_BIT, "32");
        httpBuilder.addQueryParameter(PARAM_TERMINAL_OS_VER, PhoneUtil.getAndroidVersion());
        httpBuilder.addQueryParameter(PARAM_TERMINAL_IP, PhoneUtil.getIpAddr());
        httpBuilder.addQueryParameter(PARAM_TERMINAL_ID, PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext()));
        // addQueryParameter percent-encodes this literal when the URL is built, so the '%' goes
        // out as %25.
        httpBuilder.addQueryParameter(PARAM_CMD, "95%");
        httpBuilder.addQueryParameter(PARAM_ERR_CODE, "0");
        httpBuilder.addQueryParameter(PARAM_LEVEL, "error");
        httpBuilder.addQueryParameter(PARAM_USER_ID, UserCache.getCache().getUser().getUserId());
        httpBuilder.addQueryParameter(PARAM_DEVICE_ID, devId);
        httpBuilder.addQueryParameter(PARAM_DETAIL, log);
        builder.url(httpBuilder.build());
        final Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);


        //发起请求，异步操作
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing releases the connection; the response body is never read.
                response.close();
            }
        });
    }

    /**
     * 将LOG写入到本地文件
     */
    public void writeLogToFile(String log) {
        // 初始化输出流
        File crashFile = getCrashFile(System.currentTimeMillis());
        // There is no file when the SDK has no context or the file cannot be created; the line is
        // then dropped without error.
        if (crashFile == null) return;
        FileWriter writer = null;
        try {
            // Opened in append mode, so each call adds to the end of the same day's file; no
            // newline is added.
            writer = new FileWriter(crashFile, true);
            PrintWriter printWriter = new PrintWriter(writer);
            printWriter.append(log);
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a fixed marker text to today's file, the same file insert writes to in file mode.
     */
    public void write95EventLog() {
        // 初始化输出流
        File crashFile = getCrashFile(System.currentTimeMillis());
        if (crashFile == null) return;
        FileWriter writer = null;
        try {
            writer = new FileWriter(crashFile, true);
            PrintWriter printWriter = new PrintWriter(writer);
            printWriter.append("@@@@@@@@@@@@@@@@@ 95 event happend @@@@@@@@@@@@@@@@@@@@@");
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the app's external files directory when external storage is mounted or not
     * removable, otherwise the internal files directory; either way packageName/AppLog is appended
     * and created if missing, and null is returned when the SDK has no context.
     */
    @SuppressLint("NewApi")
    private String getSaveDirPath() {
        Context context = Velravik.get().getBuilder().getContext();
        if (context == null) {
            return null;
        }

        String saveDir = "";

        // 优先保存到SD卡中
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable())) {
            saveDir = externalDir.getAbsolutePath()
                    + File.separator
                    + context.getPackageName()
                    + File.separator + LOG_DIR;
            // 如果SD卡不存在或无法使用，则进入自定义目录
        } else {
            saveDir = context.getFilesDir().getAbsolutePath() + File.separator
                    + context.getPackageName() + File.separator
                    + LOG_DIR;
        }
        File save = new File(saveDir);
        if (!save.exists() || !save.isDirectory()) {
            save.mkdirs();
        }
        return saveDir;
    }

    /**
     * One file per calendar day, named yyyy-MM-dd.txt in the device's default time zone, created
     * if missing; returns null when there is no directory or creation throws.
     */
    private File getCrashFile(long crashTime) {
        String saveDir = getSaveDirPath();
        File crashFile = null;
        if (saveDir != null) {
            String logFileName = formatTime(crashTime, "yyyy-MM-dd")
                    + SUFFIX;
            crashFile = new File(saveDir, logFileName);
            if (!crashFile.exists() || !crashFile.isFile()) {
                try {
                    crashFile.createNewFile();
                } catch (IOException e) {
                    crashFile = null;
                }
            }
        }
        return crashFile;
    }

    /**
     * A new formatter on each call; SimpleDateFormat instances are not thread-safe, so one shared
     * instance would need locking.
     */
    private String formatTime(long milliseconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(new Date(milliseconds));
    }
}
