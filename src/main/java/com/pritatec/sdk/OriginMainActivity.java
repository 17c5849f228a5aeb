/*
 * Activity that adds nothing of its own to ImplGameActivity.
 */
package com.pritatec.sdk;

import com.mlgame.activity.ImplGameActivity;

public class OriginMainActivity extends ImplGameActivity {

}
