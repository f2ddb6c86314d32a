package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyDateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until ZoomApplication is in the build
public class BuildPipelineTest {
    @Test
    public void linkedResourcesResolveAndAppCodeRuns() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("TanTan", context.getString(R.string.app_name));
        assertEquals("2020-03-07", MyDateUtils.userDataFormat(2020, 3, 7));
    }
}
