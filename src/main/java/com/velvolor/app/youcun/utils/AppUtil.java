/*
 * Shared helpers for input checks, image URLs, money text, package version lookups, store and
 * login navigation, bitmap and stream conversion, and an input filter that strips emoji. The
 * methods are static and independent; none keeps state between calls.
 */
package com.velvolor.app.youcun.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.ui.activities.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 应用工具类
 */
public class AppUtil {

    /**
     * 手机号校验：1开头的11位数字
     */
    public static boolean isValidPhone(String phone) {
        // matches tests the whole string, so "12345678901" passes while a leading "+" or a
        // 12-digit number fails; null is rejected first.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 密码校验：6-12位
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 12;
    }

    /**
     * 昵称不能超过11字
     */
    public static boolean isNickNameLengthValid(String nickName) {
        return nickName != null && nickName.length() <= 11;
    }

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 图片地址：相对路径拼上服务器地址，http开头的原样返回，空返回""
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Also returns https addresses, and any other text starting with http, unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // Every leading slash is removed, so "//img/a.png" becomes "img/a.png" before BASE_URL is
        // prepended.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return AppConfig.BASE_URL + path;
    }

    /**
     * 金额格式化，保留两位小数，如 "0.00"(无千位分隔符)
     */
    public static String formatMoney(double money) {
        // valueOf goes through the double's shortest decimal text, so 1.005 rounds half up to
        // "1.01" and 2.5 gives "2.50".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 打开应用市场评分页；没有应用市场时不做处理
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a matching handler the intent is dropped, rather than started and failing with
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转登录页
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP finishes the activities above an existing login screen in the task and returns
        // to that screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Bitmap转字节数组(JPEG)
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle, int quality) {
        return bitmapToByteArray(bitmap, needRecycle, quality, Bitmap.CompressFormat.JPEG);
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(format, quality, output);
        // Recycling comes after compress has read the pixels; with needRecycle the caller must not
        // use the bitmap again.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the bytes are already copied into result.
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取输入流为字符串(UTF-8)，读完关闭流
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte UTF-8 sequences that straddle a 4096-byte
            // read intact.
            return output.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws, so callers must not reuse it.
            inputStream.close();
        }
    }

    /**
     * 过滤表情符号的输入过滤器
     */
    public static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first emoji, so input without emoji is accepted untouched and
            // nothing is copied.
            StringBuilder builder = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (builder == null) {
                        // Copies the chars before the first emoji, and later non-emoji chars are
                        // appended; for "a😀b" both surrogate halves are skipped and "ab" is
                        // returned as plain text without the source's spans.
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (builder != null) {
                    builder.append(c);
                }
            }
            // null表示原样接受
            return builder;
        }

        private static boolean isEmojiChar(char c) {
            // Any surrogate half counts, so every character outside the Basic Multilingual Plane
            // is dropped, emoji or not. The other checks cover the zero width joiner, the
            // combining keycap and the emoji variation selector.
            return Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)   // 杂项符号、装饰符号
                    || (c >= 0x2B00 && c <= 0x2BFF)   // 箭头、星形等符号
                    || c == 0x200D || c == 0x20E3 || c == 0xFE0F;
        }
    }
}
