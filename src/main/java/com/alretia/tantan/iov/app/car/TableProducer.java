/*
 * Builds the province-character picker grid for a licence plate. MakeOneTable chooses one of four
 * fixed character arrays by TableType, and addTableRow cuts it into TableRows of seven cells, each
 * inflated from plate_select_item. Selection state lives in mChooseTextView. The cell equal to
 * choose is highlighted when it is built. A tap grays the old cell, highlights the new one,
 * reports the character through TableCallback, dismisses the dialog and unchecks the check box.
 * choose must be set before the table is built, and the check box before any cell is tapped.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alretia.tantan.R;

import java.util.Arrays;
import java.util.List;

/**
 * 创建表格
 */

public class TableProducer {

    /**
     * Receives the tapped character. When null, a tap still moves the highlight and closes the
     * dialog but reports nothing.
     */
    private TableCallback callBack;

    /**
     * Unchecked on every tap with no null check, so setCheckBox must be called before any cell can
     * be tapped.
     */
    CheckBox mCheckBox;

    public void setCallBack(TableCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Compared with each cell's text only while cells are built, so it must be set before
     * MakeOneTable; changing it later re-highlights nothing. A null value matches no cell.
     */
    String choose;

    public void setChoose(String choose) {
        this.choose = choose;
    }

    /**
     * The one highlighted cell, shared by every table this instance builds, so a tap in one table
     * grays the cell selected in another.
     */
    TextView mChooseTextView;
    EditCarPlateDialog mDialog;

    public void setDialog(EditCarPlateDialog mDialog) {
        this.mDialog = mDialog;
    }



    /**
     * 31 characters, which at seven per row give four full rows and a last row of three.
     */
    private static String[] provNameListAll = {"川", "鄂", "甘", "赣", "贵", "桂", "黑",
            "沪", "吉", "冀", "津", "晋", "京", "辽", "鲁", "蒙", "闽", "宁", "青", "琼", "陕",
            "苏", "皖", "湘", "新", "渝", "豫", "粤", "云", "浙","藏"};


    /**
     * special copies this reference when the class is initialized, so assigning SPECIAL_PLATE
     * later does not change what the two-column cell compares or reports.
     */
    public static String SPECIAL_PLATE = "特";
    private static String special = SPECIAL_PLATE;

    /**
     * The three subsets hold 8, 11 and 12 characters, together the same 31 as provNameListAll;
     * each fills one full row plus a shorter row.
     */
    private static String[] nameListAToH = {"川", "鄂", "赣", "桂", "贵", "甘", "沪", "黑"};


    private static String[] nameListToP = {"京", "津", "冀", "晋", "吉", "苏", "辽",
            "鲁", "蒙", "闽", "宁"};


    private static String[] nameListQToZ = {"琼", "青", "陕", "皖", "湘", "新", "渝",
            "豫", "粤", "云", "浙", "藏"};


    /**
     * Cells per row; addTableRow uses it to cut an array into rows.
     */
    private static int COLUMN = 7;

    public void setCheckBox(CheckBox mCheckBox) {
        this.mCheckBox = mCheckBox;
    }

    private static final int WC = TableLayout.LayoutParams.WRAP_CONTENT;
    private static final int MP = TableLayout.LayoutParams.MATCH_PARENT;

    /**
     * Builds a table that fills the parent's width and wraps its height, with all columns
     * stretched and shrunk to share that width. The default branch leaves the table empty, and a
     * null type throws NullPointerException at the switch.
     */
    public TableLayout MakeOneTable(Activity activity, TableType type) {

        TableLayout tablelayout = new TableLayout(activity);
        tablelayout.setStretchAllColumns(true);
        tablelayout.setShrinkAllColumns(true);
        ViewGroup.LayoutParams tableLayoutParams = new ViewGroup.LayoutParams(
                MP, WC);
        tablelayout.setLayoutParams(tableLayoutParams);

        switch (type) {
            case ALL:
                addTableRow(tablelayout, provNameListAll);
                break;
            case AToH:
                addTableRow(tablelayout, nameListAToH);
                break;
            case IToP:
                addTableRow(tablelayout, nameListToP);
                break;
            case QToZ:
                addTableRow(tablelayout, nameListQToZ);
                break;
            default:
                break;
        }

        return tablelayout;
    }

    /**
     * Cuts data into consecutive rows of COLUMN cells and adds them in order, with any remainder
     * in a shorter last row. A null table returns with no change, and an empty array adds no rows.
     */
    public void addTableRow(TableLayout tablelayout, String[] data) {
        if (tablelayout == null) {
            return;
        }

        Context context = tablelayout.getContext();
        int COLUMN = TableProducer.COLUMN;
        // Arrays.asList and subList are views over the static array, so no characters are copied.
        List<String> list = Arrays.asList(data);
        int size = list.size();

        // For provNameListAll, 31 / 7 gives 4 full rows and 31 % 7 leaves 3. The loop takes
        // indexes 0-6, 7-13, 14-20 and 21-27, and the tail takes 28-30.
        int rowCount = size / COLUMN;
        int tailCount = size % COLUMN;// 最后一行的个数
        for (int i = 0; i < rowCount; i++) {
            final TableRow tableRow = new TableRow(context);
            addItemsToTableRow(context, tableRow, list.subList(COLUMN * i, COLUMN * (i + 1)));

            TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(MP, WC);
            tablelayout.addView(tableRow, tableLayoutParams);
        }
        // With no remainder, as for a 14-item array, no short row is added.
        if (tailCount != 0) {
            final TableRow lastRow = new TableRow(context);
            addItemsToTableRow(context, lastRow, list.subList(COLUMN * rowCount, size));

            if (size != provNameListAll.length) {
                int length = nameListQToZ.length;
            }
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(MP, WC);

            tablelayout.addView(lastRow, lp);
        }
    }

    /**
     * Inflates one plate_select_item per character and installs its tap handler. The cell is green
     * with white text when it equals choose, and gray with black text otherwise. A null row
     * returns without adding anything.
     */
    private void addItemsToTableRow(final Context context, TableRow mTableRow, List<String> itemList) {
        if (mTableRow == null) {
            return;
        }

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            View childView = View.inflate(context,
                    R.layout.plate_select_item, null);
            final TextView textView = (TextView) childView.findViewById(R.id.province_name);
            final String plateName = itemList.get(i);
            textView.setText(itemList.get(i));

            // If several cells built by this instance match choose, mChooseTextView ends on the
            // last one built.
            if (plateName.equals(choose)) {
                mChooseTextView = textView;
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_green_3dp_364_bg));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                textView.setTextColor(context.getResources().getColor(R.color.base_black));
            }

