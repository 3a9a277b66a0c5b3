/*
 * Paints layered generative marks onto a 1920 by 1156 window and runs a control strip along its
 * bottom 104 pixels for choosing, weighting and saving them. setup loads fonts and the remote
 * master tables and draws a title screen. Each draw frame may paint one random mark, a full
 * twelve-mark set or a hair stroke, then repaints the panel and, during the intro, a fading
 * overlay. The twelve mark methods share two pieces of state: markIntensityArray, whose slot sets
 * how many shapes a mark draws, and thisMagicNumber, which places and sizes them. In random mode
 * each mark rerolls both, unless the magic lock holds the number. Mouse and key handlers paint
 * marks, change the selected mark's level or magic number, and read or write CSV memories in the
 * data folder.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;
import processing.data.Table;
import processing.data.TableRow;




public class Navelgazer extends PApplet {

	PImage controlPanelSketch;
	/**
	 * Reloaded from mfa.png on every panel repaint and drawn centred in the strip.
	 */
	PImage mfa;
	/**
	 * Preview of the selected mark at the panel's right. It reads the image files that the mark
	 * methods write into data/ when makeThumbnails is 1.
	 */
	PImage theMarkThumbnail;
	/**
	 * Chosen again every panel repaint from magicLock, so an image set anywhere else lasts only
	 * until the next frame.
	 */
	PImage lockImage;

	/**
	 * Flips between -1 (unlocked) and 1 (locked) when the mouse is released over the lock icon.
	 * While it is 1, random-mode marks reuse magicNumberHolder instead of rolling a number, and
	 * both magic-number click boxes are ignored.
	 */
	int magicLock = -1;
	int b;
	/**
	 * Clock fields that updatePermutation fills from the system clock; drawControlPanel joins them
	 * into thisPermutationName every frame.
	 */
	int mo, y, d, s, m, h;
	/**
	 * Starts at 0 and grows only inside firstDraw, which ends the intro once it passes 85.
	 */
	float introAlpha;
	/**
	 * Magic number times 1000, truncated to an int, which is the form kept in markMagicNumberArray
	 * and the CSV files; 2.7694 becomes 2769.
	 */
	int theFixedMagic;
	int titleAlpha = 255;
	/**
	 * 1 until the intro overlay has finished, then 0 for the rest of the run.
	 */
	int firstDraw = 1;

	/**
	 * Anchor of the mark selector. setup sets it from width: at width 1920 it is 1255, and the
	 * heading row sits at y 1097.
	 */
	int masterstrokeControlsX;
	int masterstrokeControlsY;
	/**
	 * Top-left of the magic-number slider; setup places it at x 1688, y 1087, to the right of the
	 * selector.
	 */
	int magicNumberX;
	int magicNumberY;
	/**
	 * Pitch in pixels between the six colour swatches; the swatch hit boxes in mousePressed use
	 * the same multiples.
	 */
	int colorSpacing = 12;
	/**
	 * Range for random magic numbers in marks 5, 6, 7, 9 and 10; marks 2, 3 and 4 use only the
	 * upper bound.
	 */
	float magicRandomLow = 1.8f;
	float magicRandomHigh = 5.7f;
	int animationX;
	/**
	 * Alpha of the wash that markSet1 lays before each full set; at 254 it almost hides the
	 * previous picture.
	 */
	int opacityOfReset = 254;
	/**
	 * Built every frame as month-day-year-hour:minute:second.suffix and used in saved image names.
	 */
	String thisPermutationName;
	/**
	 * Alpha of the "SAVING IMAGE" label; set on save, then lowered by 10 each panel repaint.
	 */
	int saveLabelOpacity = 0;
	int hairRandomPanelX;
	int colorPanelX, colorPanelY;
	/**
	 * How far right of centre the colour swatches start; setup adds it to width / 2, giving x
	 * 1035.
	 */
	int colorPanelness = 75;

	/**
	 * Not assigned in the code shown here.
	 */
	PVector v1base, v2center;

	PFont KenyanFont, KenyanFontMedium, arial, KenyanFontLarge,
			GadgetFontMedium, GadgetFont, GadgetFontMediumSmall, SmallTextFont,
			MediumTextFont, SansFont, SansFontMedium, tinyFont;

	/**
	 * Geometry of the current hair stroke, rolled in draw while hairMode is 1; thisMagicNumber in
	 * this list is the number every mark method reads.
	 */
	float rLength, rStroke, rAlpha, rXbegin, rYbegin, rCPoffset1X,
			rCPoffset1Y, rCPoffset2X, rCPoffset2Y, rXend, rYend,
			thisMagicNumber, rCurviness;
	/**
	 * Seed for magicNumber in setup, which shapes the title-screen halo rings.
	 */
	float initialMagicNumber = 3.226f;
	/**
	 * Rerolled to 2.061..7.5 each frame in random mode. It is read by the hair strokes, mark6's
	 * thumbnail pass and mark12's height gate, never by the main loops of the other marks.
	 */
	float magicNumber;
	/**
	 * 0 means no mark is selected; 1..12 pick a mark, and its data sits at index whichMark - 1.
	 * Every mark method also sets it to its own number while painting.
	 */
	int whichMark = 0;
	float dotDistance;

	int ampX = 500;
	int ampY, ampWidth = 150, ampHeight = 40, ampMargin = 10;

	int titleOffsetX, titleOffsetY;
	int thumbnailBackgroundR = 240;
	int thumbnailBackgroundG = 240;
	int thumbnailBackgroundB = 240;

	/**
	 * Shared scratch for mark11 and mark12, which write these fields; mark5 and mark6 declare
	 * locals of the same names instead.
	 */
	float crevasse1xBegin, crevasse1yBegin, crevasse1xEnd, crevasse1yEnd,
			distanceXFromCenter, distanceYFromCenter, newCrevasse1xBegin,
			newCrevasse1yBegin, newCrevasse1xEnd, newCrevasse1yEnd;
	float randomEllipseX, randomEllipseY, randomEllipseWidth,
			randomEllipseHeight;

	int masterstrokeSecondLineX;
	int masterstrokeSecondLineY;
	float magicNumberHolder;
	/**
	 * Set in setup to width / 3, which is int division, so 640 at width 1920; navelMargin is an
	 * eighth of that, 80.
	 */
	float navelSize;
	float navelMargin;

	/**
	 * Multiplies every mark's loop count: 1 normally, 60 while auto mode runs, and 50 for the
	 * duration of a "generate new" click.
	 */
	int amplification = 1;

	/**
	 * Mode switches that hold 1 (on) or -1 (off) and are flipped by multiplying by -1; random mode
	 * starts on, hair and auto off.
	 */
	int randomMode = 1;
	int hairMode = -1;
	int autoMode = -1;
	int drawing = -1;
	/**
	 * Top of the control strip in window pixels. The window is 1156 high, so the strip covers y
	 * 1052 to 1156.
	 */
	int controlPanelHeight = 1052;
	int autoIndicatorX;
	int randomPermutation;
	/**
	 * Scratch value for drawing one fader handle; it holds a single intensity during the loop in
	 * drawControlPanel.
	 */
	float levelIndicatorY = 0;

	int switchesPanelX, switchesPanelY, modePanelX, modePanelY;

	int mem1Active = 0;
	int mem2Active = 0;
	int mem3Active = 0;

	/**
	 * Default levels, all 50. setup assigns this same array object to markIntensityArray, so later
	 * writes to markIntensityArray change these values too.
	 */
	int[] starterMarkIntensityArray = { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
			50, 50 };

	int[] starterMarkMagicNumberArray = { 3618, 2618, 3018, 3018, 3018, 3018,
			3018, 3018, 3018, 3018, 3018, 3018 };
	/**
	 * One int per mark: slot i sets how many shapes mark i + 1 draws per call. Random mode writes
	 * 0..99, a fader drop writes a multiple of 4 up to 100, and a loaded table replaces the whole
	 * array.
	 */
	int[] markIntensityArray = new int[12];
	/**
	 * Magic number times 1000 for each mark, written by the magic-number click boxes and by the
	 * master table. The mark methods read thisMagicNumber instead; this array is only saved to the
	 * magic CSV files.
	 */
	int[] markMagicNumberArray = new int[12];
	/**
	 * These arrays receive references to markIntensityArray rather than copies, so they change
	 * whenever that array is changed in place.
	 */
	int[] mem1 = new int[12];
	int[] mem2 = new int[12];
	int[] mem3 = new int[12];
	int[] magic1 = new int[12];
	int[] magic2 = new int[12];
	int[] magic3 = new int[12];
	/**
	 * When 1, each mark method also clears the window to light grey, draws a fixed-count version
	 * and saves it as its thumbnail file. mark12 sets it back to 0 at the end of every call.
	 */
	int makeThumbnails = 0;

	Table masterMemTable, memTable1, memTable2, memTable3,
			masterMagicNumberTable;

	/**
	 * Base address of the gallery host that serves the master tables. The system property
	 * navelgazer.galleryHost points it elsewhere, such as the stand-in in stubs/.
	 */
	String galleryHost = System.getProperty("navelgazer.galleryHost", "http://www.gallery-host.example");

	/**
	 * Set on every panel repaint to 1259 and 1098 from the selector anchor; still 0 until the
	 * first frame.
	 */
	float memoryPanelX, memoryPanelY;

	public void setup() {
		// settings has already fixed the window at 1920 by 1156, so width and height are usable
		// here.
		background(170);
		// width / 3 is int division before the float store, so a width that is not a multiple of 3
		// is rounded down.
		navelSize = width / 3;
		navelMargin = navelSize / 8;
		ampY = height - 80;
		colorPanelX = width / 2 + colorPanelness;
		KenyanFontLarge = loadFont("Invasion2000-140.vlw");
		KenyanFont = loadFont("Invasion2000-48.vlw");
		SansFontMedium = loadFont("KozGoPr6N-ExtraLight-21.vlw");
		magicNumber = initialMagicNumber;
		arial = loadFont("ArialUnicodeMS-18.vlw");
		GadgetFont = loadFont("GadgetRegular-40.vlw");
		GadgetFontMediumSmall = loadFont("GadgetRegular-24.vlw");
		GadgetFontMedium = loadFont("GadgetRegular-40.vlw");
		SmallTextFont = loadFont("ArialMT-9.vlw");
		MediumTextFont = loadFont("ArialMT-12.vlw");
		SansFont = loadFont("KozGoPro-ExtraLight-48.vlw");
		tinyFont = loadFont("ArialMT-6.vlw");

		// The field now refers to the starter array itself; the master table below replaces the
		// reference only if it has rows.
		markIntensityArray = starterMarkIntensityArray;


		// Selector layout is derived here once. With width 1920 it gives heading (1255, 1097),
		// digit row (1272, 1102) and slider (1688, 1087).
		masterstrokeControlsX = width / 2 + 295;
		masterstrokeControlsY = controlPanelHeight + 45;
		masterstrokeSecondLineX = masterstrokeControlsX + 17;
		masterstrokeSecondLineY = masterstrokeControlsY + 5;
		lockImage = loadImage("lock-assets/unlock.png");
		magicNumberX = masterstrokeSecondLineX + 416;
		magicNumberY = masterstrokeSecondLineY - 15;

		// Must run after the fonts load, because it switches to SmallTextFont, and after the
		// starter levels are assigned, so that an empty master table leaves 50 in every slot.
		// memoryPanelX and memoryPanelY are still 0 here, so its label is positioned from the
		// origin.
		loadMasterPrescription();


		// First halo: 50 rings (c = 1, 21 ... 981). With magicNumber 3.226 each ring is 3.226 +
		// 2.3c wide and 967.8 + 0.618c tall.
		shapeMode(CENTER);
		for (int c = 1; c < 1000; c += 20) {
			noFill();
			smooth();
			strokeWeight(2);
			stroke(255, 120, 80, 13.0f);
			ellipse(width / 2, height / 2 + 210, (magicNumber * 1) + (c * 2.3f),
					(magicNumber * 300) + (c * 0.618f));
		}
		shapeMode(TOP);
		// 17 faint blue rings (c = 1, 61 ... 961); the width term 3.226 - 2.1c is negative for
		// every c here.
		for (int c = 1; c < 1000; c += 60) {
			noFill();
			smooth();
			strokeWeight(.8f);
			stroke(40, 60, 155, 3.0f);
			ellipse(width / 2, height / 2 + 250, (magicNumber * 1) - (c * 2.1f),
					(magicNumber * 300) + (c * .8f));
		}
		// 34 rings whose centres drop by c, so they stack downward from y 768.
		for (int c = 1; c < 1000; c += 30) {
			noFill();
			smooth();
			strokeWeight(2);
			stroke(255, 120, 80, 4.0f);
			ellipse(width / 2, height / 2 + 190 + c,
					(magicNumber * 1) + (c * 2.3f),
					(magicNumber * 300) + (c * 0.618f));
		}
		shapeMode(TOP);
		// 34 rings centred at x 3880 - c, far right of the window, so only the left part of each
		// ring crosses the canvas.
		for (int c = 1; c < 1000; c += 30) {
			noFill();
			smooth();
			strokeWeight(.8f);
			stroke(40, 60, 155, 10.0f);
			ellipse(width / 2 + width + 1000 - c, height / 2 + 220,
					(magicNumber * 1) - (c * 2.1f),
					(magicNumber * 300) + (c * .8f));
		}

		// The title is centred at (960, 648); the byline and version text are placed relative to
		// this point.
		titleOffsetX = width / 2;
		titleOffsetY = height / 2 + 70;

		textAlign(CENTER);
		textSize(400);
		fill(120, titleAlpha);
		textFont(KenyanFontLarge);
		text("Navelgazer", titleOffsetX, titleOffsetY);

		fill(0);
		textFont(GadgetFont);
		textSize(40);
		text("Jordan Avery", (titleOffsetX - 190), titleOffsetY - 70);
		textFont(arial);
		textSize(24);
		text("version 1.13", (titleOffsetX + 190), titleOffsetY + 40);
		textSize(16);
		text("TM", (titleOffsetX + 450), titleOffsetY - 60);
		textSize(18);
		text("\u00a92017", width / 2, height - 10);
		fill(240);
		textSize(48);
		textFont(SansFont);
		// Light text left on the canvas until the intro overlay and the first marks paint over it.
		text("initializing...", width / 2 + 13, height - 120);

	}

	public void createSeparations() {
		// Paints mark6 nine times in a row; each call follows randomMode and reads the shared
		// intensity like any other.
		for (int m = 1; m < 10; m++) {
			mark6();
		}
	}

	public void draw() {
		noFill();
		imageMode(CENTER);

		// random(13) cast to int yields 0..12, and 0 matches none of the branches, so roughly one
		// frame in thirteen paints no mark.
		if (randomMode > 0) {
			noFill();
			println("randomMode = 1");
			int whichOne = (int) random(13);
			// Only the hair strokes, mark6's thumbnail pass and mark12's gate read this value; the
			// mark methods roll their own thisMagicNumber.
			magicNumber = random(2.061f, 7.5f);
			
			println("whichOne = " + whichOne);
			if (whichOne == 1) {
				mark1();
			}
			if (whichOne == 2) {
				mark2();
			}
			if (whichOne == 3) {
				mark3();
			}
			if (whichOne == 4) {
				mark4();
			}
			if (whichOne == 5) {
				mark5();
			}
			if (whichOne == 6) {
				mark6();
			}
			if (whichOne == 7) {
				mark7();
			}
			if (whichOne == 8) {
				mark8();
			}
			if (whichOne == 9) {
				mark9();
			}
			if (whichOne == 10) {
				mark10();
			}
			if (whichOne == 11) {
				mark11();
			}
			if (whichOne == 12) {
				mark12();
			}
			if (whichOne == 13) {
				pinkFlat();
			}
			// Called every frame in random mode, so the permutation name keeps up with the newest
			// mark.
			updatePermutation();

		}
		// Auto mode repaints a whole set each frame at amplification 60: a level of 50 becomes
		// 3000 shapes per mark. drawControlPanel forces autoMode back to -1 while randomMode is 1,
		// so auto runs on only with random mode off.
		if (autoMode > 0) {

			amplification = 60;

			markSet1();

		} else {

			// Restores the normal multiplier, so marks fired by keys or clicks between frames use
			// level × 1.
			amplification = 1;
		}

		// Hair mode tries one stroke per frame, and the stroke is kept only if it lies outside a
		// clear zone.
		if (hairMode == 1) {
			strokeJoin(ROUND);
			rLength = random(0, 600);
			strokeWeight(random(1, 10));
			rXbegin = random(width);
			rYbegin = random(height);
			float plusOrMinusX = random(-2, 2);
			random(-2, 2);
			// The stroke runs rLength downward from a random start and drifts sideways by rLength
			// / 3 × plusOrMinusX; with length 300 and 1.5 the end sits 150 right and 300 below the
			// start.
			rXend = rXbegin + (rLength / 3 * plusOrMinusX);
			rYend = rYbegin + rLength;
			rCPoffset1X = rXbegin + (rLength / 3 * plusOrMinusX);
			rCPoffset1Y = rYbegin + rLength / 5;
			rCPoffset2X = rXend - (rLength / 7 * plusOrMinusX);
			rCPoffset2Y = rYend - rLength / random(1, 29);
			noFill();
			smooth();
			// Measures from a point partway along the stroke to (960, height / magicNumber).
			// Strokes closer than navelSize / 2.4 ≈ 266.7 are skipped, which leaves a bare zone
			// around that point.
			float distanceFromCenter = dist(rXbegin + (rLength / 1.618f), rYbegin + (rLength / 2.6f), width / 2, height / magicNumber);
			
			if (distanceFromCenter > navelSize / 2.4f) {
				float strokeColor = random(255);
				if (strokeColor < (255 - 32)) {
					strokeColor = 0;
				} else {
					strokeColor = 250;
				}
				stroke(73, 45, 25, 205);

				random(-200, 990);
				// Weight grows with distance from the centre: a stroke 660 px away may be up to 3
				// px thick, and one 300 px away at most about 1.4.
				strokeWeight(random(1, distanceFromCenter / 220));
				bezier(rXbegin, rYbegin, rCPoffset1X, rCPoffset1Y, rCPoffset2X, rCPoffset2Y, rXend, rYend);
				// A near-transparent second curve, offset by fractions of the length, gives the
				// stroke a soft shadow.
				stroke(0, 4);
				bezier(rXbegin + rLength / 6, rYbegin + rLength / 8, rCPoffset1X + rLength / 13, rCPoffset1Y + rLength / 13, rCPoffset2X + rLength / 13, rCPoffset2Y + rLength / 13, rXend, rYend);
				updatePermutation();
			}
		}

		noFill();
		// Runs every frame with the current pointer, so hovering over a selector column changes
		// the selection without a click.
		determineWhichMark();
		
		
		// A thumbnail run paints all twelve marks through markSet1; mark12 clears the flag at the
		// end, so the run happens once.
		if(makeThumbnails == 1){
			markSet1();
		}

		// Repainted after this frame's marks, so the controls sit on top of anything a mark drew
		// into the strip.
		drawControlPanel();

		
		if (firstDraw == 1) {
			firstDraw();
		}
	}

	public void firstDraw() {
		noStroke();
		// introAlpha rises by 3 per frame, darkening the drawing area while the bottom strip fades
		// out at four times that rate. After 29 frames it reaches 87, and the intro ends with six
		// mark7 passes.
		fill(178, introAlpha);
		rect(0, 0, width, height - 104);
		introAlpha += 3;
		fill(170, 255.0f - (introAlpha * 4));
		rect(0, height - 106, width, 109);
		if (introAlpha > 85) {
			firstDraw = 0;
			println("firstDraw = 0");
			for (int m = 1; m < 7; m++) {
				mark7();
			}
		}
		whichMark = 0;
	}

	public void determineWhichMark() {

		// Twelve 20-px columns starting 10 px left of the digit row, each spanning y 1082..1152.
		// Mouse x 1300 is 28 px right of 1272, inside column 2 (10..30). Bounds are strict, so the
		// exact column edges select nothing and leave the old choice.
		if (mouseX > masterstrokeSecondLineX - 10 && mouseX < masterstrokeSecondLineX + 10 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon1");
			whichMark = 1;
		}

		if (mouseX > masterstrokeSecondLineX + 10 && mouseX < masterstrokeSecondLineX + 30 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon2");
			whichMark = 2;
		}

		if (mouseX > masterstrokeSecondLineX + 30 && mouseX < masterstrokeSecondLineX + 50 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon3");
			whichMark = 3;
		}

		if (mouseX > masterstrokeSecondLineX + 50 && mouseX < masterstrokeSecondLineX + 70 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon4");
			whichMark = 4;
		}

		if (mouseX > masterstrokeSecondLineX + 70 && mouseX < masterstrokeSecondLineX + 90 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon5");
			whichMark = 5;
		}

		if (mouseX > masterstrokeSecondLineX + 90 && mouseX < masterstrokeSecondLineX + 110 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon6");
			whichMark = 6;
		}

		if (mouseX > masterstrokeSecondLineX + 110 && mouseX < masterstrokeSecondLineX + 130 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon7");
			whichMark = 7;
		}

		if (mouseX > masterstrokeSecondLineX + 130 && mouseX < masterstrokeSecondLineX + 150 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon8");
			whichMark = 8;
		}

		if (mouseX > masterstrokeSecondLineX + 150 && mouseX < masterstrokeSecondLineX + 170 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon9");
			whichMark = 9;
		}

		if (mouseX > masterstrokeSecondLineX + 170 && mouseX < masterstrokeSecondLineX + 190 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon10");
			whichMark = 10;
		}

		if (mouseX > masterstrokeSecondLineX + 190 && mouseX < masterstrokeSecondLineX + 210 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon11");
			whichMark = 11;
		}

		if (mouseX > masterstrokeSecondLineX + 210 && mouseX < masterstrokeSecondLineX + 230 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY + 50) {
			println("clickon12");
			whichMark = 12;
		}
	}

	// Stamps the current time and a random suffix used in the permutation name.
	public void updatePermutation() {
		mo = month();
		y = year();
		d = day();
		s = second();
		m = minute();
		h = hour();
		// A suffix of 0, 1 or 2 that keeps names apart when two images share the same second.
		randomPermutation = (int) random(3);


	}

	public void pinkFlat() {

	}
	public void saveNavelgazing() {
		// saveFrame writes into the sketch folder, not data/, and a name repeats if two saves fall
		// in the same second with the same suffix.
		saveFrame("Automated Navelgazing_" + thisPermutationName + ".jpg");
		// The panel lowers this by 10 each frame, so the label fades over about 24 frames.
		saveLabelOpacity = 235;
	}

	public void saveMagic() {
		Table newTable = new Table();

		// Column names "1" to "12" match the headers that the table loaders read with getInt.
		newTable.addColumn("1");
		newTable.addColumn("2");
		newTable.addColumn("3");
		newTable.addColumn("4");
		newTable.addColumn("5");
		newTable.addColumn("6");
		newTable.addColumn("7");
		newTable.addColumn("8");
		newTable.addColumn("9");
		newTable.addColumn("10");
		newTable.addColumn("11");
		newTable.addColumn("12");

		// This first row has no values set, so the twelve magic numbers land in the second row;
		// loaders that keep the last row still pick up the values.
		newTable.addRow();

		TableRow newRow = newTable.addRow();

		newRow.setInt("1", markMagicNumberArray[0]);
		newRow.setInt("2", markMagicNumberArray[1]);
		newRow.setInt("3", markMagicNumberArray[2]);
		newRow.setInt("4", markMagicNumberArray[3]);
		newRow.setInt("5", markMagicNumberArray[4]);
		newRow.setInt("6", markMagicNumberArray[5]);
		newRow.setInt("7", markMagicNumberArray[6]);
		newRow.setInt("8", markMagicNumberArray[7]);
		newRow.setInt("9", markMagicNumberArray[8]);
		newRow.setInt("10", markMagicNumberArray[9]);
		newRow.setInt("11", markMagicNumberArray[10]);
		newRow.setInt("12", markMagicNumberArray[11]);




		// Each magic-number click overwrites the same file with the full array.
		saveTable(newTable, "data/magic.csv");

	}

	public void loadMasterPrescription() {

		fill(0);
		textFont(SmallTextFont);
		textSize(9);
		text("RESET TO MASTER", (memoryPanelX - 142),
				(memoryPanelY + 5), 80, 40);
		println("RESET TO MASTER1");
		masterMemTable = loadTable(galleryHost + "/autonavel/masterMem1.csv", "header");
		// loadTable gives null when the host can't be read; an empty table keeps the values.
		if (masterMemTable == null) {
			masterMemTable = new Table();
		}

		// Each row builds a fresh array and replaces markIntensityArray, so only the last row
		// counts. With no rows, the current values stay.
		for (TableRow theRow : masterMemTable.rows()) {

			int mark1 = theRow.getInt("1");
			int mark2 = theRow.getInt("2");
			int mark3 = theRow.getInt("3");
			int mark4 = theRow.getInt("4");
			int mark5 = theRow.getInt("5");
			int mark6 = theRow.getInt("6");
			int mark7 = theRow.getInt("7");
			int mark8 = theRow.getInt("8");
			int mark9 = theRow.getInt("9");
			int mark10 = theRow.getInt("10");
			int mark11 = theRow.getInt("11");
			int mark12 = theRow.getInt("12");

			int[] theNewArray = { mark1, mark2, mark3, mark4, mark5, mark6,
					mark7, mark8, mark9, mark10, mark11, mark12 };
			markIntensityArray = theNewArray;

		}

		// The same null guard and last-row rule apply to the magic numbers, which are stored as
		// value × 1000.
		masterMagicNumberTable = loadTable(galleryHost + "/autonavel/mastermagic.csv", "header");
		if (masterMagicNumberTable == null) {
			masterMagicNumberTable = new Table();
		}

		for (TableRow theRow : masterMagicNumberTable.rows()) {
			int magic1 = theRow.getInt("1");
			int magic2 = theRow.getInt("2");
			int magic3 = theRow.getInt("3");
			int magic4 = theRow.getInt("4");
			int magic5 = theRow.getInt("5");
			int magic6 = theRow.getInt("6");
			int magic7 = theRow.getInt("7");
			int magic8 = theRow.getInt("8");
			int magic9 = theRow.getInt("9");
			int magic10 = theRow.getInt("10");
			int magic11 = theRow.getInt("11");
			int magic12 = theRow.getInt("12");

			int[] theNewMagicArray = { magic1, magic2, magic3, magic4, magic5,
					magic6, magic7, magic8, magic9, magic10, magic11, magic12 };
			markMagicNumberArray = theNewMagicArray;

		}

	}

	public void drawControlPanel() {
		smooth();
		noStroke();
		fill(120, 80.0f);
		// Redrawn with alpha 80 every frame over the previous frame's strip, so within a few
		// frames the strip settles to a near-solid grey.
		rect(0, controlPanelHeight, width, 105);

		fill(0);
		textFont(GadgetFontMediumSmall);
		textSize(24);
		textAlign(LEFT);
		text("Jordan Avery", 59, controlPanelHeight + 29.5f);


		fill(0);
		textSize(9);
		textFont(arial);
		textAlign(LEFT);
		text("American 1969-", 219, controlPanelHeight + 29.5f);
		textSize(7);
		textFont(arial);
		textAlign(LEFT);
		text("1920 x 1052 pixels, 24 bit color, written using Processing", 59,
				controlPanelHeight + 86.5f);

		fill(200);
		textSize(22);
		textFont(KenyanFont);
		textAlign(LEFT);
		text("Automated Navelgazing", 57, controlPanelHeight + 62.5f);

		imageMode(CENTER);
		mfa = loadImage("mfa.png");
		image(mfa, width / 2, controlPanelHeight + 50);

		fill(50);
		textFont(arial);
		textSize(22);
		textAlign(LEFT);

		text("CERTIFIED MASTERSTROKES ", masterstrokeControlsX - 67,
				masterstrokeControlsY - 16);
		textSize(14);
		fill(100);
		// Digit labels sit 20 px apart and match both the selector columns and the keys 1-9, 0, -
		// and = that keyPressed maps to marks 1 to 12.
		text("1", masterstrokeSecondLineX + 2, masterstrokeSecondLineY);
		text("2", masterstrokeSecondLineX + 22, masterstrokeSecondLineY);
		text("3", masterstrokeSecondLineX + 42, masterstrokeSecondLineY);
		text("4", masterstrokeSecondLineX + 62, masterstrokeSecondLineY);
		text("5", masterstrokeSecondLineX + 82, masterstrokeSecondLineY);
		text("6", masterstrokeSecondLineX + 102, masterstrokeSecondLineY);
		text("7", masterstrokeSecondLineX + 122, masterstrokeSecondLineY);
		text("8", masterstrokeSecondLineX + 142, masterstrokeSecondLineY);
		text("9", masterstrokeSecondLineX + 162, masterstrokeSecondLineY);
		text("0", masterstrokeSecondLineX + 182, masterstrokeSecondLineY);
		text("-", masterstrokeSecondLineX + 204, masterstrokeSecondLineY);
		text("=", masterstrokeSecondLineX + 222, masterstrokeSecondLineY);

		fill(30);
		textSize(10);
		text("MAGIC NUMBER", magicNumberX -15, magicNumberY - 14, 119, 30);
		noStroke();
		fill(100);
		rect(magicNumberX, magicNumberY, 6, 51, 4);
		fill(20, 100.0f);
		// Maps the number to a dot 8.667 px per unit up from y 1126. A value of 3 sits at 1100.
		// Anything above about 3.8 would rise past y 1093, so it is pinned there; the bottom is
		// not clamped.
		float magicIndicatorY = (magicNumberY + 39) - (thisMagicNumber * 8.667f);


		if (magicIndicatorY < (magicNumberY + 6)) {
			magicIndicatorY = magicNumberY + 6;
		}

		ellipse((magicNumberX + 3), magicIndicatorY, 6, 6);
		fill(210.0f, 140.0f, 23.0f);
		ellipse((magicNumberX + 3), magicIndicatorY - 1, 6, 6);
		fill(40);
		textFont(arial);
		textSize(14);
		textSize(9);
		fill(43.0f, 90.0f, 40.0f);

		fill(0, 197.0f);
		stroke(70);
		strokeWeight(.4f);
		textAlign(CENTER);
		text("MAGIC LOCK", magicNumberX + 23, magicNumberY + 30, 40, 30);

		// The icon shows the lock state every frame; a click only previews the locked image until
		// this line runs again.
		if(magicLock == -1){
			lockImage = loadImage("lock-assets/unlock.png");
		} else {
			lockImage = loadImage("lock-assets/lock.png");
		}
		
		image(lockImage, magicNumberX + 43, magicNumberY + 14, 20, 20);

		noStroke();
		float fillColor1 = 98;
		float fillAlpha1 = 255f;
		float fillColor2 = 200;
		float fillAlpha2 = 255f;

		// Dims the faders while random and auto are both on. randomMode 1 resets autoMode later in
		// this method, so the dim state lasts only the frame after auto is switched on with random
		// still on.
		if (randomMode > 0 && autoMode > 0) {
			fillAlpha1 = 100f;
			fillAlpha2 = 100f;
		}

		fill(fillColor1, fillAlpha1);
		// Twelve fader tracks (l = 4, 24 ... 224), each 3 px wide and 32 px tall, starting 10 px
		// below the digit row.
		for (int l = 4; l < 240; l += 20) {
			rect(masterstrokeSecondLineX + l, masterstrokeSecondLineY + 10, 3,
					32, 4);
		}

		fill(fillColor2, fillAlpha2);
		int arrayCounter = 0;
		// Twelve handles, one per intensity slot, placed intensity / 4 above y 1136. A level of
		// 100 sits at 1111, 50 at 1123.5 and 0 at 1136; values above 100 are not limited.
		for (int b = 2; b < 230; b += 20) {
			levelIndicatorY = markIntensityArray[arrayCounter];
			rect(masterstrokeSecondLineX + b, masterstrokeSecondLineY + 34
					- (levelIndicatorY / 4), 8, 4, 4);
			arrayCounter++;
		}

		textFont(SansFontMedium);
		fill(0);
		textSize(15);

		// Plain int concatenation with no zero padding, so single-digit minutes or seconds take
		// one character.
		thisPermutationName = mo + "-" + d + "-" + y + "-" + h + ":" + m + ":"
				+ s + "." + randomPermutation;
		text(thisPermutationName, 611, controlPanelHeight + 98);
		text("permutation", 583, controlPanelHeight + 84);
		textSize(13);
		textFont(MediumTextFont);

		// A fixed x of 1739 rather than one derived from width; the mode hit boxes in mousePressed
		// start 120 px to its right.
		modePanelX = 1739;
		modePanelY = masterstrokeSecondLineY + 10;
		fill(90);
		rect(modePanelX + 135, modePanelY - 35, 30, 8, 12);
		int hairIndicator = 4;
		fill(160);
		// Each switch knob sits 4 px in when off and 27 px in and green when on.
		if (hairMode == 1) {
			fill(30.0f, 200.0f, 23.0f);
			hairIndicator = 27;
		}
		ellipse(modePanelX + 129 + hairIndicator, modePanelY - 31, 17, 17);
		fill(20);
		text("HAIR", modePanelX + 100, modePanelY - 27);

		noStroke();
		fill(90);
		rect(modePanelX + 134, modePanelY - 10, 30, 8, 12);
		int randomIndicator = 4;
		fill(160);
		// Drawing the random switch also forces auto off, so the two modes never stay on together
		// across frames.
		if (randomMode == 1) {
			autoMode = -1;
			fill(30.0f, 200.0f, 23.0f);
			randomIndicator = 27;
		}
		ellipse(modePanelX + 129 + randomIndicator, modePanelY - 6, 17, 17);
		fill(20);
		text("RANDOM", modePanelX + 86, modePanelY - 2);

		fill(90);
		rect(modePanelX + 133, modePanelY + 14, 30, 8, 12);
		// A local variable that hides the field of the same name; the field is not changed here.
		int autoIndicatorX = 4;
		fill(160);
		if (autoMode > 0) {
			fill(30.0f, 200.0f, 23.0f);
			autoIndicatorX = 27;

		}

		ellipse(modePanelX + 129 + autoIndicatorX, modePanelY + 18, 17, 17);
		fill(20);
		text("AUTO", modePanelX + 97, modePanelY + 22);

		// The memory panel is placed from the selector anchor each frame, at (1259, 1098) for the
		// default layout; mousePressed uses these values for its hit boxes.
		memoryPanelX = masterstrokeControlsX + 4;
		memoryPanelY = masterstrokeSecondLineY - 4;
		noStroke();
		fill(180.0f, 190.0f, 180.0f, 70.0f);
		rect(memoryPanelX - 70, memoryPanelY - 4, 62, 33, 4);

		textSize(12);
		textFont(MediumTextFont);
		fill(30);
		text("MEMORY", memoryPanelX - 39, memoryPanelY + 10);
		fill(210);
		text("1", memoryPanelX - 63, memoryPanelY + 24);
		text("2", memoryPanelX - 41, memoryPanelY + 24);
		text("3", memoryPanelX - 21, memoryPanelY + 24);
		fill(0);
		textFont(tinyFont);
		text("SAVE", memoryPanelX - 62, memoryPanelY + 38);
		text("SAVE", memoryPanelX - 41, memoryPanelY + 38);
		text("SAVE", memoryPanelX - 21, memoryPanelY + 38);

		textFont(SmallTextFont);
		fill(200, 20.0f);
		textSize(9);
		textAlign(CENTER);
		strokeWeight(2);
		stroke(10, 20.0f);
		line(memoryPanelX - 241, memoryPanelY + 15, memoryPanelX - 117,
				memoryPanelY + 15);

		fill(200.0f, 200.0f, 150.0f, 152.0f);
		rect(memoryPanelX - 138, memoryPanelY, 52, 27, 5);
		fill(0);
		text("RESET TO MASTER", (memoryPanelX - 152), (memoryPanelY + 5), 80,
				40);

		textFont(SmallTextFont);
		fill(200, 20.0f);
		stroke(10, 20.0f);

		fill(150, 140, 150, 152);
		rect(memoryPanelX - 540, memoryPanelY - 0, 42, 18, 5);
		fill(0);
		text("SAVE", (memoryPanelX - 559), (memoryPanelY + 6), 80, 40);

		// The fill alpha drops 10 per frame and is limited to the 0..255 range, so once it falls
		// to 0 or below the label stays hidden.
		fill(200, saveLabelOpacity);
		text("SAVING IMAGE", (memoryPanelX - 548), (memoryPanelY - 24), 60, 50);
		saveLabelOpacity -= 10;
		fill(190.0f, 210.0f, 150.0f, 152.0f);
		rect((width / 2) - 155, memoryPanelY - 4, 59, 29, 5);
		fill(0);
		text("GENERATE NEW", (width / 2) - 150, (memoryPanelY + 2), 50, 60);

		// Six 10-px swatches at y 1127, colorSpacing apart; the colours match the washes applied
		// in mousePressed.
		colorPanelY = height - 29;
		fill(255);
		rect(colorPanelX, colorPanelY, 10, 10);
		fill(0);
		rect(colorPanelX + colorSpacing, colorPanelY, 10, 10);
		fill(120);
		rect(colorPanelX + (colorSpacing * 2), colorPanelY, 10, 10);
		fill(0.0f, 225.0f, 255.0f);
		rect(colorPanelX + (colorSpacing * 3), colorPanelY, 10, 10);
		fill(255.0f, 255.0f, 0.0f);
		rect(colorPanelX + (colorSpacing * 4), colorPanelY, 10, 10);
		fill(255.0f, 0.0f, 255.0f);
		rect(colorPanelX + (colorSpacing * 5), colorPanelY, 10, 10);

		// Called last so the preview and the selection highlight sit on top of the rest of the
		// panel.
		drawThumbnail();
	}

	public void drawThumbnail() {
		textSize(12);
		textFont(arial);
		textAlign(LEFT);
		// With no selection the blank image is shown, which happens after every full set and
		// during the intro.
		if (whichMark == 0) {
			theMarkThumbnail = loadImage("navelmarksblank.png");
		}

		// The selected digit gets a grey disc and is redrawn in black on top of the grey label
		// drawn earlier.
		if (whichMark == 1) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 5, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_1.jpg");
			fill(0);
			text("1", masterstrokeSecondLineX, masterstrokeSecondLineY);
		}

		if (whichMark == 2) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 25, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_2.jpg");
			fill(0);
			text("2", masterstrokeSecondLineX + 20, masterstrokeSecondLineY);
		}

		if (whichMark == 3) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 45, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_3.jpg");
			fill(0);
			text("3", masterstrokeSecondLineX + 40, masterstrokeSecondLineY);
		}

		if (whichMark == 4) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 65, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_4.jpg");
			fill(0);
			text("4", masterstrokeSecondLineX + 60, masterstrokeSecondLineY);
		}

		if (whichMark == 5) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 85, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_5.jpg");
			fill(0);
			text("5", masterstrokeSecondLineX + 80, masterstrokeSecondLineY);
		}

		if (whichMark == 6) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 105, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_6.jpg");
			fill(0);
			text("6", masterstrokeSecondLineX + 100, masterstrokeSecondLineY);
		}

		if (whichMark == 7) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 125, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_7.jpg");
			fill(0);
			text("7", masterstrokeSecondLineX + 120, masterstrokeSecondLineY);
		}

		if (whichMark == 8) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 145, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_8.jpg");
			fill(0);
			text("8", masterstrokeSecondLineX + 140, masterstrokeSecondLineY);
		}

		if (whichMark == 9) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 165, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_9.jpg");
			fill(0);
			text("9", masterstrokeSecondLineX + 160, masterstrokeSecondLineY);
		}

		if (whichMark == 10) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 185, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_10.jpg");
			fill(0);
			text("0", masterstrokeSecondLineX + 180, masterstrokeSecondLineY);
		}

		if (whichMark == 11) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 205, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_-.jpg");
			fill(0);
			text("-", masterstrokeSecondLineX + 202, masterstrokeSecondLineY);
		}

		if (whichMark == 12) {
			fill(150);
			ellipse(masterstrokeSecondLineX + 225, masterstrokeSecondLineY - 6,
					20, 20);
			theMarkThumbnail = loadImage("NAVEL MARKS_button_=.jpg");
			fill(0);
			text("=", masterstrokeSecondLineX + 220, masterstrokeSecondLineY);
		}

		// Drawn centred at (1587, 1103) at 124 × 77, because imageMode(CENTER) is still in effect
		// from earlier in this frame.
		image(theMarkThumbnail, masterstrokeControlsX + 332,
				masterstrokeControlsY + 6, 124, 77);
		textSize(8);

	}
	
	/**
	 * Loads the selected mark's thumbnail and prints all twelve intensities to the console.
	 */
	public void loadThumbnailAndPrintIntensities(){
		if (whichMark == 1) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_1.jpg");
		}

		if (whichMark == 2) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_2.jpg");
		}

		if (whichMark == 3) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_3.jpg");
		}

		if (whichMark == 4) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_4.jpg");
		}

		if (whichMark == 5) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_5.jpg");
		}

		if (whichMark == 6) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_6.jpg");
		}

		if (whichMark == 7) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_7.jpg");
		}

		if (whichMark == 8) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_8.jpg");
		}

		if (whichMark == 9) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_9.jpg");
		}

		if (whichMark == 10) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_10.jpg");
		}

		if (whichMark == 11) {
			theMarkThumbnail = loadImage("NAVEL MARKS_button_-.jpg");
		}

		if (whichMark == 12) {
			println("hey! whichMark = 12");
			theMarkThumbnail = loadImage("NAVEL MARKS_button_=.jpg");
		}

		
		
		// Uses print with a trailing comma and no line break, so the next println continues the
		// same console line.
		for (int a = 0; a < 12; a++) {
			print(markIntensityArray[a] + ", ");
		}

	}

	public void keyPressed() {
		
		// Keys work only when random and auto are both off, so 'r' here can only turn random mode
		// on; it is switched off from the panel.
		if(randomMode < 0 && autoMode < 0 ){
			if (key == '1') {
				mark1();
				updatePermutation();
			}
			if (key == '2') {
				mark2();
				updatePermutation();

			}
			if (key == '3') {
				mark3();
				updatePermutation();
			}
			if (key == '4') {
				mark4();
				updatePermutation();
			}
			if (key == '5') {
				mark5();
				updatePermutation();
			}
			if (key == '6') {
				mark6();
				updatePermutation();
			}
			if (key == '7') {
				mark7();
				updatePermutation();
			}
			if (key == '8') {
				mark8();
				updatePermutation();
			}

			if (key == '9') {
				mark9();
				updatePermutation();
			}
			if (key == '0') {
				mark10();
				updatePermutation();
			}
			if (key == '-') {
				mark11();
				updatePermutation();
			}
			if (key == '=') {
				mark12();
				updatePermutation();
			}
			if (key == 'x') {
				// Clears the whole window, control strip included; the panel is repainted on the
				// next frame.
				background(255);
			}
			if (key == 'z') {
				// A peach wash at alpha 30 over the whole window, which softens the current
				// picture without erasing it.
				fill(255.0f, 170.0f, 117.0f, 30.0f);
				rect(0, 0, width, height);
			}
			if (key == 'b') {
				background(0.0f, 0.0f, 0.0f);
			}
			if (key == 'h') {
				hairMode *= -1;
			}
			if (key == 'r') {
				randomMode *= -1;
			}
			if (key == 't') {
				markSet1();
				updatePermutation();
			}

		}
		

	}

	public void markSet1() {

		// The loop body runs once; it lays the wash down to y 1056, then paints marks 1 to 12 in
		// order, each at its own level times amplification.
		for (int i = 0; i < 1; i++) {
			fill(215.0f, 195.0f, 175.0f, opacityOfReset);
			rect(0, 0, width, height - 100);
			mark1();
			mark2();
			mark3();
			mark4();
			mark5();
			mark6();
			mark7();
			mark8();
			mark9();
			mark10();
			mark11();
			mark12();
			updatePermutation();
			// Each mark method leaves whichMark at its own number, so the selection is cleared
			// after the set.
			whichMark = 0;
		}
	}

	public void animateMarkSet1() {

	}

	public void makeMark() {

		// Paints only when the click falls in the digit row, the 20 px above y 1102, inside the
		// selected column. Clicks lower down on the faders select a mark without painting it.
		if (whichMark == 1) {
			if (mouseX > masterstrokeSecondLineX - 10 && mouseX < masterstrokeSecondLineX + 10 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark1");
				updatePermutation();
				mark1();
			}
		}

		if (whichMark == 2) {
			if (mouseX > masterstrokeSecondLineX + 10 && mouseX < masterstrokeSecondLineX + 30 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark2");
				updatePermutation();
				mark2();
			}
		}

		if (whichMark == 3) {
			if (mouseX > masterstrokeSecondLineX + 30 && mouseX < masterstrokeSecondLineX + 50 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark3");
				updatePermutation();
				mark3();
			}
		}

		if (whichMark == 4) {
			if (mouseX > masterstrokeSecondLineX + 50 && mouseX < masterstrokeSecondLineX + 70 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark4");
				updatePermutation();
				mark4();
			}
		}

		if (whichMark == 5) {
			if (mouseX > masterstrokeSecondLineX + 70 && mouseX < masterstrokeSecondLineX + 90 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark5");
				updatePermutation();
				mark5();
			}
		}

		if (whichMark == 6) {
			if (mouseX > masterstrokeSecondLineX + 90 && mouseX < masterstrokeSecondLineX + 110 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark6");
				updatePermutation();
				mark6();
			}
		}

		if (whichMark == 7) {
			if (mouseX > masterstrokeSecondLineX + 110 && mouseX < masterstrokeSecondLineX + 130 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark7");
				updatePermutation();
				mark7();
			}
		}

		if (whichMark == 8) {
			if (mouseX > masterstrokeSecondLineX + 130 && mouseX < masterstrokeSecondLineX + 150 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark8");
				updatePermutation();
				mark8();
			}
		}

		if (whichMark == 9) {
			if (mouseX > masterstrokeSecondLineX + 150 && mouseX < masterstrokeSecondLineX + 170 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark9");
				updatePermutation();
				mark9();
			}
		}

		if (whichMark == 10) {
			if (mouseX > masterstrokeSecondLineX + 170 && mouseX < masterstrokeSecondLineX + 190 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark10");
				updatePermutation();
				mark10();
			}
		}

		if (whichMark == 11) {
			if (mouseX > masterstrokeSecondLineX + 190 && mouseX < masterstrokeSecondLineX + 210 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark 11");
				updatePermutation();
				mark11();
			}
		}

		if (whichMark == 12) {
			if (mouseX > masterstrokeSecondLineX + 210 && mouseX < masterstrokeSecondLineX + 230 && mouseY > masterstrokeSecondLineY - 20 && mouseY < masterstrokeSecondLineY) {
				println("triggeredmark 12!");
				updatePermutation();
				mark12();
			}
		}

	}



	public void mark1() {


		// The pattern shared by all twelve marks: read the slot level, reroll it and the magic
		// number in random mode, then draw level × amplification shapes.
		float thisMarkIntensity = markIntensityArray[0];

		if (randomMode == 1) {
			// A lock replays the number captured at lock time, so successive random marks share
			// one vertical placement.
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(3.5f, 6.0f);
			}

			thisMarkIntensity = random(100);
			// The rolled level is written back, so the fader handle on the next panel repaint
			// shows what was just painted.
			markIntensityArray[0] = (int) thisMarkIntensity;

		}
		whichMark = 1;

		// Level 50 at amplification 1 draws 50 circles; in auto mode, with 60, it draws 3000. A
		// level of 0 draws none.
		for (int i = 0; i < (1 * amplification * thisMarkIntensity * 1.0f); i++) {
			noFill();
			float variation = random(5, 490);
			strokeWeight((variation / 10));
			float scalar = random(1.0f, 2.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			// Vertical centre at height / thisMagicNumber: a number of 4 puts it at y 289, and
			// larger numbers move it up.
			float arcY = height / thisMagicNumber;
			// 1920 / 4.618 ≈ 415.8 plus 5..490, so circles are about 421 to 906 px across before
			// any offset.
			float arcSize = (width / 4.618f) + variation;

			stroke(random(155.0f, 255.0f), random(90.00f), random(100.0f),
					random(6));
			// This second weight, up to twice the magic number, replaces the one set from
			// variation and is the one the ellipse uses.
			strokeWeight(random(thisMagicNumber * 2));
			float Xoffset = random(-890, 890);
			float Yoffset = random(-1060, 1060);

			// With angle 0 and scalar between 1 and 2, the cos and sin terms shift the centre by
			// at most 2 px, so the random offsets do the real spreading.
			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			ellipse(x, y, arcSize, arcSize);
			angle += speed;
			scalar += speed;

		}

		// The thumbnail pass wipes the whole window to light grey and draws a fixed 500 ×
		// amplification circles whatever the level. It then saves the full frame as the file
		// drawThumbnail loads for mark 1.
		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 0; i < (1 * amplification * 500); i++) {
				noFill();
				float variation = random(5, 490);
				strokeWeight((variation / 10));
				float scalar = random(1.0f, 2.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = height / thisMagicNumber;
				float arcSize = (width / 4.618f) + variation;

				stroke(random(155.0f, 255.0f), random(90.00f), random(100.0f),
						random(9));
				strokeWeight(random(10));
				float Xoffset = random(-890, 890);
				float Yoffset = random(-1060, 1060);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;

			}
			saveFrame("data/NAVEL MARKS_button_1.jpg");
		}

	}


	public void mark2() {

		float thisMarkIntensity = markIntensityArray[1];

		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 2 rolls its number in 2.1..magicRandomHigh, which is wider than mark 1's
				// range.
				thisMagicNumber = random(2.1f, magicRandomHigh);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[1] = (int) thisMarkIntensity;

		}

		whichMark = 2;
		noFill();

		for (int i = 0; i < (1 * amplification * thisMarkIntensity * 1.0f); i++) {
			float variation = random(190);
			strokeWeight(variation / 20);

			float scalar = random(1.0f, 2.0f);
			float speed = random(0.02f);
			// random(360) is passed to cos and sin as radians, but scalar is under 2, so it still
			// moves the centre by no more than 2 px.
			float angle = random(360);
			float arcX = width / 2 + random(-500.0f, 500.0f);
			float arcY = height / thisMagicNumber + random(-500.0f, 420.0f);
			float arcSize = (width / 5.618f) + variation;

			stroke(random(0.00f, 120.0f), random(0.00f, 125.0f),
					random(125.0f, 255.0f), random(5));
			strokeWeight(random(12));
			float Xoffset = random(-830, 830);
			float Yoffset = random(-870, 870);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			angle += speed;
			scalar += speed;

			// Arc span: start falls in (0, L] and end in [L, 2L) for a random L below 6.28. With L
			// = 2 the arc starts between 0 and 2 radians and ends between 2 and 4.
			float arcLength = random(6.28f);
			float startRadian = arcLength - random(arcLength);
			float endRadian = arcLength + random(arcLength);
			arc(x, y, arcSize, arcSize + variation, startRadian, endRadian);

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);

			// Fixed 600 × amplification arcs for the thumbnail, with stroke alpha up to 8 instead
			// of 5.
			for (int i = 0; i < (1 * amplification * 600); i++) {
				float variation = random(190);
				strokeWeight(variation / 20);

				float scalar = random(1.0f, 2.0f);
				float speed = random(0.02f);
				float angle = random(360);
				float arcX = width / 2 + random(-500.0f, 500.0f);
				float arcY = height / thisMagicNumber + random(-500.0f, 420.0f);
				float arcSize = (width / 5.618f) + variation;

				stroke(random(0.00f, 120.0f), random(0.00f, 125.0f),
						random(125.0f, 255.0f), random(8));
				strokeWeight(random(12));
				float Xoffset = random(-830, 830);
				float Yoffset = random(-870, 870);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				angle += speed;
				scalar += speed;

				float arcLength = random(6.28f);
				float startRadian = arcLength - random(arcLength);
				float endRadian = arcLength + random(arcLength);
				arc(x, y, arcSize, arcSize + variation, startRadian, endRadian);

			}

			saveFrame("data/NAVEL MARKS_button_2.jpg");
		}

	}

	public void mark3() {
		float thisMarkIntensity = markIntensityArray[2];

		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 3 rolls its number in 3.0..magicRandomHigh.
				thisMagicNumber = random(3.0f, magicRandomHigh);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[2] = (int) thisMarkIntensity;

		}
		whichMark = 3;

		noFill();
		for (int i = 0; i < (amplification * thisMarkIntensity * 1.0f); i++) {
			random(6.28f);
			random(6.28f);

			float variation = random(40, 290);
			strokeWeight(variation / 10);

			float scalar = random(1.0f, 2.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			// Adding 0.618 lowers the centre's divisor: a number of 4 gives 1156 / 4.618 ≈ 250.3
			// instead of 289.
			float arcY = height / (thisMagicNumber + 0.618f);
			// 1920 / 1.8 ≈ 1066.7 plus 40..290, so these circles span most of the canvas width.
			float arcSize = (width / 1.800f) + variation;

			stroke(random(155.0f, 200.0f), random(20.00f, 130.0f),
					random(20.0f, 130.0f), random(3));
			// Both offsets use width / 3 (640), so the vertical spread equals the horizontal one
			// even though the window is shorter than it is wide.
			float Xoffset = random(-width / 3, width / 3);
			float Yoffset = random(-width / 3, width / 3);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			ellipse(x, y, arcSize, arcSize);
			angle += speed;
			scalar += speed;
			strokeWeight(random(10));

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 0; i < (amplification * 800); i++) {
				random(6.28f);
				random(6.28f);

				float variation = random(40, 290);
				strokeWeight(variation / 10);

				float scalar = random(1.0f, 2.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = height / (thisMagicNumber + 0.618f);
				float arcSize = (width / 1.800f) + variation;

				stroke(random(155.0f, 200.0f), random(20.00f, 130.0f),
						random(20.0f, 130.0f), random(6));
				float Xoffset = random(-width / 3, width / 3);
				float Yoffset = random(-width / 3, width / 3);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;
				strokeWeight(random(10));

			}
			saveFrame("data/NAVEL MARKS_button_3.jpg");
		}

	}

	public void mark4() {
		float thisMarkIntensity = markIntensityArray[3];

		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 4 rolls its number in 3.5..magicRandomHigh.
				thisMagicNumber = random(3.5f, magicRandomHigh);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[3] = (int) thisMarkIntensity;

		}
		whichMark = 4;
		noFill();

		for (int i = 0; i < (1 * amplification * thisMarkIntensity * 1.0f); i++) {
			noFill();
			random(6.28f);
			random(6.28f);

			float variation = random(2, 200);
			strokeWeight(variation / 10);

			float scalar = random(1.0f, 3.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			float arcY = height / thisMagicNumber;
			// 1920 / 3.4 ≈ 564.7 plus 2..200 px.
			float arcSize = (width / 3.400f) + variation;

			stroke(random(195.0f, 255.0f), random(190.00f, 225.0f),
					random(140.0f, 170.0f), random(5));
			// Offsets reach about ±1129 horizontally and ±608 vertically, which puts many centres
			// well outside the window.
			float Xoffset = random(-width / 1.700f, width / 1.700f);
			float Yoffset = random(-height / 1.900f, height / 1.900f);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			ellipse(x, y, arcSize, arcSize);
			angle += speed;
			scalar += speed;
			strokeWeight(random(10));

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 0; i < (1 * amplification * 400); i++) {
				noFill();
				random(6.28f);
				random(6.28f);

				float variation = random(2, 200);
				strokeWeight(variation / 10);

				float scalar = random(1.0f, 3.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = height / thisMagicNumber;
				float arcSize = (width / 3.400f) + variation;

				stroke(random(195.0f, 255.0f), random(190.00f, 225.0f),
						random(140.0f, 170.0f), random(8));
				float Xoffset = random(-width / 1.700f, width / 1.700f);
				float Yoffset = random(-height / 1.900f, height / 1.900f);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;
				strokeWeight(random(10));

			}
			saveFrame("data/NAVEL MARKS_button_4.jpg");
		}
	}

	public void mark5() {

		float thisMarkIntensity = markIntensityArray[4];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(magicRandomLow, magicRandomHigh);
			}

			thisMarkIntensity = random(0, 100);
			markIntensityArray[4] = (int) thisMarkIntensity;
		}
		whichMark = 5;

		noFill();
		// Counting from 1 with a strict bound draws level - 1 curves at amplification 1, so a
		// level of 1 draws nothing.
		for (int x = 1; x < (amplification * thisMarkIntensity); x++) {
			// The random term lies in [-261.8, 492.3] for navelSize 640, so the start x falls
			// between about 58 and 812, left of centre.
			float crevasse1xBegin = width
					/ 2
					- (navelSize - random(navelSize / 2 - navelSize / 1.1f,
							navelSize / 1.3f));
			// With a number of 4 this subtracts 160..660 from 578, putting the start between y -82
			// and 418.
			float crevasse1yBegin = (height / 2)
					- (random((navelSize / thisMagicNumber), (navelSize
							+ thisMagicNumber * 5)));
			// The end mirrors the start on the right: the random term lies in [-80, 492.3], giving
			// x between about 1108 and 1680.
			float crevasse1xEnd = width
					/ 2
					+ (navelSize - random(navelSize / 2 - navelSize / 1.6f,
							navelSize / 1.3f));
			float crevasse1yEnd = (height / 2)
					- (random((navelSize / thisMagicNumber), (navelSize
							+ thisMagicNumber * 5)));

			// Both control points sit 350..840 px above their endpoints, so every curve bulges
			// upward.
			float crevasse1cp1X = crevasse1xBegin + random(navelSize / 2);
			float crevasse1cp1Y = crevasse1yBegin - random(350,
					navelSize + 200);
			float crevasse1cp2X = crevasse1xEnd - random(navelSize / 2);
			float crevasse1cp2Y = crevasse1yEnd - random(350, navelSize + 200);

			// Very dark stroke at alpha 1..4, so a curve shows only where many overlap.
			stroke(random(20, 40), random(30), random(20, 40),
					random(1.0f, 4.0f));
			strokeWeight(random(3, 12));

			bezier(crevasse1xBegin, crevasse1yBegin, crevasse1cp1X,
					crevasse1cp1Y, crevasse1cp2X, crevasse1cp2Y, crevasse1xEnd,
					crevasse1yEnd);
		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int x = 1; x < (amplification * 500); x++) {

				float crevasse1xBegin = width
						/ 2
						- (navelSize - random(navelSize / 2 - navelSize / 1.6f,
								navelSize / 1.3f));
				// The thumbnail's start y uses a 640 ceiling, and its end stays within 128 px of
				// the start, which keeps each curve level across the preview.
				float crevasse1yBegin = (height / 2)
						- (random((navelSize / thisMagicNumber), 
								(navelSize)));
				float crevasse1xEnd = width
						/ 2
						+ (navelSize - random(navelSize / 2 - navelSize / 1.6f,
								navelSize / 1.3f));
				float crevasse1yEnd = crevasse1yBegin
						- random(-(navelSize / 5), (navelSize / 5));

				float crevasse1cp1X = crevasse1xBegin + random(navelSize / 2);
				float crevasse1cp1Y = crevasse1yBegin
						- random(350, navelSize + 200);
				float crevasse1cp2X = crevasse1xEnd - random(navelSize / 2);
				float crevasse1cp2Y = crevasse1yEnd
						- random(350, navelSize + 200);

				stroke(random(20, 40), random(30), random(20, 40),
						random(1.0f, 8));
				strokeWeight(random(3, 12));

				bezier(crevasse1xBegin, crevasse1yBegin, crevasse1cp1X,
						crevasse1cp1Y, crevasse1cp2X, crevasse1cp2Y,
						crevasse1xEnd, crevasse1yEnd);

			}
			saveFrame("data/NAVEL MARKS_button_5.jpg");
		}
	}

	public void mark6() {

		noFill();
		// Set before the level is read, unlike the other marks, which set it after the random-mode
		// block.
		whichMark = 6;
		float thisMarkIntensity = markIntensityArray[5];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(magicRandomLow, magicRandomHigh);
			}

			thisMarkIntensity = random(0, 100);
			markIntensityArray[5] = (int) thisMarkIntensity;
		}
		
		for (int x = 0; x < (amplification * thisMarkIntensity * 1.0f); x++) {

			// With a number of 4 the random term falls in about 66.7..640, so the start x lies
			// between about 387 and 960, left of centre.
			float crevasse1xBegin = width
					/ 2
					- (navelSize - random(
							(navelSize / 6 / thisMagicNumber) + 40,
							(navelSize) - random(thisMagicNumber * 3)));
			// The base is 578 plus 1156 / number; with a number of 4 that is 867, minus 114..400,
			// giving y between about 467 and 753.
			float crevasse1yBegin = (height / 2) + (height / thisMagicNumber)
					- (random((navelSize / (thisMagicNumber * 1.4f)),
							(navelSize / (thisMagicNumber * 0.4f))));

			float crevasse1xEnd = width
					/ 2
					+ ((navelSize) - random((navelSize / 6 / thisMagicNumber)
							+ 40, (navelSize) - random(thisMagicNumber * 3)));
			float crevasse1yEnd = crevasse1yBegin + random(-100.0f, (100.0f));
			float crevasse1cp1X = crevasse1xBegin + random(navelSize / 2);
			// Control points lie 350..720 px below the endpoints, so these curves sag downward,
			// the mirror image of mark 5.
			float crevasse1cp1Y = crevasse1yBegin
					+ random(350, navelSize + navelMargin);
			float crevasse1cp2X = crevasse1xEnd - random(navelSize / 2);
			float crevasse1cp2Y = crevasse1yEnd
					+ random(350, navelSize + navelMargin);

			stroke(random(10, 30), random(20), random(10, 20), random(2));
			strokeWeight(random(3, 10));
			bezier(crevasse1xBegin, crevasse1yBegin, crevasse1cp1X,
					crevasse1cp1Y, crevasse1cp2X, crevasse1cp2Y, crevasse1xEnd,
					crevasse1yEnd);
		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int x = 0; x < (amplification * 600); x++) {
				float crevasse1xBegin = width
						/ 2
						- (navelSize - random(
								(navelSize / 2 / thisMagicNumber) + 40, 
								(navelSize / thisMagicNumber) + 40));
				float crevasse1yBegin = (height / 2) + (height / thisMagicNumber)
						- (random((navelSize / (thisMagicNumber * 1.4f)),
								(navelSize / (thisMagicNumber * 0.4f))));

				// The thumbnail's end x divides by magicNumber, the frame-level value from draw,
				// instead of thisMagicNumber.
				float crevasse1xEnd = (width / 2)
						+ ((navelSize) - random((navelSize / 2) / magicNumber,
								(navelSize) / magicNumber));
				float crevasse1yEnd = crevasse1yBegin + random(-100.0f, (100.0f));
				float crevasse1cp1X = crevasse1xBegin + random(navelSize / 2);
				float crevasse1cp1Y = crevasse1yBegin
						+ random(350, navelSize + navelMargin);
				float crevasse1cp2X = crevasse1xEnd - random(navelSize / 2);
				float crevasse1cp2Y = crevasse1yEnd
						+ random(350, navelSize + navelMargin);

				stroke(random(10, 30), random(20), random(10, 20), random(7));
				strokeWeight(random(3, 10));
				bezier(crevasse1xBegin, crevasse1yBegin, crevasse1cp1X,
						crevasse1cp1Y, crevasse1cp2X, crevasse1cp2Y,
						crevasse1xEnd, crevasse1yEnd);
			}
			saveFrame("data/NAVEL MARKS_button_6.jpg");
		}
	}

	public void mark7() {
		float thisMarkIntensity = markIntensityArray[6];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(magicRandomLow, magicRandomHigh);
			}

			thisMarkIntensity = random(0, 100);
			markIntensityArray[6] = (int) thisMarkIntensity;
		}
		whichMark = 7;
		noFill();
		for (int i = 0; i < (amplification * thisMarkIntensity * 1.0f); i++) {
			random(6.28f);
			random(6.28f);

			float variation = random(300, 2090);
			strokeWeight(variation / 100);

			float scalar = random(1.0f, 2.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			float arcY = height / thisMagicNumber;
			// 1920 / 0.903 ≈ 2126 plus 300..2090 px, so every circle is wider than the window and
			// only its edge crosses the canvas.
			float arcSize = (width / 0.9030f) + variation;

			stroke(random(20.0f, 95), random(0.00f, 50.0f),
					random(20.0f, 100.0f), random(3));
			float Xoffset = random(-990, 990);
			float Yoffset = random(-1060, 1060);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			// Height is 1.125 times the width, so the large rings are slightly taller than wide.
			ellipse(x, y, arcSize, arcSize * 1.125f);
			angle += speed;
			scalar += speed;

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 0; i < (amplification * 900); i++) {
				random(6.28f);
				random(6.28f);

				float variation = random(300, 2090);
				strokeWeight(variation / 100);

				float scalar = random(1.0f, 2.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = height / thisMagicNumber;
				float arcSize = (width / 0.9030f) + variation;

				stroke(random(20.0f, 95), random(0.00f, 50.0f),
						random(20.0f, 100.0f), random(8));
				float Xoffset = random(-990, 990);
				float Yoffset = random(-1060, 1060);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				ellipse(x, y, arcSize, arcSize * 1.125f);
				angle += speed;
				scalar += speed;

			}
			saveFrame("data/NAVEL MARKS_button_7.jpg");
		}
	}

	public void mark8() {

		float thisMarkIntensity = markIntensityArray[7];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 8 rolls its number in 3..5.
				thisMagicNumber = random(3.0f, 5);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[7] = (int) thisMarkIntensity;
		}
		whichMark = 8;
		noFill();
		for (int i = 0; i < (amplification * thisMarkIntensity); i++) {
			random(6.28f);
			random(6.28f);

			// variation stays under number / 3, so the weight bound variation × number stays under
			// number² / 3, which is about 5.3 for a number of 4.
			float variation = random(thisMagicNumber / 3);
			strokeWeight(random(0.5f, variation * thisMagicNumber));

			float scalar = random(1.0f, 2.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			// A tight cluster near the middle: a number of 4 centres it at (961.3, 538) with size
			// about 640 ± 4.
			float arcX = width / 2 + (thisMagicNumber / 3);
			float arcY = height / 2 - (thisMagicNumber) * 10;
			float arcSize = (width / 3) + random(-thisMagicNumber,
					thisMagicNumber);

			// Near-black at alpha below 3, so the ring only builds up where hundreds overlap.
			stroke(random(6), random(4), random(3), random(3));
			// width / 19 and height / 12 are int divisions, giving offsets of ±101 and ±96 px.
			float Xoffset = random(-width / 19, width / 19);
			float Yoffset = random(-height / 12, height / 12);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar;
			ellipse(x, y, arcSize, arcSize + random(thisMagicNumber));
			angle += speed;
			scalar += speed;

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 0; i < (amplification * 300); i++) {
				random(6.28f);
				random(6.28f);

				// The thumbnail draws 300 × amplification rings with a weight between 1 and the
				// rolled variation.
				float variation = random(0, thisMagicNumber);
				strokeWeight(random(1, variation));
				float scalar = random(1.0f, 2.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2 + (thisMagicNumber / 3);
				float arcY = height / 2 - (thisMagicNumber) * 10;
				float arcSize = (width / 2.980f) + variation;

				stroke(random(0, 10), random(0, 10), random(0, 5), random(7));
				float Xoffset = random(-width / 19, width / 19);
				float Yoffset = random(-height / 14, height / 14);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;

			}
			saveFrame("data/NAVEL MARKS_button_8.jpg");
		}
	}

	public void mark9() {
		noFill();

		float thisMarkIntensity = markIntensityArray[8];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(magicRandomLow, magicRandomHigh);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[8] = (int) thisMarkIntensity;
		}
		whichMark = 9;

		for (int i = 1; i < (amplification * thisMarkIntensity * 1.0f); i++) {
			random(6.28f);
			random(6.28f);

			float variation = random(2, 390);
			strokeWeight(variation / 8);

			float scalar = random(1.0f, 3.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			// With a number of 4 the centre is at y 289 - 80 + 150 = 359; the +150 is added to y
			// further down.
			float arcY = (height / thisMagicNumber) - 80;
			// 160 + 2..390 px across; the offsets width / 9 and height / 7 come to ±213 and ±165
			// after int division.
			float arcSize = (width / 12) + variation;

			stroke(random(155.0f, 215.0f), random(150.00f, 195.0f),
					random(100.0f, 130.0f), random(2));
			float Xoffset = random(-width / 9, width / 9);
			float Yoffset = random(-height / 7, height / 7);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar + 150;
			ellipse(x, y, arcSize, arcSize);
			angle += speed;
			scalar += speed;

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 1; i < (amplification * 600); i++) {
				random(6.28f);
				random(6.28f);

				float variation = random(2, 390);
				strokeWeight(variation / 8);

				float scalar = random(1.0f, 3.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = (height / thisMagicNumber) - 80;
				float arcSize = (width / 12) + variation;

				stroke(random(155.0f, 235.0f), random(150.00f, 205.0f),
						random(100.0f, 150.0f), random(3));
				float Xoffset = random(-width / 9, width / 9);
				float Yoffset = random(-height / 7, height / 7);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar + 150;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;

			}

			saveFrame("data/NAVEL MARKS_button_9.jpg");
		}
	}

	public void mark10() {

		noFill();

		float thisMarkIntensity = markIntensityArray[9];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				thisMagicNumber = random(magicRandomLow, magicRandomHigh);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[9] = (int) thisMarkIntensity;
		}
		whichMark = 10;

		for (int i = 1; i < (amplification * thisMarkIntensity * 1.0f); i++) {
			random(6.28f);
			random(6.28f);

			float variation = random(2, 390);
			// Weight lies between variation / 13 and variation / number; with variation 200 and a
			// number of 4 that is 15.4..50.
			strokeWeight(random(variation / 13, variation / thisMagicNumber));

			float scalar = random(1.0f, 5.0f);
			float speed = random(0.02f);
			float angle = 0.0f;
			float arcX = width / 2;
			float arcY = (height / thisMagicNumber) - 80;
			// 1920 / 7 is int division, giving 274, so these rings are larger than mark 9's base
			// of 160.
			float arcSize = (width / 7) + variation;

			stroke(random(155.0f, 215.0f), random(150.00f, 205.0f),
					random(140.0f, 190.0f), random(2));
			float Xoffset = random(-width / 9, width / 9);
			float Yoffset = random(-height / 7, height / 7);

			float x = arcX + Xoffset + cos(angle) * scalar;
			float y = arcY + Yoffset + sin(angle) * scalar + 150;
			ellipse(x, y, arcSize, arcSize);
			angle += speed;
			scalar += speed;

		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			for (int i = 1; i < (amplification * 600); i++) {
				random(6.28f);
				random(6.28f);

				float variation = random(2, 390);
				strokeWeight(random(variation / 13, variation / 5));

				float scalar = random(1.0f, 5.0f);
				float speed = random(0.02f);
				float angle = 0.0f;
				float arcX = width / 2;
				float arcY = (height / thisMagicNumber) - 80;
				float arcSize = (width / 7) + variation;

				stroke(random(155.0f, 245.0f), random(150.00f, 245.0f),
						random(100.0f, 210.0f), random(7));
				float Xoffset = random(-width / 9, width / 9);
				float Yoffset = random(-height / 7, height / 7);

				float x = arcX + Xoffset + cos(angle) * scalar;
				float y = arcY + Yoffset + sin(angle) * scalar + 159;
				ellipse(x, y, arcSize, arcSize);
				angle += speed;
				scalar += speed;

			}
			saveFrame("data/NAVEL MARKS_button_10.jpg");
		}
	}

	public void mark11() {

		float thisMarkIntensity = markIntensityArray[10];
		if (randomMode == 1) {

			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 11 rolls its number in 1.6..2.3, which keeps height / number low in the
				// window, between about 503 and 723.
				thisMagicNumber = random(1.6f, 2.3f);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[10] = (int) thisMarkIntensity;
		}
		whichMark = 11;
		noFill();

		for (int b = 1; b < (amplification * thisMarkIntensity * 1.0f); b++) {
			// These write the shared crevasse fields, which mark12 also writes.
			crevasse1xBegin = width / 2
					- random(navelSize - navelMargin + width / 10);

			// With a number of 2 the start y is 578 plus a random amount in [-320, 1088].
			crevasse1yBegin = height
					/ thisMagicNumber
					+ random(-navelSize / thisMagicNumber, navelSize
							* thisMagicNumber - width / 10);
			crevasse1xEnd = width / 2 + navelSize
					+ random(-navelSize - navelMargin, navelSize - navelMargin);
			crevasse1yEnd = crevasse1yBegin
					+ random(-navelSize / thisMagicNumber, navelSize
							* thisMagicNumber - width / 10);
			float crevasse1cp1X = crevasse1xBegin + random(navelSize / 1.300f);
			float crevasse1cp1Y = crevasse1yBegin
					- random(40, navelSize / thisMagicNumber);
			float crevasse1cp2X = crevasse1xEnd - random(navelSize / 1.3f);
			float crevasse1cp2Y = crevasse1yEnd
					- random(40, navelSize / thisMagicNumber);


			strokeWeight(random(1, 3));
			// The start is measured from (960, 525.5) and the end from (960, height / number).
			// Only pairs with the start within 320 px and the end within 310 px of their centres
			// are drawn; the rest of the loop count is spent on rejected tries.
			float distanceFromCenterBegin = dist(crevasse1xBegin,
					crevasse1yBegin, (width / 2), ((height / 2.200f)));
			float distanceFromCenterEnd = dist(crevasse1xEnd, crevasse1yEnd,
					width / 2, (height / thisMagicNumber));
			float crevasseAlpha = random(5.0f, 30.0f);

			if (distanceFromCenterBegin <= (navelSize - (navelMargin + 240))) {
				if (distanceFromCenterEnd <= (navelSize - (navelMargin + 250))) {
					if (distanceFromCenterEnd < (navelSize - (navelMargin + 30))) {

						// An accepted curve is redrawn 5..600 times, since m steps by 2 up to
						// howThick, building one thick, frayed stroke.
						int howThick = (int) random(9, 1200);
						for (int m = 0; m < howThick; m+=2) {
							strokeWeight(random(0, thisMagicNumber));
							float thicker = random(100);
							if (thicker > 90) {
								strokeWeight(random(1, 4));
							}

							stroke(random(60, 110), random(30, 70),
									random(7, 50), random(crevasseAlpha));
							// m / 100 and m / 10 are int divisions: the endpoint jitter is 0 until
							// m reaches 100 (or 10) and then grows one step at a time, while the
							// control points jitter by the full ±m.
							bezier(crevasse1xBegin + random(-m / 100, m / 100),
									crevasse1yBegin - 40
											+ random(-m / 100, m / 100),
									crevasse1cp1X + random(-m, m),
									crevasse1cp1Y - 60 + random(-m, m),
									crevasse1cp2X + random(-m, m),
									crevasse1cp2Y - 60 + random(-m, m),
									crevasse1xEnd + random(-m / 10, m / 10),
									crevasse1yEnd - 40
											+ random(-m / 100, m / 100));
							// The alpha bound starts at 5..30 and drops 0.4 per pass; from 20 it
							// reaches 0 after 50 passes (m = 100), so the later, wider strands
							// fade out.
							crevasseAlpha -= .4f;
						}
					}
				}
			}
		}



		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR, thumbnailBackgroundG,
					thumbnailBackgroundB);
			// The thumbnail tries 800 × amplification curves, measures both ends from (960, height
			// / number) within 360 px, and steps m by 3.
			for (int b = 1; b < (amplification * 800); b++) {

				crevasse1xBegin = width / 2
						- random(navelSize - navelMargin + width / 10);

				crevasse1yBegin = height
						/ thisMagicNumber
						+ random(-navelSize / thisMagicNumber, navelSize
								* thisMagicNumber - width / 10);
				crevasse1xEnd = width / 2 + navelSize
						+ random(-navelSize - navelMargin, navelSize
								- navelMargin);
				crevasse1yEnd = crevasse1yBegin
						+ random(-navelSize - navelMargin, navelSize
								- navelMargin);
				float crevasse1cp1X = crevasse1xBegin + random(navelSize / 1.3f);
				float crevasse1cp1Y = crevasse1yBegin
						- random(40, navelSize / thisMagicNumber);
				float crevasse1cp2X = crevasse1xEnd - random(navelSize / 1.3f);
				float crevasse1cp2Y = crevasse1yEnd
						- random(40, navelSize / thisMagicNumber);


				strokeWeight(random(1, 3));
				float distanceFromCenterBegin = dist(crevasse1xBegin,
						crevasse1yBegin, (width / 2), (height / thisMagicNumber));




				float distanceFromCenterEnd = dist(crevasse1xEnd,
						crevasse1yEnd, width / 2, (height / thisMagicNumber));
				float crevasseAlpha = random(5.0f, 30.0f);

				if (distanceFromCenterBegin <= (navelSize - (navelMargin + 200))) {
					if (distanceFromCenterEnd <= (navelSize - (navelMargin + 200))) {
						if (distanceFromCenterEnd < (navelSize - (navelMargin + 10))) {


							int howThick = (int) random(9, 900);
							for (int m = 0; m < howThick; m+=3) {
								strokeWeight(random(0, 3));
								float thicker = random(100);
								if (thicker > 90) {
									strokeWeight(random(1, 4));
								}

								stroke(random(100, 120), random(20, 40),
										random(30, 50),
										random(crevasseAlpha) + 4);
								bezier(
										crevasse1xBegin + random(-m / 100, m
												/ 100),
										crevasse1yBegin - 80
												+ random(-m / 100, m / 100),
										crevasse1cp1X + random(-m, m),
										crevasse1cp1Y - 40 + random(-m, m),
										crevasse1cp2X + random(-m, m),
										crevasse1cp2Y - 40 + random(-m, m),
										crevasse1xEnd + random(-m / 10, m / 10),
										crevasse1yEnd - 80 + random(-m / 100, m / 100));
								crevasseAlpha -= 1.0f;

							}
						}
					}
				}
			}
			saveFrame("data/NAVEL MARKS_button_-.jpg");
		}
	}

	public void mark12() {
		float thisMarkIntensity = markIntensityArray[11];
		if (randomMode == 1) {
			if (magicLock == 1) {
				thisMagicNumber = magicNumberHolder;
			} else {
				// Mark 12 rolls its number in 3..5.
				thisMagicNumber = random(3.0f, 5);
			}
			thisMarkIntensity = random(0, 100);
			markIntensityArray[11] = (int) thisMarkIntensity;
		}
		whichMark = 12;
		noFill();

		for (int b = 1; b < (amplification * thisMarkIntensity * 1.0f); b++) {
			crevasse1xBegin = width / 2
					- random(navelSize - navelMargin + width / 10);

			crevasse1yBegin = height
					/ thisMagicNumber
					+ random(-navelSize / thisMagicNumber, navelSize
							* thisMagicNumber - width / 10);
			crevasse1xEnd = width / 2 + navelSize
					+ random(-navelSize - navelMargin, navelSize - navelMargin);
			crevasse1yEnd = crevasse1yBegin
					+ random(-navelSize - navelMargin, navelSize - navelMargin);
			float crevasse1cp1X = crevasse1xBegin + random(navelSize / 1.3f);
			float crevasse1cp1Y = crevasse1yBegin
					- random(40, navelSize / thisMagicNumber);
			float crevasse1cp2X = crevasse1xEnd - random(navelSize / 1.3f);
			float crevasse1cp2Y = crevasse1yEnd
					- random(40, navelSize / thisMagicNumber);

			strokeWeight(random(1, 3));
			float distanceFromCenterBegin = dist(crevasse1xBegin,
					crevasse1yBegin, (width / 2), (height / thisMagicNumber));
			float distanceFromCenterEnd = dist(crevasse1xEnd, crevasse1yEnd,
					width / 2, (height / thisMagicNumber));

			float crevasseAlpha = random(5.0f, 30.0f);

			// Both ends must lie within 360 px of (960, height / number) for a curve to be drawn.
			if (distanceFromCenterBegin <= (navelSize - (navelMargin + 200))) {
				if (distanceFromCenterEnd <= (navelSize - (navelMargin + 200))) {
					// Reduces to crevasse1yEnd > height / magicNumber, which uses draw's
					// frame-level value (3.226 until random mode rerolls it), not thisMagicNumber.
					if (crevasse1yEnd - 40 > (height / magicNumber) - 40) {

						int howThick = (int) random(9, 1200);
						for (int m = 0; m < howThick; m+=4) {
							strokeWeight(random(0, 3));
							float thicker = random(100);
							if (thicker > 90) {
								strokeWeight(random(1, 3));
							}

							// Pale near-white strands; the bound starts at 5..30 minus 5 and falls
							// by 1 per pass, so it ends at or below zero within about 30 passes.
							stroke(random(190, 220), random(180, 230),
									random(150, 240), random(crevasseAlpha) - 5);
							// Every point jitters by the full ±m here, so strands spread up to
							// howThick px, unlike mark 11's tightly pinned endpoints.
							bezier(crevasse1xBegin + random(-m, m),
									crevasse1yBegin - 80 + random(-m, m),
									crevasse1cp1X + random(-m, m),
									crevasse1cp1Y - 40 + random(-m, m),
									crevasse1cp2X + random(-m, m),
									crevasse1cp2Y - 40 + random(-m, m),
									crevasse1xEnd + random(-m, m),
									crevasse1yEnd - 80 + random(-m, m));
							crevasseAlpha -= 1.0f;
						}
					}
				}
			}
		}

		if (makeThumbnails == 1) {
			background(thumbnailBackgroundR - 20, thumbnailBackgroundG - 20,
					thumbnailBackgroundB - 20);

			// Unlike the other thumbnails, this count scales with the level: a level of 50 at
			// amplification 1 gives 30500 tries.
			for (int b = 1; b < (amplification * thisMarkIntensity * 610); b++) {
				crevasse1xBegin = width / 2
						- random(navelSize - navelMargin + width / 10);

				crevasse1yBegin = height
						/ thisMagicNumber
						+ random(-navelSize / thisMagicNumber, navelSize
								* thisMagicNumber - width / 10);
				crevasse1xEnd = width / 2 + navelSize
						+ random(-navelSize - navelMargin, navelSize
								- navelMargin);
				crevasse1yEnd = crevasse1yBegin
						+ random(-navelSize - navelMargin, navelSize
								- navelMargin);
				float crevasse1cp1X = crevasse1xBegin + random(navelSize / 1.3f);
				float crevasse1cp1Y = crevasse1yBegin
						- random(40, navelSize / thisMagicNumber);
				float crevasse1cp2X = crevasse1xEnd - random(navelSize / 1.3f);
				float crevasse1cp2Y = crevasse1yEnd
						- random(40, navelSize / thisMagicNumber);

				strokeWeight(random(1, 3));
				float distanceFromCenterBegin = dist(crevasse1xBegin,
						crevasse1yBegin, (width / 2), (height / thisMagicNumber));
				float distanceFromCenterEnd = dist(crevasse1xEnd,
						crevasse1yEnd, width / 2, (height / thisMagicNumber));

				float crevasseAlpha = random(5.0f, 30.0f);

				if (distanceFromCenterBegin <= (navelSize - (navelMargin + 200))) {
					if (distanceFromCenterEnd <= (navelSize - (navelMargin + 200))) {
						if (crevasse1yEnd - 40 > (height / magicNumber) - 40) {

							int howThick = (int) random(9, 900);
							for (int m = 0; m < howThick; m++) {
								strokeWeight(random(0, 2));
								float thicker = random(100);
								if (thicker > 90) {
									strokeWeight(random(1, 3));
								}

								stroke(random(200, 250), random(190, 240),
										random(190, 250), random(crevasseAlpha) + 9);
								// The fixed endpoints with control points raised by m each pass
								// stack the curves into a fan that rises up to 900 px.
								bezier(crevasse1xBegin, crevasse1yBegin - 80,
										crevasse1cp1X, crevasse1cp1Y - 40 - m,
										crevasse1cp2X, crevasse1cp2Y - 40 - m,
										crevasse1xEnd, crevasse1yEnd - 80);
								crevasseAlpha -= 1.0f;
							}
						}
					}
				}
			}
			saveFrame("data/NAVEL MARKS_button_=.jpg");

		}
		// Runs on every call, so any mark12 call, including the last step of markSet1, ends a
		// thumbnail run.
		makeThumbnails = 0;

	}


	public void mousePressed() {
		// Only presses below y 1057, inside the control strip, are handled; clicks on the canvas
		// do nothing.
		if (mouseY > 1057) {
			// 120 px right of the mode panel, x 1859. The three switches share x 1854..1914 and
			// stack in 30-px bands from y 1058.
			hairRandomPanelX = modePanelX + 120;

			if (mouseX > hairRandomPanelX - 5
					&& mouseX < hairRandomPanelX + 55
					&& mouseY > masterstrokeSecondLineY - 44
					&& mouseY < masterstrokeSecondLineY - 15) {
				hairMode *= -1;
			}


			// Each swatch lays a translucent wash over the drawing area down to y 1051 and marks
			// its own square, which the next panel repaint restores.
			if (mouseX > colorPanelX - 1
					&& mouseX < colorPanelX + colorSpacing
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();
				fill(255, 25.0f);
				rect(0, 0, width, height - 105);
				fill(125);
				rect(colorPanelX, colorPanelY, 10, 10);
				println("white");
			}

			if (mouseX > colorPanelX + colorSpacing
					&& mouseX < colorPanelX + (colorSpacing * 2)
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();

				fill(0, 26.0f);


				rect(0, 0, width, height - 105);
				fill(125, 255.0f);
				rect(colorPanelX + colorSpacing, colorPanelY, 10, 10);
				println("black");

			}

			if (mouseX > colorPanelX + (colorSpacing * 2)
					&& mouseX < colorPanelX + (colorSpacing * 3)
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();
				fill(125, 20.0f);
				rect(0, 0, width, height - 105);
				fill(125);
				rect(colorPanelX + (colorSpacing * 2), colorPanelY, 10, 10);
				println("grey");

			}

			if (mouseX > colorPanelX + (colorSpacing * 3)
					&& mouseX < colorPanelX + (colorSpacing * 4)
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();
				fill(0.0f, 255.0f, 255.0f, 20.0f);
				rect(0, 0, width, height - 105);
				fill(125);
				rect(colorPanelX + (colorSpacing * 3), colorPanelY, 10, 10);
				println("cyan");

			}

			if (mouseX > colorPanelX + (colorSpacing * 4)
					&& mouseX < colorPanelX + (colorSpacing * 5)
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();
				fill(255.0f, 255.0f, 0.0f, 20.0f);
				rect(0, 0, width, height - 105);
				fill(0.0f, 255.0f, 0.0f, 200);
				rect(colorPanelX + (colorSpacing * 4), colorPanelY, 10, 10);
				println("yellow");

			}

			if (mouseX > colorPanelX + (colorSpacing * 5)
					&& mouseX < colorPanelX + (colorSpacing * 6)
					&& mouseY > colorPanelY - 1 && mouseY < colorPanelY + 12) {
				noStroke();
				fill(255.0f, 0.0f, 255.0f, 20.0f);
				rect(0, 0, width, height - 105);
				fill(0.0f, 255.0f, 0.0f, 200);
				rect(colorPanelX + (colorSpacing * 5), colorPanelY, 10, 10);

				println("magenta");

			}

			// A press only previews the locked icon; the state changes on release, in
			// mouseReleased.
			if (mouseX > magicNumberX + 23 && mouseX < magicNumberX + 55
					&& mouseY > magicNumberY + 14 && mouseY < magicNumberY + 44) {
				
				lockImage = loadImage("lock-assets/lock.png");
			    tint(255);
			    image(lockImage, (magicNumberX + 43), magicNumberY + 14, 20, 20);
			}

			// Random switch band, y 1088..1117.
			if (mouseX > hairRandomPanelX - 5
					&& mouseX < hairRandomPanelX + 55
					&& mouseY > masterstrokeSecondLineY - 14
					&& mouseY < masterstrokeSecondLineY + 15) {
				randomMode *= -1;
			}

			// Auto switch band, y 1118..1147; auto stays on only if random is off, because the
			// panel repaint resets it otherwise.
			if (mouseX > hairRandomPanelX - 5
					&& mouseX < hairRandomPanelX + 55
					&& mouseY > masterstrokeSecondLineY + 16
					&& mouseY < masterstrokeSecondLineY + 45) {
				autoMode *= -1;
				println("automode clicked = " + autoMode);
			}

			// Memory 1 load button: x 1189..1209, y 1108..1122.
			if (mouseX > memoryPanelX - 70 && mouseX < memoryPanelX - 50) {
				if (mouseY > masterstrokeSecondLineY + 6
						&& mouseY < masterstrokeSecondLineY + 20) {
					fill(0);
					textFont(MediumTextFont);
					textSize(12);
					text("1", memoryPanelX - 62, memoryPanelY + 24);
					println("loadMem1");
					// Reads the data folder copy written by the save buttons below. As with the
					// master table, only the last row's values survive.
					Table mem1Table = loadTable("mem1.csv", "header");

					for (TableRow theRow : mem1Table.rows()) {

						int mark1 = theRow.getInt("1");
						int mark2 = theRow.getInt("2");
						int mark3 = theRow.getInt("3");
						int mark4 = theRow.getInt("4");
						int mark5 = theRow.getInt("5");
						int mark6 = theRow.getInt("6");
						int mark7 = theRow.getInt("7");
						int mark8 = theRow.getInt("8");
						int mark9 = theRow.getInt("9");
						int mark10 = theRow.getInt("10");
						int mark11 = theRow.getInt("11");
						int mark12 = theRow.getInt("12");

						int[] theNewArray = { mark1, mark2, mark3, mark4,
								mark5, mark6, mark7, mark8, mark9, mark10,
								mark11, mark12 };
						markIntensityArray = theNewArray;

					}

				}
			}

			// Memory 2 load button: x 1215..1235 in the same row.
			if (mouseX > (memoryPanelX - 44) && mouseX < (memoryPanelX - 24)) {
				if (mouseY > masterstrokeSecondLineY + 6
						&& mouseY < masterstrokeSecondLineY + 20) {
					textSize(12);
					textFont(MediumTextFont);
					fill(0);
					text("2", memoryPanelX - 40, memoryPanelY + 24);
					println("loadMem2");
					Table mem2Table = loadTable("mem2.csv", "header");

					for (TableRow theRow : mem2Table.rows()) {

						int mark1 = theRow.getInt("1");
						int mark2 = theRow.getInt("2");
						int mark3 = theRow.getInt("3");
						int mark4 = theRow.getInt("4");
						int mark5 = theRow.getInt("5");
						int mark6 = theRow.getInt("6");
						int mark7 = theRow.getInt("7");
						int mark8 = theRow.getInt("8");
						int mark9 = theRow.getInt("9");
						int mark10 = theRow.getInt("10");
						int mark11 = theRow.getInt("11");
						int mark12 = theRow.getInt("12");

						int[] theNewArray = { mark1, mark2, mark3, mark4,
								mark5, mark6, mark7, mark8, mark9, mark10,
								mark11, mark12 };
						markIntensityArray = theNewArray;

					}

				}
			}

			// Memory 3 load button: x 1238..1263 in the same row.
			if ((mouseX > memoryPanelX - 21) && mouseX < (memoryPanelX + 4)) {
				if (mouseY > masterstrokeSecondLineY + 6
						&& mouseY < masterstrokeSecondLineY + 20) {
					fill(0);
					textSize(12);
					textFont(MediumTextFont);
					text("3", memoryPanelX - 20, memoryPanelY + 24);
					println("loadMem3");
					Table mem3Table = loadTable("mem3.csv", "header");

					for (TableRow theRow : mem3Table.rows()) {

						int mark1 = theRow.getInt("1");
						int mark2 = theRow.getInt("2");
						int mark3 = theRow.getInt("3");
						int mark4 = theRow.getInt("4");
						int mark5 = theRow.getInt("5");
						int mark6 = theRow.getInt("6");
						int mark7 = theRow.getInt("7");
						int mark8 = theRow.getInt("8");
						int mark9 = theRow.getInt("9");
						int mark10 = theRow.getInt("10");
						int mark11 = theRow.getInt("11");
						int mark12 = theRow.getInt("12");

						int[] theNewArray = { mark1, mark2, mark3, mark4,
								mark5, mark6, mark7, mark8, mark9, mark10,
								mark11, mark12 };
						markIntensityArray = theNewArray;

					}

				}
			}



			fill(0);
			textSize(12);
			textFont(tinyFont);
			// The save buttons sit in the row below the load buttons, y 1127..1144.
			if (mouseX > memoryPanelX - 70 && mouseX < memoryPanelX - 50) {
				if (mouseY > masterstrokeSecondLineY + 25
						&& mouseY < masterstrokeSecondLineY + 42) {

					text("SAVE", memoryPanelX - 65, memoryPanelY + 37);
					println("saveMem1");
					// Keeps a reference, not a copy, so later level changes show in mem1 as well.
					mem1 = markIntensityArray;

					Table newTable = new Table();
					newTable.addColumn("1");
					newTable.addColumn("2");
					newTable.addColumn("3");
					newTable.addColumn("4");
					newTable.addColumn("5");
					newTable.addColumn("6");
					newTable.addColumn("7");
					newTable.addColumn("8");
					newTable.addColumn("9");
					newTable.addColumn("10");
					newTable.addColumn("11");
					newTable.addColumn("12");

					TableRow newRow = newTable.addRow();
					newRow.setInt("1", markIntensityArray[0]);
					newRow.setInt("2", markIntensityArray[1]);
					newRow.setInt("3", markIntensityArray[2]);
					newRow.setInt("4", markIntensityArray[3]);
					newRow.setInt("5", markIntensityArray[4]);
					newRow.setInt("6", markIntensityArray[5]);
					newRow.setInt("7", markIntensityArray[6]);
					newRow.setInt("8", markIntensityArray[7]);
					newRow.setInt("9", markIntensityArray[8]);
					newRow.setInt("10", markIntensityArray[9]);
					newRow.setInt("11", markIntensityArray[10]);
					newRow.setInt("12", markIntensityArray[11]);

					// Overwrites data/mem1.csv with one row of the current levels, the file the
					// load button reads.
					saveTable(newTable, "data/mem1.csv");
					magic1 = markIntensityArray;

					// A second table, with the same column names, stores the magic numbers × 1000
					// in data/magic1.csv.
					newTable = new Table();
					newTable.addColumn("1");
					newTable.addColumn("2");
					newTable.addColumn("3");
					newTable.addColumn("4");
					newTable.addColumn("5");
					newTable.addColumn("6");
					newTable.addColumn("7");
					newTable.addColumn("8");
					newTable.addColumn("9");
					newTable.addColumn("10");
					newTable.addColumn("11");
					newTable.addColumn("12");

					newRow = newTable.addRow();
					newRow.setInt("1", markMagicNumberArray[0]);
					newRow.setInt("2", markMagicNumberArray[1]);
					newRow.setInt("3", markMagicNumberArray[2]);
					newRow.setInt("4", markMagicNumberArray[3]);
					newRow.setInt("5", markMagicNumberArray[4]);
					newRow.setInt("6", markMagicNumberArray[5]);
					newRow.setInt("7", markMagicNumberArray[6]);
					newRow.setInt("8", markMagicNumberArray[7]);
					newRow.setInt("9", markMagicNumberArray[8]);
					newRow.setInt("10", markMagicNumberArray[9]);
					newRow.setInt("11", markMagicNumberArray[10]);
					newRow.setInt("12", markMagicNumberArray[11]);

					saveTable(newTable, "data/magic1.csv");

				}

			}

			// Memory 2 save button, x 1211..1232.
			if (mouseX > memoryPanelX - 48 && mouseX < (memoryPanelX - 27)) {
				if (mouseY > masterstrokeSecondLineY + 25
						&& mouseY < masterstrokeSecondLineY + 42) {

					text("SAVE", memoryPanelX - 43, memoryPanelY + 37);
					println("saveMem2");
					mem2 = markIntensityArray;

					Table newTable = new Table();
					newTable.addColumn("1");
					newTable.addColumn("2");
					newTable.addColumn("3");
					newTable.addColumn("4");
					newTable.addColumn("5");
					newTable.addColumn("6");
					newTable.addColumn("7");
					newTable.addColumn("8");
					newTable.addColumn("9");
					newTable.addColumn("10");
					newTable.addColumn("11");
					newTable.addColumn("12");

					TableRow newRow = newTable.addRow();
					newRow.setInt("1", markIntensityArray[0]);
					newRow.setInt("2", markIntensityArray[1]);
					newRow.setInt("3", markIntensityArray[2]);
					newRow.setInt("4", markIntensityArray[3]);
					newRow.setInt("5", markIntensityArray[4]);
					newRow.setInt("6", markIntensityArray[5]);
					newRow.setInt("7", markIntensityArray[6]);
					newRow.setInt("8", markIntensityArray[7]);
					newRow.setInt("9", markIntensityArray[8]);
					newRow.setInt("10", markIntensityArray[9]);
					newRow.setInt("11", markIntensityArray[10]);
					newRow.setInt("12", markIntensityArray[11]);
					saveTable(newTable, "data/mem2.csv");
					magic2 = markIntensityArray;

					newTable = new Table();
					newTable.addColumn("1");
					newTable.addColumn("2");
					newTable.addColumn("3");
					newTable.addColumn("4");
					newTable.addColumn("5");
					newTable.addColumn("6");
					newTable.addColumn("7");
					newTable.addColumn("8");
					newTable.addColumn("9");
					newTable.addColumn("10");
					newTable.addColumn("11");
					newTable.addColumn("12");

					newRow = newTable.addRow();
					newRow.setInt("1", markMagicNumberArray[0]);
					newRow.setInt("2", markMagicNumberArray[1]);
					newRow.setInt("3", markMagicNumberArray[2]);
					newRow.setInt("4", markMagicNumberArray[3]);
					newRow.setInt("5", markMagicNumberArray[4]);
					newRow.setInt("6", markMagicNumberArray[5]);
					newRow.setInt("7", markMagicNumberArray[6]);
					newRow.setInt("8", markMagicNumberArray[7]);
					newRow.setInt("9", markMagicNumberArray[8]);
					newRow.setInt("10", markMagicNumberArray[9]);
					newRow.setInt("11", markMagicNumberArray[10]);
					newRow.setInt("12", markMagicNumberArray[11]);
					saveTable(newTable, "data/magic2.csv");

				}
			}

			// Memory 3 save button, x 1232..1259; this one writes only the levels table.
			if (mouseX > memoryPanelX - 27 && mouseX < (memoryPanelX - 0)) {
				if (mouseY > masterstrokeSecondLineY + 25
						&& mouseY < masterstrokeSecondLineY + 42) {
					text("SAVE", memoryPanelX - 23, memoryPanelY + 37);
					println("saveMem3");

					mem3 = markIntensityArray;

					Table newTable = new Table();
					newTable.addColumn("1");
					newTable.addColumn("2");
					newTable.addColumn("3");
					newTable.addColumn("4");
					newTable.addColumn("5");
					newTable.addColumn("6");
					newTable.addColumn("7");
					newTable.addColumn("8");
					newTable.addColumn("9");
					newTable.addColumn("10");
					newTable.addColumn("11");
					newTable.addColumn("12");

					TableRow newRow = newTable.addRow();
					newRow.setInt("1", markIntensityArray[0]);
					newRow.setInt("2", markIntensityArray[1]);
					newRow.setInt("3", markIntensityArray[2]);
					newRow.setInt("4", markIntensityArray[3]);
					newRow.setInt("5", markIntensityArray[4]);
					newRow.setInt("6", markIntensityArray[5]);
					newRow.setInt("7", markIntensityArray[6]);
					newRow.setInt("8", markIntensityArray[7]);
					newRow.setInt("9", markIntensityArray[8]);
					newRow.setInt("10", markIntensityArray[9]);
					newRow.setInt("11", markIntensityArray[10]);
					newRow.setInt("12", markIntensityArray[11]);

					saveTable(newTable, "data/mem3.csv");

				}
			}

			// Reset button area, x 1105..1192 and y 1095..1128, reloads both master tables from
			// the gallery host.
			if (mouseX > (memoryPanelX - 154) && mouseX < (memoryPanelX - 67)) {
				if (mouseY > (memoryPanelY) - 3
						&& mouseY < (memoryPanelY) + 30) {
					loadMasterPrescription();
				}
			}

			// Save-image button area, x 700..759; the label alpha is raised to full after the
			// save.
			if (mouseX > memoryPanelX - 559 && mouseX < memoryPanelX - 500) {
				if (mouseY > (memoryPanelY) - 3
						&& mouseY < (memoryPanelY) + 30) {
					fill(50.0f, 40.0f, 50.0f, 152.0f);
					rect(memoryPanelX - 540, memoryPanelY - 1, 42, 18, 5);
					saveNavelgazing();
					saveLabelOpacity = 255;
				}
			}

			// "Generate new", x 805..850 and y 1093..1123: one full set at amplification 50, so a
			// level of 50 draws 2500 shapes per mark. The multiplier is then put back to 1.
			if (mouseX > (width / 2) - 155 && mouseX < (width / 2) - 110) {
				if (mouseY > (memoryPanelY) - 5
						&& mouseY < (memoryPanelY) + 25) {
					println("generate new button press");
					amplification = 50;
					for (int x = 1; x < 2; x++) {
						markSet1();
					}
					amplification = 1;
				}
			}

			// The slider responds only while unlocked, so a locked number cannot be changed by a
			// click.
			if (magicLock != 1) {
				if (mouseX > magicNumberX && mouseX < magicNumberX + 6
						&& mouseY > magicNumberY && mouseY < masterstrokeSecondLineY + 24) {
					// Maps the click height to a magic number at 8.666 px per unit, measured up
					// from 24 px below the control line (y 1126). Example: a click at y 1102 gives
					// 24 / 8.666 ≈ 2.77. The box ends above 1126, where the value would reach zero.
					thisMagicNumber = ((masterstrokeSecondLineY + 24) - mouseY) / 8.666f;

					// (int) truncates, so 2.7694 becomes 2769 rather than 2770.
					theFixedMagic = (int) (thisMagicNumber * 1000.0f);

					// Magic slots are indexed by whichMark - 1, as the intensity slots are, so
					// mark 1 writes slot 0. whichMark 0 means no mark is selected, and nothing is
					// stored.
					if (whichMark != 0) {
						markMagicNumberArray[whichMark - 1] = theFixedMagic;
					}

					println("theFixedMagic" + theFixedMagic);


					println("clicked on magic number control. whichMark = "
							+ whichMark + "   thisMagicNumber: "
							+ thisMagicNumber);


					// The whole magic array is written to data/magic.csv on every accepted click.
					saveMagic();
				}
			}

			// Selection is updated before makeMark, which fires only when whichMark matches the
			// clicked column; the thumbnail is then reloaded for that choice.
			determineWhichMark();
			makeMark();
			loadThumbnailAndPrintIntensities();
		}

	}

	public void mouseReleased() {

		// Releasing anywhere in x 1260..1555 and y 1102..1137 sets the selected mark's level from
		// the height alone; the x position does not pick a fader.
		if (mouseY > masterstrokeSecondLineY + 0
				&& mouseY < masterstrokeSecondLineY + 35
				&& mouseX > masterstrokeControlsX + 5
				&& mouseX < masterstrokeControlsX + 300) {

			// Level is 4 px per unit measured up from y 1137. A release at y 1123 gives 14, so 56;
			// above y 1112 the result would pass 100, so it is held at 25, that is 100.
			int indicatorOffsetY = (masterstrokeSecondLineY + 35) - mouseY;

			if ((indicatorOffsetY * 4) > 100) {
				indicatorOffsetY = 25;
			}

			if (indicatorOffsetY < 0) {
				indicatorOffsetY = 0;
			}
			// With no mark selected the drop is ignored; otherwise it changes the slot that the
			// mark's loop count reads.
			if (whichMark != 0) {
				markIntensityArray[whichMark - 1] = indicatorOffsetY * 4;
			}
		}

		// A second hit box for setting the magic number on release, 403..418 px right of the
		// control line. It uses the same height mapping as the press handler, and the same lock.
		if (magicLock != 1 && mouseX > masterstrokeSecondLineX + 403
				&& mouseX < masterstrokeSecondLineX + 418) {
			if (mouseY > masterstrokeSecondLineY - 27
					&& mouseY < masterstrokeSecondLineY + 24) {
				// This box spans y 1075..1126, so values run from just above 0 up to 51 / 8.666 ≈
				// 5.88, beyond the press box's 4.5.
				thisMagicNumber = ((masterstrokeSecondLineY + 24) - mouseY) / 8.666f;
				theFixedMagic = (int) (thisMagicNumber * 1000.0f);
				if (whichMark != 0) {
					markMagicNumberArray[whichMark - 1] = theFixedMagic;
				}
				println("theFixedMagic" + theFixedMagic);
				saveMagic();
				println("mouseReleased -- thisMagicNumber = " + thisMagicNumber);
			}
		}

		// Releasing over the lock flips it and captures the current thisMagicNumber, which
		// random-mode marks replay while locked.
		if (mouseX > magicNumberX + 23 && mouseX < magicNumberX + 55
				&& mouseY > magicNumberY + 14 && mouseY < magicNumberY + 44) {
			magicLock *= -1;
			magicNumberHolder = thisMagicNumber;
		}

	}

	@Override
	public void settings() {
		// The layout constants assume this size: the strip top 1052, the press threshold 1057 and
		// the mode panel at x 1739.
		size(1920, 1156);
		smooth();
	}

	public static void main(String[] passedArgs) {
		// Launches this class by name; any command-line arguments are passed on after it.
		String[] appletArgs = new String[] { "Navelgazer" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}

}
