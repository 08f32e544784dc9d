/*
 * Takes a bitmap from EditorAssets and shows it in a custom view that fills the screen. The user
 * can cut pixels out of it with a brush, paint them back from the original, or pan, pinch-zoom and
 * rotate it. The activity wires the toolbar buttons and two seek bars to the view. The view keeps
 * a working copy of the bitmap and draws each finger stroke into it through the inverse of the
 * display matrix. Finished strokes go on the activity's undo list, so undo and redo can rebuild
 * the copy from the original. Saving hands the working copy over through a static field.
 */
package photoframe.wedding.cutout.frameeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import photoframe.wedding.cutout.frameeditor.util.BrushStroke;

public class EraserActivity extends AppCompatActivity {
    /**
     * Refers to the view's live working bitmap, not a copy, and only the save button sets it.
     */
    public static Bitmap resultBitmap;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance, so a
     * newer instance created before an older one is destroyed keeps its own reference.
     */
    public static Activity currentActivity = null;
    EraserView eraserView;
    LinearLayout canvasContainer;
    private ImageView saveButton;
    private LinearLayout eraseButton, redoButton, undoButton, repairButton, zoomButton;
    private TextView eraseLabel, undoLabel, redoLabel, repairLabel, zoomLabel, frameTitle;
    private ImageView backButton;
    private Bitmap sourceBitmap;
    private ImageView eraseIcon, redoIcon, undoIcon, repairIcon, zoomIcon;
    private SeekBar eraseSizeSeekBar, offsetSeekBar;

    /**
     * Finished strokes in drawing order; replaying them over the original bitmap reproduces the
     * current image. Both lists live on the activity but only the view changes them.
     */
    ArrayList<BrushStroke> undoStack = new ArrayList();
    /**
     * Strokes taken off the undo list, newest last; a new stroke or a new bitmap empties it.
     */
    ArrayList<BrushStroke> redoStack = new ArrayList();

    /**
     * Must run after setContentView and before setupListeners, because the listeners dereference
     * eraserView and the seek bars created here.
     */
    private void initViews() {
        this.sourceBitmap = EditorAssets.bitmap;
        this.eraseButton = (LinearLayout) findViewById(R.id.imgErase);
        this.redoButton = (LinearLayout) findViewById(R.id.redo);
        this.undoButton = (LinearLayout) findViewById(R.id.undo);
        this.repairButton = (LinearLayout) findViewById(R.id.imgRepair);
        this.zoomButton = (LinearLayout) findViewById(R.id.imgZoom);
        this.eraseIcon = (ImageView) findViewById(R.id.image_erase);
        this.redoIcon = (ImageView) findViewById(R.id.image_redo);
        this.undoIcon = (ImageView) findViewById(R.id.image_undo);
        this.repairIcon = (ImageView) findViewById(R.id.image_repair);
        this.zoomIcon = (ImageView) findViewById(R.id.image_zoom);
        this.frameTitle = (TextView) findViewById(R.id._frame);
        this.saveButton = (ImageView) findViewById(R.id.save_button);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.eraseLabel = (TextView) findViewById(R.id.txt_erase);
        this.redoLabel = (TextView) findViewById(R.id.txt_redo);
        this.undoLabel = (TextView) findViewById(R.id.txt_undo);
        this.repairLabel = (TextView) findViewById(R.id.txt_repair);
        this.zoomLabel = (TextView) findViewById(R.id.txt_zoom);
        this.frameTitle = (TextView) findViewById(R.id._frame);
        eraseSizeSeekBar = (SeekBar) findViewById(R.id.seek1);
        offsetSeekBar = (SeekBar) findViewById(R.id.seek2);
        // These calls run before any listener is attached, so they move the thumbs without
        // touching the view. The view's defaults match them: offset 70 times 2 is 140, and the
        // brush radius of 25 gives a 50-pixel stroke. A bar value of 25 would be ignored by the
        // size listener anyway.
        this.eraseSizeSeekBar.setProgress(25);
        this.offsetSeekBar.setProgress(70);
        this.canvasContainer = (LinearLayout) findViewById(R.id.ln1);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The view keeps the bitmap now but builds its working copy only in onSizeChanged, once
        // layout gives it a size.
        this.eraserView = new EraserView(this, getApplicationContext(), this.sourceBitmap);
        this.canvasContainer.addView(this.eraserView, contentParams);
        applyTextStyles();
        // The view starts in pan and zoom mode rather than drawing mode.
        this.eraserView.enableZoom();
    }

