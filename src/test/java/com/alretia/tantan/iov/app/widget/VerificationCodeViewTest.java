package com.alretia.tantan.iov.app.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerificationCodeViewTest {

    @Test
    public void sixDigitsCompleteTheCodeAndDeleteAndClearEmptyIt() {
        VerificationCodeView view = new VerificationCodeView(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            public void onTextChanged(String content) { events.add(content); }
            public void onComplete(String content) { events.add("complete " + content); }
            public void onDelete() { events.add("delete"); }
        });
        EditText input = (EditText) view.getChildAt(1);
        input.getText().append("12");
        input.getText().append("34567");   // only six digits fit
        input.getText().delete(5, 6);
        view.clear();
        assertEquals("[12, 123456, complete 123456, delete, 12345, delete, ]", events.toString());
    }
}