            // A tap grays the previous selection, makes this cell the selection and reports its
            // character. It then closes the dialog if one is set and unchecks the check box.
            // Tapping the selected cell grays it, re-greens it and still reports it.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mChooseTextView) {
                        mChooseTextView.setBackground(mChooseTextView.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                        mChooseTextView.setTextColor(context.getResources().getColor(R.color.base_black));

                    }

                    mChooseTextView = textView;
                    textView.setBackground(context.getResources().getDrawable(R.drawable.circle_green_3dp_364_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.white));

                    if (null != callBack) {
                        callBack.setPlateProvince(plateName);
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }

                    mCheckBox.setChecked(false);
                }
            });

            // The view is inflated with no parent, so the row adds it with its default layout
            // params.
            mTableRow.addView(childView);
        }
    }

    /**
     * Builds a single cell labelled name that spans two columns. Both its selected state and the
     * value it reports come from special, not from name.
     */
    private void addItemsToTableRow(final Context context, TableRow tableRow, String name) {
        if (tableRow == null) {
            return;
        }
        View specialView = View.inflate(context,
                R.layout.plate_select_item, null);
        final TextView textView = (TextView) specialView.findViewById(R.id.province_name);
        textView.setText(name);

        if (special.equals(choose)) {
            mChooseTextView = textView;
            textView.setBackground(context.getResources().getDrawable(R.drawable.circle_green_3dp_364_bg));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
            textView.setTextColor(context.getResources().getColor(R.color.base_black));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mChooseTextView) {
                    mChooseTextView.setBackground(mChooseTextView.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                    mChooseTextView.setTextColor(context.getResources().getColor(R.color.base_black));
                }

                mChooseTextView = textView;
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_green_3dp_364_bg));
                textView.setTextColor(context.getResources().getColor(R.color.white));

                if (null != callBack) {
                    callBack.setPlateProvince(special);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                mCheckBox.setChecked(false);
            }
        });
        TableRow.LayoutParams p = new TableRow.LayoutParams();
        // 占两列
        p.span = 2;
        tableRow.addView(specialView, p);
    }

    /**
     * Arrays.toString formats the full list as a bracketed string separated by commas and spaces,
     * such as "[川, 鄂, ..., 藏]".
     */
    public static String getCarNumCityStr() {

        return Arrays.toString(provNameListAll);
    }


    /**
     * Implemented by the host to receive the character of the tapped cell.
     */
    public interface TableCallback {
        void setPlateProvince(String province);
    }

}
