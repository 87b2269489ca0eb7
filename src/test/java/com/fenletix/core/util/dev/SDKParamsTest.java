package com.fenletix.core.util.dev;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKParamsTest {

    @Test
    public void emptyValueReadsAsEmptyOrZeroAndMissingKeyAsDefault() {
        SDKParams params = new SDKParams();
        params.put("GS_APPID", "");
        params.put("count", "");
        assertEquals("", params.getString("GS_APPID", "fallback"));
        assertEquals(0, params.getInt("count", 7));
        assertEquals("fallback", params.getString("missing", "fallback"));
        assertEquals(7, params.getInt("missing", 7));
    }
}
