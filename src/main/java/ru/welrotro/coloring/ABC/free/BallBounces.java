/*
 * Runs a finger-tracing screen for 33 cards, indexed 0 to CardNumberMAX. Each card has a template,
 * a picture and two sounds, and the screen finishes the card once the user's strokes cover 95% of
 * the template's sampled opaque pixels. onTouchEvent runs on the UI thread and writes the
 * real-time fields (the RT suffix and pointsRT). getData copies them into the drawing fields under
 * the same monitor, and onDraw renders from that copy. GameThread loops about every 16 ms: it
 * first handles a card flip (NextCard, then a bitmap and sound reload, then the slide animation,
 * then the CleanAndSetup reset), then locks the surface and calls onDraw. onDraw depends on the
 * bitmaps, rectangles and positions that onSizeChanged builds, so layout has to happen before the
 * first frame.
 */
package ru.welrotro.coloring.ABC.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Surface view for tracing letter cards with a finger.
 */
class BallBounces extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Created and started in surfaceCreated; surfaceDestroyed stops it and joins it.
     */
    GameThread thread;

    /**
     * now feeds the once-per-second frame counter in onDraw, while timeNow and timeDelta pace the
     * loop in GameThread.run.
     */
    long now;
    long timeNow;
    long timeDelta;

    // Ball-picture coordinate
    int ballW;
    int ballH;

    /**
     * Drawing-side copy of the ball position, taken from ballXRT/ballYRT once per frame.
     */
    int ballX;
    int ballY;

    /**
     * Set on every single-pointer touch event to the touch point minus half the ball size, so the
     * ball image is centred under the finger.
     */
    int ballXRT;
    int ballYRT;

    /**
     * Becomes true when coverage reaches the threshold; after that onDraw stops counting pixels
     * and plays the win effects, until CleanAndSetup clears it on the next card.
     */
    boolean CheckFinish = false;
    /**
     * Makes the win sound play only once per finished card.
     */
    boolean PlayedSoundWin = false;
    /**
     * Set by an arrow tap on the UI thread and consumed at the top of the next GameThread loop
     * pass.
     */
    boolean NextCard = false;
    /**
     * Lower bound for changed: getData stops copying once changed has counted down to this value.
     * Every touch resets changed to 2, so 2, 1, 0 and -1 each give one copy, which makes four
     * refreshed frames after the last event.
     */
    int ChangedMin = -2;

    // замер fps
    int framesCount = 0;
    /**
     * framesCountAvg keeps the number of frames counted during the last full second.
     */
    int framesCountAvg = 0;
    long framesTimer = 0;
    Paint fpsPaint = new Paint();
    long timePrev = 0;
    long timePrevFrame = 0;
    int StarFrame = 0;
    int StartLine = 0;

    /**
     * When WrkBukvaBitmap is drawn onto XCanvas with this DST_IN paint, the painting already on
     * XBitmap survives only where the template is opaque, scaled by the template's alpha.
     */
    private final Paint AlfaStyle = new Paint(Paint.ANTI_ALIAS_FLAG);

    final float ScrnDensity = getResources().getDisplayMetrics().density;
    /**
     * Pixel-sampling step for the coverage counts, equal to 16 dp. At density 2 it is 32, so every
     * 32nd pixel of the row-major buffer is tested.
     */
    int CheckDensity = Math.round (16 * ScrnDensity);

    /**
     * pointsRT is filled by touch events and points is the per-frame copy that onDraw turns into a
     * path. The path loop starts at index 1, so element 0 is always a filler: the (1,1) point
     * added below, or the point added after ACTION_UP.
     */
    List<Point> points = new ArrayList<Point>();
    List<Point> pointsRT = new ArrayList<Point>();

    /**
     * Falling-star particles for the win animation, regenerated in onSizeChanged and again for
     * each new card.
     */
    List<WinPoint> WinPoints = new ArrayList<WinPoint>();
    int WinPointsCount = 20;
    Random RndNum = new Random();

    int WinRndNumX = 0;
    int WinRndNumY = 0;
    int WinRndNumSpeed = 0;

    /**
     * pointdrw fills the start dot, the ball centre and the strip below the drawing area. linedrw
     * is the opaque 45 dp stroke painted into myBitmap. alinedrw is the translucent 25 dp live
     * trace drawn straight onto the screen.
     */
    Paint pointdrw = new Paint();
    Paint linedrw = new Paint();
    Paint alinedrw = new Paint();
    Paint TinyLines = new Paint();
    Paint TinyDottedLines = new Paint();
    Paint TinySlashedLines = new Paint();
    Paint GradientPaint = new Paint();
    Paint AdBorderColor = new Paint();
    Paint DownSkyColor = new Paint();

    /**
     * pixAlphaNum counts the template's sampled fully opaque pixels and pixDrawNum counts the same
     * for the masked painting; their ratio decides the finish.
     */
    int pixAlphaNum = 0;
    int pixDrawNum = 0;

    /**
     * qEndOfPaintRT is true while no finger is down. Its copy qEndOfPaint triggers exactly one
     * coverage count per finger-up, because onDraw clears it after counting.
     */
    boolean qEndOfPaintRT = true;
    boolean qEndOfPaint = true;

    /**
     * For the first 31 frames onDraw forces FirstPoint and a fresh data copy.
     */
    int FirstTimeRun = 0;


    /**
     * AnimPosX is the horizontal offset of the old card's snapshot during a slide. SliderDirection
     * is -1 for the left arrow and 1 for the right. OldSliderDirection holds the previous frame's
     * direction. SlidersMoved is nonzero while a slide is pending, and arrow taps are ignored
     * until it returns to 0.
     */
    long AnimPosX = 0;
    int SliderDirection = 0;
    int OldSliderDirection = 0;
    int SlidersMoved = 0;

    /**
     * AnimSlider switches onDraw into slide mode. CleanAndSetup and CleanAndSetupBitmaps are
     * requests that GameThread.run carries out and clears. FingerDrawingRT and FingerDrawing tell
     * a drag from a tap.
     */
    boolean AnimSlider = false;
    boolean CleanAndSetup = false;
    boolean CleanAndSetupBitmaps = false;
    boolean FingerDrawingRT = false;
    boolean FingerDrawing = false;

    int CardNumber = 0;
    /**
     * Inclusive maximum: every resource and sound array below has 33 entries, so CardNumber stays
     * within 0..32.
     */
    int CardNumberMAX = 32;

    /**
     * Win animation frame counter; it starts at 150 and counts down by one per frame.
     */
    int ShowTimer = 0;

    int ColorFillPos = 0;
    boolean qColorFill = false;

    /**
     * FirstPointRT is set on ACTION_DOWN and cleared once the touch turns into a drag.
     * FirstPointX/Y hold the down position, which is used both for the start dot and for the 25 dp
     * drag threshold.
     */
    boolean FirstPoint = false;
    boolean FirstPointRT = false;

    int FirstPointX;
    int FirstPointY;

    /*
    counter of slider Paint cycle
     */
    int InterstitialAdSliderCounter = 0;
    /**
     * True once the user has dragged since the last arrow tap; the interstitial is shown only when
     * this is true.
     */
    Boolean InterstitialAdPainted = false;

    /*
    Image draw
     */
    Bitmap propis;
    /**
     * propis is decoded per card, but only its height is read, in onSizeChanged, where it sets
     * VirtPixel. Both it and kartinki are recycled once they have been drawn into WrkScrnBitmap.
     */
    Bitmap kartinki;

    /**
     * Template resources indexed by CardNumber; each is decoded into bitmap when its card is set
     * up.
     */
    private int[] BukvaArray = {R.drawable.bukva00, R.drawable.bukva01, R.drawable.bukva02, R.drawable.bukva03, R.drawable.bukva04,
            R.drawable.bukva05, R.drawable.bukva06, R.drawable.bukva07, R.drawable.bukva08, R.drawable.bukva09,
            R.drawable.bukva10, R.drawable.bukva11, R.drawable.bukva12, R.drawable.bukva13, R.drawable.bukva14,
            R.drawable.bukva15, R.drawable.bukva16, R.drawable.bukva17, R.drawable.bukva18, R.drawable.bukva19,
            R.drawable.bukva20, R.drawable.bukva21, R.drawable.bukva22, R.drawable.bukva23, R.drawable.bukva24,
            R.drawable.bukva25, R.drawable.bukva26, R.drawable.bukva27, R.drawable.bukva28, R.drawable.bukva29,
            R.drawable.bukva30, R.drawable.bukva31, R.drawable.bukva32};

    /**
     * The current card's template. It is recycled right after being copied into WrkBukvaBitmap, so
     * later code reads only the copy.
     */
    Bitmap bitmap;

    int BukvaW;
    int BukvaH;

    /**
     * Alpha* describe the visible part of the template in the template bitmap's own coordinates
     * (used for pixAlphaNum). Blue* describe the same region in screen coordinates (used for
     * pixDrawNum on XBitmap).
     */
    int AlphaCornerPositionW;
    int AlphaCornerPositionH;
    int AlphaDeltaW;
    int AlphaDeltaH;

    int BlueCornerPositionW;
    int BlueCornerPositionH;
    int BlueDeltaW;
    int BlueDeltaH;

    /**
     * Screen position of the template's top-left corner; it can be negative when the template is
     * larger than the drawing area.
     */
    long BukvaPosW;
    long BukvaPosH;
    long KartinkiPos;
    float PropisH;

    private int[] KartinkiArray = {R.drawable.kartinki00, R.drawable.kartinki01, R.drawable.kartinki02,
            R.drawable.kartinki03, R.drawable.kartinki04, R.drawable.kartinki05, R.drawable.kartinki06,
            R.drawable.kartinki07, R.drawable.kartinki08, R.drawable.kartinki09, R.drawable.kartinki10,
            R.drawable.kartinki11, R.drawable.kartinki12, R.drawable.kartinki13, R.drawable.kartinki14,
            R.drawable.kartinki15, R.drawable.kartinki16, R.drawable.kartinki17, R.drawable.kartinki18,
            R.drawable.kartinki19, R.drawable.kartinki20, R.drawable.kartinki21, R.drawable.kartinki22,
            R.drawable.kartinki23, R.drawable.kartinki24, R.drawable.kartinki25, R.drawable.kartinki26,
            R.drawable.kartinki27, R.drawable.kartinki28, R.drawable.kartinki29, R.drawable.kartinki30,
            R.drawable.kartinki31, R.drawable.kartinki32};

    private int[] PropisArray = {R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00, R.drawable.propis00,
            R.drawable.propis00, R.drawable.propis00, R.drawable.propis00};

    /**
     * SoundBukva and SoundSlovo are the current card's two sample ids and are reloaded on every
     * flip; SoundWin is loaded once.
     */
    private SoundPool sounds;
    private int SoundBukva;
    private int SoundSlovo;
    private int SoundWin;

    private int[] SoundBukvaArray = {R.raw.sbukva00, R.raw.sbukva01, R.raw.sbukva02, R.raw.sbukva03, R.raw.sbukva04, R.raw.sbukva05,
            R.raw.sbukva06, R.raw.sbukva07, R.raw.sbukva08, R.raw.sbukva09, R.raw.sbukva10, R.raw.sbukva11, R.raw.sbukva12,
            R.raw.sbukva13, R.raw.sbukva14, R.raw.sbukva15, R.raw.sbukva16, R.raw.sbukva17, R.raw.sbukva18, R.raw.sbukva19,
            R.raw.sbukva20, R.raw.sbukva21, R.raw.sbukva22, R.raw.sbukva23, R.raw.sbukva24, R.raw.sbukva25, R.raw.sbukva26,
            R.raw.sbukva27, R.raw.sbukva28, R.raw.sbukva29, R.raw.sbukva30, R.raw.sbukva31, R.raw.sbukva32};

    /**
     * Second sound per card, indexed by CardNumber in the same way as SoundBukvaArray.
     */
    private int[] SoundKartinkiArray = {R.raw.skartinki00, R.raw.skartinki01, R.raw.skartinki02, R.raw.skartinki03, R.raw.skartinki04,
            R.raw.skartinki05, R.raw.skartinki06, R.raw.skartinki07, R.raw.skartinki08, R.raw.skartinki09, R.raw.skartinki10,
            R.raw.skartinki11, R.raw.skartinki12, R.raw.skartinki13, R.raw.skartinki14, R.raw.skartinki15, R.raw.skartinki16,
            R.raw.skartinki17, R.raw.skartinki18, R.raw.skartinki19, R.raw.skartinki20, R.raw.skartinki21, R.raw.skartinki22,
            R.raw.skartinki23, R.raw.skartinki24, R.raw.skartinki25, R.raw.skartinki26, R.raw.sbukva27, R.raw.sbukva28,
            R.raw.sbukva29, R.raw.skartinki30, R.raw.skartinki31, R.raw.skartinki32};

    /**
     * Stream id of the last card sound played; it is stopped before any new card sound starts, so
     * two never overlap.
     */
    int PlayedSound = 0;


    /**
     * The colour panel's top edge and its swatch width (a seventh of the bitmap), plus the left
     * offset that centres it horizontally.
     */
    int ColorSelectorPosH;
    int ColorSelectorW1;
    int ColorSelectorOffset;

    /**
     * The arrow bitmap's left offset, and the x limits of its left and right tap areas, each a
     * fifth of its width.
     */
    int ArrowsOffset;
    int ArrowLW;
    int ArrowRW;

    /**
     * Layout unit equal to propis height divided by 108; every vertical offset in the layout is
     * given as a multiple of it.
     */
    float VirtPixel;

    Bitmap ColorSelector;
    Bitmap Arrows;

    int LineHPos;
    long PropisPos;


    /**
     * Ends of a slanted line, obtained by rotating a vertical line about the point (CSlashLineX,
     * CSlashLineY).
     */
    long CSlashLineX;
    long CSlashLineY;
    double HScrnDensity;
    double WScrnDensity;
    long OSlashLineX1;
    long OSlashLineY1;
    long OSlashLineX2;
    long OSlashLineY2;
    long SlashLineX1;
    long SlashLineY1;
    long SlashLineX2;
    long SlashLineY2;


    double SlashAngle;

    /**
     * ScreenH is the drawing area above the ad strip and ScreenFullH is the full view height.
     */
    int ScreenW;
    int ScreenH;

    int ScreenFullH;

    /**
     * myBitmap collects every opaque stroke of the current card. XBitmap receives myBitmap masked
     * by the template and is what the user sees as the coloured letter.
     */
    Bitmap myBitmap;
    public static Canvas bmpCanvas;

    public static Bitmap XBitmap;
    public static Canvas XCanvas;

     /**
      * Countdown of frames that still need a data copy; touch events and the win animation reset
      * it to 2.
      */
     int changed = 2;

    /**
     * Reused across frames with rewind() so a Path is not allocated every frame.
     */
    Path path = null;

    Context BaseContext;
    boolean IsAdBlockPresent;
    /**
     * AdEnabled starts as the AdBlockPresent constructor flag and controls both the interstitial
     * logic and the offline banner.
     */
    boolean AdEnabled;

    private InterstitialAd InterstitialAdIn;

    /**
     * Constructor for main display.
     */
    public BallBounces(Context context, boolean AdBlockPresent, InterstitialAd InterstitialAdIn)
    {
        // Loads all card-independent bitmaps and sounds plus card 0's resources; no screen size is
        // known yet, so every size-dependent value is left to onSizeChanged.
        super(context);
        this.BaseContext = context;

        AlfaStyle.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        this.IsAdBlockPresent = AdBlockPresent;
        AdEnabled = AdBlockPresent;

        this.InterstitialAdIn = InterstitialAdIn;

        // The twirl image drawn rotating under the finger; its size is used to centre it on the
        // touch point.
        ball = BitmapFactory.decodeResource(getResources(), R.drawable.twirl3);

        ballW = ball.getWidth();
        ballH = ball.getHeight();

        WinStar = BitmapFactory.decodeResource(getResources(), R.drawable.winstar);
        CloudsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds);

        sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // CardNumber is 0 here, so the first card's two sounds are loaded; GameThread.run replaces
        // them on each flip.
        SoundBukva = sounds.load(context, SoundBukvaArray[CardNumber], 1);
        SoundSlovo = sounds.load(context, SoundKartinkiArray[CardNumber], 1);
        SoundWin = sounds.load(context, R.raw.magic3, 1);

        ColorSelector = BitmapFactory.decodeResource(getResources(), R.drawable.colorsel2);
        Arrows = BitmapFactory.decodeResource(getResources(), R.drawable.arrows2);

        // onSizeChanged reads this bitmap's width and height, so it has to be decoded before the
        // view is first laid out.
        bitmap = BitmapFactory.decodeResource(getResources(), BukvaArray[CardNumber]);

        kartinki = BitmapFactory.decodeResource(getResources(), KartinkiArray[CardNumber]);
        propis = BitmapFactory.decodeResource(getResources(), PropisArray[CardNumber]);

        // Paint to draw the lines on screen.
        pointdrw.setARGB(255, 227, 0, 27);
        pointdrw.setStyle(Paint.Style.FILL);
        pointdrw.setAntiAlias(true);

        DownSkyColor.setARGB(255, 227, 246, 253);
        DownSkyColor.setStyle(Paint.Style.FILL);
        DownSkyColor.setAntiAlias(true);

        linedrw.setARGB(255, 227, 0, 27);
        // The 45 dp stroke matches the start dot, whose radius onDraw sets to 45 dp / 2, so a tap
        // and a stroke look equally thick.
        linedrw.setStrokeWidth(45 * ScrnDensity);
        linedrw.setStyle(Paint.Style.STROKE);
        linedrw.setAntiAlias(true);

        // Alpha 50 makes the live trace faint, so the user can still see the template underneath.
        alinedrw.setARGB(50, 227, 0, 27);
        alinedrw.setStrokeWidth(25 * ScrnDensity);
        alinedrw.setStyle(Paint.Style.STROKE);
        alinedrw.setAntiAlias(true);

        TinyLines.setARGB(75, 89, 122, 156);
        TinyLines.setStrokeWidth(1f);
        TinyLines.setStyle(Paint.Style.STROKE);

        TinyDottedLines.setARGB(75, 89, 122, 156);
        TinyDottedLines.setStrokeWidth(1f);
        TinyDottedLines.setStyle(Paint.Style.STROKE);
        // Temporary dash pattern; onSizeChanged replaces it with one scaled to the screen height.
        TinyDottedLines.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));

        TinySlashedLines.setAntiAlias(true);
        TinySlashedLines.setARGB(75, 89, 122, 156);
        TinySlashedLines.setStrokeWidth(1f);
        TinySlashedLines.setStyle(Paint.Style.STROKE);

        AdBorderColor.setARGB(255, 150, 150, 150);
        AdBorderColor.setStrokeWidth(8);
        // SCREEN mode lightens what lies underneath, which is used both for the border line and
        // the ring around the ball.
        AdBorderColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        // angle advances one degree per frame in onDraw; angleQ is only initialised here.
        angle = 0;
        angleQ = 1;

        fpsPaint.setTextSize(10 * ScrnDensity);
        /*
        Added to use drawLine Path
         */
        Point point = new Point();

        // Filler element 0 for both lists, so the first real touch point lands at index 1 where
        // path building starts.
        point.x = 1f;
        point.y = 1f;

        pointsRT.add(point);
        points.add(point);
        /*
         * Register for surface callbacks
         */
        getHolder().addCallback(this);
        /*
         * Set focusable so we can receive key events
         */
        setFocusable(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Computes the whole layout from the new size, then builds the first card's working
        // bitmaps and takes the template's reference pixel count.
        super.onSizeChanged(w, h, oldw, oldh);

        final float scale = this.getContext().getResources()
                .getDisplayMetrics().density;
        // Height reserved at the bottom: 50 dp for the ad if present, plus 10 dp. At density 2
        // with an ad, (50+10)*2+0.5 = 120.5 truncates to 120 px, so ScreenH = h - 120.
        int pixelsAdHeight = (int) (((IsAdBlockPresent ? 50 : 0) + 10) * scale + 0.5f);

        this.ScreenW = w;
        this.ScreenH = h - pixelsAdHeight;

        this.ScreenFullH = h;

        // Integer division happens before the widening to double. With ScreenH 1800 this gives
        // 360, so BukvaPosH = 900 - 900 = 0 and KartinkiPos = 900 + 180 = 1080.
        this.HScrnDensity = this.ScreenH / 5;
        this.WScrnDensity = this.ScreenW / 3;

        // Dash and gap are each 5% of a fifth of the height; with HScrnDensity 360 both are 18 px.
        TinyDottedLines.setPathEffect(new DashPathEffect(new float[]{Math.round(this.HScrnDensity * 0.05), Math.round(this.HScrnDensity * 0.05)}, 0));

        this.BukvaW = bitmap.getWidth();
        this.BukvaH = bitmap.getHeight();

        // Centres the template horizontally; the result is negative when the template is wider
        // than the screen.
        this.BukvaPosW = this.ScreenW / 2 - this.BukvaW / 2;
        this.BukvaPosH = this.ScreenH / 2 - Math.round(this.HScrnDensity * 2.5);

        this.KartinkiPos = this.ScreenH / 2 + Math.round(this.HScrnDensity * 0.5);

        this.PropisH = propis.getHeight();
        this.VirtPixel = this.PropisH / 108;

        this.SlashAngle = 19.2;

        this.AdBorderColor.setStrokeWidth(this.VirtPixel * 4);

        // When the template starts off-screen to the left, its visible part begins at column
        // |BukvaPosW|. For example, BukvaW 1200 and ScreenW 1080 give BukvaPosW = -60, so reading
        // starts at column 60 with width 1080; 60+1080 does not exceed 1200, so no clamp applies.
        if (BukvaPosW <= 0) {
            // если сдвиг вправо
            AlphaCornerPositionW = (int) Math.abs(BukvaPosW);
            AlphaDeltaW = ScreenW;
        } else {
            // если сдвиг влево
            AlphaCornerPositionW = 0;
            AlphaDeltaW = BukvaW;
        }
        // Same split vertically: a negative BukvaPosH hides that many top rows of the template.
        if (BukvaPosH <= 0) {
            // если сдвиг вниз
            AlphaCornerPositionH = (int) Math.abs(BukvaPosH);
            AlphaDeltaH = (int) (BukvaH - Math.abs(BukvaPosH));
        } else {
            // если сдвиг вверх
            AlphaCornerPositionH = 0;
            AlphaDeltaH = BukvaH;
        }
        // есть вылет за нижнюю рамку
        if ((BukvaPosH + BukvaH) > ScreenH) {
            AlphaDeltaH = (int) (AlphaDeltaH - (BukvaPosH + BukvaH - ScreenH));
        }

        // ограничения против вылетов скорректировали Alpha и Blue
        // 1
        if ((AlphaCornerPositionW + AlphaDeltaW) > BukvaW) {
            AlphaDeltaW = BukvaW - AlphaCornerPositionW;
        }
        if ((AlphaCornerPositionH + AlphaDeltaH) > BukvaH) {
            AlphaDeltaH = BukvaH - AlphaCornerPositionH;
        }

        // The Blue rectangle is the same visible region in screen pixels. For the example above it
        // starts at x 0 with width 1080.
        if (BukvaPosW <= 0) {
            // если сдвиг вправо
            BlueCornerPositionW = 0;
            BlueDeltaW = ScreenW;
        } else {
            // если сдвиг влево
            BlueCornerPositionW = (int) BukvaPosW;
            BlueDeltaW = BukvaW;
        }
        if (BukvaPosH <= 0) {
            // если сдвиг вниз
            BlueCornerPositionH = 0;
            BlueDeltaH = (int) (BukvaH - Math.abs(BukvaPosH));
        } else {
            // если сдвиг вверх
            BlueCornerPositionH = (int) BukvaPosH;
            BlueDeltaH = BukvaH;
        }
        // есть вылет за нижнюю рамку
        if ((BukvaPosH + BukvaH) > ScreenH) {
            if (BukvaPosH > 0) {
                BlueDeltaH = (int) (ScreenH - BukvaPosH);
            }else{
                BlueDeltaH = ScreenH;
            }
        }

        // ограничения против вылетов скорректировали Alpha и Blue
        // 2
        if ((BlueCornerPositionW + BlueDeltaW) > ScreenW) {
            BlueDeltaW = ScreenW - BlueCornerPositionW;
        }
        if ((BlueCornerPositionH + BlueDeltaH) > ScreenH) {
            BlueDeltaH = ScreenH - BlueCornerPositionH;
        }


        // The buffer uses the template's full width as its row stride, so each row holds
        // AlphaDeltaW read pixels followed by zeros. Zero alpha is never counted, so the padding
        // does not change the count.
        pixAlphaNum = 0;

        // Читаем видимые пиксели исходной Bitmap на экране
        intArray = new int[bitmap.getWidth() * AlphaDeltaH];

        // читаем пиксели если Bitmap есть и она не помечена на удаление
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), AlphaCornerPositionW, AlphaCornerPositionH, AlphaDeltaW, AlphaDeltaH);
        }

        // считаем непрозрачные пиксели шаблона с шагом CheckDensity
        for (int i = 0; i < intArray.length; i = i + CheckDensity) {
            if (intArray[i] >>> 24 > 254) {
                pixAlphaNum++;
            }
        }

        // A transparent screen-sized layer that holds the template at its screen position; it is
        // composited into the background and used as the DST_IN mask.
        WrkBukvaBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
        WrkBukvaCanvas = new Canvas(WrkBukvaBitmap);
        // отрисовали сам шаблон картинки

        // если Bitmap картинки есть и она не помечена на удаление - рисуем
        if (bitmap != null && !bitmap.isRecycled()) {
            WrkBukvaCanvas.drawBitmap(bitmap, this.BukvaPosW, this.BukvaPosH, null);
        }

        // The template is recycled here, so nothing may draw bitmap until GameThread.run decodes
        // the next one.
        bitmap.recycle();

        // Static background: white fill, lower sky band, clouds, template and picture, drawn in
        // that order so each layer covers the previous one.
        WrkScrnBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
        WrkScrnCanvas = new Canvas(WrkScrnBitmap);

        WrkScrnCanvas.drawRGB(255, 255, 255);

        Rect rect;

        LineHPos = Math.round(BukvaPosH + Math.round(63 * this.VirtPixel));

        // нижняя горизонтальная линия
        LineHPos = Math.round(BukvaPosH + Math.round(380 * this.VirtPixel));

        // Top of the lower band, set slightly below mid-height; the sky rectangle starts 4 px
        // lower.
        this.PropisPos = this.ScreenH / 2 + Math.round(this.HScrnDensity * 0.17);

        if (Math.round(this.PropisPos + Math.round(22 * this.VirtPixel)) - Math.round(BukvaPosH + Math.round(380 * this.VirtPixel)) > (15 * this.VirtPixel)) {
            LineHPos = Math.round(this.PropisPos + Math.round(22 * this.VirtPixel));
        }



        rect = new Rect(0, Math.round(this.PropisPos + 4), ScreenW, ScreenH);

        WrkScrnCanvas.drawRect(rect, this.DownSkyColor);
        WrkScrnCanvas.drawBitmap(CloudsBitmap, this.BukvaPosW, this.PropisPos, null);

        LineHPos = Math.round(this.PropisPos + Math.round(49 * this.VirtPixel));

        LineHPos = Math.round(this.PropisPos + Math.round(79 * this.VirtPixel));

        LineHPos = Math.round(this.PropisPos + Math.round(104 * this.VirtPixel));


        // The centre of rotation is the horizontal middle at PropisPos + 49 units. The unrotated
        // line runs vertically from y = -100 to ScreenH + 800, so after rotation it still crosses
        // the whole screen.
        this.CSlashLineX = this.ScreenW/2;
        this.CSlashLineY = Math.round(this.PropisPos + Math.round(49 * this.VirtPixel));

        this.OSlashLineX1 = this.ScreenW/2;
        this.OSlashLineY1 = -100;

        this.OSlashLineX2 = this.ScreenW/2;
        this.OSlashLineY2 = this.ScreenH + 800;

        // rotate the slash line ends around the center point by SlashAngle
        this.SlashLineX1 = Math.round (- Math.sin(this.SlashAngle) * (this.OSlashLineY1 - this.CSlashLineY)
                + Math.cos(this.SlashAngle) * (this.OSlashLineX1 - this.CSlashLineX) + this.CSlashLineX);
        this.SlashLineY1 = Math.round (+ Math.cos(this.SlashAngle) * (this.OSlashLineY1 - this.CSlashLineY)
                + Math.sin(this.SlashAngle) * (this.OSlashLineX1 - this.CSlashLineX) + this.CSlashLineY);
        this.SlashLineX2 = Math.round (- Math.sin(this.SlashAngle) * (this.OSlashLineY2 - this.CSlashLineY)
                + Math.cos(this.SlashAngle) * (this.OSlashLineX2 - this.CSlashLineX) + this.CSlashLineX);
        this.SlashLineY2 = Math.round (+ Math.cos(this.SlashAngle) * (this.OSlashLineY2 - this.CSlashLineY)
                + Math.sin(this.SlashAngle) * (this.OSlashLineX2 - this.CSlashLineX) + this.CSlashLineY);

        // Moves both ends left by 80 units and up by the gap between PropisPos and BukvaPosH.
        this.SlashLineX1 = this.SlashLineX1 - Math.round (80 * this.VirtPixel);
        this.SlashLineY1 = this.SlashLineY1 - (this.PropisPos - this.BukvaPosH);
        this.SlashLineX2 = this.SlashLineX2 - Math.round (80 * this.VirtPixel);
        this.SlashLineY2 = this.SlashLineY2 - (this.PropisPos - this.BukvaPosH);

        // The template layer goes on after the sky and clouds, so it covers them.
        WrkScrnCanvas.drawBitmap(WrkBukvaBitmap, 0, 0, null);

        /*
        Draw Kartinki image
         */
        if (kartinki != null && !kartinki.isRecycled()) {
            WrkScrnCanvas.drawBitmap(kartinki, this.BukvaPosW, this.KartinkiPos, null);
        }

        propis.recycle();
        kartinki.recycle();

        // The colour panel sits on the bottom edge of the drawing area, just above the reserved ad
        // strip.
        this.ColorSelectorPosH = this.ScreenH - ColorSelector.getHeight();

        ColorSelectorW1 = ColorSelector.getWidth() / 7;
        ColorSelectorOffset = (w - ColorSelector.getWidth()) / 2;

        ArrowsOffset = (w - Arrows.getWidth()) / 2;

        // Taps left of ArrowLW count as the left arrow and taps right of ArrowRW as the right
        // arrow; the middle three fifths do nothing.
        ArrowLW = ArrowsOffset + Arrows.getWidth() / 5;
        ArrowRW = ArrowsOffset + (Arrows.getWidth() - Arrows.getWidth() / 5);

        // бумажный экран Bitmap
        myBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
        bmpCanvas = new Canvas(myBitmap);

        XBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
        XCanvas = new Canvas(XBitmap);

        // Must run after ScreenW is set, because the loader scales the banner to it. The banner is
        // bottom-aligned to the full view height, inside the reserved strip.
        this.OfflineBitmap = OfflineADSImageLoader();
        this.OfflineBitmapOffsetH = this.ScreenFullH - this.OfflineBitmap.getHeight();
        this.OfflineBitmapOffsetW = (this.ScreenW - this.OfflineBitmap.getWidth()) / 2;

        this.InternetConnection = this.InternetConnectionCheck();

        /*
        Start of WinStar points generation
         */

        for (int i = 0; i < this.WinPointsCount; i++) {
            WinPoint WinPoint = new WinPoint();

            WinPoint.x = RndNum.nextInt(this.ScreenW);
            WinPoint.y = 1f;

            WinPoint.speed = RndNum.nextInt(20) + 5;
            WinPoint.angle = RndNum.nextInt(10) - 5;

            this.WinPoints.add(WinPoint);
        }
    }

    /*
     * -----------------------------------------------------------------------
     * Touch event to handle users' screen press and moves
     * -----------------------------------------------------------------------
     */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer are ignored entirely, and no point is added for them.
        if(event.getPointerCount() == 1) {
            // Guarantees that the next frames copy this event into the drawing fields.
            this.changed = 2;

            Point point = new Point();

            switch (event.getAction()) {
                // Starts a possible stroke: records the down point for the drag threshold and the
                // start dot, and marks the finger as down.
                case MotionEvent.ACTION_DOWN:
                    FingerDrawingRT = false;
                    qEndOfPaintRT = false;

                    point.x = (int) event.getX(0);
                    point.y = (int) event.getY(0);
                    FirstPointRT = true;

                    FirstPointX = (int) event.getX();
                    FirstPointY = (int) event.getY();


                    break;

                // A finger-up without any drag is treated as a tap and routed by its y coordinate.
                // After a drag only the end-of-stroke handling below runs.
                case MotionEvent.ACTION_UP:
                    /*
                    Panel zone detector case
                     */

                    if (FingerDrawingRT == false) {
                        int TapZone = 0;

                        // detect the tapped zone
                        TapZone = ((int) event.getY() <= Arrows.getHeight() ? 1 : 0);
                        TapZone = ((int) event.getY() > Arrows.getHeight() ? 2 : TapZone);
                        TapZone = ((int) event.getY() > Math.round(this.PropisPos + Math.round(79 * this.VirtPixel)) ? 3 :  TapZone);
                        TapZone = ((int) event.getY() >= this.ColorSelectorPosH ? 4 :  TapZone);

                        /*
                        1 - arrows
                        2 - letter
                        3 - picture
                        4 - colorpanel
                         */

                        // Ответили на событие
                        switch (TapZone) {
                            case 1:
                                // Arrow taps are ignored while a slide is still pending, because
                                // SlidersMoved only goes back to 0 when the slide ends.
                                if (SlidersMoved == 0) {
                                    if (event.getX() < ArrowLW) {
                                        NextCard = true;
                                        SliderDirection = -1;
                                        SlidersMoved++;
                                        InterstitialAdSliderCounter++;
                                    }
                                    if (event.getX() > ArrowRW) {
                                        NextCard = true;
                                        SliderDirection = 1;
                                        SlidersMoved++;
                                        InterstitialAdSliderCounter++;
                                    }
                                    // The interstitial needs both the flip counter at its limit
                                    // and a drag since the last arrow tap. If no ad is loaded yet,
                                    // the counter is held at the limit and a load is requested, so
                                    // the next qualifying tap tries again.
                                    if (AdEnabled) {
                                        if (InterstitialAdSliderCounter >= InterstitialAdSpyBuffer.CounterLimit && InterstitialAdPainted == true) {
                                            if (InterstitialAdIn.isLoaded()) {
                                                InterstitialAdSliderCounter = 0;
                                                InterstitialAdIn.show();
                                            } else {
                                                InterstitialAdSliderCounter = InterstitialAdSpyBuffer.CounterLimit;
                                                AdRequest adRequest = new AdRequest.Builder()
                                                        .tagForChildDirectedTreatment(true)
                                                        .build();

                                                InterstitialAdIn.loadAd(adRequest);
                                            }
                                        }
                                    } else {
                                        InterstitialAdSliderCounter = 0;
                                    }
                                    // Reset on every tap in the arrow zone, so the user has to
                                    // draw again before the next interstitial.
                                    InterstitialAdPainted = false;
                                }
                                break;
                            case 2:
                                // Card sounds are blocked during a slide, and the previous stream
                                // is stopped first so sounds never overlap.
                                if (!AnimSlider) {
                                    sounds.stop(PlayedSound);
                                    PlayedSound = sounds.play(SoundBukva, 1, 1, 0, 0, 1);
                                }
                                break;
                            case 3:
                                if (!AnimSlider) {
                                    sounds.stop(PlayedSound);
                                    PlayedSound = sounds.play(SoundSlovo, 1, 1, 0, 0, 1);
                                }
                                break;
                            case 4:
                                // Picks the swatch whose right edge is the first one to the right
                                // of the tap and sets all three paints to its colour. A tap right
                                // of the seventh swatch changes nothing; break leaves the zone
                                // switch.
                                float TapX = event.getX();

                                if (TapX <= this.ColorSelectorW1 * 1 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 227, 0, 27);
                                    alinedrw.setARGB(50, 227, 0, 27);
                                    pointdrw.setARGB(255, 227, 0, 27);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 2 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 242, 146, 0);
                                    alinedrw.setARGB(50, 242, 146, 0);
                                    pointdrw.setARGB(255, 242, 146, 0);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 3 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 254, 209, 38);
                                    alinedrw.setARGB(50, 254, 209, 38);
                                    pointdrw.setARGB(255, 254, 209, 38);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 4 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 122, 181, 29);
                                    alinedrw.setARGB(50, 122, 181, 29);
                                    pointdrw.setARGB(255, 122, 181, 29);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 5 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 0, 195, 255);
                                    alinedrw.setARGB(50, 0, 195, 255);
                                    pointdrw.setARGB(255, 0, 195, 255);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 6 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 0, 71, 154);
                                    alinedrw.setARGB(50, 0, 71, 154);
                                    pointdrw.setARGB(255, 0, 71, 154);
                                    break;
                                }
                                if (TapX <= this.ColorSelectorW1 * 7 + ColorSelectorOffset) {
                                    linedrw.setARGB(255, 225, 64, 142);
                                    alinedrw.setARGB(50, 225, 64, 142);
                                    pointdrw.setARGB(255, 225, 64, 142);
                                    break;
                                }
                        }

                        // если закончили рисовать
                    }
                    // Runs for taps and drags alike: marks the stroke as ended so onDraw counts
                    // coverage once, and empties the point list so the next stroke builds a new
                    // path.
                    qEndOfPaintRT = true;
                    FingerDrawingRT = false;

                    this.changed = 2;
                    pointsRT.clear();
                    break;
                // Turns into a drag once the finger moves more than 25 dp on either axis from the
                // down point. Points before that are still recorded, and dragging cancels the
                // pending start dot.
                case MotionEvent.ACTION_MOVE:
                    point.x = (int) event.getX(0);
                    point.y = (int) event.getY(0);
                    if (FingerDrawingRT == false) {
                        if ((Math.abs(point.x - FirstPointX)) > 25 * ScrnDensity) {
                            FingerDrawingRT = true;
                            InterstitialAdPainted = true;
                        }
                        if ((Math.abs(point.y - FirstPointY)) > 25 * ScrnDensity) {
                            FingerDrawingRT = true;
                            InterstitialAdPainted = true;
                        }
                    }
                    if (FingerDrawingRT) FirstPointRT = false;
                    break;
            }

            ballXRT = (int) event.getX() - ballW / 2;
            ballYRT = (int) event.getY() - ballH / 2;
            // Added after the switch for every action. After ACTION_UP the list was just cleared,
            // so this unset point becomes the filler at index 0 for the next stroke.
            pointsRT.add(point);
        }

        return true;
    }

        /*
        * copy real-time touch data for drawing
        * */

    public synchronized boolean getData() {
         // Always returns true, so onDraw's non-sliding branch runs every frame; only the copy is
         // skipped once changed has reached ChangedMin.
         if (this.changed <= ChangedMin) return true;

        this.changed--;

        // Runs under the same monitor as onTouchEvent, so a frame never sees a half-updated touch
        // state. The list copy shares the Point objects but not the list.
        qEndOfPaint = qEndOfPaintRT;
        FingerDrawing = FingerDrawingRT;

        points.clear();
        points.addAll(pointsRT);

        FirstPoint = FirstPointRT;

        return true;
    }

    Bitmap ball;

    // degrees to rotate
    int angle;
    int angleQ;

    /*
    offline banner and its offset
     */
    Bitmap OfflineBitmap;
    int OfflineBitmapOffsetH;
    int OfflineBitmapOffsetW;

    public static Bitmap WrkScrnBitmap;
    public static Canvas WrkScrnCanvas;

    public static Bitmap WrkBukvaBitmap;
    public static Canvas WrkBukvaCanvas;

    Bitmap WinStar;

    Bitmap CloudsBitmap;


    /*
    Loading of AdsImage
     */
    public Bitmap OfflineADSImageLoader() {
        // Prefers a banner file in the app's private files directory named by a string resource,
        // and falls back to the bundled banner when decoding gives null.
        Bitmap ReturnBitmap = null;
        ReturnBitmap = BitmapFactory.decodeFile(this.BaseContext.getFileStreamPath(this.BaseContext.getString(R.string.OffAdsBitmapFilename)).toString());

        if (ReturnBitmap == null) {
            ReturnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preloadbnr);
        }

        // scale the banner to the screen width
        float scale = (float) this.ScreenW / ReturnBitmap.getWidth();

        if (ReturnBitmap != null) {
            ReturnBitmap = Bitmap.createScaledBitmap(ReturnBitmap, (int) (ReturnBitmap.getWidth() * scale), (int) (ReturnBitmap.getHeight() * scale), true);
        }

        return ReturnBitmap;
    }

    private int[] intArray;


    /**
     * Reports true only when an active network exists and is connected or connecting; no active
     * network gives false. It is refreshed in onSizeChanged and on every card flip.
     */
    public Boolean InternetConnectionCheck() {
        ConnectivityManager connMgr = (ConnectivityManager)
                this.BaseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        Boolean RetValue = false;

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            RetValue = true;
        }
        return RetValue;
    }

    Boolean InternetConnection;

    /**
     * Renders one frame into the given canvas.
     *
     * @param canvas -- A Canvas to draw into.
     */
    /* Heart of the program, main loop */
    @Override
    public void onDraw(Canvas canvas) {
        // Called from GameThread with a locked surface canvas. It draws either the slide animation
        // or the tracing state, then the panels, ball and counters on top.
        int i;

        super.onDraw(canvas);

        // During the first 31 frames the start dot is requested and a data copy forced, so the
        // screen fills in before any touch.
        if (this.FirstTimeRun <= 30) {
            this.FirstPoint = true;
            this.changed = 2;
            this.FirstTimeRun++;
        }

        /*
                * Attention
                * Card permute section
                * */
        // если происходит сдвиг страницы

        if (AnimSlider) {
            // если направление сдвига поменялось в обратную сторону то финиш
            if (this.SliderDirection == this.OldSliderDirection * (-1)) {
                this.SliderDirection = 0;
                this.OldSliderDirection = 0;
                AnimSlider = false;
                this.CleanAndSetup = true;
                this.SlidersMoved = 0;
            }
            this.OldSliderDirection = this.SliderDirection;
            // The offset grows geometrically: each frame adds one VirtPixel against the direction,
            // then multiplies by 1.2. With VirtPixel 2 and direction 1 it goes 0, -2, -5, -8, -12,
            // so the snapshot speeds up as it moves left.
            AnimPosX = Math.round((1.2) * (AnimPosX + VirtPixel * (this.SliderDirection * (-1))));

            // If rounding leaves the offset at 0 (VirtPixel 0.3 gives round(-0.36) = 0), it is
            // nudged to one pixel so the multiplication has something to grow.
            if (this.AnimPosX == 0) {
                AnimPosX = this.SliderDirection * (-1);
            }

            // The new card's background sits underneath, and myBitmap, which GameThread.run filled
            // with the old card's final screen, slides off over it.
            canvas.drawBitmap(WrkScrnBitmap, 0, 0, null);

            if (this.SlidersMoved == 1) {
                canvas.drawBitmap(myBitmap, this.AnimPosX, 0, null);
            }

            // Finishes once the snapshot has moved a full bitmap width, then asks GameThread.run
            // for the per-card reset.
            if ((this.AnimPosX * (this.SliderDirection * (-1))) >= myBitmap.getWidth()) {
                this.SliderDirection = 0;
                this.OldSliderDirection = 0;
                AnimSlider = false;
                this.CleanAndSetup = true;
                this.SlidersMoved = 0;
            }

        } else if (getData()) {
            if (path == null) {
                path = new Path();            // Instantiate path object
            } else {
                path.rewind();
            }

            // Smooths the stroke with quadratic curves: each sample is the control point and the
            // midpoint to the next sample is the end point. For samples (10,0) and (20,10) this
            // gives moveTo(10,0) then quadTo(10,0,15,5), so the path always stops half a segment
            // behind the finger.
            if (points.size() > 1) {
                for (i = 1; i < points.size() ; i++) {
                    if (i == 1) {
                        path.moveTo(points.get(i).x, points.get(i).y);
                    } else {
                        path.quadTo(points.get(i - 1).x, points.get(i - 1).y,
                                (points.get(i - 1).x+points.get(i).x)/2,
                                (points.get(i - 1).y+points.get(i).y)/2);
                    }
                }
            }

            bmpCanvas.drawBitmap(myBitmap,0, 0, null);
            // drawLine of path
            bmpCanvas.drawPath(path, linedrw);

            // The dot appears only after a tap (finger up with no drag), and it is drawn only
            // once.
            if (this.FirstPoint && !this.FingerDrawing && this.qEndOfPaint) {

                bmpCanvas.drawCircle(this.FirstPointX, this.FirstPointY, 45 * ScrnDensity / 2, pointdrw);
                this.FirstPoint = false;
            }

            // Copies the strokes onto XBitmap, then the DST_IN template pass keeps them only
            // inside the template.
            XCanvas.drawBitmap(myBitmap, 0, 0, null);
            XCanvas.drawBitmap(WrkBukvaBitmap, 0, 0, this.AlfaStyle);

            // Drawn in this order, strokes outside the template appear only as the faint live
            // trace, and only while that stroke is still in points.
            canvas.drawBitmap(WrkScrnBitmap, 0, 0, null);
            canvas.drawPath(path, alinedrw);



            /*
            Draw result with alpha image XCanvas to SCREEN
             */

            canvas.drawBitmap(XBitmap, 0, 0, null);


            // Counting runs once per finger-up and uses the same sampling rule as pixAlphaNum, but
            // reads the Blue rectangle of XBitmap with ScreenW as the row stride.
            if(this.CheckFinish == false) {
                if (this.qEndOfPaint ){

                    this.pixDrawNum = 0;
                    this.qEndOfPaint = false;
                    this.intArray = new int[XBitmap.getWidth() * this.BlueDeltaH];

                    XBitmap.getPixels(intArray, 0, XBitmap.getWidth(), this.BlueCornerPositionW, this.BlueCornerPositionH, this.BlueDeltaW, this.BlueDeltaH);

                    // считаем закрашенные непрозрачные пиксели с шагом CheckDensity
                    for (i = 0; i < intArray.length; i = i + CheckDensity) {
                        if (intArray[i] >>> 24 > 254) {
                            pixDrawNum++;
                        }
                    }

                    // With pixAlphaNum 4000 the card finishes at 3800 painted samples. A template
                    // with no opaque samples gives pixAlphaNum 0 and finishes at the first
                    // finger-up.
                    if (pixDrawNum >= 0.95 * pixAlphaNum) {
                        this.CheckFinish = true;
                        this.ShowTimer = 150;
                    }
                }
            } else {
                // если еще не проигрывали звук успеха
                if (! this.PlayedSoundWin) {
                    sounds.play(SoundWin, 1, 1, 0, 0, 1);
                    this.PlayedSoundWin = true;
                }


                /*
                * falling stars
                * */
                if (this.ShowTimer < 150 && this.ShowTimer > 0) {
                    /*
                    Do the winpoints fall
                     */

                    for(i = 0; i < WinPoints.size(); i++) {

                        canvas.save();

                        float StarRotX = WinPoints.get(i).x;
                        // Vertical fall is (1 + speed * (151 - ShowTimer)) * VirtPixel. With speed
                        // 10 it is 21 units at timer 149 and 1501 units at timer 1. Each star
                        // spins by angle * ShowTimer degrees about its own top-left corner.
                        float StarRotY = (WinPoints.get(i).y + (WinPoints.get(i).speed * (151 - this.ShowTimer))) * VirtPixel;

                        canvas.rotate(WinPoints.get(i).angle * this.ShowTimer, StarRotX, StarRotY);
                        canvas.drawBitmap(WinStar, WinPoints.get(i).x, ((WinPoints.get(i).y + (WinPoints.get(i).speed * (151 - this.ShowTimer))) * VirtPixel), null);
                        canvas.restore();

                    }



                }

                // Also keeps changed at 2, so the data copy continues throughout the animation.
                if(this.ShowTimer > 0) {
                    this.ShowTimer--;
                    this.changed = 2;
                }
            }

        }

        /*
        PUT - Radugnoe pole
         */
        canvas.drawBitmap(Arrows, this.ArrowsOffset,0,   null);
        canvas.drawBitmap(ColorSelector, this.ColorSelectorOffset, this.ColorSelectorPosH, null);
         /*
        удалить любые следы рисованных линий за нижней границей
         */
        canvas.drawRect(0, this.ScreenH, this.ScreenW, this.ScreenFullH, pointdrw);

        canvas.drawLine(0, this.ScreenH, this.ScreenW, this.ScreenH, AdBorderColor);

        /*
        If there is no connection, draw the offline banner
         */
        if (this.AdEnabled && !this.InternetConnection && this.OfflineBitmap != null) {
            canvas.drawBitmap(this.OfflineBitmap, this.OfflineBitmapOffsetW, this.OfflineBitmapOffsetH, null);
        }


        angle++;

        // Keeps angle within 0..359.
        if (angle == 360) angle = 0; // If you don't limit your angle, it will continue to grow

        this.ballX = this.ballXRT;
        this.ballY = this.ballYRT;

        // Builds a fresh rotated copy of the ball every frame, then draws two concentric circles
        // on its centre: a screen-blended ring and a disc in the current colour.
        canvas.drawBitmap(rotateImage(ball, angle), this.ballX, this.ballY, null);
        // рисуем кружок поверх шара на экране
        canvas.drawCircle(ballX + ballW/2, ballY + ballH/2,ballW/3.5f, AdBorderColor);
        canvas.drawCircle(ballX + ballW/2, ballY + ballH/2,(float) ballW/4, pointdrw);

        /*FPS block*/

        now = System.currentTimeMillis();

        // framesCountAvg becomes the number of frames drawn in the last second or so.
        framesCount++;
        if (now - framesTimer > 1000) {
            framesTimer = now;
            framesCountAvg = framesCount;
            framesCount = 0;
        }

          /*FPS block End*/

    }

    /**
     * Rotates src by degree about its centre into a new bitmap. Width and height are swapped only
     * at exactly 90 or 270 degrees; at other angles the corners that leave the original bounds are
     * clipped.
     */
    private Bitmap rotateImage(Bitmap src, int degree) {
        int w = src.getWidth();
        int h = src.getHeight();

        if(degree == 90 || degree == 270){
            int tmp = h;
            h = w;
            w = tmp;
        }

        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        Rect rect = new Rect(0, 0, w, h);

        // create new matrix object
        Matrix matrix = new Matrix();

        float pivotX= rect.exactCenterX();
        float pivotY= rect.exactCenterY();

        // Moves the source centre to the origin, rotates there, then moves it to the result's
        // centre, so the image turns in place.
        matrix.postTranslate(-src.getWidth() / 2, -src.getHeight() / 2);

        matrix.postRotate(degree);

        matrix.postTranslate(pivotX, pivotY);
        canvas.drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG));
        matrix.reset();

        return result;
    }

    /**
     * Callback invoked when the Surface has been created and is ready to be
     * used.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        /*
         * Create a new thread
         */

        thread = new GameThread(getHolder(), this);

        /*
         * Set to running
         */

        thread.setRunning(true);

        /*
         * Start the rendering thread
         */
        thread.start();
    }

    /**
     * Callback invoked when the Surface has been destroyed and must no longer
     * be touched. WARNING: after this method returns, the Surface/Canvas must
     * never be touched again!
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop and keeps retrying join until the thread has really exited, so no frame
        // is drawn after the surface is gone.
        boolean retry = true;

        thread.setRunning(false);

        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
                /*
                 * we will try it again and again...
                 */
            }
        }
    }

    /**
     * Callback invoked when the Surface format or size has changed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Requests a 32-bit surface so translucent layers such as the live trace keep their full
        // colour depth.
        holder.setFormat(PixelFormat.RGBA_8888);

    }

    /**
     * The render loop: it applies pending card changes on this thread, caps the rate at one frame
     * per 16 ms and draws each frame through onDraw.
     */
    class GameThread extends Thread {
        private SurfaceHolder surfaceHolder;
        private BallBounces gameView;

        /**
         * Volatile so that setRunning(false), called from surfaceDestroyed on another thread, is
         * seen by the loop check.
         */
        private volatile boolean run = false;

        public void setRunning(boolean run) {
            this.run = run;
        }

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        public GameThread(SurfaceHolder surfaceHolder, BallBounces gameView) {

            this.surfaceHolder = surfaceHolder;
            this.gameView = gameView;
        }


        /* This is where we draw screen */
        @Override
        public void run() {
            Canvas canvas;

            while (run) {
                // перелистнули карточку
                if(NextCard) {
                    InternetConnection = InternetConnectionCheck();
                    NextCard = false;

                    AnimSlider = true;
                    // A flip with no direction set goes forward.
                    if (SliderDirection == 0) SliderDirection = 1;

                    CleanAndSetupBitmaps = true;

                    pixDrawNum = 0;

                    // next card number
                    CardNumber = CardNumber + SliderDirection;
                    // если перелистнули с последней на первую
                    if (CardNumber > CardNumberMAX) CardNumber = 0;
                    // если перелистнули с первой на последнюю
                    if (CardNumber < 0) CardNumber = CardNumberMAX;

                }

                // Rebuilds the card-specific resources. The old screen (background plus masked
                // painting) is captured into myBitmap before WrkScrnBitmap is replaced, and this
                // order is what lets the slide show the old card leaving.
                if (CleanAndSetupBitmaps) {
                    CleanAndSetupBitmaps = false;

                    sounds.unload(SoundBukva);
                    sounds.unload(SoundSlovo);
                    SoundBukva = sounds.load(getContext(), SoundBukvaArray[CardNumber], 1);
                    SoundSlovo = sounds.load(getContext(), SoundKartinkiArray[CardNumber], 1);

                    myBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.RGB_565);
                    bmpCanvas = new Canvas(myBitmap);

                    bmpCanvas.drawBitmap(WrkScrnBitmap, 0, 0, null);
                    bmpCanvas.drawBitmap(XBitmap, 0, 0, null);

                    bitmap = BitmapFactory.decodeResource(getResources(), BukvaArray[CardNumber]);
                    propis = BitmapFactory.decodeResource(getResources(), PropisArray[CardNumber]);
                    kartinki = BitmapFactory.decodeResource(getResources(), KartinkiArray[CardNumber]);

                    /*
                    Start calculating pixels
                     */
                    pixAlphaNum = 0;
                    // The Alpha rectangle from onSizeChanged is reused, so each template is read
                    // with the first card's bounds.
                    intArray = new int[bitmap.getWidth() * AlphaDeltaH];

                    // читаем пиксели если Bitmap есть и она не помечена на удаление
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.getPixels(intArray, 0, bitmap.getWidth(), AlphaCornerPositionW, AlphaCornerPositionH, AlphaDeltaW, AlphaDeltaH);
                    }

                    // считаем непрозрачные пиксели шаблона с шагом CheckDensity
                    for (int i = 0; i < intArray.length; i = i + CheckDensity) {
                        // Same opaque-sample rule as in onSizeChanged: only alpha 255 counts.
                        if (intArray[i] >>> 24 > 254) {
                            pixAlphaNum++;
                        }
                    }

                    WrkBukvaBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
                    WrkBukvaCanvas = new Canvas(WrkBukvaBitmap);
                    // отрисовали сам шаблон картинки

                    // если Bitmap картинки есть и она не помечена на удаление
                    if (bitmap != null && !bitmap.isRecycled()) {
                        WrkBukvaCanvas.drawBitmap(bitmap, BukvaPosW, BukvaPosH, null);
                    }

                    // Recycled after the copy into WrkBukvaBitmap; nothing reads bitmap again
                    // before the next flip.
                    bitmap.recycle();

                    WrkScrnBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
                    WrkScrnCanvas = new Canvas(WrkScrnBitmap);

                    WrkScrnCanvas.drawRGB(255, 255, 255);


                    Rect rect;

                    float[] positions;
                    int[] gradColors;
                    Shader ShaderGradient;

                    gradColors = new int[]{-1969436, 15661803};
                    ShaderGradient = new LinearGradient(0, 0, 0, Math.round(BukvaPosH + BukvaH), gradColors, null, Shader.TileMode.CLAMP);

                    GradientPaint.setShader(ShaderGradient);         // Set Paint to use gradient shader

                    rect = new Rect(0, 0, ScreenW, Math.round(BukvaPosH + BukvaH));

                    positions = null;
                    gradColors = new int[]{-1180161, 15661803};
                    // This shader replaces the one set just above on GradientPaint.
                    ShaderGradient = new LinearGradient(0, ScreenH, 0, KartinkiPos, gradColors, positions, Shader.TileMode.CLAMP);

                    GradientPaint.setShader(ShaderGradient);         // Set Paint to use gradient shader

                    LineHPos = Math.round(BukvaPosH + Math.round(63 * VirtPixel));
                    // нижняя горизонтальная линия
                    LineHPos = Math.round(BukvaPosH + Math.round(380 * VirtPixel));

                    // Recomputes the same lower-band layout as onSizeChanged so the new background
                    // matches the old one.
                    PropisPos = ScreenH / 2 + Math.round(HScrnDensity * 0.17);

                    if (Math.round(PropisPos + Math.round(22 * VirtPixel)) - Math.round(BukvaPosH + Math.round(380 * VirtPixel)) > (15 * VirtPixel)) {
                        LineHPos = Math.round(PropisPos + Math.round(22 * VirtPixel));
                    }

                    rect = new Rect(0, Math.round(PropisPos + 4), ScreenW, ScreenH);

                    WrkScrnCanvas.drawRect(rect, DownSkyColor);

                    WrkScrnCanvas.drawBitmap(CloudsBitmap, BukvaPosW, PropisPos, null);

                    LineHPos = Math.round(PropisPos + Math.round(49 * VirtPixel));

                    LineHPos = Math.round(PropisPos + Math.round(79 * VirtPixel));

                    LineHPos = Math.round(PropisPos + Math.round(104 * VirtPixel));


                    CSlashLineX = ScreenW/2;
                    CSlashLineY = Math.round(PropisPos + Math.round(49 * VirtPixel));

                    OSlashLineX1 = ScreenW/2;
                    OSlashLineY1 = -100;

                    OSlashLineX2 = ScreenW/2;
                    OSlashLineY2 = ScreenH + 800;

                    // rotate the slash line ends around the center point by SlashAngle
                    SlashLineX1 = Math.round (- Math.sin(SlashAngle) * (OSlashLineY1 - CSlashLineY)
                            + Math.cos(SlashAngle) * (OSlashLineX1 - CSlashLineX) + CSlashLineX);
                    SlashLineY1 =  Math.round (+ Math.cos(SlashAngle) * (OSlashLineY1 - CSlashLineY)
                            + Math.sin(SlashAngle) * (OSlashLineX1 - CSlashLineX) + CSlashLineY);
                    SlashLineX2 = Math.round (- Math.sin(SlashAngle) * (OSlashLineY2 - CSlashLineY)
                            + Math.cos(SlashAngle) * (OSlashLineX2 - CSlashLineX) + CSlashLineX);
                    SlashLineY2 = Math.round (+ Math.cos(SlashAngle) * (OSlashLineY2 - CSlashLineY)
                            + Math.sin(SlashAngle) * (OSlashLineX2 - CSlashLineX) + CSlashLineY);

                    SlashLineX1 = SlashLineX1 - Math.round (80 * VirtPixel);
                    SlashLineY1 = SlashLineY1 - (PropisPos - BukvaPosH);
                    SlashLineX2 = SlashLineX2 - Math.round (80 * VirtPixel);
                    SlashLineY2 = SlashLineY2 - (PropisPos - BukvaPosH);

                  /*
                  Paint Bukva on screen
                   */
                    WrkScrnCanvas.drawBitmap(WrkBukvaBitmap, 0, 0, null);

            /*
            Paint Kartinki on screen
             */
                    if (kartinki != null && !kartinki.isRecycled()) {
                        WrkScrnCanvas.drawBitmap(kartinki, BukvaPosW, KartinkiPos, null);
                    }

                    propis.recycle();
                    kartinki.recycle();
                }


                // Requested when a slide ends. It clears win state, points and the sampling
                // counters, gives the card blank stroke and mask layers and new stars, and plays
                // the new card's first sound.
                if(CleanAndSetup) {
                    CleanAndSetup = false;
                    PlayedSoundWin = false;
                    points.clear();
                    pixDrawNum = 0;
                    CheckFinish = false;
                    AnimPosX = 0;
                    SliderDirection = 0;
                    ColorFillPos = 0;
                    qColorFill = false;

                    // A transparent ARGB canvas again, which replaces the opaque RGB_565 snapshot
                    // used only for the slide.
                    myBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
                    bmpCanvas = new Canvas(myBitmap);

                    XBitmap = Bitmap.createBitmap(ScreenW, ScreenH, Bitmap.Config.ARGB_8888);
                    XCanvas = new Canvas(XBitmap);


                    WinPoints.clear();
                    for (int i = 0; i < WinPointsCount; i++) {
                        WinPoint WinPoint = new WinPoint();

                        WinPoint.x = RndNum.nextInt(ScreenW);
                        WinPoint.y = 1f;

                        WinPoint.speed = RndNum.nextInt(20) + 5;
                        WinPoint.angle = RndNum.nextInt(10) - 5;

                        WinPoints.add(WinPoint);
                    }

                    sounds.stop(PlayedSound);
                    PlayedSound = sounds.play(SoundBukva, 1, 1, 0, 0, 1);
                }

                timeNow = System.currentTimeMillis();
                timeDelta = timeNow - timePrevFrame;

                // Caps the loop at one frame per 16 ms: if the previous frame started 10 ms ago,
                // it sleeps 6 ms.
                if(timeDelta < 16) {
                    try {
                        Thread.sleep(16 - timeDelta);
                    } catch (InterruptedException e) {
                        // ok. It's not a big deal if we can't sleep here.
                    }
                }
                timePrevFrame = System.currentTimeMillis();

                canvas = null;
                try {
                    // lockCanvas can return null when the surface is unavailable; the frame is
                    // then skipped.
                    canvas = surfaceHolder.lockCanvas(null);
                    if (canvas != null) {
                        synchronized (surfaceHolder) {
                            gameView.onDraw(canvas);
                        }
                    }
                } finally {
                    // Posting in finally means a locked canvas is released even if onDraw throws.
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

}
