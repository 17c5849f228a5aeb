/*
 * The module's start: Robolectric, standing for Android, starts ImplMainApplication and
 * MainActivity from the manifest, then this plays the game's part. Each name of -Devents goes to
 * onEvent under ids counting from 1; UnityPlayer prints the answers. The window ends up in
 * target/screen.png. Run: mvn -B test -Dtest=GameRun -Devents=mili_reward,mili_banner,nosuch
 */
package com.pritatec.sdk.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRun {
	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		String events = System.getProperty("events", "");
		String[] names = events.isEmpty() ? new String[0] : events.split(",");
		for (int n = 1; n <= names.length; n++) {
			activity.onEvent(n, "{\"event\":\"" + names[n - 1] + "\"}");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window written to target/screen.png");
	}
}
