/*
 * Shows a fixed help layout under the standard header; all content comes from the layout file, and
 * nothing is loaded or handled here.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;

/**
 * 常见问题页面：登录时遇到的问题及处理办法
 */
public class HasQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.has_question_activity);
        bindHeaderView();
        setHeaderTitle("常见问题");
    }
}