    private void setupListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.onBackPressed();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When imagePicked is 1 the result goes back to the caller and this screen
                // finishes; otherwise EditActivity is started and this activity is not finished.
                if (EditActivity.imagePicked == 1) {
                    resultBitmap = eraserView.erasedBitmap;
                    Intent data = getIntent();
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                resultBitmap = eraserView.erasedBitmap;
                EraserActivity.this.startActivity(new Intent(EraserActivity.this, EditActivity.class));
            }
        });
        this.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.applyTextStyles();
                EraserActivity.this.eraserView.enableErase();
                // Refreshes inverseMatrix from the current display matrix, so strokes drawn after
                // a pan or zoom map to the right bitmap pixels; onDraw draws the live path through
                // this inverse. Undo, redo and zoom refresh it only when the view is already in
                // drawing mode.
                if (eraserView.isDrawMode() && eraserView.erasedBitmap != null) {
                    eraserView.imageMatrix.invert(eraserView.inverseMatrix);
                }
            }
        });
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.applyTextStyles();
                EraserActivity.this.eraserView.undo();
                if (eraserView.isDrawMode() && eraserView.erasedBitmap != null) {
                    eraserView.imageMatrix.invert(eraserView.inverseMatrix);
                }
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.applyTextStyles();
                EraserActivity.this.eraserView.redo();
                if (eraserView.isDrawMode() && eraserView.erasedBitmap != null) {
                    eraserView.imageMatrix.invert(eraserView.inverseMatrix);
                }
            }
        });
        this.repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.applyTextStyles();
                EraserActivity.this.eraserView.enableRepair();
                // enableRepair built its shader from the same imageMatrix this inverse comes from,
                // so the restored pixels line up with the bitmap under them.
                if (eraserView.isDrawMode() && eraserView.erasedBitmap != null) {
                    eraserView.imageMatrix.invert(eraserView.inverseMatrix);
                }
            }
        });
        this.zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.applyTextStyles();
                EraserActivity.this.eraserView.enableZoom();
                if (eraserView.isDrawMode() && eraserView.erasedBitmap != null) {
                    eraserView.imageMatrix.invert(eraserView.inverseMatrix);
                }
            }
        });
        this.eraseSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values of 25 or less are ignored, so this bar can't make the stroke thinner than
                // 26 pixels. For example, progress 60 gives a 60-pixel stroke width and a 30-pixel
                // radius for the on-screen circle.
                if (((float) progress) > 25.0f) {
                    EraserActivity.this.eraserView.erasePaint.setStrokeWidth((float) progress);
                    EraserActivity.this.eraserView.brushRadius = (((float) progress) * 1.0f) / 2.0f;
                }
                EraserActivity.this.eraserView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Doubles the bar value into pixels, e.g. progress 70 puts the brush 140 pixels
                // above the finger.
                EraserActivity.this.eraserView.offsetY = progress * 2;
                EraserActivity.this.eraserView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Resets all five tool labels to the same color and regular font and the title to the medium
     * font. It runs before every tool action, so no label is marked as the active one. Both
     * typefaces are loaded from assets again on each call.
     */
    public void applyTextStyles() {
        Log.d("TAG", "setColor: " + this.eraseIcon);
        this.eraseLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textcolor));
        this.undoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textcolor));
        this.redoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textcolor));
        this.zoomLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textcolor));
        this.repairLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textcolor));
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.otf");
        this.eraseLabel.setTypeface(regularFont);
        this.undoLabel.setTypeface(regularFont);
        this.redoLabel.setTypeface(regularFont);
        this.zoomLabel.setTypeface(regularFont);
        this.repairLabel.setTypeface(regularFont);
        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf");
        this.frameTitle.setTypeface(mediumFont);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.errage_activity);
        currentActivity = this;
        initViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Holds three bitmaps: the untouched source, a mutable working copy that strokes edit, and a
     * thumb icon. imageMatrix maps the working copy to the screen and inverseMatrix maps the
     * screen back. In drawing mode touches become strokes in screen coordinates; otherwise they
     * change imageMatrix.
     */
    public class EraserView extends View {
        float angle;
        /**
         * Untouched source, used to rebuild the working copy on undo or redo and as the image of
         * the repair shader.
         */
        private Bitmap originalBitmap;
        private Matrix thumbMatrix;
        /**
         * Same size as the source and ARGB_8888, so cleared pixels become transparent; null until
         * the first onSizeChanged gets through setBitmap.
         */
        public Bitmap erasedBitmap;
        private int viewWidth;
        private int viewHeight;
        private Bitmap baseBitmap;
        private Bitmap thumbBitmap;
        boolean drawMode;
        Canvas drawCanvas;
        public Context context;
        /**
         * imageMatrix maps bitmap pixels to the screen. savedMatrix is its snapshot at the start
         * of a pan or pinch, and each move rebuilds imageMatrix from it so changes don't pile up.
         */
        public Matrix imageMatrix, savedMatrix;
        Paint erasePaint;
        Paint circlePaint;
        Path strokePath;
        /**
         * Inverse of imageMatrix as of the last setBitmap or toolbar refresh; strokes recorded in
         * screen coordinates are mapped through it into bitmap pixels.
         */
        Matrix inverseMatrix;
        /**
         * Last finger position on screen, updated by every touch event.
         */
        float circleBaseX;
        float circleBaseY;
        /**
         * Brush position drawn by onDraw: the finger position moved up by offsetY.
         */
        float circleX;
        float circleY;
        float thumbScale;
        // 1 = dragging with one finger, 2 = pinch zoom/rotate
        int touchMode;
        /**
         * startPoint is where the finger went down for a pan; midPoint is the pinch center, used
         * as the scale pivot.
         */
        PointF startPoint;
        PointF midPoint;
        /**
         * Finger distance when the second pointer went down; the pinch scale is the current
         * distance divided by this.
         */
        float startDistance;
        /**
         * Last distance computed, returned if a later reading fails.
         */
        float pinchDistance;
        /**
         * Set on the first two-finger touch in pan mode and never cleared; while non-null, pinch
         * moves also apply rotation.
         */
        float[] pointerCoords = null;
        float startAngle = 0.0f;
        float currentAngle = 0.0f;
        // brush is drawn this far above the finger so it stays visible
        int offsetY = 140;
        float brushRadius = 25.0f;
        private float lastX, lastY;
        private Shader brushShader;
        final EraserActivity owner;

        public EraserView(EraserActivity owner, Context context, Bitmap bitmap) {
            super(context);
            this.owner = owner;
            this.drawMode = true;
            this.context = context;
            this.imageMatrix = new Matrix();
            this.savedMatrix = new Matrix();
            this.touchMode = 0;
            this.startPoint = new PointF();
            this.midPoint = new PointF();
            this.startDistance = 1.0f;
            this.baseBitmap = bitmap;
            this.thumbScale = 0.0f;
            this.circleBaseX = 50.0f;
            this.circleBaseY = 100.0f;
            // The CLEAR xfermode makes strokes punch
            // transparent holes, whatever color is set.
            this.erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.erasePaint.setStyle(Paint.Style.STROKE);
            this.erasePaint.setColor(ContextCompat.getColor(EraserActivity.this.getApplicationContext(), R.color.color_amber));
            this.erasePaint.setDither(true);
            this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
            this.erasePaint.setStrokeWidth(this.brushRadius * 2.0f);
            this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.circlePaint.setStyle(Paint.Style.FILL);
            this.circlePaint.setStrokeWidth(5.0f);
            this.circlePaint.setColor(ContextCompat.getColor(EraserActivity.this.getApplicationContext(), R.color.color_amber));
            this.strokePath = new Path();
            this.thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eraser_thumb);
            this.thumbMatrix = new Matrix();
        }

        /**
         * Returns the angle in degrees, -180 to 180, of the line from the second pointer to the
         * first. For example, (200,100) and (100,100) give 0, and (100,200) and (100,100) give 90.
         * If reading the second pointer throws, the last computed angle is returned.
         */
        private float computeAngle(MotionEvent event) {
            try {
                Log.d("TAG", "computeAngle: " + ((float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))))));
                this.angle = (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
                return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
            } catch (Exception e) {
                return this.angle;
            }
        }

        /**
         * Begins a new stroke at the brush point; lastX and lastY track the last accepted point
         * for continueStroke.
         */
        private void startPath(float x, float y) {
            this.strokePath.reset();
            this.strokePath.moveTo(x, y);
            this.lastX = x;
            this.lastY = y;
        }

        private void computeMidpoint(PointF mid, MotionEvent event) {
            mid.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
        }

        @SuppressLint("FloatMath")
        private float computeDistance(MotionEvent event) {
            try {
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                Log.d("TAG", "computeDistance: " + Math.sqrt((double) ((dx * dx) + (dy * dy))));
                this.pinchDistance = (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
                return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
            } catch (Exception e) {
                return this.pinchDistance;
            }
        }

        /**
         * Adds a segment only after a move of at least 4 pixels on either axis. It curves to the
         * midpoint of the last point and the new one, using the last point as control, which
         * smooths the line. E.g. last (0,0), new (10,2): the curve ends at (5,1) and (10,2)
         * becomes the last point; a move from (0,0) to (2,3) is dropped.
         */
        private void continueStroke(float x, float y) {
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            if (dx >= 4.0f || dy >= 4.0f) {
                this.strokePath.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
                this.lastX = x;
                this.lastY = y;
            }
        }

        /**
         * The stroke keeps copies of the path, matrix and paint, so resetting the path or changing
         * the mode later leaves every stored stroke as it was drawn.
         */
        private void finishStroke() {
            // Curves stop at midpoints, so this line closes the gap to the last accepted point
            // before recording. onDraw has already drawn the stroke's pixels into the working
            // copy; recording serves only for later replay.
            this.strokePath.lineTo(this.lastX, this.lastY);
            owner.undoStack.add(new BrushStroke(this.strokePath, this.inverseMatrix, this.erasePaint));
            this.strokePath.reset();
        }

        private void setBitmap(Bitmap image) {
            try {
                this.originalBitmap = image;
                this.erasedBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                // Uses the larger of the two ratios, so the image covers the whole view and the
                // overflow is cut off. E.g. a 540 by 1280 image in a 1080 by 1920 view gives 2.0
                // and 1.5, so it is drawn at 2.0 as 1080 by 2560. setScale also drops any earlier
                // pan, zoom or rotation.
                float scaleX = (((float) this.viewWidth) * 1.0f) / (((float) image.getWidth()) * 1.0f);
                float scaleY = (((float) this.viewHeight) * 1.0f) / (((float) image.getHeight()) * 1.0f);
                if (scaleX > scaleY) {
                    scaleY = scaleX;
                }
                this.imageMatrix.setScale(scaleY, scaleY);
                this.drawCanvas = new Canvas(this.erasedBitmap);
                this.inverseMatrix = new Matrix();
                this.imageMatrix.invert(this.inverseMatrix);
                this.drawCanvas.drawBitmap(image, 0.0f, 0.0f, null);
                this.brushShader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.brushShader.setLocalMatrix(new Matrix(this.imageMatrix));
            } catch (Exception e) {
            }
            // If image is null or a step throws, the exception is swallowed; on first layout
            // erasedBitmap stays null and onDraw shows the placeholder text. History is cleared
            // either way, so each size change restarts editing from the source bitmap.
            owner.undoStack.clear();
            owner.redoStack.clear();
            invalidate();
        }

        public boolean isDrawMode() {
            return this.drawMode;
        }

        /**
         * Switches touches to pan and zoom only; the brush paint is left as it is.
         */
        public void enableZoom() {
            setToggle(false);
        }

        public void enableRepair() {
            setToggle(true);
            // Repair paints the original image back through a shader with a normal blend instead
            // of clearing pixels. Opaque white keeps the shader's alpha intact.
            this.brushShader = new BitmapShader(this.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Under the working canvas matrix, the inverse of imageMatrix, this local matrix
            // cancels out, so each source pixel lands back on the same bitmap pixel. That holds as
            // long as imageMatrix doesn't change between building the shader and refreshing the
            // inverse.
            this.brushShader.setLocalMatrix(new Matrix(this.imageMatrix));
            this.erasePaint.setShader(this.brushShader);
            this.erasePaint.setColor(Color.WHITE);
            this.erasePaint.setXfermode(null);
        }

        /**
         * Moves the newest stroke to the redo list and rebuilds the copy; an empty list leaves
         * everything as it is.
         */
        public void undo() {
            if (!owner.undoStack.isEmpty()) {
                owner.redoStack.add(owner.undoStack.remove(owner.undoStack.size() - 1));
                redrawStrokes();
                invalidate();
            }
        }

        /**
         * Puts the most recently undone stroke back on the undo list and rebuilds; an empty list
         * leaves everything as it is.
         */
        public void redo() {
            if (!owner.redoStack.isEmpty()) {
                owner.undoStack.add(owner.redoStack.remove(owner.redoStack.size() - 1));
                redrawStrokes();
                invalidate();
            }
        }

        /**
         * Removes the repair shader and restores clearing, so strokes delete pixels again.
         */
        public void enableErase() {
            setToggle(true);
            this.erasePaint.setColor(Color.TRANSPARENT);
            this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.erasePaint.setShader(null);
        }

        /**
         * Cleared pixels can't be recovered from the working copy itself, so it is rebuilt. The
         * canvas is reset to identity and wiped, the source is redrawn at 1:1, and each recorded
         * stroke is replayed in order with its own matrix and paint. That way a repair made after
         * an erase still restores what the erase removed.
         */
        public void redrawStrokes() {
            this.drawCanvas.setMatrix(new Matrix());
            this.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.drawCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
            for (BrushStroke stroke : owner.undoStack) {
                this.drawCanvas.setMatrix(stroke.getMatrix());
                this.drawCanvas.drawPath(stroke.getPath(), stroke.getPaint());
            }
        }

        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (this.erasedBitmap != null) {
                canvas.drawBitmap(this.erasedBitmap, this.imageMatrix, null);
                if (this.drawMode) {
                    this.circleX = this.circleBaseX;
                    this.circleY = this.circleBaseY - ((float) this.offsetY);
                    // Scales the thumb icon so its width equals the brush diameter and centers it
                    // on the brush circle. E.g. radius 30 and a 120-pixel icon give scale 0.5,
                    // drawing it 60 pixels wide from circleX-30, circleY-30.
                    this.thumbScale = (this.brushRadius * 2.0f) / (((float) this.thumbBitmap.getWidth()) * 1.0f);
                    this.thumbMatrix.setScale(this.thumbScale, this.thumbScale);
                    this.thumbMatrix.postTranslate(this.circleX - this.brushRadius, this.circleY - this.brushRadius);
                    canvas.drawCircle(this.circleX, this.circleY, this.brushRadius, this.circlePaint);
                    canvas.drawBitmap(this.thumbBitmap, this.thumbMatrix, null);
                    // Smaller dot under the finger, sized from the view width, e.g. radius 27 for
                    // a 1080-pixel-wide view.
                    canvas.drawCircle(this.circleBaseX, this.circleBaseY, (float) (this.viewWidth / 40), this.circlePaint);
                    // In drawing mode every redraw applies the live path to the working copy
                    // through inverseMatrix, so an edit shows on the next frame. A stroke takes
                    // effect only when the view redraws, which onTouchEvent ensures.
                    this.drawCanvas.setMatrix(this.inverseMatrix);
                    this.drawCanvas.drawPath(this.strokePath, this.erasePaint);
                    return;
                }
                return;
            }
            // With no bitmap, a placeholder message is drawn with the circle paint; the eraser
            // paint may clear pixels.
            this.circlePaint.setTextSize(50.0f);
            canvas.drawText("No image", (float) (this.viewWidth / 4), (float) (this.viewHeight / 2), this.circlePaint);
        }

        /**
         * Runs when layout first sizes the view and on later size changes; each call rebuilds the
         * working copy and its fit from baseBitmap.
         */
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            this.viewWidth = w;
            this.viewHeight = h;
            setBitmap(this.baseBitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            this.circleBaseX = event.getX();
            this.circleBaseY = event.getY();
            float drawX = this.circleBaseX;
            // Strokes follow a point offsetY above the finger, so the finger doesn't hide the
            // brush. E.g. a touch at (300,900) with offset 140 draws at (300,760).
            float drawY = this.circleBaseY - ((float) this.offsetY);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (this.drawMode) {
                        // A new stroke ends the redo branch, so redo can only replay strokes
                        // undone since the last stroke.
                        if (!owner.redoStack.isEmpty()) {
                            owner.redoStack.clear();
                        }
                        startPath(drawX, drawY);
                        break;
                    }
                    this.savedMatrix.set(this.imageMatrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.touchMode = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.drawMode) {
                        continueStroke(drawX, drawY);
                        break;
                    }
                    // While pinching, the matrix is rebuilt from the snapshot and scaled about the
                    // pinch center by current over starting distance, e.g. 300 over 200 gives 1.5.
                    // Distances of 10 pixels or less skip the scale. Rotation by the change in
                    // angle is then added about the view's center.
                    if (this.touchMode != 1 && this.touchMode == 2) {
                        float moveDistance = computeDistance(event);
                        Log.d("TAG", "onTouchEvent: " + moveDistance);
                        if (moveDistance > 10.0f) {
                            this.imageMatrix.set(this.savedMatrix);
                            float scale = moveDistance / this.startDistance;
                            this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.pointerCoords != null) {
                            this.currentAngle = computeAngle(event);
                            this.imageMatrix.postRotate(this.currentAngle - this.startAngle, (float) (getMeasuredWidth() / 2), (float) (getMeasuredHeight() / 2));
                            break;
                        }
                    }
                    // One-finger pan: the snapshot is moved by the finger's offset from where it
                    // went down, so repeated moves don't add up. This also runs during a pinch
                    // when no pointer coordinates have been recorded.
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.drawMode) {
                        finishStroke();
                        break;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (!this.drawMode) {
                        // Pinch mode starts only when the two fingers are more than 10 pixels
                        // apart; the starting angle is recorded either way.
                        this.startDistance = computeDistance(event);
                        if (this.startDistance > 10.0f) {
                            this.savedMatrix.set(this.imageMatrix);
                            computeMidpoint(this.midPoint, event);
                            this.touchMode = 2;
                        }
                        this.pointerCoords = new float[4];
                        this.pointerCoords[0] = event.getX(0);
                        this.pointerCoords[1] = event.getX(1);
                        this.pointerCoords[2] = event.getY(0);
                        this.pointerCoords[3] = event.getY(1);
                        this.startAngle = computeAngle(event);
                        break;
                    }
                    break;
            }
            // Every event triggers a redraw, which is also what applies the live stroke to the
            // working copy. Returning true makes this view receive the rest of each gesture.
            invalidate();
            return true;
        }

        /**
         * Only switches the mode and redraws; enableErase and enableRepair set the paint.
         */
        public void setToggle(boolean draw) {
            this.drawMode = draw;
            invalidate();
        }
    }
}
