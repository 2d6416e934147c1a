/*
 * Starts the camera or gallery with startActivityForResult, then turns the Uri that comes back
 * into a file path and loads it as a downscaled Bitmap, or reads a Uri's stream directly. The
 * calling activity receives the result and passes the Uri on to getPath or getBitmapFromUri;
 * getPath resolves document, content and file Uris, querying the media _data column through
 * getDataColumn. Lookups that cannot resolve a path or image end in null instead of an exception.
 */
package com.lannedor.adapay.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 拍照、相册选图和图片读取
 */
public class PhotoUtils {

    /**
     * 拍照，照片写入outputUri
     */
    public static void takePicture(Activity activity, Uri outputUri, int requestCode) {
        // With EXTRA_OUTPUT set, the camera app writes the full picture to outputUri, so the
        // caller reads the file from that Uri when the result arrives.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file Uri may not be handed to another app, so outputUri is expected to be
        // a content Uri (for example from FileProvider) and the camera needs explicit read and
        // write grants on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picking from the images table limits the gallery to pictures; the result Intent's data
        // is the chosen item's Uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 把相册返回的Uri转成文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // null in gives null out; every branch below that cannot resolve a path also ends at the
        // final return null.
        if (uri == null) {
            return null;
        }
        // Document Uris from the system picker (API 19+) carry a document id that must be unpacked
        // per provider authority; other Uris are handled by scheme further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // External-storage ids look like "primary:DCIM/a.jpg": the part before the colon
                // names the volume, and only the primary volume is mapped, giving <external
                // storage>/DCIM/a.jpg.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download document ids are read as numeric row ids appended to the public
                    // downloads table; a non-numeric id throws NumberFormatException and yields
                    // null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids look like "image:42": the prefix picks the images, video or audio
                // table and the number is matched against _id.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown prefix leaves contentUri null, and an id without a number leaves
                // split with one element; both fall through to null.
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the _data column of the first matching row; it gives null when the query returns no
     * cursor or no rows, or when it throws, including getColumnIndexOrThrow on a missing column.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 按比例缩小读取图片，长边不超过800像素
     */
    public static Bitmap lessenUriImage(String path) {
        // The first pass only measures the image and allocates no pixels, so the sample size can
        // be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size until the longest side divided by it is at most 800; e.g.
        // 3000×2000 goes 3000, 1500, then 750 at sampleSize 4, so it decodes at about 750×500. An
        // unreadable file leaves outWidth and outHeight at -1, the loop is skipped, and the second
        // decode returns null.
        while (longest / sampleSize > 800) {
            sampleSize *= 2;
        }
        // The flag must be cleared, or the second decode would again only measure and return no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 从Uri读取图片，失败返回null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // Decodes the stream at full size; any exception is logged and gives null, and the stream
        // is closed on both paths.
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
