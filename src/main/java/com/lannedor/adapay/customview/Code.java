/*
 * Generates a four-character random code and draws it on a 200x80 bitmap, with random colors,
 * slant, position jitter and noise lines. One shared instance keeps the last code, so getCode()
 * matches the image from the most recent createBitmap() call.
 */
package com.lannedor.adapay.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：createBitmap()生成新的随机码并画成图片，getCode()返回其文字
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 48;
    private static final int LINE_COUNT = 4;

    private static Code instance;
    private final Random mRandom = new Random();
    /**
     * Empty until the first createBitmap() call.
     */
    private String mCode = "";

    private Code() {
    }

    public static synchronized Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        // Each call replaces the stored code, so an image made earlier no longer matches
        // getCode().
        mCode = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#EEEEEE"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // Each character gets a 40-pixel slot. E.g. character 3 starts at 40 * 3 + 20 plus 0-19,
        // so its x is 140-159, and y falls in 51-60 around the vertical middle.
        int step = WIDTH / (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // A skew between -0.5 and 0.5 slants each character differently.
            paint.setTextSkewX(mRandom.nextFloat() - 0.5f);
            float x = step * i + step / 2f + mRandom.nextInt(step / 2);
            float y = HEIGHT / 2f + FONT_SIZE / 3f + mRandom.nextInt(10) - 5;
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT),
                    mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return mCode;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    private int randomColor() {
        // Channels stay within 0-159, so text and lines stay darker than the background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
