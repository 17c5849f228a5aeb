/*
 * Stand-in for the game's player activity, which the Unity game brings: a plain Activity.
 */
package com.mlgame.activity;

import android.app.Activity;

public class ImplGameActivity extends Activity {
}
