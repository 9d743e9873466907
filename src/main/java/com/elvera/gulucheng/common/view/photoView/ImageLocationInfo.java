package com.elvera.gulucheng.common.view.photoView;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Snapshot of an image view's display state, in screen coordinates
 */
public class ImageLocationInfo {

    /**
     * Base rect before rotation and scaling
     */
    RectF baseRect = new RectF();

    /**
     * Canvas rect
     */
    RectF viewRect = new RectF();

    /**
     * Image frame
     */
    RectF imageRect = new RectF();


    /**
     * Contents of the rect
     */
    RectF contentRect = new RectF();

    /**
     * Center of the image
     */
    PointF centerPoint = new PointF();

    /**
     * The minimum zoom factor
     */
    float minScale;

    /**
     * Image of Scaletype
     */
    ImageView.ScaleType scaleType;

    /**
     * Image rotation angle
     */
    float rotation;

    /**
     *
     * @param baseRect    Base rect before rotation and scaling
     * @param viewRect    Canvas rect
     * @param imageRect   Image frame
     * @param minScale    Picture of the minimum scaling
     * @param scaleType   The default display type
     * @param rotation    Image rotation angle
     */
    public ImageLocationInfo(RectF baseRect,RectF viewRect, RectF imageRect, RectF contentRect, PointF centerPoint, float minScale, float rotation, ImageView.ScaleType scaleType) {
        // Each rect and point is copied with set() instead of stored, so later changes to the
        // caller's objects do not alter this snapshot.
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.imageRect.set(imageRect);
        this.minScale = minScale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        // contentRect and centerPoint are copied the same way, though the parameter docs above do
        // not list them.
        this.contentRect.set(contentRect);
        this.centerPoint.set(centerPoint);
    }
}
