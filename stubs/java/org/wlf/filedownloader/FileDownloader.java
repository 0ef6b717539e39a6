/*
 * Stand-in for the FileDownloader library (org.wlf.filedownloader, not served by any registry): a small working
 * downloader written from the app's calls. Downloads run over HTTP with OkHttp on a thread pool of
 * configDownloadTaskSize threads, into the configured folder, with progress, pause, resume (start), delete and
 * retries. Status changes and all callbacks reach the registered listeners on the Android main thread. The list of
 * downloads is kept in file_downloader.json in the app's files dir, so it survives app starts (a download that was
 * running when the app ended comes back paused). init() starts afresh: it stops running work, forgets the
 * registered listeners and reads the list again.
 */
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FileDownloader {

    private static final String TAG = "FileDownloader";
    private static final String LIST_FILE = "file_downloader.json";

    static final int STATUS_UNKNOWN = 0;
    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_COMPLETED = 5;
    static final int STATUS_PAUSED = 6;
    static final int STATUS_ERROR = 7;
    static final int STATUS_FILE_NOT_EXIST = 8;
    static final int STATUS_RETRYING = 9;

    private static final Object LOCK = new Object();
    private static final Map<String, DownloadFileInfo> FILES = new LinkedHashMap<>();
    private static final Map<String, Task> TASKS = new HashMap<>();
    private static final List<OnFileDownloadStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnDownloadFileChangeListener> CHANGE_LISTENERS = new CopyOnWriteArrayList<>();

    private static FileDownloadConfiguration config;
    private static ExecutorService pool;
    private static OkHttpClient client;
    private static Handler mainHandler;

    private FileDownloader() {
    }

    /** One running download; stopped is set by pause, delete and release. */
    private static final class Task implements Runnable {
        final DownloadFileInfo info;
        volatile boolean stopped;

        Task(DownloadFileInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            download(this);
        }
    }

    /** An HTTP answer that is not a success. */
    private static final class HttpCodeException extends IOException {
        final int code;

        HttpCodeException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** Writing the file failed. */
    private static final class SaveFileException extends IOException {
        SaveFileException(String message) {
            super(message);
        }
    }

    public static void init(FileDownloadConfiguration configuration) {
        release();
        synchronized (LOCK) {
            config = configuration;
            mainHandler = new Handler(Looper.getMainLooper());
            pool = Executors.newFixedThreadPool(configuration.taskSize, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "FileDownloader");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            client = new OkHttpClient.Builder()
                    .connectTimeout(configuration.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            FILES.clear();
            STATUS_LISTENERS.clear();
            CHANGE_LISTENERS.clear();
            load();
        }
    }

    /** Stops the running downloads (they stay paused in the list) and the thread pool. */
    public static void release() {
        synchronized (LOCK) {
            for (Task task : TASKS.values()) {
                task.stopped = true;
                task.info.status = STATUS_PAUSED;
            }
            TASKS.clear();
            save();
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
        }
    }

    public static List<DownloadFileInfo> getDownloadFiles() {
        synchronized (LOCK) {
            return new ArrayList<>(FILES.values());
        }
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        synchronized (LOCK) {
            return FILES.get(url);
        }
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        if (listener != null && !CHANGE_LISTENERS.contains(listener)) {
            CHANGE_LISTENERS.add(listener);
        }
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        CHANGE_LISTENERS.remove(listener);
    }

    /**
     * Answers onDetectUrlFileExist when the URL is in the list, otherwise asks the server for the size (HEAD, or a
     * GET's Content-Length) and answers onDetectNewDownloadFile or onDetectUrlFileFailed.
     */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        checkInit();
        final Handler handler = mainHandler;
        if (getDownloadFile(url) != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDetectUrlFileExist(url);
                }
            });
            return;
        }
        final String saveDir = config.downloadDir;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long size = askSize(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileNameOf(url), saveDir, size);
                        }
                    });
                } catch (Exception e) {
                    final DetectBigUrlFileFailReason reason = new DetectBigUrlFileFailReason(e.toString(), failType(e));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileFailed(url, reason);
                        }
                    });
                }
            }
        }, "FileDownloader-detect").start();
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        checkInit();
        synchronized (LOCK) {
            if (FILES.get(url) == null) {
                create(url, saveDir, fileName);
            }
        }
        start(url);
    }

    /** Starts or resumes a download; a URL not in the list is added, saved under the configured folder. */
    public static void start(String url) {
        checkInit();
        DownloadFileInfo info;
        Task task;
        synchronized (LOCK) {
            info = FILES.get(url);
            if (info == null) {
                info = create(url, config.downloadDir, fileNameOf(url));
            }
            if (TASKS.containsKey(url)) {
                return;
            }
            File file = new File(info.getFilePath());
            if (info.status == STATUS_COMPLETED && file.exists()) {
                changeNow(info, STATUS_COMPLETED, null);
                return;
            }
            if (!file.exists()) {
                info.downloadedSize = 0;
            }
            task = new Task(info);
            TASKS.put(url, task);
        }
        changeNow(info, STATUS_WAITING, null);
        pool.execute(task);
    }

    public static void pause(String url) {
        Task task;
        synchronized (LOCK) {
            task = TASKS.remove(url);
            if (task == null) {
                return;
            }
            task.stopped = true;
        }
        changeNow(task.info, STATUS_PAUSED, null);
    }

    /** Stops the download if it runs, removes it from the list and, when asked, its file. */
    public static void delete(String url, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        checkInit();
        final Handler handler = mainHandler;
        final DownloadFileInfo info;
        Task task;
        synchronized (LOCK) {
            info = FILES.get(url);
            task = info == null ? null : TASKS.remove(url);
            if (task != null) {
                task.stopped = true;
            }
        }
        if (info == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFileFailed(null, new DeleteDownloadFileFailReason("no download of this url",
                            DeleteDownloadFileFailReason.TYPE_FILE_RECORD_IS_NOT_EXIST));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteDownloadFilePrepared(info);
            }
        });
        boolean fileGone = true;
        if (deleteDownloadedFile) {
            synchronized (info) {
                File file = new File(info.getFilePath());
                fileGone = !file.exists() || file.delete();
            }
        }
        if (!fileGone) {
            if (task != null) {
                changeNow(info, STATUS_PAUSED, null);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFileFailed(info, new DeleteDownloadFileFailReason("cannot delete "
                            + info.getFilePath(), DeleteDownloadFileFailReason.TYPE_DELETE_FILE_FAILED));
                }
            });
            return;
        }
        synchronized (LOCK) {
            FILES.remove(info.url);
            save();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteDownloadFileSuccess(info);
                for (OnDownloadFileChangeListener changeListener : CHANGE_LISTENERS) {
                    changeListener.onDownloadFileDeleted(info);
                }
            }
        });
    }

    private static void checkInit() {
        if (config == null || pool == null) {
            throw new IllegalStateException("FileDownloader.init was not called");
        }
    }

    /** Adds a record to the list; the caller holds LOCK. */
    private static DownloadFileInfo create(String url, String saveDir, String fileName) {
        final DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        FILES.put(url, info);
        save();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
                    listener.onDownloadFileCreated(info);
                }
            }
        });
        return info;
    }

    /** Sets the status at once (a call of the app) and tells the listeners on the main thread. */
    private static void changeNow(final DownloadFileInfo info, final int status, final Object extra) {
        final boolean changed;
        synchronized (LOCK) {
            changed = info.status != status;
            info.status = status;
            save();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                tell(info, status, changed, extra);
            }
        });
    }

    /** A status from a download thread: applied on the main thread, unless the task was stopped meanwhile. */
    private static void changeFromTask(final Task task, final int status, final Object extra) {
        Handler handler = mainHandler;
        if (handler == null || task.stopped) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadFileInfo info = task.info;
                boolean changed;
                synchronized (LOCK) {
                    if (task.stopped || TASKS.get(info.url) != task) {
                        return;
                    }
                    if (status == STATUS_COMPLETED || status == STATUS_ERROR) {
                        TASKS.remove(info.url);
                    }
                    changed = info.status != status;
                    info.status = status;
                    if (changed) {
                        save();
                    }
                }
                tell(info, status, changed, extra);
            }
        });
    }

    /** Runs on the main thread. */
    private static void tell(DownloadFileInfo info, int status, boolean statusChanged, Object extra) {
        for (OnFileDownloadStatusListener listener : STATUS_LISTENERS) {
            switch (status) {
                case STATUS_WAITING:
                    listener.onFileDownloadStatusWaiting(info);
                    break;
                case STATUS_PREPARING:
                    listener.onFileDownloadStatusPreparing(info);
                    break;
                case STATUS_PREPARED:
                    listener.onFileDownloadStatusPrepared(info);
                    break;
                case STATUS_DOWNLOADING:
                    listener.onFileDownloadStatusDownloading(info, info.speed, info.remainingTime);
                    break;
                case STATUS_PAUSED:
                    listener.onFileDownloadStatusPaused(info);
                    break;
                case STATUS_COMPLETED:
                    listener.onFileDownloadStatusCompleted(info);
                    break;
                case STATUS_ERROR:
                    listener.onFileDownloadStatusFailed(info.url, info, (FileDownloadStatusFailReason) extra);
                    break;
                case STATUS_RETRYING:
                    if (listener instanceof OnRetryableFileDownloadStatusListener) {
                        ((OnRetryableFileDownloadStatusListener) listener).onFileDownloadStatusRetrying(info, (Integer) extra);
                    }
                    break;
                default:
                    break;
            }
        }
        for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
            listener.onDownloadFileUpdated(info, statusChanged ? OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS
                    : OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
        }
    }

    /** Runs on a pool thread: fetches the file, retrying network faults up to configRetryDownloadTimes. */
    private static void download(Task task) {
        int retries = 0;
        int maxRetries = config.retryTimes;
        while (!task.stopped) {
            Exception failure;
            try {
                fetch(task);
                changeFromTask(task, STATUS_COMPLETED, null);
                return;
            } catch (Exception e) {
                failure = e;
            }
            if (task.stopped) {
                return;
            }
            String type = failType(failure);
            boolean retryable = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(type)
                    || FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(type)
                    || FileDownloadStatusFailReason.TYPE_HTTP_RESPONSE_CODE_ERROR.equals(type);
            if (!retryable || retries >= maxRetries) {
                changeFromTask(task, STATUS_ERROR, new FileDownloadStatusFailReason(failure.toString(), type));
                return;
            }
            retries++;
            changeFromTask(task, STATUS_RETRYING, retries);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void fetch(Task task) throws IOException {
        DownloadFileInfo info = task.info;
        changeFromTask(task, STATUS_PREPARING, null);
        File file = new File(info.getFilePath());
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new SaveFileException("cannot make " + dir);
        }
        long have;
        synchronized (info) {
            have = file.exists() ? file.length() : 0;
        }
        Request.Builder request = new Request.Builder().url(info.url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Response response = client.newCall(request.build()).execute();
        try {
            if (response.code() == 416 && have > 0 && have == info.fileSize) {
                info.downloadedSize = have;
                return;
            }
            if (!response.isSuccessful()) {
                throw new HttpCodeException(response.code());
            }
            boolean append = response.code() == 206;
            if (!append) {
                have = 0;
            }
            long length = response.body().contentLength();
            info.fileSize = length < 0 ? -1 : have + length;
            info.downloadedSize = have;
            changeFromTask(task, STATUS_PREPARED, null);
            InputStream in = response.body().byteStream();
            OutputStream out;
            synchronized (info) {
                if (task.stopped) {
                    return;
                }
                out = new FileOutputStream(file, append);
            }
            try {
                byte[] buffer = new byte[8192];
                long tickTime = 0;
                long tickBytes = have;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (info) {
                        if (task.stopped) {
                            return;
                        }
                        try {
                            out.write(buffer, 0, n);
                        } catch (IOException e) {
                            throw new SaveFileException(String.valueOf(e.getMessage()));
                        }
                    }
                    info.downloadedSize += n;
                    long now = System.nanoTime();
                    if (tickTime == 0 || now - tickTime >= 200000000L) {
                        float seconds = tickTime == 0 ? 0 : (now - tickTime) / 1e9f;
                        info.speed = seconds > 0 ? (info.downloadedSize - tickBytes) / 1024f / seconds : 0;
                        info.remainingTime = info.fileSize > 0 && info.speed > 0
                                ? (long) ((info.fileSize - info.downloadedSize) / 1024f / info.speed) : -1;
                        tickTime = now;
                        tickBytes = info.downloadedSize;
                        changeFromTask(task, STATUS_DOWNLOADING, null);
                    }
                }
            } finally {
                out.close();
            }
            if (info.fileSize < 0) {
                info.fileSize = info.downloadedSize;
            } else if (info.downloadedSize < info.fileSize) {
                throw new IOException("connection ended at " + info.downloadedSize + " of " + info.fileSize);
            }
        } finally {
            response.close();
        }
    }

    private static long askSize(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).head().build()).execute();
        try {
            // A HEAD that fails or names no size is asked again as a GET, whose answer decides.
            String length = response.header("Content-Length");
            if (response.isSuccessful() && length != null && length.trim().matches("\\d+")) {
                return Long.parseLong(length.trim());
            }
        } finally {
            response.close();
        }
        response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new HttpCodeException(response.code());
            }
            return response.body().contentLength();
        } finally {
            response.close();
        }
    }

    /** The fail type of an exception; the strings are the same in all fail-reason classes. */
    private static String failType(Exception e) {
        if (e instanceof HttpCodeException) {
            int code = ((HttpCodeException) e).code;
            return code >= 400 && code < 500 ? FileDownloadStatusFailReason.TYPE_URL_ILLEGAL
                    : FileDownloadStatusFailReason.TYPE_HTTP_RESPONSE_CODE_ERROR;
        }
        if (e instanceof SaveFileException) {
            String message = String.valueOf(e.getMessage());
            return message.contains("ENOSPC") || message.contains("No space")
                    ? FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL : FileDownloadStatusFailReason.TYPE_SAVE_FILE_FAILED;
        }
        if (e instanceof InterruptedIOException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        }
        if (e instanceof IOException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        }
        // OkHttp's Request.Builder.url throws IllegalArgumentException (or NullPointerException) for a bad URL.
        return FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
    }

    private static String fileNameOf(String url) {
        String path = url == null ? "" : url.replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }

    private static File listFile() {
        return new File(config.context.getFilesDir(), LIST_FILE);
    }

    /** Writes the list; the caller holds LOCK. */
    private static void save() {
        if (config == null) {
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (DownloadFileInfo info : FILES.values()) {
                JSONObject item = new JSONObject();
                item.put("url", info.url);
                item.put("saveDir", info.saveDir);
                item.put("fileName", info.fileName);
                item.put("fileSize", info.fileSize);
                item.put("downloadedSize", info.downloadedSize);
                item.put("status", info.status);
                list.put(item);
            }
            File target = listFile();
            File temp = new File(target.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(list.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "cannot save the download list", e);
        }
    }

    /** Reads the list; the caller holds LOCK. Downloads that were running come back paused. */
    private static void load() {
        File source = listFile();
        if (!source.exists()) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = new FileInputStream(source);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            JSONArray list = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                DownloadFileInfo info = new DownloadFileInfo(item.getString("url"), item.getString("saveDir"),
                        item.getString("fileName"));
                info.fileSize = item.optLong("fileSize", -1);
                int status = item.optInt("status", STATUS_UNKNOWN);
                File file = new File(info.getFilePath());
                if (status == STATUS_COMPLETED) {
                    info.downloadedSize = item.optLong("downloadedSize");
                    if (!file.exists()) {
                        status = STATUS_FILE_NOT_EXIST;
                    }
                } else {
                    info.downloadedSize = file.exists() ? file.length() : 0;
                    if (status >= STATUS_WAITING && status <= STATUS_DOWNLOADING || status == STATUS_RETRYING) {
                        status = STATUS_PAUSED;
                    }
                }
                info.status = status;
                FILES.put(info.url, info);
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "cannot read the download list", e);
        }
    }
}
