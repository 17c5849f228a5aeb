/*
 * Activity that adds nothing of its own to BaseMainActivity.
 */
package com.pritatec.sdk.xiaomi;

import com.pritatec.sdk.BaseMainActivity;

public class AdOfMainActivity extends BaseMainActivity {

}
