/*
 * Converts strings, hex text, bitmaps and files into Base64 text or bytes with Android's Base64
 * codec, and frees bitmaps. Each method is static and stands alone; failures inside the bitmap and
 * file converters are caught and give a null result instead of an exception.
 */
package com.lannedor.adapay.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Base64Util {

    /**
     * 将字符串进行BASE64编码，并将“+”转为%2B
     *
     * @param encrypt
     *            要编码的字符串
     * @return BASE64字符串
     */
    public static String getBASE64(String encrypt) {
        if (encrypt == null)
            return null;
        // getBytes uses the platform default charset and NO_WRAP keeps the output on one line;
        // only '+' is escaped, while '/' and '=' pass through unchanged.
        return Base64.encodeToString(encrypt.getBytes(), Base64.NO_WRAP).replace("+", "%2B");
    }

    /**
     * 十六进制字符串转成数组
     */
    public static byte[] toBytes(String hex) {
        byte[] bts;
        // Null, empty and blank input all give an empty array rather than null.
        if (hex == null || hex.trim().equals("")) {
            bts = new byte[0];
        } else {
            // Two hex digits make one byte, e.g. "0aff" gives {10, -1} because 0xff cast to byte
            // is -1; an odd length drops the last digit, and a non-hex pair makes parseInt throw
            // NumberFormatException.
            bts = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; i++) {
                bts[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }

        }
        return bts;
    }

    /**
     * 将字符串进行BASE64编码
     *
     * @param encrypt
     *            要编码的字符串
     * @return BASE64字符串
     */
    public static String getCashierBASE64(String encrypt) {
        if (encrypt == null)
            return null;
        return Base64.encodeToString(encrypt.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 回收Bitmap
     */
    public static void gcBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Recycling frees the pixel memory; System.gc only asks the VM to collect and does not
            // force it.
            System.gc();
        }
    }

    /**
     * 将bitmap转为BASE64
     */
    @SuppressLint("NewApi")
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // JPEG at quality 100 keeps no alpha channel; a null bitmap throws here, is caught,
            // and the method returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            baos.flush();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // bytes written before it.
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            result = null;
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * file to base64
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // available() is taken as the file size and read is called once, so the result holds
            // only what that single read returned.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // DEFAULT, unlike the NO_WRAP calls above, breaks the output into lines.
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

}
