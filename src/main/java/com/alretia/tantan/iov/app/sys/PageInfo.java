package com.alretia.tantan.iov.app.sys;


import java.io.Serializable;

/**
 * What a page hands to the page it opens (IntentExtra.setPageInfo): its title, shown as the next
 * page's back label when staticTitle is non-zero, and the header colour the next page takes.
 */
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Header colours: each holds a colour resource id. */
    public enum ColorStatus {
        NONE(android.R.color.white),
        WARN(android.R.color.holo_orange_light),
        ERROR(android.R.color.holo_red_light);

        private final int color;

        ColorStatus(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    private String title;
    private int staticTitle;
    private ColorStatus status = ColorStatus.NONE;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStaticTitle() {
        return staticTitle;
    }

    public void setStaticTitle(int staticTitle) {
        this.staticTitle = staticTitle;
    }

    public ColorStatus getStatus() {
        return status;
    }

    public void setStatus(ColorStatus status) {
        this.status = status;
    }
}
