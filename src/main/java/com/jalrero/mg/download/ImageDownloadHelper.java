/*
 * Fetches an image through Glide on a small background pool and copies it into the app's external
 * cache directory under the caller's file name. Through downloadAndSave it also copies the image
 * into a public Pictures subfolder and registers that copy with the media store. The singleton's
 * constructor sets the static cacheDir that each DownloadTask reads when it is built. The callback
 * runs on the pool thread, and only the cache copy decides between success and failure.
 */
package com.jalrero.mg.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloadHelper {
  private static volatile ImageDownloadHelper instance;

  private String logTag = "ImageDownLoadHelper";

  private static String cacheDir;

  private static String picturesDir;

  //线程池
  private static final Executor executor = new ThreadPoolExecutor(1, 2,
      30, TimeUnit.SECONDS,
      new LinkedBlockingQueue<Runnable>(8), new ThreadFactory() {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
      return new Thread(r, "DownLoadTask #" + threadCounter.getAndIncrement());
    }
  });

  private ImageDownloadHelper(Context context) {
    cacheDir = context.getExternalCacheDir()+ "/";
    picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/meigou/";
  }

  //单例模式
  public static ImageDownloadHelper getInstance(Context context) {
    // Double-checked locking: only the first call's context sets the directories, and later
    // contexts are ignored.
    if (null == instance) {
      synchronized (ImageDownloadHelper.class) {
        if (null == instance) {
          instance = new ImageDownloadHelper(context);
        }
      }
    }
    return instance;
  }

  public void download(Context context, String downloadUrl, String fileName, DownloadCallback callback) {
    DownloadTask task = new DownloadTask(context, callback, downloadUrl, fileName);
    // The pool runs one thread, queues up to 8 tasks, then adds a second thread; with both threads
    // busy and 8 tasks queued, the default handler throws RejectedExecutionException here.
    executor.execute(task);
  }

  public void downloadAndSave(Context context, String downloadUrl, String fileName, DownloadCallback callback) {
    DownloadTask task = new DownloadTask(context, callback, downloadUrl, fileName, true);
    executor.execute(task);
  }

  private static class DownloadTask implements Runnable {
    private DownloadCallback callback;
    private String url;
    private String filePath;
    private Context context;
    private boolean saveToGallery;

    @Override
    public void run() {
      boolean write2file = false;
      try {
        // Blocks this worker thread until Glide returns the full-size source file from its disk
        // cache.
        File file = Glide.with(context)
            .download(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        FileUtils.createOrExistsFile(filePath);
        // True only once the cache copy succeeds, and this flag alone picks the callback.
        write2file = FileUtils.copy(file.getAbsolutePath(), filePath);

        if (saveToGallery) {
          try {
            String path = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/meigou/";
            // Named by the current time in milliseconds, not by fileName.
            String fileName = System.currentTimeMillis() + ".jpg";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
              dirFile.mkdir();
            }
            File myCaptureFile = new File(dirFile, fileName);
            FileUtils.copy(file, myCaptureFile);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), myCaptureFile.getAbsolutePath(), myCaptureFile.getName(), null);
            //通知图库更新
            Uri uri = Uri.fromFile(myCaptureFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);

          } catch (Exception e) {
            // Gallery errors are logged and swallowed, so they never turn a successful cache copy
            // into onFail.
            e.printStackTrace();
            Log.e("save error", "------ save Exception : " + e.getMessage());
          }
        }
      } catch (Exception e) {
        // 结果统一在 finally 中回调
      } finally {
          // Any earlier exception, such as a failed or interrupted Glide request, leaves
          // write2file false and yields onFail; a null callback is never called.
          if (callback != null && write2file) {
            callback.onSuccess();
          } else if (callback != null) {
            callback.onFail();
          }
      }
    }

    private DownloadTask(Context context, DownloadCallback callback, String url, String fileName) {
      this.callback = callback;
      this.url = url;
      // cacheDir already ends in a slash, so fileName is appended as given; saveToGallery stays
      // false.
      this.filePath = cacheDir + fileName;
      this.context = context;
    }

    private DownloadTask(Context context,DownloadCallback callback, String url, String fileName, boolean is2Picture) {
      this.callback = callback;
      this.url = url;
      this.filePath = cacheDir + fileName;
      this.context = context;
      this.saveToGallery = is2Picture;
    }
  }
}
