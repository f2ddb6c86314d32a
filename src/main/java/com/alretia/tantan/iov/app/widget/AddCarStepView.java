/*
 * Shows progress through adding a car as three step boxes joined by two line boxes, plus an
 * optional tip. The constructor inflates add_car_step into this view, looks up the six children,
 * then applies the tip visibility and the finished step from XML attributes. setStep can be called
 * later to move the indicator forward or back.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;

/**
 * 添加车辆步骤视图
 */
public class AddCarStepView extends LinearLayout {
    /**
     * Values accepted by setStep; any other value unchecks every box.
     */
    public final static int FINISH_STEP_1 = 1;
    public final static int FINISH_STEP_2 = 2;
    public final static int FINISH_STEP_3 = 3;
    private final TextView tip;
    private final CheckBox step_1;
    private final CheckBox step_1_line;
    private final CheckBox step_2;
    private final CheckBox step_2_line;
    private final CheckBox step_3;

    public AddCarStepView(Context context) {
        this(context, null);
    }

    public AddCarStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddCarStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Because this view is the inflation root, the layout's children are attached to it and
        // can be found through view.
        View view = LayoutInflater.from(context).inflate(R.layout.add_car_step, this);

        tip = (TextView) view.findViewById(R.id.tip);
        step_1 = (CheckBox) view.findViewById(R.id.step_1);
        step_1_line = (CheckBox) view.findViewById(R.id.step_1_line);
        step_2 = (CheckBox) view.findViewById(R.id.step_2);
        step_2_line = (CheckBox) view.findViewById(R.id.step_2_line);
        step_3 = (CheckBox) view.findViewById(R.id.step_3);

        // With no tip attribute the tip stays GONE; with no step attribute, -1 falls to the
        // default case and every box is unchecked.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AddCarStepView);
        // 属性索引 1: 提示的可见性
        tip.setVisibility(ta.getInt(1, GONE));

        // 属性索引 0: 已完成的步骤
        setStep(ta.getInt(0, -1));
        // Recycling must come after both reads, because the TypedArray cannot be used afterwards.
        ta.recycle();
    }

    /**
     * Every case sets all five boxes, so a lower step also clears later ones. For example,
     * setStep(2) checks step_1, step_1_line and step_2 and unchecks step_2_line and step_3; each
     * line is checked only once the step after it is reached.
     */
    public void setStep(int finish_step) {
        switch (finish_step) {
            case FINISH_STEP_1:
                step_1.setChecked(true);
                step_1_line.setChecked(false);
                step_2.setChecked(false);
                step_2_line.setChecked(false);
                step_3.setChecked(false);
                break;

            case FINISH_STEP_2:
                step_1.setChecked(true);
                step_1_line.setChecked(true);
                step_2.setChecked(true);
                step_2_line.setChecked(false);
                step_3.setChecked(false);
                break;

            case FINISH_STEP_3:
                step_1.setChecked(true);
                step_1_line.setChecked(true);
                step_2.setChecked(true);
                step_2_line.setChecked(true);
                step_3.setChecked(true);
                break;

            default:
                step_1.setChecked(false);
                step_1_line.setChecked(false);
                step_2.setChecked(false);
                step_2_line.setChecked(false);
                step_3.setChecked(false);
                break;
        }
    }
}
