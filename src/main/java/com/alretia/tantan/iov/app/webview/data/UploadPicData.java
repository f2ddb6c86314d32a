/*
 * Picture-upload options with a private no_pic flag and title.
 */
package com.alretia.tantan.iov.app.webview.data;

import com.alretia.tantan.iov.app.util.MyTextUtils;

public class UploadPicData extends PicComData {
    // 0 表示需要图片
    private int no_pic;

    /**
     * True when no_pic is 0, which is also the default for a new instance.
     */
    public boolean hasPic() {
        return no_pic == 0;
    }

    private String title;
    /**
     * Returns "" in place of an empty title.
     */
    public String getTitle() {
        return MyTextUtils.isEmpty(title) ? "" : title;
    }
}
