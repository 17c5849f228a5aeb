/*
 * The jobs of the module, run from its start: Robolectric creates ImplMainApplication and
 * MainActivity from the manifest, the stand-ins of stubs/ play the ad SDK and the game. The two
 * classes that read the clock are instrumented so that the tests move it.
 */
package com.pritatec.sdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.xiaomi.ad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {
		"com.pritatec.sdk.xiaomi.ImplMainApplication", "com.pritatec.sdk.BaseMainActivity"})
public class XiaomiAdTest {
	// Collects System.out, where UnityPlayer prints each answer, so play can read what the game
	// heard.
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Kept so restoreOut can put the console back after each test; otherwise later output would
	// keep going into this buffer.
	private final PrintStream systemOut = System.out;
	// Kept beside the activity so the lifecycle test can pause, stop, restart and resume it.
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	// Counts requests made through play, starting at 1, so each request's answer carries its own
	// id.
	private int id;

	@Before
	public void start() {
		// Autoflush is on, so each println reaches out at once and play sees it right after
		// idling.
		System.setOut(new PrintStream(out, true));
		// setup() drives the activity through create, start and resume, so MiliControl already
		// holds it and the permission request has been made.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs the work that start-up posted before any test looks at the window or the logs.
		idle(2);
	}

	@After
	public void restoreOut() {
		System.setOut(systemOut);
	}

	// Runs every main-looper task due within the given time and moves the Robolectric clock that
	// far, which is how the timed tests pass seconds.
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** What the game hears for a request: the answers that UnityPlayer printed for its id. */
	private String play(String json) {
		// Cleared first so only this request's output is read.
		out.reset();
		activity.onEvent(++id, json);
		// Gives handlers two seconds to post a delayed answer before the output is read.
		idle(2);
		// For id 3 a printed "UnityPlayer.onAdsCompleted(3)" becomes "UnityPlayer.onAdsCompleted",
		// which equals COMPLETED; a request that gets no answer gives "".
		return out.toString().trim().replace("(" + id + ")", "");
	}

	private String event(String name) {
		return play("{\"event\":\"" + name + "\"}");
	}

