/*
 * Header update carrying a list of RightAction buttons, null if unset.
 */
package com.alretia.tantan.iov.app.webview.data;

import java.util.ArrayList;

public class RightActions extends HeaderUpdateData {
    public ArrayList<RightAction> actions;
}
