/*
 * Resolves a content or file Uri to a file system path. Content Uris are resolved by reading the
 * "_data" column of a content resolver query. Document Uris from the media and downloads providers
 * are first mapped to a queryable Uri. Any Uri that cannot be resolved gives null.
 */
package com.jalrero.mg.ui.media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ImagePathResolver {
    
    /**
     * Reads only the first row. It returns null when there are no rows or when the query throws,
     * and the finally block closes the cursor on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        Cursor cursor = null;
        final String columnName = "_data";
        final String[] projection = {
                columnName
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(columnName);
                filePath = cursor.getString(index);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 根据Uri获取全路径
     */
    public static String getFilePath(Context context, Uri fileUri) {
        // Document Uris exist only from KitKat on; earlier versions query the Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getDocumentPath(context, fileUri);
        } else {
            return getContentPath(context, fileUri);
        }
    }

    /**
     * 新版本Uri转路径
     */
    @SuppressLint("NewApi")
    private static String getDocumentPath(Context context, Uri fileUri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, fileUri)) {
            String docId = DocumentsContract.getDocumentId(fileUri);
            if (isMediaDocument(fileUri)) {
                // A media document id has the form "type:id", for example "image:42", so "42"
                // becomes the _id. The images table is queried whatever the type prefix is.
                final String id = docId.split(":")[1];
                final String[] selectionArgs = {
                        id,
                };
                filePath = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
            } else if (isDownloadsDocument(fileUri)) {
                // Download ids that are not numeric give null. Document URIs from other
                // authorities give null.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // id 不是数字时返回 null
                }
            }
        } else if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            // Any other content Uri is queried as it is.
            filePath = queryDataColumn(context, fileUri, null, null);
        } else if ("file".equals(fileUri.getScheme())) {
            // A file Uri already carries the path. Other schemes fall through and return null.
            filePath = fileUri.getPath();
        }
        return filePath;
    }

    /**
     * 旧版本Uri转路径
     */
    private static String getContentPath(Context context, Uri fileUri) {
        // Query failures and missing rows give null, as in queryDataColumn.
        return queryDataColumn(context, fileUri, null, null);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
