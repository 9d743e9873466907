/*
 * fitImage places the frame and the starting image matrix each time the bitmap or the view size
 * changes. Touch events drive both dragging and the pinch detector, and both change one shared
 * matrix. Each change is followed by keepFrameCovered, which pulls the picture back over the
 * frame. onDraw dims everything outside the frame path and outlines it. saveBitmap maps the frame
 * back through the inverted matrix to find the source pixels to cut out.
 */
package com.elvera.gulucheng.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.elvera.gulucheng.imagepicker.util.AvatarTransformation;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows a bitmap under a fixed crop frame (size and shape from ImagePicker, shrunk to fit the
 * view). The picture is dragged and pinch-zoomed but always covers the frame; saveBitmap writes
 * the part inside the frame to a file.
 */
public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, CIRCLE }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaved(File file);

        void onBitmapSaveFailed(File file);
    }

    /**
     * Maps drawable pixels to view coordinates. ImageView only takes it up through setImageMatrix,
     * which is why every change here is followed by that call.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Path framePath = new Path();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Stays null until fitImage has run with a bitmap and a laid-out view; onDraw and saveBitmap
     * use that to tell whether the frame exists.
     */
    private CropShape shape;
    private float lastX, lastY;
    private OnBitmapSaveCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix set below instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0xAF000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the fingers' midpoint keeps the pinched spot in place. If this
                // shrinks the picture below the frame, keepFrameCovered scales it back up.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap resets any earlier zoom and drag. Before layout the size is 0, fitImage
        // returns early, and onSizeChanged does the work later.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Places the frame in the middle and scales the picture to just cover it. */
    private void fitImage() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) return;
        ImagePicker picker = ImagePicker.getInstance();
        shape = picker.getCropShape();
        float fw = picker.getFocusWidth(), fh = picker.getFocusHeight();
        // The frame keeps its aspect ratio but shrinks to 90% of the view when it does not fit,
        // and never grows past the set size. For example, 800x800 in a 1080x1920 view gives
        // factors 1.215 and 2.16, so s is 1 and the frame spans 140 to 940 across. A 600-wide view
        // gives 0.675, so the frame is 540x540.
        float s = Math.min(1f, Math.min(getWidth() * 0.9f / fw, getHeight() * 0.9f / fh));
        frame.set((getWidth() - fw * s) / 2, (getHeight() - fh * s) / 2, (getWidth() + fw * s) / 2, (getHeight() + fh * s) / 2);
        framePath.reset();
        if (shape == CropShape.CIRCLE) {
            // The circle's diameter is the shorter frame side. Covering and cropping still use the
            // rectangle.
            framePath.addCircle(frame.centerX(), frame.centerY(), Math.min(frame.width(), frame.height()) / 2, Path.Direction.CW);
        } else {
            framePath.addRect(frame, Path.Direction.CW);
        }
        int dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame. For example, a 2000x1000 bitmap in an
        // 800x800 frame gives max(0.4, 0.8) = 0.8, so it is shown at 1600x800 and shifted left by
        // 260 to centre it at x 140.
        float scale = Math.max(frame.width() / dw, frame.height() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    /** Scales up and shifts the picture so that no part of the frame is left empty. */
    private void keepFrameCovered() {
        // The bitmap's bounds mapped through the current matrix give where the picture lies on
        // screen now.
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(r);
        // grow is above 1 when the picture is narrower or shorter than the frame. Scaling about
        // the frame centre then makes it cover the frame in both directions.
        float grow = Math.max(frame.width() / r.width(), frame.height() / r.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            r.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(r);
        }
        // After the grow step the picture is at least as wide as the frame, so at most one edge
        // can lie inside it. For example, a left edge at 150 with the frame at 140 gives dx -10.
        float dx = r.left > frame.left ? frame.left - r.left : r.right < frame.right ? frame.right - r.right : 0;
        float dy = r.top > frame.top ? frame.top - r.top : r.bottom < frame.bottom ? frame.bottom - r.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a drawable means the view gets no further events of that
        // gesture.
        if (getDrawable() == null) return false;
        // The detector sees every event first, so isInProgress below is up to date when deciding
        // whether to drag.
        scaleDetector.onTouchEvent(event);
        int index = 0;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) {
            // The drag reads getX(), which is the first pointer. Remembering the staying finger
            // here keeps the next move from jumping.
            index = 1;  // the first finger lifts: go on from the one that stays
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            // The move is the distance since the previous event, which the lines below record on
            // every event, ACTION_DOWN included.
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepFrameCovered();
        }
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null) return;
        // The inverse fill type paints everything outside the path, giving the dark mask. It is
        // set back to the normal fill type so the border strokes the frame's own outline.
        framePath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(framePath, maskPaint);
        framePath.setFillType(Path.FillType.WINDING);
        canvas.drawPath(framePath, borderPaint);
    }

    /**
     * Crops the picture to the frame, scales it to outWidth x outHeight and writes it to file on
     * a worker thread (JPEG; PNG with a round cut when the frame is a circle and isSaveRectangle
     * is false). The listener hears the outcome on the main thread.
     */
    public void saveBitmap(final File file, int outWidth, int outHeight, boolean isSaveRectangle) {
        if (!(getDrawable() instanceof BitmapDrawable) || shape == null) {
            // This failure is reported at once on the calling thread, not posted to the main
            // thread as a save outcome is.
            if (listener != null) listener.onBitmapSaveFailed(file);
            return;
        }
        Bitmap src = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        // Inverting the matrix maps the frame back into source pixels. With scale 0.8 and shift
        // (-260, 560), the frame (140, 560, 940, 1360) becomes (500, 0, 1500, 1000), a 1000x1000
        // region.
        matrix.invert(inverse);
        RectF r = new RectF(frame);
        inverse.mapRect(r);
        // Rounding can push the mapped edges just outside the bitmap, so they are clamped to its
        // bounds.
        int left = Math.max(0, Math.round(r.left)), top = Math.max(0, Math.round(r.top));
        int width = Math.min(src.getWidth(), Math.round(r.right)) - left;
        int height = Math.min(src.getHeight(), Math.round(r.bottom)) - top;
        // Cutting and scaling run on the calling thread, and the region is stretched to outWidth x
        // outHeight whatever its shape. Only the file writing is moved to the worker thread.
        Bitmap cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(src, left, top, width, height), outWidth, outHeight, true);
        final boolean round = !isSaveRectangle && shape == CropShape.CIRCLE;
        // circle makes a square of the shorter output side, so a round save is min(outWidth,
        // outHeight) on each side.
        final Bitmap out = round ? AvatarTransformation.circle(cropped, null) : cropped;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                boolean saved;
                try (OutputStream os = new FileOutputStream(file)) {
                    // PNG keeps the transparent corners of the round cut. PNG is lossless, so the
                    // quality of 90 applies only to JPEG.
                    saved = out.compress(round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
                } catch (Exception e) {
                    saved = false;
                }
                final boolean ok = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result is delivered, so the listener set
                        // at that moment is the one that hears it.
                        if (listener == null) return;
                        if (ok) listener.onBitmapSaved(file);
                        else listener.onBitmapSaveFailed(file);
                    }
                });
            }
        }.start();
    }
}
