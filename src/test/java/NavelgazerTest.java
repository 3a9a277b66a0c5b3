/*
 * Drives one shared Navelgazer sketch through its mouse and key handlers and checks the fields,
 * pixels and CSV or image files that result. `start` launches a local HTTP server on a free port,
 * copies `data/` into a temporary sketch folder and waits for the sketch to come up. The tests
 * then share that one running sketch, so each begins with `calm()` to switch off the modes a
 * previous test may have left on. Helpers post events and then wait whole frames, so assertions
 * only read state after the sketch has handled the input and drawn.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import processing.core.PApplet;
import processing.core.PImage;
import processing.data.Table;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * Runs the real sketch once under X, against the gallery-host stand-in in stubs/ served by
 * Python's http.server, with its sketch folder in a temporary copy of data/. Input reaches it as
 * Processing's own MouseEvent and KeyEvent objects, handled on the sketch's thread before a draw.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NavelgazerTest {
	/**
	 * Expected intensities once the master prescription is loaded, used by the startup and reset
	 * tests.
	 */
	static final int[] MASTER_INTENSITIES = { 40, 60, 30, 50, 20, 45, 35, 55, 25, 50, 30, 15 };
	static final int[] MASTER_MAGIC = { 3618, 2618, 3018, 3226, 3018, 2818, 3418, 3018, 3618, 3018, 2618, 3226 };
	/**
	 * Twelve zero intensities, so a full-set draw leaves a predictable colour at the sampled
	 * pixel.
	 */
	static final String ZEROS = "0,0,0,0,0,0,0,0,0,0,0,0";
	/**
	 * One sketch instance shared by every test; state carries over from one test to the next.
	 */
	static Navelgazer sketch;
	static Path folder;
	static Process galleryHost;

	@BeforeAll
	static void start() throws IOException {
		int port;
		// Binding port 0 lets the OS pick a free port, which is closed again here so the Python
		// server can take it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		galleryHost = new ProcessBuilder("python3", "-m", "http.server", "" + port, "--bind", "127.0.0.1", "--directory", "stubs")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls until a TCP connect succeeds, so the sketch never starts before the server is
		// listening.
		waitFor(() -> {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return true;
			} catch (IOException notYet) {
				return false;
			}
		});
		// Set before the sketch is created and run.
		System.setProperty("navelgazer.galleryHost", "http://127.0.0.1:" + port);
		folder = Files.createTempDirectory("navelgazer");
		// `Files.walk` lists a directory before its contents, so each directory is copied (created
		// empty) before files are copied into it. Resolving the relative path keeps the `data/...`
		// layout under the temporary folder.
		try (Stream<Path> files = Files.walk(Paths.get("data"))) {
			for (Path file : files.collect(Collectors.toList())) {
				Files.copy(file, folder.resolve(file.toString()));
			}
		}
		sketch = new Navelgazer();
		PApplet.runSketch(new String[] { "--sketch-path=" + folder, "Navelgazer" }, sketch);
		waitFor(() -> sketch.firstDraw == 0);
	}

	@AfterAll
	static void stop() {
		galleryHost.destroy();
	}

	static void waitFor(BooleanSupplier condition) {
		// Polls every 10 ms with a two-minute deadline; a timeout fails the test through the
		// assertion rather than hanging.
		long end = System.currentTimeMillis() + 120_000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static void frames(int count) {
		// The target is relative to the current frame, so `frames(2)` waits for two more frames
		// from now.
		int end = sketch.frameCount + count;
		waitFor(() -> sketch.frameCount >= end);
	}

	static void mouse(int action, int x, int y) {
		// Posted rather than called directly, so the sketch handles it on its own thread; the
		// event is a left button with count 1 and no modifiers.
		sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
	}

	static void click(int x, int y) {
		mouse(MouseEvent.PRESS, x, y);
		mouse(MouseEvent.RELEASE, x, y);
		// Two frames guarantee at least one complete draw after the press and release were
		// handled, whichever point of a frame they arrived at.
		frames(2);
	}

	static void hover(int x, int y) {
		mouse(MouseEvent.MOVE, x, y);
		frames(2);
	}

	static void key(char key) {
		// The character is passed as both key and keyCode.
		sketch.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, key, key));
		frames(2);
	}

	/** Random, auto and hair off and the magic lock open, by their switches; the pointer off the panel. */
	static void calm() {
		// Modes are stored as 1 for on and -1 for off, so only a positive value needs its switch
		// clicked. Random is switched off before auto is checked, since turning random on switches
		// auto off.
		if (sketch.randomMode > 0) {
			click(1880, 1100);
		}
		if (sketch.autoMode > 0) {
			click(1880, 1130);
		}
		if (sketch.hairMode > 0) {
			click(1880, 1070);
		}
		if (sketch.magicLock > 0) {
			click(1727, 1116);
		}
		// Moving the pointer away clears any hover-based mark selection.
		hover(100, 100);
	}

	/** Loads one row of intensities through MEMORY 3. */
	static void intensities(String row) throws IOException {
		// The header row names the columns "1" to "12", the names `lastRow` reads them by.
		Files.writeString(folder.resolve("data/mem3.csv"), "1,2,3,4,5,6,7,8,9,10,11,12\n" + row + "\n");
		click(1250, 1115);
	}

	static int[] lastRow(String file) {
		Table table = sketch.loadTable(folder.resolve("data/" + file).toString(), "header");
		int[] values = new int[12];
		for (int i = 0; i < 12; i++) {
			// Only the final row is read, since that is the row the memory-load test expects the
			// sketch to use.
			values[i] = table.getRow(table.getRowCount() - 1).getInt("" + (i + 1));
		}
		return values;
	}

	static void assertPixel(float r, float g, float b, int x, int y) {
		int c = sketch.get(x, y);
		// Red, green and blue are the bits at 16, 8 and 0 of the ARGB int.
		String seen = ((c >> 16) & 255) + "," + ((c >> 8) & 255) + "," + (c & 255);
		// Each channel may differ by up to 2, and expected values are floats so fractional blends
		// such as 13.8 can be passed.
		assertTrue(Math.abs(((c >> 16) & 255) - r) <= 2 && Math.abs(((c >> 8) & 255) - g) <= 2
				&& Math.abs((c & 255) - b) <= 2, "pixel " + seen + ", wanted " + r + "," + g + "," + b);
	}

	@Test
	@Order(1)
	void startLoadsTheMasterPrescriptionAndRunsPastTheIntro() {
		assertEquals(1920, sketch.width);
		assertEquals(1156, sketch.height);
		assertEquals(1, sketch.randomMode);
		assertArrayEquals(MASTER_MAGIC, sketch.markMagicNumberArray);
		// The working array is a separate object, so editing intensities leaves the starter values
		// untouched.
		assertNotSame(sketch.starterMarkIntensityArray, sketch.markIntensityArray);
		frames(3);
		assertTrue(sketch.frameCount > 30);
	}

	@Test
	void keyRTurnsRandomModeOnAndItRerollsTheIntensities() {
		calm();
		key('r');
		assertEquals(1, sketch.randomMode);
		int[] before = sketch.markIntensityArray.clone();
		frames(30);
		// After 30 frames of random mode, at least one intensity has changed.
		assertFalse(Arrays.equals(before, sketch.markIntensityArray));
		calm();
	}

	@Test
	void randomModeSwitchesAutoModeOff() throws IOException {
		calm();
		intensities(ZEROS);
		click(1880, 1130);
		assertEquals(1, sketch.autoMode);
		click(1880, 1100);
		assertEquals(-1, sketch.autoMode);
		calm();
	}

	@Test
	void autoModeDrawsTheFullSetEveryFrameAtSixtyTimes() throws IOException {
		calm();
		intensities(ZEROS);
		key('x');
		click(1880, 1130);
		frames(2);
		// Sixty is the amplification auto mode uses for its full-set draw.
		assertEquals(60, sketch.amplification);
		// On the white background set by 'x', zero intensities leave this colour at the sampled
		// pixel, the same colour the 't' full-set draw gives.
		assertPixel(215, 195, 175, 500, 500);
		calm();
	}

	@Test
	void hairModeDrawsHairs() {
		calm();
		key('x');
		click(1880, 1070);
		assertEquals(1, sketch.hairMode);
		frames(40);
		int marked = 0;
		// Samples every third pixel above y = 1050 and counts those whose blue channel fell below
		// 250 on the white background.
		for (int x = 0; x < 1920; x += 3) {
			for (int y = 0; y < 1050; y += 3) {
				marked += (sketch.get(x, y) & 255) < 250 ? 1 : 0;
			}
		}
		assertTrue(marked > 0);
		calm();
	}

	@Test
	void keysDrawMarksSetsAndBackgrounds() throws IOException {
		calm();
		intensities("20,20,20,20,20,20,20,20,20,20,20,20");
		key('x');
		assertPixel(255, 255, 255, 500, 500);
		// Keys map in order to marks 1 to 12, so index `mark - 1` selects each key.
		char[] keys = "1234567890-=".toCharArray();
		for (int mark = 1; mark <= 12; mark++) {
			key(keys[mark - 1]);
			assertEquals(mark, sketch.whichMark);
		}
		intensities(ZEROS);
		key('t');
		assertEquals(0, sketch.whichMark);
		assertPixel(215, 195, 175, 500, 500);
		key('b');
		assertPixel(0, 0, 0, 500, 500);
		key('z');
		assertPixel(30, 20, 13.8f, 500, 500);
	}

	@Test
	void keysAreIgnoredWhileRandomOrAutoModeIsOn() throws IOException {
		calm();
		intensities(ZEROS);
		click(1880, 1130);
		// With auto mode on, 'h' leaves `hairMode` at -1.
		key('h');
		assertEquals(-1, sketch.hairMode);
		calm();
		click(1880, 1100);
		key('h');
		assertEquals(-1, sketch.hairMode);
		calm();
	}

	@Test
	void hoverSelectsAMarkAndAClickOnItsDigitDrawsIt() {
		calm();
		// Hovering at x = 1332 selects mark 4, and the thumbnail shown is compared with the stored
		// file by width and one sample pixel.
		hover(1332, 1120);
		assertEquals(4, sketch.whichMark);
		PImage thumbnail = sketch.loadImage("NAVEL MARKS_button_4.jpg");
		assertEquals(thumbnail.width, sketch.theMarkThumbnail.width);
		assertEquals(thumbnail.get(60, 38), sketch.theMarkThumbnail.get(60, 38));
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures console output so the printed trigger message can be checked; `finally`
		// restores it even if the click fails.
		System.setOut(new PrintStream(printed, true));
		try {
			click(1332, 1090);
		} finally {
			System.setOut(console);
		}
		// Builds the expected printout, each intensity followed by ", ".
		String intensities = Arrays.stream(sketch.markIntensityArray).mapToObj(i -> i + ", ").collect(Collectors.joining());
		assertTrue(printed.toString().contains("triggeredmark4"));
		assertTrue(printed.toString().contains(intensities));
	}

	@Test
	void releaseOnATrackSetsTheSelectedMarksIntensity() {
		calm();
		// On this track, a release at y = 1117 selects mark 3 and sets its intensity to 80.
		click(1312, 1117);
		assertEquals(3, sketch.whichMark);
		assertEquals(80, sketch.markIntensityArray[2]);
	}

	@Test
	void intensityIsCappedAtAHundredAndNeedsASelectedMark() {
		calm();
		// A release higher up, at y = 1104, yields 100, the maximum.
		click(1312, 1104);
		assertEquals(100, sketch.markIntensityArray[2]);
		hover(100, 100);
		key('t');
		assertEquals(0, sketch.whichMark);
		int[] before = sketch.markIntensityArray.clone();
		// With no mark selected (`whichMark` 0), a release on a track changes no intensity.
		click(1302, 1117);
		assertArrayEquals(before, sketch.markIntensityArray);
	}

	@Test
	void magicNumberIsStoredUnderTheSelectedMark() {
		calm();
		hover(1272, 1090);
		click(1691, 1100);
		assertEquals(3.0f, sketch.thisMagicNumber, 0.001f);
		// The magic number 3.0 is stored as 3000 in the mark's column.
		assertEquals(3000, lastRow("magic.csv")[0]);
		hover(1492, 1090);
		click(1691, 1110);
		assertEquals(12, sketch.whichMark);
		assertEquals(1846, lastRow("magic.csv")[11]);
		hover(1472, 1090);
		click(1680, 1090);
		int[] magic = lastRow("magic.csv");
		assertEquals(4154, magic[10]);
		// Later edits to marks 12 and 11 keep earlier columns in the same last row.
		assertEquals(3000, magic[0]);
		assertEquals(1846, magic[11]);
		assertArrayEquals(magic, sketch.markMagicNumberArray);
	}

	@Test
	void magicLockHoldsTheNumberAndIgnoresTheBar() {
		calm();
		hover(1272, 1090);
		click(1691, 1100);
		click(1727, 1116);
		assertEquals(1, sketch.magicLock);
		int[] before = sketch.markMagicNumberArray.clone();
		click(1691, 1120);
		assertEquals(3.0f, sketch.thisMagicNumber, 0.001f);
		assertArrayEquals(before, sketch.markMagicNumberArray);
		click(1727, 1116);
		assertEquals(-1, sketch.magicLock);
	}

	@Test
	void randomModeMarksReuseTheHeldNumberOnlyWhileLocked() {
		calm();
		click(1691, 1100);
		click(1727, 1116);
		click(1880, 1100);
		frames(20);
		// While locked, random-mode marks use the held number.
		assertEquals(sketch.magicNumberHolder, sketch.thisMagicNumber);
		click(1727, 1116);
		frames(20);
		assertTrue(sketch.thisMagicNumber != sketch.magicNumberHolder);
		calm();
	}

	@Test
	void memorySavesWriteTheIntensitiesAndMagicNumbers() throws IOException {
		calm();
		intensities("1,2,3,4,5,6,7,8,9,10,11,12");
		// Releases on mark 1's track so that the saved array differs from what was just loaded.
		click(1272, 1117);
		int[] expected = sketch.markIntensityArray.clone();
		click(1199, 1135);
		click(1221, 1135);
		click(1245, 1135);
		for (int n = 1; n <= 3; n++) {
			assertArrayEquals(expected, lastRow("mem" + n + ".csv"));
		}
		assertArrayEquals(sketch.markMagicNumberArray, lastRow("magic1.csv"));
		assertArrayEquals(sketch.markMagicNumberArray, lastRow("magic2.csv"));
	}

	@Test
	void memoryLoadReadsTheSavedIntensities() throws IOException {
		calm();
		intensities(ZEROS);
		click(1225, 1115);
		assertArrayEquals(lastRow("mem2.csv"), sketch.markIntensityArray);
	}

	@Test
	void memoryLoadKeepsTheLastRowAndAnEmptyTableChangesNothing() throws IOException {
		calm();
		Path mem1 = folder.resolve("data/mem1.csv");
		Files.writeString(mem1, "1,2,3,4,5,6,7,8,9,10,11,12\n" + ZEROS + "\n7,7,7,7,7,7,7,7,7,7,7,7\n");
		click(1199, 1115);
		int[] sevens = new int[12];
		Arrays.fill(sevens, 7);
		assertArrayEquals(sevens, sketch.markIntensityArray);
		// A header-only table has no rows, and the load leaves the sevens as they were.
		Files.writeString(mem1, "1,2,3,4,5,6,7,8,9,10,11,12\n");
		click(1199, 1115);
		assertArrayEquals(sevens, sketch.markIntensityArray);
	}

	@Test
	void resetReloadsBothMasterTables() throws IOException {
		calm();
		intensities(ZEROS);
		hover(1272, 1090);
		click(1691, 1100);
		click(1150, 1110);
		assertArrayEquals(MASTER_INTENSITIES, sketch.markIntensityArray);
		assertArrayEquals(MASTER_MAGIC, sketch.markMagicNumberArray);
		intensities(ZEROS);
		String host = sketch.galleryHost;
		// A broken path makes the host fetch fail; the host is restored before any assertion, so
		// later tests still reach the server.
		sketch.galleryHost = host + "/gone";
		click(1150, 1110);
		sketch.galleryHost = host;
		// Intensities stay all zero, and the magic numbers still equal the master values restored
		// by the first reset.
		assertArrayEquals(new int[12], sketch.markIntensityArray);
		assertArrayEquals(MASTER_MAGIC, sketch.markMagicNumberArray);
	}

	@Test
	void saveWritesTheImageUnderThePermutationName() {
		calm();
		click(730, 1110);
		assertTrue(Files.exists(folder.resolve("Automated Navelgazing_" + sketch.thisPermutationName + ".jpg")));
		// An opacity strictly between 0 and 255 shows the save label is partway through fading.
		assertTrue(sketch.saveLabelOpacity > 0 && sketch.saveLabelOpacity < 255);
	}

	@Test
	void generateNewDrawsTheFullSet() throws IOException {
		calm();
		intensities(ZEROS);
		key('x');
		hover(1312, 1120);
		click(827, 1108);
		assertEquals(0, sketch.whichMark);
		assertPixel(215, 195, 175, 500, 500);
	}

	@Test
	void swatchesWashTheDrawingArea() {
		calm();
		// swatch x, background key, wash colour and alpha
		int[][] washes = { { 1040, 'b', 255, 255, 255, 25 }, { 1053, 'x', 0, 0, 0, 26 }, { 1065, 'x', 125, 125, 125, 20 },
				{ 1077, 'b', 0, 255, 255, 20 }, { 1089, 'b', 255, 255, 0, 20 }, { 1101, 'b', 255, 0, 255, 20 } };
		for (int[] wash : washes) {
			key((char) wash[1]);
			click(wash[0], 1132);
			// Each wash blends toward its colour by alpha over the background: 'b' gives a base of
			// 0, 'x' a base of 255. For the first row, 0 + (255 - 0) × 25/255 = 25 on each
			// channel. For the second, 255 + (0 - 255) × 26/255 = 229.
			float base = wash[1] == 'x' ? 255 : 0;
			float alpha = wash[5] / 255f;
			assertPixel(base + (wash[2] - base) * alpha, base + (wash[3] - base) * alpha, base + (wash[4] - base) * alpha, 500, 500);
		}
	}

	@Test
	void makeThumbnailsRegeneratesTheTwelveThumbnailsOnce() throws IOException {
		calm();
		intensities(ZEROS);
		sketch.makeThumbnails = 1;
		// The sketch clears the flag itself once it has regenerated the thumbnails; the extra
		// frame lets the frame in progress finish.
		waitFor(() -> sketch.makeThumbnails == 0);
		frames(1);
		// Marks 11 and 12 use "-" and "=" in their file names, the same characters as their keys.
		for (String mark : "1 2 3 4 5 6 7 8 9 10 - =".split(" ")) {
			PImage thumbnail = sketch.loadImage(folder.resolve("data/NAVEL MARKS_button_" + mark + ".jpg").toString());
			assertEquals(1920, thumbnail.width);
		}
	}
}
