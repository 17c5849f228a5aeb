/*
 * Bridges game-engine ad requests to MiliControl and reports each outcome back to UnityPlayer
 * under the request id. It also makes the back key need a second release within 3 seconds before
 * it is passed on.
 */
package com.pritatec.sdk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pritatec.core.type.Action1;
import com.unity3d.player.UnityPlayer;

public class BaseMainActivity extends ImplBaseMainActivity {
	
	private long exitTime = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

	@Override
	public void onEvent(final int id,String json_object){
		MiliLog.d(">>>>>>>>onEvent$1"+id);
		MiliLog.d(">>>>>>>>onEvent$2"+json_object);
		// The id is final so the callback can report against the request that started it: handled
		// true calls onAdsCompleted(id), anything else calls onAdsRejected(id).
		MiliControl.GetInstance(this).event(json_object, new Action1<Boolean>() {
			@Override
			public void act(Boolean handled) {
				if(handled){
					UnityPlayer.onAdsCompleted(id);
				}else{
					UnityPlayer.onAdsRejected(id);
				}
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			long currentTime = System.currentTimeMillis();
			// Only ACTION_UP of back is checked. A release at t=10000 with exitTime 0 sets
			// exitTime to 13000, shows the prompt toast and returns false. A release at 11500
			// fails the test and reaches super. A release at 14000 starts the cycle again.
			if (currentTime > exitTime) {
				exitTime = currentTime + 3 * 1000;
				Toast.makeText(getApplicationContext(), "再次点击退出游戏", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
