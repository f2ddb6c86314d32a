package com.alretia.tantan.iov.app.webview.data;

public class PicComData {

    public static final int QI_NIU = 0;
    public static final int PRI_SEVER = 1;
    public static final int FRONT = 0;
    public static final int BACK = 1;

    /**
     * 上传图片的方式
     * 0 七牛云
     * 1 私有服务器
     */
    public int server_type;

    /**
     * 上传的图片正反面
     * 0 正面
     * 1 反面
     */
    public int face;

    /**
     * 1 图片不需要剪切
     * 其他 剪切
     */
    public int crop_image; // 图片是否切割
}
