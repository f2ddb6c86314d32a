// Stand-in for the ADAS device's lane-departure data: state and the left and right lanes.
package com.adasplus.data;

public class LdwInfo {
    private int state;
    private LaneInfo left;
    private LaneInfo right;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public LaneInfo getLeft() { return left; }
    public void setLeft(LaneInfo left) { this.left = left; }
    public LaneInfo getRight() { return right; }
    public void setRight(LaneInfo right) { this.right = right; }

    @Override
    public String toString() {
        return "LdwInfo{state=" + state + ", left=" + left + ", right=" + right + "}";
    }
}
