/*
 * Each test checks the screens by the images they show, not by the steps' fields, except for the
 * two musics read by reflection. The helpers turn base-screen points, with y counted up from the
 * bottom, into view pixels, and advance Robolectric's main-looper clock so timed steps and
 * animations move on. find, count and centre search the running scene's visible sprites by part of
 * a texture path. The play helpers chain: each needs the step that the one before leaves on
 * screen, so every test rebuilds the game up to the step it checks, with stick 19 chosen from step
 * three on.
 */
package com.zalranex.android_make_corndogskf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalranex.android_make_corndogskf.ads.MoPubViewManager;
import com.zalranex.android_make_corndogskf.foods.Food;
import com.zalranex.android_make_corndogskf.layer.DecorationLayer;
import com.zalranex.android_make_corndogskf.step.*;
import com.make.framework.audio.Music;
import com.make.framework.layers.BaseOperateLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plays the game from HomeActivity with touches on its view, in the 480 x 800 base screen. */
@RunWith(RobolectricTestRunner.class)
public class CornDogsTest {
	/**
	 * Since find matches any texture path that contains the text, these folders act as prefixes of
	 * the image names.
	 */
	private static final String ONE = "corn dogs/1/", TWO = "corn dogs/2/", FOUR = "corn dogs/4/", FIVE = "corn dogs/5/";
	/**
	 * Step one's icons in the order they are filled; playStepTwo pours ICONS[1], [2], [3] and [5],
	 * and crackEgg uses [4].
	 */
	private static final String[] ICONS = { "icon_hotdog0", "icon_flour0", "icon_cornmeal0", "milk0", "icon_egg0", "icon_salt0", "icon_oil0" };
	private ActivityController<HomeActivity> controller;
	private View view;
	/**
	 * The time of the latest ACTION_DOWN, which each later event of the same gesture must carry.
	 */
	private long downTime;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so the scene is already
		// running; getChildAt(0) is the view onCreate set as content.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		idle(0.1);
	}

	@Test
	public void menuStepsBackToTheFirstPageWhileTheCarsTakeTurns() {
		// The menu shows no banner; its pages move by themselves, so 1.15 s in the fries page is
		// only near the centre, and 1.5 s later the burrito page is centred.
		assertTrue(step() instanceof Step);
		assertFalse(Application.isShow);
		assertFalse(MoPubViewManager.getInstance().isShowing());
		assertEquals(240, centre(find("ui02_funnel cake.png"))[0], 1);
		idle(1.15);
		assertEquals(240, centre(find("ui02_french fries.png"))[0], 100);
		idle(1.5);
		assertEquals(240, centre(find("ui02_burrito.png"))[0], 1);
		Sprite car = find("carmyy.png"), car2 = find("car2.png");
		idle(0.25);
		// The cars take turns: car crosses while car2 waits at or past the right edge; 6 s later
		// car2 crosses and car has left to the left; 6 s after that car is back.
		assertTrue(car.getPositionX() > 0 && car.getPositionX() < 480 && car2.getPositionX() >= 480);
		idle(6);
		assertTrue(car2.getPositionX() > 0 && car2.getPositionX() < 480 && car.getPositionX() < 0);
		idle(6);
		assertTrue(car.getPositionX() > 0 && car.getPositionX() < 480 && car2.getPositionX() < 0);
	}

	@Test
	public void onlyTheCornDogPageOpensStepOne() {
		// After 2.5 s the centred page is not the corn dog one, so a tap there must leave the menu
		// on screen.
		idle(2.5);
		tap(240, 400);
		assertTrue(step() instanceof Step);
		openStepOne();
	}

	@Test
	public void stepOneFillsEachOutlineThenNext() {
		openStepOne();
		playStepOne();
		assertTrue(step() instanceof CornDogsStep02);
		assertEquals("ui02_bg2.jpg", background());
	}

	@Test
	public void stepOneMissSendsTheIconBack() {
		openStepOne();
		// The press alone shows the outline; a drop at (250, 650), away from it, must send the
		// icon back to (372, 478) and hide the outline again.
		touch(MotionEvent.ACTION_DOWN, 372, 478);
		assertNotNull(find(ONE + "icon_hotdog0_1.png"));
		touch(MotionEvent.ACTION_MOVE, 250, 650);
		touch(MotionEvent.ACTION_UP, 250, 650);
		assertArrayEquals(new float[] { 372, 478 }, centre(find(ONE + "icon_hotdog0_0.png")), 0.01f);
		assertNull(find(ONE + "icon_hotdog0_1.png"));
	}

	@Test
	public void stepTwoPoursCracksAndStirs() {
		openStepOne();
		playStepOne();
		playStepTwo();
		assertTrue(step() instanceof CornDogsStep03);
	}

	@Test
	public void stepTwoEggCracksOnTheReleaseAfterItIsParked() {
		openStepOne();
		playStepOne();
		assertNull(find(TWO + "mixer0_0.png"));
		crackEgg(true);
	}

	@Test
	public void stepThreeRecordsTheChosenStick() {
		reachStepThree();
		assertTrue(step() instanceof CornDogsStep04);
		assertNotNull(find("stick_small/stick19_small.png"));
	}

	@Test
	public void stepFourCoatsEachCornDogInTurn() {
		reachStepThree();
		playStepFour();
		assertTrue(step() instanceof CornDogsStep05);
	}

	@Test
	public void stepFiveFriesEachCornDogInTurn() {
		reachStepThree();
		playStepFour();
		playStepFive(false);
		assertTrue(step() instanceof CornDogsStep06);
	}

	@Test
	public void pausingTheActivityPausesTheFrying() {
		reachStepThree();
		playStepFour();
		playStepFive(true);
	}

	@Test
	public void stepSixShowsTheCornDogThenTheDecoration() {
		reachStepThree();
		playStepFour();
		playStepFive(false);
		assertEquals("ui02_bg6.jpg", background());
		assertEquals(475, centre(find("share page/corndog.png"))[1], 0.01f);
		assertNotNull(find("stick_share/stick19_share.png"));
		tapNext();
		assertTrue(step() instanceof DecorationLayer);
		assertNotNull(find("share page/corndog.png"));
		assertNotNull(find("stick_share/stick19_share.png"));
	}

	private void openStepOne() {
		idle(2.5);
		// Each drag moves 250 to the left; two of them must centre the corn dog page, and a tap
		// then opens step one and turns on both the isShow flag and the banner.
		drag(400, 400, 150, 400);
		drag(400, 400, 150, 400);
		assertEquals(240, centre(find("ui02_corn doga.png"))[0], 1);
		tap(240, 400);
		assertTrue(step() instanceof CornDogsStep01);
		assertEquals("ui02_bg1.jpg", background());
		assertTrue(Application.isShow);
		assertTrue(MoPubViewManager.getInstance().isShowing());
	}

	private void playStepOne() {
		for (int i = 0; i < 7; i++) {
			assertNull(find("ui02_btn_next.png"));
			// For i == 2 the outline image is named icon_cornmeall0, not after ICONS[2].
			String outline = ONE + (i == 2 ? "icon_cornmeall0" : ICONS[i]) + "_1.png";
			float[] from = centre(find(ONE + ICONS[i] + "_0.png"));
			// The outline only shows after the press, so its centre is read between the down and
			// the drag.
			touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
			float[] to = centre(find(outline));
			drag(from[0], from[1], to[0], to[1]);
			// A drop on the outline hides it and leaves the icon centred there; the next button
			// must stay hidden until all seven are placed.
			assertNull(find(outline));
			assertArrayEquals(to, centre(find(ONE + ICONS[i] + "_0.png")), 0.01f);
		}
		tapNext();
	}

	private void playStepTwo() {
		// Flour, cornmeal, milk and salt, each dropped on the bowl at (240, 305), must show its
		// pour image centred at y 295.
		String[] pours = { "flour_inbowl.png", "cornmeal_inbowl0.png", "milk_inbowl3.png", "sugar_fall.png" };
		int[] icons = { 1, 2, 3, 5 };
		for (int i = 0; i < 4; i++) {
			dragImage(ONE + ICONS[icons[i]] + "_0.png", 240, 305);
			assertEquals(295, centre(find(TWO + pours[i]))[1], 0.01f);
		}
		crackEgg(false);
		assertNotNull(find(TWO + "mixer0_0.png"));
		// The mixer shows only after the egg; once it is dropped on the bowl the scoop stirs.
		dragImage(TWO + "mixer0_0.png", 240, 305);
		Music mix = (Music) field(step(), "mix");
		for (int i = 0; i < 3; i++) {
			assertNull(find("ui02_btn_next.png"));
			// Round 0 presses at 240 and drags right 25 per move; rounds 1 and 2 press at 435 and
			// wiggle between 435 and 415. Every 10 moves, counted across rounds, show the next mix
			// image.
			touch(MotionEvent.ACTION_DOWN, i == 0 ? 240 : 435, 305);
			for (int j = 1; j <= (i == 2 ? 16 : 10); j++) {
				touch(MotionEvent.ACTION_MOVE, i == 0 ? 240 + j * 25 : 435 - j % 2 * 20, 305);
				// The music must play on every move except from move 10 of the last round, when
				// the third image ends the stirring and stops it, and the moves after that must
				// not start it again.
				assertTrue(j >= 10 && i == 2 || mix.isPlaying());
			}
			touch(MotionEvent.ACTION_UP, 435, 305);
			// Round 0 dragged to 240 + 10 * 25 = 490, yet the scoop must have stopped at x 435.
			assertEquals(435, centre(find(TWO + "mixer0_1.png"))[0], 0.01f);
			assertNotNull(find(TWO + "mix" + i + ".png"));
			// The first mix image replaces the poured ingredients, so the flour image is gone.
			assertNull(find(TWO + "flour_inbowl.png"));
		}
		// After the last image the music is stopped rather than paused, and the next button shows.
		assertTrue(mix.isStopped());
		tapNext();
	}

	/** The first drop parks the egg over the bowl, the next release cracks it. */
	private void crackEgg(boolean byDrag) {
		dragImage(ONE + "icon_egg0_0.png", 240, 305);
		// Wherever it is dropped, the egg is parked at (240, 440), and the mixer still waits.
		assertArrayEquals(new float[] { 240, 440 }, centre(find(TWO + "egg0_tap.png")), 0.01f);
		assertNull(find(TWO + "mixer0_0.png"));
		if (byDrag) {
			// A drag down to y 700 also counts as the release: the egg does not follow it, and the
			// crack shows at (240, 440).
			drag(240, 440, 240, 700);
		} else {
			tap(240, 440);
		}
		assertArrayEquals(new float[] { 240, 440 }, centre(find(TWO + "egg1_tap.png")), 0.01f);
		assertNotNull(find(TWO + "egg2_tap.png"));
		idle(0.6);
		assertNull(find(TWO + "egg1_tap.png"));
	}

	private void reachStepThree() {
		openStepOne();
		playStepOne();
		playStepTwo();
		assertNull(find("ui02_btn_next.png"));
		// The sticks come with no next button; tapping stick 0 stores 0 in Food and shows its big
		// image and stars0.
		float[] first = centre(find("stick0_1.png"));
		tap(first[0], first[1]);
		assertEquals(0, Food.getInstance().getStick());
		assertNotNull(find("stick_big/stick0_big.png"));
		assertNotNull(find("stars0.png"));
		for (int i = 0; i < 4; i++) {
			// Four drags of 240 to the left must bring stick 19 to x 360; tapping it replaces
			// stick 0 both in Food and in the big image.
			drag(360, 510, 120, 510);
		}
		float[] last = centre(find("stick19_1.png"));
		assertEquals(360, last[0], 1);
		tap(last[0], last[1]);
		assertEquals(19, Food.getInstance().getStick());
		assertNull(find("stick_big/stick0_big.png"));
		assertNotNull(find("stick_big/stick19_big.png"));
		idle(2.5);
		assertNull(find("stars4.png"));
		tapNext();
	}

	private void playStepFour() {
		assertEquals("ui02_bg4.jpg", background());
		for (int i = 0; i < 3; i++) {
			// The three hot dogs wait at y 550, at x 147, 247 and 347 for i = 0, 1 and 2.
			float slot = 147 + i * 100;
			// Dropped at (240, 200), a hot dog is dipped: its mix image shows, on stick 19.
			drag(slot, 550, 240, 200);
			assertNotNull(find(FOUR + "hot dog0_mix.png"));
			assertNotNull(find("stick_corndog/stick19_corn.png"));
			if (i < 2) {
				// While one is dipped, the next one dragged off to (240, 650) must end back at y
				// 550; the last hot dog has no next one, hence i < 2.
				drag(slot + 100, 550, 240, 650);
				assertEquals(550, centre(find(FOUR + "hot dog0_1.png"))[1], 0.01f);
			}
			touch(MotionEvent.ACTION_DOWN, 240, 200);
			// Thirty moves between x 240 and 250 coat it; moves 10, 20 and 30 must show hot
			// dog1_mix, hot dog2_mix and hot dog3_mix (j / 10).
			for (int j = 1; j <= 30; j++) {
				touch(MotionEvent.ACTION_MOVE, 240 + j % 2 * 10, 200);
				if (j % 10 == 0) {
					assertNotNull(find(FOUR + "hot dog" + j / 10 + "_mix.png"));
				}
			}
			touch(MotionEvent.ACTION_UP, 240, 200);
			assertNotNull(find(FOUR + "ok.png"));
			idle(1.1);
			assertNull(find(FOUR + "ok.png"));
			// ok.png must be gone within 1.1 s; the coated hot dog is then dragged back, and hot
			// dog0_0 must sit in its slot.
			drag(240, 200, slot, 550);
			assertArrayEquals(new float[] { slot, 550 }, centre(find(FOUR + "hot dog0_0.png")), 0.01f);
		}
		assertNull(find(FOUR + "hot dog0_mix.png"));
		tapNext();
	}

	private void playStepFive(boolean pause) {
		Music fry = (Music) field(step(), "fry");
		for (int i = 0; i < 3; i++) {
			float slot = 147 + i * 100;
			// A corn dog dropped at (280, 280) starts the music and the bubbles; the next one
			// dragged in meanwhile is refused, so one corndog0 shows. For i = 2 that next one is
			// the first slot again: (2 + 1) % 3 = 0 gives x 147.
			drag(slot, 550, 280, 280);
			assertTrue(fry.isPlaying());
			assertNotNull(find(FIVE + "corndog0.png"));
			assertNotNull(find(FIVE + "bubbles"));
			drag(147 + (i + 1) % 3 * 100, 550, 280, 280);
			assertEquals(1, count(FIVE + "corndog0.png"));
			if (pause) {
				// Pausing the activity must pause, not stop, the music; resuming must play it
				// again. The helper then returns, so only the first fry is checked and next is
				// never tapped.
				controller.pause();
				assertTrue(fry.isPause());
				controller.resume();
				assertTrue(fry.isPlaying());
				return;
			}
			// Within 3.1 s the fry ends: the music stops, the bubbles go and corndog2 shows; once
			// dragged back from (220, 300), the row must hold i + 1 fried ones.
			idle(3.1);
			assertFalse(fry.isPlaying());
			assertNull(find(FIVE + "bubbles"));
			assertNotNull(find(FIVE + "corndog2.png"));
			drag(220, 300, slot, 550);
			assertEquals(i + 1, count(FOUR + "hot dog0_2.png"));
		}
		tapNext();
	}

	private static void idle(double seconds) {
		// Advances the main looper's clock by whole milliseconds and runs what falls due; 0.4
		// gives 400 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// The y is flipped because the base screen counts up from the bottom: on a 480 x 800 view,
		// (240, 700) becomes (240, 100).
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x * view.getWidth() / 480, (800 - y) * view.getHeight() / 800, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	private void tapNext() {
		float[] next = centre(find("ui02_btn_next.png"));
		tap(next[0], next[1]);
	}

	/** A drag in ten moves; the down is left out when already down. */
	private void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// Ten even steps: from x 400 to 150, each move goes 25 further left, the first to 375.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(0.4);
	}

	private void dragImage(String image, float x, float y) {
		float[] from = centre(find(image));
		drag(from[0], from[1], x, y);
	}

	private static Node step() {
		// The operate layer is the running scene's first child, as HomeActivity adds it.
		return ((BaseOperateLayer) Director.getInstance().getRunningScene().getChildren().get(0)).getStep();
	}

	private static String background() {
		String path = ((BaseOperateLayer) step().getParent()).getBackground().getTexture().getPath();
		// Keeps only the file name after the last slash, such as ui02_bg1.jpg.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The top-most sprite on screen that shows the image, or null. */
	private static Sprite find(String image) {
		List<Sprite> shown = shown(Director.getInstance().getRunningScene(), image, new ArrayList<Sprite>());
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	private static int count(String image) {
		return shown(Director.getInstance().getRunningScene(), image, new ArrayList<Sprite>()).size();
	}

	/** The sprites on screen that show the image, in drawing order. */
	private static List<Sprite> shown(Node node, String image, List<Sprite> found) {
		// An invisible node hides its whole subtree, so its children are not searched.
		if (node.isVisible()) {
			// Any path containing the text matches, so FIVE + "bubbles" finds every bubbles image.
			if (node instanceof Sprite && ((Sprite) node).getTexture().getPath().contains(image)) {
				found.add((Sprite) node);
			}
			for (Node child : node.getChildren()) {
				shown(child, image, found);
			}
		}
		return found;
	}

	private static float[] centre(Node node) {
		WYRect r = node.getBoundingBoxRelativeToWorld();
		// The centre of the world bounding box, in the same base-screen points that touch takes.
		return new float[] { r.x + r.width / 2, r.y + r.height / 2 };
	}

	private static Object field(Object owner, String name) {
		// Walks up from the object's class, since the field may be declared in a parent class; the
		// first class that declares the name wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (ReflectiveOperationException e) {
				// look in the superclass
			}
		}
		// No class in the chain declares the field, so the test fails with its name.
		throw new AssertionError(name);
	}
}