	// Picks the "MiMoStub" log lines that StubAd.log wrote for one kind; matching on kind plus a
	// space keeps "video" lines apart from other kinds.
	private static List<String> stubLog(String kind) {
		List<String> found = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiMoStub")) {
			if (item.msg.startsWith(kind + " ")) {
				found.add(item.msg);
			}
		}
		return found;
	}

	private static final String COMPLETED = "UnityPlayer.onAdsCompleted";
	private static final String REJECTED = "UnityPlayer.onAdsRejected";

	@Test
	public void appStartInitsMiMoWithAppIdAndApkName() {
		// The app name "ad" is what Utils.getApkName gives for the package
		// com.pritatec.sdk.xiaomi.ad: the part after its last dot.
		assertTrue(stubLog("init").contains("init 2882303761520000000 ad debug=false"));
	}

	@Test
	public void mainScreenAsksForTheHandlersPermissions() {
		// The exact order is checked, and it holds because MiliControl gathers permissions in a
		// LinkedHashSet in handler registration order.
		assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION),
				Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
	}

	@Test
	public void gameRequestIsAnsweredOnceAndBadRequestsAreRejected() {
		assertEquals(COMPLETED, event("mili_native_insert"));
		// Json that doesn't parse, json without an "event" key and an unknown event name each take
		// a separate path of MiliControl.event that answers false at once.
		assertEquals(REJECTED, play("not json"));
		assertEquals(REJECTED, play("{\"name\":\"mili_banner\"}"));
		assertEquals(REJECTED, event("no_such_event"));
	}

	@Test
	public void splashCoversTheWindowUntilItsTimeOut() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int before = decor.getChildCount();
		out.reset();
		// Called directly instead of through play, so the window's child count can be checked
		// before any idling; the splash view is already added when onEvent returns.
		activity.onEvent(1, "{\"event\":\"mili_back_game\"}");
		assertEquals(before + 1, decor.getChildCount());
		// The splash stays up until its timeout runs within these two seconds, then it answers
		// complete and is removed.
		idle(2);
		assertEquals("UnityPlayer.onAdsCompleted(1)", out.toString().trim());
		assertEquals(before, decor.getChildCount());
	}

	@Test
	public void repeatBannerLeavesOneAndHideRemovesIt() {
		assertEquals(COMPLETED, event("mili_banner"));
		// A second banner still leaves one child in the container, so each show must replace the
		// earlier banner instead of adding beside it.
		assertEquals(COMPLETED, event("mili_banner"));
		ViewGroup container = activity.findViewById(R.id.xiaomi_banner_container);
		assertEquals(1, container.getChildCount());
		assertEquals(COMPLETED, event("mili_banner_hide"));
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void insertLoadsAndShowsWithoutAnAnswer() {
		Option option = Config.GetInstance(activity).getOption("mili_insert");
		List<AdResult> results = new ArrayList<>();
		// Calling the handler directly with results::add records every AdResult, not just the one
		// MiliControl answers on; create and loaded alone give the game no answer, hence the ""
		// below.
		new XiaomiControlHandler().eventAdInsert(option.action, option, results::add);
		assertEquals(Arrays.asList(AdResult.create, AdResult.loaded), results);
		assertEquals("", event("mili_insert"));
	}

	@Test
	public void videoAndRewardAreSizedByTheRequestedOrientation() {
		// Landscape gives a 1920x1080 horizontal load, sensor portrait 1080x1920 vertical, and
		// unspecified 0x0 with no orientation, as the logged sizes below show.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assertEquals(COMPLETED, event("mili_video"));
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		assertEquals(COMPLETED, event("mili_reward"));
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		assertEquals(COMPLETED, event("mili_video"));
		assertEquals(Arrays.asList("video sample-video-0001 1920x1080 ORIENTATION_HORIZONTAL",
				"video sample-video-0001 0x0 null"), stubLog("video"));
		assertEquals(Arrays.asList("reward sample-reward-0001 1080x1920 ORIENTATION_VERTICAL"), stubLog("reward"));
	}

	@Test
	public void rewardLockTurnsAwayRequestsOnlyWhileOneRuns() {
		// Two rewards in a row both complete, so the lock is freed once a reward ends.
		assertEquals(COMPLETED, event("mili_reward"));
		assertEquals(COMPLETED, event("mili_reward"));
		final Option option = Config.GetInstance(activity).getOption("mili_reward");
		final XiaomiControlHandler handler = new XiaomiControlHandler();
		final List<AdResult> during = new ArrayList<>();
		// Both requests made inside the loaded callback, while this reward still runs, are turned
		// away with undefined and never reach a load: only three reward loads are logged, two from
		// the events above and this one.
		handler.eventAdReward(option, result -> {
			if (result == AdResult.loaded) {
				handler.eventAdReward(option, during::add);
				handler.eventAdReward(option, during::add);
			}
		});
		assertEquals(Arrays.asList(AdResult.undefined, AdResult.undefined), during);
		assertEquals(3, stubLog("reward").size());
	}

	@Test
	public void failedLoadIsRejectedAndFreesTheRewardLock() {
		Option option = Config.GetInstance(activity).getOption("mili_reward");
		String adId = option.ad_id;
		// An empty ad id makes StubAd.loadError fail the load.
		option.ad_id = "";
		try {
			assertEquals(REJECTED, event("mili_reward"));
		} finally {
			option.ad_id = adId;
		}
		assertEquals(COMPLETED, event("mili_reward"));
	}

	@Test
	public void backToGameAfterFiveSecondsShowsTheSplash() {
		int splashes = stubLog("splash").size();
		controller.pause().stop();
		// Four seconds away is too short: no new splash load is logged on return.
		idle(4);
		controller.restart().resume();
		assertEquals(splashes, stubLog("splash").size());
		controller.pause().stop();
		// Five seconds away logs one more splash load on return.
		idle(5);
		controller.restart().resume();
		assertEquals(splashes + 1, stubLog("splash").size());
	}

	@Test
	public void backKeyPassesOnOnlyWithinThreeSecondsOfThePrompt() {
		backKey();
		assertEquals("再次点击退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// After four seconds the first prompt has expired, so the next back key prompts again
		// instead of passing on.
		idle(4);
		// Cleared so the check below sees a new prompt rather than the first one.
		ShadowToast.reset();
		backKey();
		assertEquals("再次点击退出游戏", ShadowToast.getTextOfLatestToast());
		// Two seconds after the prompt, the next back key is within its window and finishes the
		// activity.
		idle(2);
		backKey();
		assertTrue(activity.isFinishing());
	}

	private void backKey() {
		// A down and then an up event, as a real key press sends them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void terminateForwardsToHyDJ() {
		RuntimeEnvironment.getApplication().onTerminate();
		// Only the first "HyDJ" log message is checked, and it must name the package.
		assertEquals("onTerminate com.pritatec.sdk.xiaomi.ad", ShadowLog.getLogsForTag("HyDJ").get(0).msg);
	}
}
