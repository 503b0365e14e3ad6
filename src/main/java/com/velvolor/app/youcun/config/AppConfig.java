package com.velvolor.app.youcun.config;

import android.os.Environment;

/**
 * 应用配置
 */
public class AppConfig {
    /**
     * 服务器地址(设置项，以'/'结尾；测试与启动时改为本机替代服务器的端口)
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";

    /**
     * 注册手机号可输入字符
     */
    public static final char[] DIGITS = "0123456789".toCharArray();
    /**
     * 登录手机号可输入字符
     */
    public static final char[] PHONE_INPUT_CHARS = "0123456789".toCharArray();
    /**
     * 数字输入框(库存、卡号、验证码、排序等)可输入字符
     */
    public static final char[] NUMBER_CHARS = "0123456789".toCharArray();
    /**
     * 单行编辑(手机号)、发货数量可输入字符
     */
    public static final char[] NUMBER_ACCEPTED_CHARS = "0123456789".toCharArray();
    /**
     * 金额输入框(退款分摊金额)可输入字符，含小数点
     */
    public static final char[] AMOUNT_CHARS = "0123456789.".toCharArray();
    /**
     * 客服电话可输入字符(含座机的'-')
     */
    public static final char[] TEL_CHARS = "0123456789-".toCharArray();

    /**
     * 图片目录(拍照、裁剪等)，以'/'结尾
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/velvolor/image/";
}
