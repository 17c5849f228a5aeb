/*
 * Hands the activity to MiliControl and asks for the permissions that the registered handlers
 * check and that are not yet granted. onEvent is the call the game makes.
 */
package com.pritatec.sdk;

import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ImplBaseMainActivity extends OriginMainActivity {
	private static final int PERMISSIONS_REQUEST = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> missing = new ArrayList<>();
		for (String permission : MiliControl.GetInstance(this).getCheckPermissions()) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			requestPermissions(missing.toArray(new String[0]), PERMISSIONS_REQUEST);
		}
	}

	public void onEvent(int id, String json_object) {
	}
}
