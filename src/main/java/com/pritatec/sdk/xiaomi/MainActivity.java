/*
 * The launcher activity of the manifest. ImplMainApplication keys on its name.
 */
package com.pritatec.sdk.xiaomi;

public class MainActivity extends ImplMainActivity {

}
