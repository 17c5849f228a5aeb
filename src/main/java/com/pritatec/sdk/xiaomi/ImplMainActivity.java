/*
 * Activity whose onCreate only defers to AdOfMainActivity, adding nothing else.
 */
package com.pritatec.sdk.xiaomi;

import android.os.Bundle;

public class ImplMainActivity extends AdOfMainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
