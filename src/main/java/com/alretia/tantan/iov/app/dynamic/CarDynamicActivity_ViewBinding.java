/*
 * Binds a CarDynamicActivity's view fields to views found in a source view, and later clears them.
 * Each field is looked up by its layout id and cast to the field's declared type with
 * ButterKnife's Utils. A missing view or a view of another type makes construction fail with an
 * exception that names the field. The binding keeps its target until unbind runs. That method
 * nulls every bound field and can succeed only once.
 */
package com.alretia.tantan.iov.app.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.dynamic.card.CarCheckCard;
import com.alretia.tantan.iov.app.dynamic.card.CarEventCard;
import com.alretia.tantan.iov.app.dynamic.card.CarInfoCard;
import com.alretia.tantan.iov.app.dynamic.card.CarRuleCard;
import com.alretia.tantan.iov.app.dynamic.card.UseCarDiaryCard;
import com.alretia.tantan.iov.app.widget.CircularImage;
import com.alretia.tantan.iov.app.widget.TopScrollView;

public class CarDynamicActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. Unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private CarDynamicActivity target;

    /**
     * Uses the window's decor view as the search root, so ids are searched across the whole
     * content of the window. The layout must already be set, or the first required lookup fails.
     */
    public CarDynamicActivity_ViewBinding(CarDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a null or wrongly typed view throws at once. Any field
     * assigned before that point stays assigned.
     */
    public CarDynamicActivity_ViewBinding(CarDynamicActivity target, View source) {
        this.target = target;

        // The top scroll view and the top radio group with its three buttons form a separate set
        // from mRadioGroup and its buttons further down, each set under its own ids.
        target.mTopScrollView = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'mTopScrollView'", TopScrollView.class);
        target.mRadioGroupTop = Utils.findRequiredViewAsType(source, R.id.car_info_group_top, "field 'mRadioGroupTop'", RadioGroup.class);
        target.carStatusTop = Utils.findRequiredViewAsType(source, R.id.car_status_top, "field 'carStatusTop'", RadioButton.class);
        target.diaryTop = Utils.findRequiredViewAsType(source, R.id.diary_top, "field 'diaryTop'", RadioButton.class);
        target.propertyTop = Utils.findRequiredViewAsType(source, R.id.property_top, "field 'propertyTop'", RadioButton.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.mMapParent = Utils.findRequiredViewAsType(source, R.id.map_parent, "field 'mMapParent'", RelativeLayout.class);
        target.mMapViewMask = Utils.findRequiredViewAsType(source, R.id.map_view_mask, "field 'mMapViewMask'", ImageView.class);
        target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
        // Custom view types such as MapDetailFunctionView, the cards and CircularImage are
        // cast-checked like the platform widgets, so a layout tag naming another class fails this
        // lookup.
        target.mFunctionView = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionView'", MapDetailFunctionView.class);
        target.mCarImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'mCarImg'", ImageView.class);
        target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mDeviceIcon'", ImageView.class);
        target.mCarIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'mCarIcon'", CircularImage.class);
        target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarType'", TextView.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost_text, "field 'cost'", TextView.class);
        // Cost, distance and duration each bind a text view and a progress bar as a pair.
        target.costPro = Utils.findRequiredViewAsType(source, R.id.cost_pro, "field 'costPro'", ProgressBar.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.distancePro = Utils.findRequiredViewAsType(source, R.id.distance_pro, "field 'distancePro'", ProgressBar.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.durationPro = Utils.findRequiredViewAsType(source, R.id.duration_pro, "field 'durationPro'", ProgressBar.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.car_info_group, "field 'mRadioGroup'", RadioGroup.class);
        target.carStatus = Utils.findRequiredViewAsType(source, R.id.car_status, "field 'carStatus'", RadioButton.class);
        target.diary = Utils.findRequiredViewAsType(source, R.id.diary, "field 'diary'", RadioButton.class);
        target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", RadioButton.class);
        target.mCarStatusLayout = Utils.findRequiredViewAsType(source, R.id.car_status_layout, "field 'mCarStatusLayout'", ScrollView.class);
        target.mCarEventCard = Utils.findRequiredViewAsType(source, R.id.car_event_card, "field 'mCarEventCard'", CarEventCard.class);
        target.mCarRuleCard = Utils.findRequiredViewAsType(source, R.id.car_rule_card, "field 'mCarRuleCard'", CarRuleCard.class);
        target.mCarCheckCard = Utils.findRequiredViewAsType(source, R.id.car_check_card, "field 'mCarCheckCard'", CarCheckCard.class);
        target.mUseCarDiaryCard = Utils.findRequiredViewAsType(source, R.id.use_car_diary, "field 'mUseCarDiaryCard'", UseCarDiaryCard.class);
        target.mCarInfoCard = Utils.findRequiredViewAsType(source, R.id.car_info_card, "field 'mCarInfoCard'", CarInfoCard.class);
        // The map view binds like any other view. Its lifecycle calls are not made by this
        // binding.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        CarDynamicActivity t = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding holds no reference to the
        // activity afterwards.
        this.target = null;

        // Nulling each field removes the activity's references to its views, so none of them can
        // be used through these fields after unbind.
        t.mTopScrollView = null;
        t.mRadioGroupTop = null;
        t.carStatusTop = null;
        t.diaryTop = null;
        t.propertyTop = null;
        t.mRootView = null;
        t.mMapParent = null;
        t.mMapViewMask = null;
        t.mMapLayout = null;
        t.mFunctionView = null;
        t.mCarImg = null;
        t.mDeviceIcon = null;
        t.mCarIcon = null;
        t.mCarType = null;
        t.cost = null;
        t.costPro = null;
        t.distance = null;
        t.distancePro = null;
        t.duration = null;
        t.durationPro = null;
        t.mRadioGroup = null;
        t.carStatus = null;
        t.diary = null;
        t.property = null;
        t.mCarStatusLayout = null;
        t.mCarEventCard = null;
        t.mCarRuleCard = null;
        t.mCarCheckCard = null;
        t.mUseCarDiaryCard = null;
        t.mCarInfoCard = null;
        t.mMapView = null;
    }
}
