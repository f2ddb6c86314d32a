/*
 * Bottom-anchored dialog that lists candidate car types from the given entries through a
 * MatchCarTypeAdapter and reports the outcome. The "no match" button calls noMatch, the confirm
 * button passes the adapter's currently chosen entry to match, and both then dismiss; without a
 * listener the buttons only dismiss. Tapping outside or pressing back cancels without calling the
 * listener.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

public class MatchCarTypeDialog extends Dialog {
    private RecyclerView mMatchRecyclerView;
    private MatchCarTypeAdapter mAdapter;
    private Button mNoMatchBtn;
    private Button mSureBtn;
    private MatchCarTypeListener mMatchCarTypeListener;

    public void setMatchCarTypeListener(MatchCarTypeListener listener) {
        mMatchCarTypeListener = listener;
    }

    public MatchCarTypeDialog(@NonNull Context context, ArrayList<ValidModelInfo> data) {
        this(context, 0, data);
    }

    public MatchCarTypeDialog(@NonNull Context context, @StyleRes int themeResId, ArrayList<ValidModelInfo> data) {
        // A theme id of 0 selects R.style.ActionSheetDialog; any other value is used as given.
        super(context, themeResId == 0 ? R.style.ActionSheetDialog : themeResId);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View view = inflater.inflate(R.layout.match_car_type_dialog, null);

        mMatchRecyclerView = view.findViewById(R.id.match_car_type_data);
        mMatchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MatchCarTypeAdapter(context);
        // The adapter starts with row 0 chosen, so confirming without a tap returns the first
        // entry; an empty list makes the confirm button throw from getCurrentChoose.
        mAdapter.setData(data);
        mMatchRecyclerView.setAdapter(mAdapter);

        mNoMatchBtn = view.findViewById(R.id.no_match);
        mNoMatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMatchCarTypeListener != null) {
                    mMatchCarTypeListener.noMatch();
                }
                MatchCarTypeDialog.this.dismiss();
            }
        });

        mSureBtn = view.findViewById(R.id.sure);
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMatchCarTypeListener != null) {
                    // The choice is read at click time, so the last tapped row wins.
                    mMatchCarTypeListener.match(mAdapter.getCurrentChoose());
                }
                MatchCarTypeDialog.this.dismiss();
            }
        });

        this.setContentView(view);
    }

    /**
     * Implemented by the caller to receive the result; each button press runs exactly one of these
     * methods.
     */
    public interface MatchCarTypeListener {
        void noMatch();

        void match(ValidModelInfo validModelInfo);
    }
}
