/*
 * Header update for a right-side item with optional child entries.
 */
package com.alretia.tantan.iov.app.webview.data;

import java.util.ArrayList;

public class RightItem extends HeaderUpdateData {

    /**
     * select is a String, so SELECT holds "1" as text, not an int.
     */
    public static final String SELECT = "1";

    public String txt;
    public String txtColor;
    public String img;
    public String select;
    public ArrayList<RightChild> child;

    /**
     * Non-static inner class, so each RightChild needs an enclosing RightItem instance.
     */
    public class RightChild {
        public String txt;
        public String txtColor;
        public String img;
        public String params;
        public String call;
    }
}
