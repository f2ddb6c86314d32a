/*
 * An image button toggles the map traffic layer and keeps its on/off state in shared preferences.
 * A click flips the state through switchFunctionStatus. That method saves the new value, reads it
 * back, swaps the background image and pushes the result to an attached ZoomMapManager, then tells
 * the optional outer listener. setMapManager can be called after construction, and the current
 * state is applied to the manager at once.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

/**
 * 地图 - 路况 开关按钮
 */
public class MapTrafficSwitchButton extends ImageButton implements View.OnClickListener {
    /**
     * Receives the state after a click has been saved and read back.
     */
    public interface OuterOnClickListener {
        void onClick(boolean isFunctionOn);
    }

    private boolean mIsFunctionOn;
    private OuterOnClickListener mOuterOnClickListener;
    private Context  mContext;
    private ZoomMapManager mMapManager;

    private int MAP_LOAD_ON_RES = R.drawable.pos_lukuang_sel;
    private int MAP_LOAD_OFF_RES = R.drawable.pos_lukuang_nor;

    {
        mIsFunctionOn = false;
    }

    public void setOuterOnClickListener(OuterOnClickListener mOuterOnClickListener) {
        this.mOuterOnClickListener = mOuterOnClickListener;
    }

    public MapTrafficSwitchButton(Context context) {
        super(context);
        init(context);
    }

    public MapTrafficSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapTrafficSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MapTrafficSwitchButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * At construction mIsFunctionOn is still the initial false and mMapManager is null, so the off
     * image is shown and the manager sync does nothing.
     */
    private void init(Context context) {
        this.mContext = context;
        // 设置 background
        setBackgroundResource(0);
        // 设置 padding
        setPadding(0, 0, 0, 0);
        // 设置 OnClickListener
        super.setOnClickListener(this);
        // 根据开关状态刷新背景
        updateView();
        // 同步 mapManager 的状态
        updateMapManager();
    }

    @Override
    public void onClick(View view) {
        // 切换开关状态
        switchFunctionStatus(!mIsFunctionOn);

        if (mOuterOnClickListener != null) {
            mOuterOnClickListener.onClick(mIsFunctionOn);
        }
    }

    /**
     * Writes the wanted state, then takes the stored value as the truth. It returns true when that
     * value matches the request, e.g. asking for true and reading true back.
     */
    public boolean switchFunctionStatus(boolean isFunctionOn) {
        setFunctionSetting(isFunctionOn);

        mIsFunctionOn = getFunctionSetting();

        // 根据开关状态刷新背景
        updateView();
        // 同步 mapManager 的状态
        updateMapManager();

        return mIsFunctionOn == isFunctionOn;
    }

    private void updateView() {
        setBackgroundResource(mIsFunctionOn ? MAP_LOAD_ON_RES : MAP_LOAD_OFF_RES);
    }

    private void updateMapManager() {
        if (mMapManager != null) {
            // 同步 mapManager 的状态
            mMapManager.setTrafficEnabled(mIsFunctionOn);
        }
    }

    public boolean setFunctionOn(boolean isFunctionOn) {
        return switchFunctionStatus(isFunctionOn);
    }

    public boolean isFunctionOn() {
        return mIsFunctionOn;
    }

    /**
     * Pushes the current state right away, so a manager attached after clicks still matches the
     * button.
     */
    public void setMapManager(ZoomMapManager mapManager) {
        this.mMapManager = mapManager;
        updateMapManager();
    }

    private boolean getFunctionSetting() {
        return SharedPreferencesUtils.getMapTrafficSet(mContext);
    }

    private void setFunctionSetting(boolean isOn) {
        SharedPreferencesUtils.saveMapTrafficSet(mContext,isOn);
    }

}
