/*
 * Saves a network image into a fixed subfolder of the public Pictures directory. saveImage derives
 * a file name from the URL, stops if that file already exists, and has Glide download the image
 * into its cache. When the download is ready, the file is copied to the target and notifyGallery
 * registers it with the media store and shows a toast.
 */
package com.jalrero.mg.ui.media;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.gallavo.arch.helper.ToastUtils;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 保存网络图片到相冊的帮助类
 */
public class GalleryImageSaver {

    public static void saveImage(Context context, String imgUrl) {
        // mkdirs also creates any missing parent directories.
        File pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/meigou/");

        //创建过目录就不用再新建了
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }

        File file;
        int jpgfirst = -1;
        int extLength = 4;
        if (imgUrl.contains(".jpg")) {
            jpgfirst = imgUrl.indexOf(".jpg");
        } else if (imgUrl.contains(".png")) {
            jpgfirst = imgUrl.indexOf(".png");
        } else if (imgUrl.contains(".jpeg")){
            jpgfirst = imgUrl.indexOf(".jpeg");
            extLength = 5;
        }
        if (jpgfirst < 0) {
            // With no known extension, the name is the current time in milliseconds plus ".jpg",
            // so each such save gets a new file.
            file = new File(pictureDir, System.currentTimeMillis() + ".jpg");
        } else {
            jpgfirst += extLength;  //从扩展名后一位开始
            String tempString = imgUrl.substring(0, jpgfirst);
            int lastXP = tempString.lastIndexOf("/");
            String name = tempString.substring(lastXP + 1, tempString.length());
            file = new File(pictureDir, name);
        }

        // A file with the same derived name counts as already saved, and nothing is downloaded.
        if (file.exists()) {
            ToastUtils.showBottomToast(context, "图片已存在");
            return;
        }

        //下载文件
        try {
            // downloadOnly yields a File in Glide's cache, and submit runs the request
            // asynchronously. The listener therefore fires after saveImage has returned.
            Glide.with(context)
                    .downloadOnly()
                    .load(imgUrl)
                    .listener(new RequestListener<File>() {
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                  // Returning false lets Glide carry on with its normal failure
                                  // handling; nothing is shown to the user here.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                  //下载成功后把文件拷贝到相冊
                                  if (FileUtils.copy(resource,file)) {
                                      //通知相冊刷新
                                      notifyGallery(context,file);
                                  }

                                  // Returning false lets Glide deliver the resource to the target
                                  // as usual.
                                  return false;
                              }
                          }
                    ).submit();




        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知相冊刷新，同时Toast提示
     */
    public static void notifyGallery(Context context, File imgFile) {
        // Adds a media store row pointing at the file. MIME_TYPE is always image/jpeg here.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.TITLE, imgFile.getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (IllegalArgumentException | SecurityException e) {
            // Android 11+ refuses a row with _data set ("Mutation of _data is not allowed"); the scan below indexes the file.
        }

        // The scan broadcast runs even when the insert above was refused, and the toast follows in
        // every case.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imgFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.showBottomToast(context, "已保存到相册");
    }

}
