package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.ArrayList;
import java.util.Random;

public final class BitmapEffects {

    static public boolean isReady = false;
    /**
     * Running merge of every shape image scaled by drawImageMask, held at the size of the latest
     * one, which fitWidthD and fitHeightD record. It is null until the first call, and fitToLayerB
     * reads the old value before drawImageMask replaces it.
     */
    public static Bitmap scaledLayerOne = null;
    /**
     * Running merge of every image passed to buildOverlayLayers, at the latest scaled size held in
     * fitWidthC and fitHeightC; null until the first call.
     */
    public static Bitmap scaledLayerTwo = null;
    /**
     * Working-size layer set by buildOverlayLayers. Wherever it is opaque, applyFrameMask and
     * compositeOnBackdrop erase the mask, so the image is hidden there in every mask result. Null
     * means nothing is cut.
     */
    public static Bitmap cutoutLayer = null;
    /**
     * Drawn first into every mask by applyFrameMask and compositeOnBackdrop, so its alpha joins
     * the alpha of every shape; null adds nothing.
     */
    public static Bitmap backdrop = null;
    /**
     * Latest mask built by any mask method; it stays readable after the call and each mask method
     * overwrites it.
     */
    public static Bitmap maskBitmap = null;

    /**
     * End and control points of the cubic curve used by drawScribbleLine, drawScribbleMask and
     * drawCurveMask, together with the X fields below. A call with isRandom true refills all eight
     * from the working size; calls with isRandom false reuse whatever is stored, so the three
     * methods can redraw one curve.
     */
    public static int curveStartY = 0;
    public static int curveControlY1 = 0;
    public static int curveEndY = 0;
    public static int curveControlY2 = 0;
    /**
     * height and width form the working size. adjustByTone sets them from its source, and most
     * methods allocate their output at this size and take the canvas centre from it.
     */
    public static int height = 0;
    /**
     * Sizes of the scaled layers last merged by fitToLayerA (the C pair) and fitToLayerB (the D
     * pair); the next merge uses them to centre the old layer on the new size.
     */
    public static int fitHeightC = 0;
    public static int fitWidthC = 0;
    public static int fitHeightD = 0;
    public static int fitWidthD = 0;
    /**
     * Colour of the plain shape layers; the mask methods paint black instead, because only alpha
     * counts in a mask.
     */
    public static int drawColor = Color.WHITE;
    public static int curveStartX = 0;
    public static int curveControlX1 = 0;
    public static int curveEndX = 0;
    public static int curveControlX2 = 0;
    public static int width = 0;

    /**
     * Fills one side of a split line in drawColor and leaves the rest transparent. type 1 fills
     * the left part up to x = width / 2 + shiftX, 5 the right part from there, 3 the bottom part
     * below y = height / 2 + shiftY and 7 the top part above it; any other type leaves the path
     * empty and the layer fully transparent. Example: width 1000 with shiftX 100 puts the split at
     * x 600, so type 1 fills x 0 to 600 over the full height.
     */
    public static Bitmap drawHalfScreen(int type, int shiftX , int shiftY){
        int midX = width/2;
        int midY = height/2;

        Bitmap result = null;

        // ARGB_8888 is tried first; on OutOfMemoryError the same size is retried in RGB_565, which
        // uses half the memory but keeps no alpha channel, so every pixel of such a result is
        // opaque. An OutOfMemoryError from the retry propagates to the caller. Any other
        // exception, such as the IllegalArgumentException createBitmap throws for a width or
        // height of 0 before adjustByTone has run, returns null. The other methods allocate their
        // bitmaps the same way.
        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        Path path = new Path();
        path.reset();

        switch (type) {
            case 1:
                path.moveTo(0, 0);
                path.lineTo(midX + shiftX, 0);
                path.lineTo(midX + shiftX, height);
                path.lineTo(0, height);
                break;
            case 3:
                path.moveTo(0, midY + shiftY);
                path.lineTo(width, midY + shiftY);
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
            case 5:
                path.moveTo(midX + shiftX, 0);
                path.lineTo(midX + shiftX, height);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            case 7:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, midY + shiftY);
                path.lineTo(0, midY + shiftY);
                break;
        }

        path.close();
        canvasBitmap.drawPath(path, paint);

        return result;
    }

    /**
     * Draws a closed, left-right symmetric outline of thirteen quadratic segments around (width /
     * 2 + shiftX, height / 2 + shiftY), scaled by size. Its outer points sit 1.15 × size to each
     * side, and its control points run from 0.25 × size above the centre to 0.66 × size below, so
     * size 100 gives a shape about 230 px wide. rotation turns the finished outline by that many
     * degrees about the centre.
     */
    public static Bitmap drawFaceCurve(int shiftX, int shiftY, int pathStyle, int size, int rotation) {

        int centerX = width / 2 + shiftX;
        int centerY = height / 2 + shiftY;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        // Paint defaults to FILL, where stroke width has no effect, so pathStyle doubles as the
        // switch between a filled shape (0) and an outline of that many pixels (any other value).
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        Path path = new Path();
        path.reset();
        // The path starts on the vertical centre line, runs down and out along the left side,
        // crosses the top to the right side and comes back to its start; each right-hand point
        // mirrors a left-hand one with the sign of its x offset flipped.
        path.moveTo(centerX, centerY + size * 0.06F);
        path.quadTo(centerX - size * 0.13F, centerY + size * 0.06F, centerX - size * 0.2F, centerY + size * 0.3F);
        path.quadTo(centerX - size * 0.26F, centerY + size * 0.66F, centerX - size * 0.9F, centerY + size * 0.5F);
        path.quadTo(centerX - size * 1.1F, centerY + size * 0.4F, centerX - size * 1.1F, centerY);
        path.quadTo(centerX - size * 1.1F, centerY - size * 0.04F, centerX - size * 1.15F, centerY - size * 0.05F);
        path.quadTo(centerX - size * 1.17F, centerY - size * 0.1F, centerX - size * 1.15F, centerY - size * 0.15F);
        path.quadTo(centerX - size * 0.6F, centerY - size * 0.25F, centerX - size * 0.2F, centerY - size * 0.15F);
        path.quadTo(centerX, centerY - size * 0.1F, centerX + size * 0.2F, centerY - size * 0.15F);
        path.quadTo(centerX + size * 0.6F, centerY - size * 0.25F, centerX + size * 1.15F, centerY - size * 0.15F);
        path.quadTo(centerX + size * 1.17F, centerY - size * 0.1F, centerX + size * 1.15F, centerY - size * 0.05F);
        path.quadTo(centerX + size * 1.1F, centerY - size * 0.04F, centerX + size * 1.1F, centerY);
        path.quadTo(centerX + size * 1.1F, centerY + size * 0.4F, centerX + size * 0.9F, centerY + size * 0.5F);
        path.quadTo(centerX + size * 0.26F, centerY + size * 0.66F, centerX + size * 0.2F, centerY + size * 0.3F);
        path.quadTo(centerX + size * 0.13F, centerY + size * 0.06F, centerX, centerY + size * 0.06F);
        path.close();

        // Rotating the path, rather than the canvas, keeps the bitmap itself axis-aligned;
        // positive degrees turn clockwise on screen because y grows downward.
        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, centerX, centerY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * Draws the working area inset by margin on every side, optionally with rounded corners of
     * radius corner, then rotated by rotation degrees. shiftX and shiftY move only the pivot of
     * that rotation, not the rectangle. Example: on a 1000 × 800 area, margin 50 gives a rectangle
     * from x 50 to 950 and y 50 to 750; with shiftX and shiftY 0 it turns about (500, 400).
     * pathStyle selects fill or outline as in drawFaceCurve.
     */
    public static Bitmap drawRotatedRect(int shiftX, int shiftY, int pathStyle, int margin, int rotation, int corner) {

        Bitmap result = null;

        int startX = width / 2 + shiftX;
        int startY = height / 2 + shiftY;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }
        Canvas canvasBitmap = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(drawColor);

        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        // CornerPathEffect rounds every joint of the path with radius corner, so the rounding
        // follows the vertices wherever the rotation moves them.
        if (corner!=0) {
            PathEffect pFX = new CornerPathEffect(corner);
            paint.setPathEffect(pFX);
        }
        Path path = new Path();

        path.reset();

        path.moveTo(margin, margin);
        path.lineTo(width - margin, margin);
        path.lineTo(width - margin, height - margin);
        path.lineTo(margin, height - margin);

        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, startX, startY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        return result;
    }

    /**
     * Axis-aligned rectangle centred at (width / 2 + shiftX, height / 2 + shiftY), with
     * half-height length and half-width widthTenths / 10 × length, then rotated about its centre.
     * Example: length 200 and widthTenths 5 give a 200 × 400 box, and rotation 45 stands it on a
     * corner.
     */
    public static Bitmap drawRotatedDiamond(int shiftX, int shiftY, int pathStyle, int length, int widthTenths, int rotation, int corner) {

        Bitmap result = null;

        int startX = width / 2 + shiftX;
        int startY = height / 2 + shiftY;


        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }
        Canvas canvasBitmap = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(drawColor);

        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        if (corner!=0) {
            PathEffect pFX = new CornerPathEffect(corner);
            paint.setPathEffect(pFX);
        }
        Path path = new Path();

        path.reset();

        // The float cast makes widthTenths / 10 a fraction: widthTenths 5 gives 0.5 here, where
        // integer division would give 0 and collapse the box to a vertical line.
        path.moveTo(startX - ((float) widthTenths/10 * length), startY-(1F * length));
        path.lineTo(startX + ((float) widthTenths/10 * length), startY-(1F * length));
        path.lineTo(startX + ((float) widthTenths/10 * length), startY+(1F * length));
        path.lineTo(startX - ((float) widthTenths/10 * length), startY+(1F * length));

        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, startX, startY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        return result;
    }

    /**
     * Draws a regular polygon of polygon vertices on a circle of radius around (width / 2 +
     * shiftX, height / 2 + shiftY), or that circle itself when polygon is 0. A nonzero dent
     * inserts a second vertex at radius dent halfway between each pair of outer vertices, which
     * turns the polygon into a star. corner rounds the vertices and rotation turns the shape about
     * its centre; both apply only to polygons.
     */
    public static Bitmap drawPolygonShape(int shiftX, int shiftY, int radius, int pathStyle, int polygon, int dent, int corner, int rotation) {


        // shiftX and shiftY are overwritten with the absolute centre and used as such for the rest
        // of the method.
        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;
        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        if (polygon != 0){
            PathEffect pFX;

            if (corner!=0) {
                pFX= new CornerPathEffect(corner);
                paint.setPathEffect(pFX);
            }

            double rad =   0;

            // Example: polygon 5, radius 100 and dent 40 give a ten-point path alternating between
            // radius 100 at 0°, 72°, 144°, 216° and 288° and radius 40 at 36°, 108° and so on,
            // which is a five-pointed star with its first tip pointing right.
            if (dent != 0) {
                rad= 2 * Math.PI/ polygon;
                double r = dent;
                path.reset();
                // cos 0 is 1 and sin 0 is 0, so the first vertex always sits at (centre x +
                // radius, centre y); later vertices follow at steps of 2π / polygon, clockwise on
                // screen.
                path.moveTo((float)(shiftX+radius*Math.cos(0)),(float)(shiftY+radius*Math.sin(0)));
                path.lineTo((float)(shiftX+r*Math.cos(0+rad/2)),(float)(shiftY+r*Math.sin(0+rad/2)));
                for (int i = 1; i < polygon; i++){
                    path.lineTo((float)(shiftX+radius*Math.cos(rad*i)),(float)(shiftY+radius*Math.sin(rad*i)));
                    path.lineTo((float)(shiftX+r*Math.cos(rad*i+rad/2)),(float)(shiftY+r*Math.sin(rad*i+rad/2)));
                }
                path.close();
            }
            else{
                rad= 2 * Math.PI/ polygon;
                path.reset();
                path.moveTo((float)(shiftX+radius*Math.cos(0)),(float)(shiftY+radius*Math.sin(0)));
                for (int i = 1; i < polygon; i++){
                    path.lineTo((float)(shiftX+radius*Math.cos(rad*i)),(float)(shiftY+radius*Math.sin(rad*i)));
                }
                path.close();
            }
            // The pivot is the polygon's centre, so rotation 90 moves the first vertex from
            // straight right of the centre to straight below it.
            if (rotation != 0) {
                Matrix mx = new Matrix();
                mx.setRotate(rotation, shiftX, shiftY);
                path.transform(mx);
            }
        }else{
            // dent, corner and rotation are not applied to the circle.
            path.addCircle(shiftX, shiftY, radius, Path.Direction.CCW);
        }
        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * With faces null, an empty array or ignoreFaces true, the result is the plain drawFaceCurve
     * layer. Otherwise one curve per face is drawn onto a single layer. Each curve is centred on
     * the nose base x and the upper eye's y, sized to the eye distance and rotated with the eye
     * line. Landmark positions are used directly as canvas pixels, so the faces must come from an
     * image of the working size.
     */
    public static Bitmap drawFaceShape(int shiftX, int shiftY, int pathStyle, int size, int rotation, SparseArray<Face> faces, boolean ignoreFaces) {

        // Starts as the default centre x and is overwritten by each face's nose base; it is not
        // reset between faces, so a face without a nose base reuses the last value.
        int centerX = width / 2 + shiftX;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        // With faces null the layer allocated above is replaced by a fresh drawFaceCurve layer.
        if (faces == null) {
            layer = drawFaceCurve(shiftX, shiftY, pathStyle, size, rotation);
        } else {
            if (faces.size() != 0 && !ignoreFaces) {
                for (int i = 0; i < faces.size(); i++) {
                    int leftEyeY = 0;
                    int rightEyeY = 0;
                    int leftEyeX = 0;
                    int rightEyeX = 0;
                    // the shape sits on the nose base and is tilted along the line between the eyes
                    for (Landmark landmark : faces.valueAt(i).getLandmarks()) {
                        switch (landmark.getType()) {
                            case Landmark.LEFT_EYE:
                                leftEyeX = (int) landmark.getPosition().x;
                                leftEyeY = (int) landmark.getPosition().y;
                                break;
                            case Landmark.NOSE_BASE:
                                centerX = (int) landmark.getPosition().x;
                                break;
                            case Landmark.RIGHT_EYE:
                                rightEyeX = (int) landmark.getPosition().x;
                                rightEyeY = (int) landmark.getPosition().y;
                                break;
                            default:
                                break;
                        }
                    }

                    // Landmark positions are truncated to int and 0 serves as the not-found
                    // marker, so a landmark at exactly x or y 0 counts as missing. One face
                    // lacking a landmark makes the whole call return a single default curve,
                    // discarding faces already drawn on this layer.
                    if (centerX == 0 || leftEyeX == 0 || leftEyeY == 0 || rightEyeX == 0 || rightEyeY == 0) {
                        return drawFaceCurve(shiftX, shiftY, pathStyle, size, rotation);
                    }

                    // size becomes the eye distance and rotation comes from the eye line's tilt.
                    // The law-of-cosines fraction reduces to dx / distance, so acos gives the tilt
                    // in radians, which is multiplied by 50 and by the sign of the tilt. Example:
                    // left eye (300, 410) and right eye (200, 400) give dx 100, dy 10, distance
                    // 100.5, size 100, acos(0.995) = 0.0997 and rotation (int) 4.98 = 4. With dx 0
                    // the fraction is infinite, acos returns NaN and the cast gives 0.
                    int dx = leftEyeX - rightEyeX;
                    if (leftEyeY > rightEyeY) {
                        int dy = leftEyeY - rightEyeY;
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        size = (int) distance;
                        rotation = (int) (Math.acos((dx * dx + distance * distance - dy * dy) / (distance * (dx * 2))) * 100.0 / 2.0);
                        leftEyeY = rightEyeY;
                    } else if (leftEyeY < rightEyeY) {
                        int dy = rightEyeY - leftEyeY;
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        size = (int) distance;
                        rotation = (int) (Math.acos((dx * dx + distance * distance - dy * dy) / (distance * (dx * 2))) * -100.0 / 2.0);
                    } else {
                        // Level eyes only reset rotation; size keeps the value passed in, or the
                        // previous face's eye distance.
                        rotation = 0;
                    }

                    Path path = new Path();
                    path.reset();
                    path.moveTo(centerX, leftEyeY + size * 0.06F);
                    path.quadTo(centerX - size * 0.13F, leftEyeY + size * 0.06F, centerX - size * 0.2F, leftEyeY + size * 0.3F);
                    path.quadTo(centerX - size * 0.26F, leftEyeY + size * 0.66F, centerX - size * 0.9F, leftEyeY + size * 0.5F);
                    path.quadTo(centerX - size * 1.1F, leftEyeY + size * 0.4F, centerX - size * 1.1F, leftEyeY);
                    path.quadTo(centerX - size * 1.1F, leftEyeY - size * 0.04F, centerX - size * 1.15F, leftEyeY - size * 0.05F);
                    path.quadTo(centerX - size * 1.17F, leftEyeY - size * 0.1F, centerX - size * 1.15F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX - size * 0.6F, leftEyeY - size * 0.25F, centerX - size * 0.2F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX, leftEyeY - size * 0.1F, centerX + size * 0.2F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX + size * 0.6F, leftEyeY - size * 0.25F, centerX + size * 1.15F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX + size * 1.17F, leftEyeY - size * 0.1F, centerX + size * 1.15F, leftEyeY - size * 0.05F);
                    path.quadTo(centerX + size * 1.1F, leftEyeY - size * 0.04F, centerX + size * 1.1F, leftEyeY);
                    path.quadTo(centerX + size * 1.1F, leftEyeY + size * 0.4F, centerX + size * 0.9F, leftEyeY + size * 0.5F);
                    path.quadTo(centerX + size * 0.26F, leftEyeY + size * 0.66F, centerX + size * 0.2F, leftEyeY + size * 0.3F);
                    path.quadTo(centerX + size * 0.13F, leftEyeY + size * 0.06F, centerX, leftEyeY + size * 0.06F);
                    path.close();

                    if (rotation != 0) {
                        Matrix mx = new Matrix();
                        mx.setRotate(rotation, centerX, leftEyeY);
                        path.transform(mx);
                    }
                    canvasBitmap.drawPath(path, paint);
                }
                // Returning here keeps the multi-face layer; the line below is reached only when
                // faces is empty or ignoreFaces is true.
                return layer;
            }
            layer = drawFaceCurve(shiftX, shiftY, pathStyle, size, rotation);
        }

        return layer;
    }

    /**
     * A single cubic stroke in drawColor, roughened by DiscretePathEffect, which gets segmentLength and
     * deviation as they are. pathType 0 runs from the top edge at
     * curveStartX to the bottom at curveEndX, 1 runs from the left edge at curveStartY to the
     * right at curveEndY, and other types draw nothing.
     */
    static public Bitmap drawScribbleLine(int pathStyle, int pathType, int segmentLength, int deviation, boolean isRandom) {

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint scribbleRift = new Paint();
        // DiscretePathEffect chops the path into pieces about segmentLength long and shifts each
        // joint randomly by up to deviation, so every draw of the same curve comes out differently
        // jagged.
        PathEffect myPath= new DiscretePathEffect(segmentLength, deviation);
        scribbleRift.setPathEffect(myPath);
        scribbleRift.setColor(drawColor);
        scribbleRift.setStyle(Paint.Style.STROKE);
        // The paint is always a stroke, so pathStyle 0 gives a one-pixel hairline rather than a
        // fill.
        scribbleRift.setStrokeWidth(pathStyle);

        // Random values go into the shared curve fields, so a later call with isRandom false, here
        // or in drawScribbleMask or drawCurveMask, redraws this curve. With isRandom false and
        // every field still at its initial 0, pathType 0 runs from (0, 0) with both control points
        // at the origin to (0, height), straight down the left edge.
        if(isRandom){
            Random r = new Random();

            curveStartY = r.nextInt(height);
            curveStartX = r.nextInt(width);
            curveEndY = r.nextInt(height);
            curveEndX = r.nextInt(width);

            curveControlY1 = r.nextInt(height);
            curveControlX1 = r.nextInt(width);
            curveControlY2 = r.nextInt(height);
            curveControlX2 = r.nextInt(width);

        }
        Path pathScribble = new Path();
        pathScribble.reset();

        switch (pathType) {
            case 0:
                pathScribble.moveTo(curveStartX,0);
                pathScribble.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,curveEndX,height);
                break;
            case 1:
                pathScribble.moveTo(0,curveStartY);
                pathScribble.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,width,curveEndY);
                break;

        }
        canvasBitmap.drawPath(pathScribble, scribbleRift);

        return layer;
    }

    /**
     * Builds the final mask from three layers. First the backdrop if there is one, then the
     * overlay with DARKEN, whose alpha is the union Sa + Da − Sa·Da, then DST_OUT with
     * cutoutLayer, which keeps the mask only where cutoutLayer is transparent. Callers read only
     * the mask's alpha through DST_IN, so an opaque backdrop makes the whole mask opaque before
     * cutoutLayer is cut out.
     */
    private static Bitmap applyFrameMask(Bitmap overlay){
        Bitmap result = null;
        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Paint paint = new Paint();
        Canvas canvasBitmap = new Canvas(result);

        // Drawn with a null paint, so plain source-over; the backdrop's alpha is the starting
        // alpha of every mask.
        if(backdrop != null){
            canvasBitmap.drawBitmap(backdrop, 0, 0, null);
        }

        // Both branches merge the overlay the same way; only the cut by cutoutLayer differs.
        if(cutoutLayer != null){
            //first
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvasBitmap.drawBitmap(overlay, 0, 0, paint);

            //second
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // With a fully opaque cutoutLayer this empties the mask, and the masked image comes
            // out fully transparent.
            canvasBitmap.drawBitmap(cutoutLayer, 0, 0, paint);

            paint.reset();
        }else{
            //first
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvasBitmap.drawBitmap(overlay, 0, 0, paint);
        }
        return result;
    }

    /**
     * Shifts every colour channel of source by one offset and keeps alpha; the matrix result is
     * clamped to 0 to 255. offset is (level − 25) × 10 − 5, so level 25 gives −5, level 30 gives
     * 45 and level 0 gives −255, which turns every pixel black. The output has the working size,
     * not the source's: a larger source is cropped at the right and bottom, and a smaller one
     * leaves the rest transparent.
     */
    public static Bitmap adjustBrightness(Bitmap source, int level) {
        int offset = (level - 25) * 10 - 5;

        Bitmap result;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        // Rows produce R, G, B and A; the identity diagonal keeps each channel's own value and the
        // fifth column adds offset to the three colour channels only.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source, 0, 0, paint);

        return result;
    }

    /**
     * The same steps as applyFrameMask, but the overlay is placed at (locX, locY). cutoutLayer is
     * still cut out at the origin.
     */
    private static Bitmap compositeOnBackdrop(Bitmap overlay, int locX, int locY){
        Bitmap result = null;
        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Paint paint = new Paint();
        Canvas canvasBitmap = new Canvas(result);

        if(backdrop != null){
            canvasBitmap.drawBitmap(backdrop, 0, 0, null);
        }
        if(cutoutLayer != null){
            //first
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            // A negative locX or locY, as drawImageMask passes, moves the overlay up or left so
            // that its middle lines up with the working area.
            canvasBitmap.drawBitmap(overlay, locX, locY, paint);

            //second
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvasBitmap.drawBitmap(cutoutLayer, 0, 0, paint);

            paint.reset();
        }else{
            //first
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvasBitmap.drawBitmap(overlay, locX, locY, paint);
        }
        return result;
    }

    /**
     * Masks sourceImage to a random scatter of rhoPoints soft dots. Each dot gets a random centre
     * in the working area, a radius below rhoRadius, an alpha from 0 to 254 and a black blur
     * shadow of radius 0 to 49, where radius 0 turns the shadow off for that dot. rhoRadius must
     * be above 0, because Random.nextInt rejects a bound of 0 or less. Overlapping dots combine by
     * source-over, so their alpha builds up where they meet.
     */
    static public Bitmap scatterCircleMask(Bitmap sourceImage, int rhoRadius, int rhoPoints, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Random r = new Random();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for(int i=0;i<rhoPoints;i++){
            // setColor ran once before the loop; setAlpha after it changes only the alpha and
            // leaves the colour black.
            paint.setAlpha(r.nextInt(255));
            paint.setShadowLayer(r.nextInt(50), 0, 0, Color.BLACK);
            canvasBitmap.drawCircle(r.nextInt(width), r.nextInt(height), r.nextInt(rhoRadius), paint);
        }

        // reset clears colour, shadow and any path effect, so the paint reused for the final
        // DST_IN draw carries only the alpha and mode set there; the other mask methods reset
        // their paint for the same reason.
        paint.reset();

        // applyFrameMask may add the backdrop and cut cutoutLayer out before the mask is used, and
        // the result also stays in maskBitmap.
        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(sourceImage, 0, 0, null);
        // DST_IN keeps the destination image scaled by the mask's alpha times maskWeight / 255.
        // Example: a dot of alpha 200 with maskWeight 255 leaves the image at about 78 % opacity
        // there, maskWeight 128 halves that, and areas with no dot become fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAlpha(maskWeight);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawHalfScreen: the same four type codes pick the kept side of the split at
     * width / 2 + shiftX or height / 2 + shiftY. A nonzero shadowWeight blurs a black shadow of
     * that radius around the filled side, so the image fades across the split instead of ending
     * sharply. An unknown type leaves the shape empty, so without a backdrop the result is fully
     * transparent.
     */
    static public Bitmap drawShadowedHalfMask(Bitmap sourceImage, int shapeType, int shiftX, int shiftY, int shadowWeight, int maskWeight){

        Bitmap rhoShape = null;
        Bitmap result = null;

        int midX = width/2;
        int midY = height/2;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // The shadow is black and centred under the shape, so it extends the mask's alpha a little
        // past the filled edge.
        if (shadowWeight != 0) {
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        Path path = new Path();
        path.reset();

        switch (shapeType) {
            case 1:
                path.moveTo(0, 0);
                path.lineTo(midX + shiftX, 0);
                path.lineTo(midX + shiftX, height);
                path.lineTo(0, height);
                break;
            case 3:
                path.moveTo(0, midY + shiftY);
                path.lineTo(width, midY + shiftY);
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
            case 5:
                path.moveTo(midX + shiftX, 0);
                path.lineTo(midX + shiftX, height);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            case 7:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, midY + shiftY);
                path.lineTo(0, midY + shiftY);
                break;
        }

        path.close();

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(sourceImage, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawPolygonShape. invertShape fills the layer white and erases the shape with
     * CLEAR, so the image is kept everywhere except the shape; the shadow is then never applied.
     */
    static public Bitmap drawPolygonMask(Bitmap bitmap, int shiftX, int shiftY, int radius, int pathStyle, int polygon, int dent, int corner, int rotation, boolean invertShape, int shadowWeight, int maskWeight) {

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        // The CLEAR paint erases whatever the shape covers, turning the white fill transparent
        // there; CLEAR ignores the source colour, so the black set below matters only without
        // invertShape.
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);

        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        if (polygon != 0){
            PathEffect pFX;

            if (corner!=0) {
                pFX= new CornerPathEffect(corner);
                paint.setPathEffect(pFX);
            }

            double rad =   0;

            if (dent != 0) {
                rad= 2 * Math.PI/ polygon;
                double r = dent;
                path.reset();
                path.moveTo((float)(shiftX+radius*Math.cos(0)),(float)(shiftY+radius*Math.sin(0)));
                path.lineTo((float)(shiftX+r*Math.cos(0+rad/2)),(float)(shiftY+r*Math.sin(0+rad/2)));
                for (int i = 1; i < polygon; i++){
                    path.lineTo((float)(shiftX+radius*Math.cos(rad*i)),(float)(shiftY+radius*Math.sin(rad*i)));
                    path.lineTo((float)(shiftX+r*Math.cos(rad*i+rad/2)),(float)(shiftY+r*Math.sin(rad*i+rad/2)));
                }
                path.close();
            }
            else{
                rad= 2 * Math.PI/ polygon;
                path.reset();
                path.moveTo((float)(shiftX+radius*Math.cos(0)),(float)(shiftY+radius*Math.sin(0)));
                for (int i = 1; i < polygon; i++){
                    path.lineTo((float)(shiftX+radius*Math.cos(rad*i)),(float)(shiftY+radius*Math.sin(rad*i)));
                }
                path.close();
            }
            if (rotation != 0) {
                Matrix mx = new Matrix();
                mx.setRotate(rotation, shiftX, shiftY);
                path.transform(mx);
            }
        }else{
            path.addCircle(shiftX, shiftY, radius, Path.Direction.CCW);
        }
        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Masks foreImage to one stroked line repeated into parallel stripes. pathType 0 draws the
     * top-left to bottom-right diagonal, 1 a vertical line at x = width / 2 + shiftX, 2 the other
     * diagonal and 3 a horizontal line at y = height / 2 + shiftY; other values draw nothing. The
     * lines are always stroked pathStyle wide, and invertShape and shadowWeight work as in
     * drawPolygonMask.
     */
    static public Bitmap drawStripeMask(Bitmap foreImage, int shiftX, int shiftY, int pathStyle, int pathType, int pathM, int spacing, boolean invertShape, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        path.reset();

        float x=0;
        float y=0;

        // The step between stripes is pathStyle × (1 + spacing / 10), with 10F keeping the
        // fraction: pathStyle 10 and spacing 5 give 15 px, a 5 px gap between vertical or
        // horizontal stripes. The diagonal types move by the step on both axes, which on a square
        // area puts stripes about 1.41 times the step apart.
        float newWidth=(float)(pathStyle*(1+spacing/10F));

        if(pathType==0){
            path.moveTo(0, 0);
            path.lineTo(width, height);
            x=-(newWidth);
            y=newWidth;
        }

        if(pathType==1){
            path.moveTo(shiftX, 0);
            path.lineTo(shiftX, height);
            x=newWidth;
            y=0;
        }

        if(pathType==2){
            path.moveTo(width, 0);
            path.lineTo(0, height);
            x=newWidth;
            y=newWidth;
        }

        if(pathType==3){
            path.moveTo(0, shiftY);
            path.lineTo(width, shiftY);
            y=newWidth;
        }

        canvasBitmap.drawPath(path, paint);

        // repeat the line, shifting it alternately forwards and backwards
        if(pathM!=1){
            Matrix mx = new Matrix();
            mx.setTranslate(x,y);
            boolean isOrigin=true;
            // path.transform moves the path in place, so the offsets add up: i = 0 redraws the
            // first line where it is, and the following draws sit at −1, +1, −2, +2 steps and so
            // on, filling both sides of the first line. pathM 1 skips the loop, and 0 or a
            // negative count leaves only the first line because the loop does not run.
            for (int i = 0; i < pathM; i++) {
                if(isOrigin){
                    mx.setTranslate(x*i, y*i);
                    isOrigin=false;
                }else{
                    mx.setTranslate(-x*i, -y*i);
                    isOrigin=true;
                }
                path.transform(mx);
                canvasBitmap.drawPath(path, paint);
            }
        }
        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(foreImage, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;

    }

    /**
     * Mask version of drawRotatedDiamond: half-height length and half-width widthTenths / 10 ×
     * length, rotated about its centre. invertShape, shadowWeight and corner work as in the other
     * shape masks.
     */
    static public Bitmap drawRhombusMask(Bitmap foreImage, int shiftX, int shiftY, int pathStyle, int length, int widthTenths, int rotation, boolean invertShape, int shadowWeight, int maskWeight, int corner) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        if (corner!=0) {
            PathEffect pFX = new CornerPathEffect(corner);
            paint.setPathEffect(pFX);
        }
        Path path = new Path();

        path.reset();

        path.moveTo(shiftX - (widthTenths/10F * length),shiftY-(1F * length));
        path.lineTo(shiftX + (widthTenths/10F * length),shiftY-(1F * length));
        path.lineTo(shiftX + (widthTenths/10F * length),shiftY+(1F * length));
        path.lineTo(shiftX - (widthTenths/10F * length),shiftY+(1F * length));

        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, shiftX, shiftY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask(rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(foreImage, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawFaceCurve, centred at (width / 2 + shiftX, height / 2 + shiftY) with the
     * same outline, fill and rotation rules. drawFaceLandmarkMask falls back to it, passing its
     * own relative offsets, when it has no usable face.
     */
    static private Bitmap drawFaceCurveMask(Bitmap bitmap, int shiftX, int shiftY, int pathStyle, int size, int rotation, boolean invertShape, int shadowWeight, int maskWeight) {

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        Path path = new Path();

        path.reset();

        path.moveTo(shiftX, shiftY + size*0.06F);
        path.quadTo(shiftX-size*0.13F,shiftY + size*0.06F,shiftX-size*0.2F,shiftY + size*0.3F);
        path.quadTo(shiftX-size*0.26F,shiftY + size*0.66F,shiftX-size*0.9F,shiftY + size*0.5F);
        path.quadTo(shiftX-size*1.1F,shiftY + size*0.4F,shiftX-size*1.1F,shiftY);
        path.quadTo(shiftX-size*1.1F,shiftY - size*0.04F,shiftX-size*1.15F,shiftY - size*0.05F);
        path.quadTo(shiftX-size*1.17F,shiftY - size*0.1F,shiftX-size*1.15F,shiftY - size*0.15F);
        path.quadTo(shiftX-size*0.6F,shiftY - size*0.25F,shiftX-size*0.2F,shiftY - size*0.15F);
        path.quadTo(shiftX,shiftY - size*0.1F,shiftX+size*0.2F,shiftY - size*0.15F);
        path.quadTo(shiftX+size*0.6F,shiftY - size*0.25F,shiftX+size*1.15F,shiftY - size*0.15F);
        path.quadTo(shiftX+size*1.17F,shiftY - size*0.1F,shiftX+size*1.15F,shiftY - size*0.05F);
        path.quadTo(shiftX+size*1.1F,shiftY - size*0.04F,shiftX+size*1.1F,shiftY);
        path.quadTo(shiftX+size*1.1F,shiftY + size*0.4F,shiftX+size*0.9F,shiftY + size*0.5F);
        path.quadTo(shiftX+size*0.26F,shiftY + size*0.66F,shiftX+size*0.2F,shiftY + size*0.3F);
        path.quadTo(shiftX+size*0.13F,shiftY + size*0.06F,shiftX,shiftY + size*0.06F);
        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, shiftX, shiftY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawRotatedRect: the area inset by margin, rounded by corner and rotated
     * about (width / 2 + shiftX, height / 2 + shiftY). With invertShape the image is kept only
     * outside the rectangle, which leaves a frame of width margin when rotation is 0.
     */
    static public Bitmap drawRectMask(Bitmap bitmap, int shiftX, int shiftY, int pathStyle, int margin, int rotation, boolean invertShape, int shadowWeight, int maskWeight, int corner) {

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        if (corner!=0) {
            PathEffect pFX = new CornerPathEffect(corner);
            paint.setPathEffect(pFX);
        }
        Path path = new Path();

        path.reset();
        path.moveTo(margin, margin);
        path.lineTo(width - margin, margin);
        path.lineTo(width - margin, height - margin);
        path.lineTo(margin, height - margin);
        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, shiftX, shiftY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;

    }

    /**
     * Mask version of drawFaceShape with the same face handling: one curve per face, sized and
     * tilted from the eyes, or a single drawFaceCurveMask result when faces is null, empty,
     * ignored or missing a landmark. All face curves go onto one scratch layer, so the image is
     * cut once by the combined mask.
     */
    static public Bitmap drawFaceLandmarkMask(Bitmap bitmap, int shiftX, int shiftY, int pathStyle, int size, int rotation, boolean invertShape, int shadowWeight, int maskWeight, SparseArray<Face> faces, boolean ignoreFaces ) {

        int centerX = width / 2 + shiftX;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        if (faces == null) {
            // The bitmaps allocated above are dropped here; the fallback builds its own and
            // returns a finished result.
            result = drawFaceCurveMask(bitmap, shiftX, shiftY, pathStyle, size, rotation, invertShape, shadowWeight, maskWeight);
        } else {
            if (faces.size() != 0 && !ignoreFaces) {
                for (int i = 0; i < faces.size(); i++) {
                    int leftEyeY = 0;
                    int rightEyeY = 0;
                    int leftEyeX = 0;
                    int rightEyeX = 0;
                    // the shape sits on the nose base and is tilted along the line between the eyes
                    for (Landmark landmark : faces.valueAt(i).getLandmarks()) {
                        switch (landmark.getType()) {
                            case Landmark.LEFT_EYE:
                                leftEyeX = (int) landmark.getPosition().x;
                                leftEyeY = (int) landmark.getPosition().y;
                                break;
                            case Landmark.NOSE_BASE:
                                centerX = (int) landmark.getPosition().x;
                                break;
                            case Landmark.RIGHT_EYE:
                                rightEyeX = (int) landmark.getPosition().x;
                                rightEyeY = (int) landmark.getPosition().y;
                                break;
                            default:
                                break;
                        }
                    }

                    if (centerX == 0 || leftEyeX == 0 || leftEyeY == 0 || rightEyeX == 0 || rightEyeY == 0) {
                        return drawFaceCurveMask(bitmap, shiftX, shiftY, pathStyle, size, rotation, invertShape, shadowWeight, maskWeight);
                    }

                    int dx = leftEyeX - rightEyeX;
                    if (leftEyeY > rightEyeY) {
                        int dy = leftEyeY - rightEyeY;
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        size = (int) distance;
                        rotation = (int) (Math.acos((dx * dx + distance * distance - dy * dy) / (distance * (dx * 2))) * 100.0 / 2.0);
                        leftEyeY = rightEyeY;
                    } else if (leftEyeY < rightEyeY) {
                        int dy = rightEyeY - leftEyeY;
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        size = (int) distance;
                        rotation = (int) (Math.acos((dx * dx + distance * distance - dy * dy) / (distance * (dx * 2))) * -100.0 / 2.0);
                    } else {
                        rotation = 0;
                    }

                    Path path = new Path();
                    path.reset();
                    path.moveTo(centerX, leftEyeY + size * 0.06F);
                    path.quadTo(centerX - size * 0.13F, leftEyeY + size * 0.06F, centerX - size * 0.2F, leftEyeY + size * 0.3F);
                    path.quadTo(centerX - size * 0.26F, leftEyeY + size * 0.66F, centerX - size * 0.9F, leftEyeY + size * 0.5F);
                    path.quadTo(centerX - size * 1.1F, leftEyeY + size * 0.4F, centerX - size * 1.1F, leftEyeY);
                    path.quadTo(centerX - size * 1.1F, leftEyeY - size * 0.04F, centerX - size * 1.15F, leftEyeY - size * 0.05F);
                    path.quadTo(centerX - size * 1.17F, leftEyeY - size * 0.1F, centerX - size * 1.15F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX - size * 0.6F, leftEyeY - size * 0.25F, centerX - size * 0.2F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX, leftEyeY - size * 0.1F, centerX + size * 0.2F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX + size * 0.6F, leftEyeY - size * 0.25F, centerX + size * 1.15F, leftEyeY - size * 0.15F);
                    path.quadTo(centerX + size * 1.17F, leftEyeY - size * 0.1F, centerX + size * 1.15F, leftEyeY - size * 0.05F);
                    path.quadTo(centerX + size * 1.1F, leftEyeY - size * 0.04F, centerX + size * 1.1F, leftEyeY);
                    path.quadTo(centerX + size * 1.1F, leftEyeY + size * 0.4F, centerX + size * 0.9F, leftEyeY + size * 0.5F);
                    path.quadTo(centerX + size * 0.26F, leftEyeY + size * 0.66F, centerX + size * 0.2F, leftEyeY + size * 0.3F);
                    path.quadTo(centerX + size * 0.13F, leftEyeY + size * 0.06F, centerX, leftEyeY + size * 0.06F);
                    path.close();

                    if (rotation != 0) {
                        Matrix mx = new Matrix();
                        mx.setRotate(rotation, centerX, leftEyeY);
                        path.transform(mx);
                    }
                    canvasBitmap.drawPath(path, paint);
                }
                // The mask step sits inside the faces branch because only this path has drawn onto
                // rhoShape; every other path returns drawFaceCurveMask's finished result.
                paint.reset();

                maskBitmap = applyFrameMask (rhoShape);

                Canvas canvas = new Canvas(result);

                canvas.drawBitmap(bitmap, 0, 0, null);
                paint.setAlpha(maskWeight);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(maskBitmap, 0, 0, paint);

                return result;
            }
            result = drawFaceCurveMask(bitmap, shiftX, shiftY, pathStyle, size, rotation, invertShape, shadowWeight, maskWeight);
        }

        return result;

    }

    /**
     * centerX and centerY are the x and y offsets of the centre from the middle. Only the disc of radius
     * maskSize is painted, so outside it the layer stays transparent in both modes. With invertShape
     * the disc is clear at the centre and opaque at its rim. maskSize must be positive, since
     * RadialGradient rejects a radius of 0 or less.
     */
    static public Bitmap drawRadialMask(Bitmap bitmap, int centerX, int centerY, int maskWeight, int maskSize, boolean invertShape) {

        // The parameters are overwritten with the absolute centre: width 1000 and centerX −100 put
        // the disc's middle at x 400.
        centerX = width/2+centerX;
        centerY =  height/2+centerY;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();

        int centerColor;
        int outerColor;

        if(invertShape){
            centerColor = Color.TRANSPARENT;
            outerColor = Color.BLACK;
        }else{
            centerColor = Color.BLACK;
            outerColor = Color.TRANSPARENT;
        }

        // The gradient runs from centerColor at the middle to outerColor at radius maskSize, so
        // without invertShape the mask's alpha falls linearly from 255 to 0 and the image fades
        // out toward the rim.
        paint.setShader(new RadialGradient(centerX, centerY,maskSize, centerColor, outerColor, Shader.TileMode.MIRROR));

        canvasBitmap.drawCircle(centerX, centerY, maskSize, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawScribbleLine: the same jagged cubic stroke, drawn black with an optional
     * shadow blur, keeps the image only along the stroke. It has no invert option, and with
     * isRandom it also rewrites the shared curve fields that drawScribbleLine and drawCurveMask
     * read.
     */
    static public Bitmap drawScribbleMask(Bitmap bitmap, int pathStyle, int pathType, int segmentLength, int deviation, boolean isRandom, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint scribbleRift = new Paint();
        PathEffect myPath= new DiscretePathEffect(segmentLength, deviation);
        scribbleRift.setPathEffect(myPath);
        scribbleRift.setColor(Color.BLACK);
        scribbleRift.setStyle(Paint.Style.STROKE);
        scribbleRift.setStrokeWidth(pathStyle);

        if(shadowWeight!=0){
            scribbleRift.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        if(isRandom){
            Random r = new Random();

            curveStartY = r.nextInt(height);
            curveStartX = r.nextInt(width);
            curveEndY = r.nextInt(height);
            curveEndX = r.nextInt(width);

            curveControlY1 = r.nextInt(height);
            curveControlX1 = r.nextInt(width);
            curveControlY2 = r.nextInt(height);
            curveControlX2 = r.nextInt(width);

        }
        Path pathScribble = new Path();
        pathScribble.reset();

        switch (pathType) {
            case 0:
                pathScribble.moveTo(curveStartX,0);
                pathScribble.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,curveEndX,height);
                break;
            case 1:
                pathScribble.moveTo(0,curveStartY);
                pathScribble.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,width,curveEndY);
                break;
        }

        canvasBitmap.drawPath(pathScribble, scribbleRift);

        scribbleRift.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        scribbleRift.setAlpha(maskWeight);
        scribbleRift.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, scribbleRift);

        return result;

    }

    /**
     * Tints builtImage instead of masking it, with startColor and endColor used as colours. DARKEN keeps the
     * darker of image and colour, and SCREEN lightens. Without useGradient the flat colour startColor
     * is blended in, and endColor and direction are ignored.
     */
    static public Bitmap drawLinearGradientMask(Bitmap builtImage, int blendType, int startColor, int endColor, boolean useGradient, int direction) {

        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        Canvas canvas = new Canvas(result);

        // builtImage is drawn first because both blend modes mix the colour with the pixels
        // already present. Under both the resulting alpha is Sa + Da − Sa·Da, so where builtImage
        // is transparent the colour itself appears with its own alpha.
        canvas.drawBitmap(builtImage, 0, 0, null);

        LinearGradient linearGradient = null;

        int x0=0;
        int y0=0;
        int x1=width;
        int y1=height;

        if(useGradient){
            // direction runs the gradient: 0 top to bottom, 1 top-right to bottom-left, 2
            // right to left, 3 bottom-right to top-left, 4 bottom to top, 5 bottom-left to
            // top-right, 6 left to right, anything else top-left to bottom-right. No pixel of the
            // canvas lies past the end points, so MIRROR never repeats.
            switch (direction){
                case 0:
                    x1=0;
                    break;
                case 1:
                    x0=width;
                    x1=0;
                    break;
                case 2:
                    x0=width;
                    x1=0;
                    y1=0;
                    break;
                case 3:
                    x0=width;
                    y0=height;
                    x1=0;
                    y1=0;
                    break;
                case 4:
                    y0=height;
                    x1=0;
                    y1=0;
                    break;
                case 5:
                    y0=height;
                    y1=0;
                    break;
                case 6:
                    y1=0;
                    break;
                default:
                    break;
            }
            // blendType 1 selects DARKEN; every other value selects SCREEN.
            linearGradient = new LinearGradient(x0, y0, x1, y1, startColor, endColor, Shader.TileMode.MIRROR);
            Paint paint = new Paint();
            paint.setShader(linearGradient);

            if(blendType==1){
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            }else{
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            }
            canvas.drawPaint(paint);
        }else{
            if(blendType==1){
                canvas.drawColor(startColor, PorterDuff.Mode.DARKEN);
            }else{
                canvas.drawColor(startColor, PorterDuff.Mode.SCREEN);
            }
        }

        return result;
    }

    /**
     * Masks bitmap to stroked guide lines through the working area. patternType 0 draws the
     * top-left to bottom-right diagonal, 1 the vertical centre line, 2 the other diagonal and 3
     * the horizontal centre line; 13 draws both diagonals, 24 both centre lines, 123 both
     * diagonals plus the vertical, 134 both diagonals plus the horizontal and 1234 all four. Other
     * codes draw nothing. The lines are always stroked pathStyle wide.
     */
    static public Bitmap drawLinePatternMask(Bitmap bitmap, int pathStyle, int patternType, int rotation, boolean invertShape, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        int midX = width/2;
        int midY = height/2;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        path.reset();

        if(patternType==0||patternType==13||patternType==123||patternType==134||patternType==1234){
            path.moveTo(0, 0);
            path.lineTo(width, height);
        }

        if(patternType==1||patternType==24||patternType==123||patternType==1234) {
            path.moveTo(midX, 0);
            path.lineTo(midX, height);
        }

        if(patternType==2||patternType==13||patternType==123||patternType==134||patternType==1234){
            path.moveTo(width, 0);
            path.lineTo(0, height);
        }

        if(patternType==3||patternType==24||patternType==134||patternType==1234){
            path.moveTo(0, midY);
            path.lineTo(width, midY);
        }

        // Only patterns 0 and 2 turn about the centre; for pattern 2 the transform also runs at
        // rotation 0, where it leaves the path as it is.
        if ((rotation != 0 && patternType==0)||patternType==2) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, midX, midY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Masks foreImage to the region on one side of a cubic curve held in the shared curve fields.
     * pathType 0 keeps the area below a left-to-right curve, 1 the area left of a top-to-bottom
     * curve, 2 the area above the left-to-right curve and 3 the area right of the top-to-bottom
     * one; other types give an empty mask. Example: with isRandom false and every curve field
     * still 0, pathType 0 runs the curve along the top edge and keeps the whole image.
     */
    static public Bitmap drawCurveMask(Bitmap foreImage, int pathType, boolean isRandom, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();

        paint.setColor(Color.BLACK);

        if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        if(isRandom){
            Random r = new Random();

            curveStartY = r.nextInt(height);
            curveStartX = r.nextInt(width);

            curveEndY = r.nextInt(height);
            curveEndX = r.nextInt(width);

            curveControlY1 = r.nextInt(height);
            curveControlX1 = r.nextInt(width);
            curveControlY2 = r.nextInt(height);
            curveControlX2 = r.nextInt(width);

        }
        Path pathCurve = new Path();
        pathCurve.reset();

        // fills the area on one side of the curve
        switch (pathType) {
            case 0:
                pathCurve.moveTo(0,curveStartY);
                pathCurve.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,width,curveEndY);
                pathCurve.lineTo(width, height);
                pathCurve.lineTo(0, height);
                break;
            case 1:
                pathCurve.moveTo(curveStartX,0);
                pathCurve.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,curveEndX,height);
                pathCurve.lineTo(0, height);
                pathCurve.lineTo(0, 0);
                break;
            case 2:
                pathCurve.moveTo(0,curveStartY);
                pathCurve.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,width,curveEndY);
                pathCurve.lineTo(width, 0);
                pathCurve.lineTo(0, 0);
                break;
            case 3:
                pathCurve.moveTo(curveStartX,0);
                pathCurve.cubicTo(curveControlX1,curveControlY1,curveControlX2,curveControlY2,curveEndX,height);
                pathCurve.lineTo(width, height);
                pathCurve.lineTo(width, 0);
                break;
        }

        // close adds the last edge back to the curve's start, which completes the region bounded
        // by the curve and the two canvas edges.
        pathCurve.close();

        canvasBitmap.drawPath(pathCurve, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(foreImage, 0, 0, null);

        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Stacks bmp2 over bmp1 with plain source-over at the origin on a working-size canvas; bmp1
     * shows through where bmp2 is transparent, and anything beyond the working size is cropped.
     */
    static public Bitmap combineImages (Bitmap bmp1, Bitmap bmp2) {

        Bitmap resultBitmap = null;

        try{
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return resultBitmap;
        }

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return resultBitmap;

    }

    /**
     * Masks bitmap to the alpha of shapeImage after scaling it to the working area. The scaled
     * shape is first folded into scaledLayerOne by fitToLayerB, so each call adds its shape to
     * those of earlier calls, and the merged layer is then placed through compositeOnBackdrop at
     * the centring offset.
     */
    public static Bitmap drawImageMask(Bitmap bitmap, Bitmap shapeImage, int maskWeight) {

        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        int sHeight = shapeImage.getHeight();
        int sWidth = shapeImage.getWidth();

        int scaleWidth;
        int scaleHeight;
        int left = 0;
        int top = 0;

        // scale the shape image to cover the working area and center it
        if (width < height){
            // Example: a 1080 × 1920 area and a 1000 × 1000 shape give a 1920 × 1920 shape and
            // left −420, so 420 px are cut from each side. In the landscape branch a portrait
            // shape is fitted to the width and centred vertically; otherwise it is fitted to the
            // height and top works out to 0.
            scaleWidth = (int) ((float) height / sHeight * sWidth);
            scaleHeight = height;
            left = -((scaleWidth - width) / 2);
        }
        else{
            if (sHeight > sWidth){
                scaleHeight = (int) (sHeight * ((float) width / sWidth));
                scaleWidth = width;
            }
            else{
                scaleWidth = (int) ((float) height / sHeight * sWidth);
                scaleHeight = height;
                left = -((scaleWidth - width) / 2);
            }
            top = -((scaleHeight - height) / 2);
        }

        // fitToLayerB reads the old scaledLayerOne before this assignment replaces it, so the
        // earlier shapes are merged in first.
        scaledLayerOne = fitToLayerB(Bitmap.createScaledBitmap(shapeImage, scaleWidth, scaleHeight, true), scaleWidth, scaleHeight);
        maskBitmap = compositeOnBackdrop(scaledLayerOne, left, top);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Lightens baseImage with a faded, shifted copy of topImage. direction 1 moves the copy 20 px
     * left, 2 up, 3 right and 4 down; any other value leaves it in place. Drawing opaque black
     * with DST_IN at paint alpha alpha keeps each pixel of topImage at its own alpha × alpha /
     * 255, so alpha 128 roughly halves it. SCREEN then only brightens, so the copy shows as a
     * lighter offset echo of topImage.
     */
    public static Bitmap drawShiftedScreen(Bitmap topImage, Bitmap baseImage, int alpha, int direction) {

        int offsetY = 0;
        // offsetX starts at −20 because direction 1's case changes nothing.
        int offsetX = -20;

        Bitmap result = null;
        Bitmap solid;
        Bitmap faded;

        try{
            solid = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            faded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            solid = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            faded = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        switch (direction) {
            case 1:
                break;
            case 2:
                offsetX = 0;
                offsetY = -20;
                break;
            case 3:
                offsetX = 20;
                break;
            case 4:
                offsetX = 0;
                offsetY = 20;
                break;
            default:
                offsetX = 0;
                break;
        }

        new Canvas(solid).drawColor(Color.BLACK);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(faded);
        canvas.drawBitmap(topImage, 0, 0, null);
        paint.setAlpha(alpha);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(solid, 0, 0, paint);

        paint.reset();

        Canvas canvasResult = new Canvas(result);
        canvasResult.drawBitmap(baseImage, 0, 0, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        canvasResult.drawBitmap(faded, offsetX, offsetY, paint);

        return result;
    }

    /**
     * Masks targetImage by a crude edge map of sourceImage. sourceImage is turned grey, then its
     * pixels are scanned as one row-major sequence, so the first pixel of each row is compared
     * with the last pixel of the row above.
     */
    public static Bitmap drawEdgeMask(Bitmap sourceImage, Bitmap targetImage, boolean invert, int maskWeight) {

        Bitmap result = null;
        Bitmap edges;
        Bitmap grey;

        try{
            grey = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            edges = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            grey = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            edges = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        int clearColor = invert ? Color.BLACK : Color.WHITE;

        Canvas canvas = new Canvas(grey);
        ColorMatrix colorMatrix = new ColorMatrix();
        // setSaturation(0) replaces each channel with one weighted sum of R, G and B, so all three
        // are equal afterwards and the three-channel test below acts as a single grey comparison.
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(sourceImage, 0, 0, paint);

        int[] pixels = new int[height * width];
        grey.getPixels(pixels, 0, width, 0, 0, width, height);
        edges.setPixels(pixels, 0, width, 0, 0, width, height);

        // a pixel equal to its predecessor turns black, any change turns white
        int lastBlue = Color.BLUE;
        // Color.RED, GREEN and BLUE are packed ARGB ints and negative, so no channel value from 0
        // to 255 can match them and the first pixel always turns white.
        int lastGreen = Color.GREEN;
        int lastRed = Color.RED;
        for (int i = 0; i < height * width; i++) {
            // The last values change only on a white pixel, so a run of equal greys stays black
            // until the grey changes.
            if (lastRed == Color.red(pixels[i]) && lastGreen == Color.green(pixels[i]) && lastBlue == Color.blue(pixels[i])) {
                pixels[i] = Color.BLACK;
            } else {
                lastRed = Color.red(pixels[i]);
                lastGreen = Color.green(pixels[i]);
                lastBlue = Color.blue(pixels[i]);
                pixels[i] = Color.WHITE;
            }
        }
        edges.setPixels(pixels, 0, width, 0, 0, width, height);

        paint.reset();

        int[] edgePixels = new int[height * width];
        edges.getPixels(edgePixels, 0, width, 0, 0, width, height);
        grey.setPixels(edgePixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height * width; i++) {
            if (edgePixels[i] == clearColor) {
                // Color.TRANSPARENT is 0, so matching pixels become fully transparent and drop out of
                // the mask. With invert false the white change pixels go and the runs stay; with
                // invert true the runs go and the changes stay.
                edgePixels[i] = Color.TRANSPARENT;
            }
        }
        grey.setPixels(edgePixels, 0, width, 0, 0, width, grey.getHeight());

        paint.reset();

        // Transparent pixels give the mask no alpha; the rest are opaque, black or white alike,
        // since only alpha counts in the DST_IN step.
        maskBitmap = applyFrameMask(grey);

        Canvas canvasResult = new Canvas(result);
        canvasResult.drawBitmap(targetImage, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvasResult.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Masks bitmap to text drawn at fontSize in font, anchored at x = width / 2 + shiftX:
     * alignment 0 starts the text there, 1 centres it, 2 ends it there and other values centre it.
     * The first line sits near y = height / 2 + shiftY, and the whole block turns by rotation
     * degrees about that line's anchor. pathStyle, invertShape and shadowWeight work as in the
     * shape masks.
     */
    static public Bitmap drawTextMask(Bitmap bitmap, String text, int shiftX, int shiftY, int fontSize, Typeface font, int pathStyle, int rotation, int alignment, boolean invertShape, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        String newLine= System.getProperty("line.separator");
        Bitmap result = null;

        int lineBreakCount=0;

        shiftX = width / 2 + shiftX;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }
        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);

        switch (alignment) {
            case 0:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
            case 1:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case 2:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
        }
        paint.setTypeface(font);

        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        ArrayList<String> strList = new ArrayList<String>();
        // Each line ends at a separator, and skipping one character after it matches the "\n" that
        // Android reports. lineBreakCount counts the breaks, so lineBreakCount + 1 lines are drawn. Text
        // without a separator is drawn as one line.
        if(text.contains(newLine)){
            while(text.contains(newLine)){
                strList.add(text.substring(0, text.indexOf(newLine)));
                text=text.substring(text.indexOf(newLine)+1);
                lineBreakCount++;
            }
            strList.add(text);
        }

        // ascent is negative and descent positive, so textHeight is minus the font's ink height:
        // ascent −37 and descent 10 give −27. Subtracting half of it lowers the baseline by 13.5,
        // so height 1000 with shiftY 0 puts the first baseline at (int) 513.5 = 513, roughly
        // centring the line on y 500.
        float textHeight = paint.descent()+paint.ascent();
        int	textOffset = (int)((canvasBitmap.getHeight())/2+shiftY-(textHeight/2));

        // save and restore keep the rotation to these text draws.
        canvasBitmap.save();
        canvasBitmap.rotate(rotation, shiftX, textOffset);

        // With no separator strList stays empty, so the else branch has to draw text itself.
        if(lineBreakCount!=0){
            for(int j =0; j <= lineBreakCount; j++){
                canvasBitmap.drawText(strList.get(j), shiftX, textOffset, paint);
                // textHeight is negative, so subtracting twice it moves each later line down: with
                // −27 the next baseline is 513 + 54 = 567.
                textOffset -= 2*(textHeight);
            }
        }else{
            canvasBitmap.drawText(text, shiftX, textOffset, paint);
        }
        canvasBitmap.restore();
        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Works like drawTextMask, drawn in drawColor, with alignment meaning the same as there.
     */
    static public Bitmap drawText(String text, int shiftX, int shiftY, int fontSize, Typeface typeface, int pathStyle, int rotation, int alignment) {

        Bitmap layer = null;

        String newLine= System.getProperty("line.separator");

        int lineBreakCount=0;

        int startX = width / 2 + shiftX;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }
        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        paint.setTextSize(fontSize);

        switch (alignment) {
            case 0:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
            case 1:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case 2:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
        }
        paint.setTypeface(typeface);

        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        ArrayList<String> strList = new ArrayList<String>();
        if(text.contains(newLine)){
            while(text.contains(newLine)){
                strList.add(text.substring(0, text.indexOf(newLine)));
                text=text.substring(text.indexOf(newLine)+1);
                lineBreakCount++;
            }
            strList.add(text);
        }
        float textHeight = paint.descent()+paint.ascent();
        int	textOffset = (int)((canvasBitmap.getHeight())/2+shiftY-(textHeight/2));

        canvasBitmap.save();
        canvasBitmap.rotate(rotation, startX, textOffset);

        if(lineBreakCount!=0){
            for(int j =0; j <= lineBreakCount; j++){
                canvasBitmap.drawText(strList.get(j), startX, textOffset, paint);
                textOffset -= 2*(textHeight);
            }
        }else{
            canvasBitmap.drawText(text, startX, textOffset, paint);
        }

        canvasBitmap.restore();

        return layer;
    }

    /**
     * Fills a region bounded by the canvas edges and one split edge, in drawColor. shapeType 0 is
     * the triangle below the top-left to bottom-right diagonal and 4 the triangle above it; 2 is
     * the triangle above the other diagonal and 6 the one below it; 1 and 5 are the left and right
     * halves, 3 and 7 the top and bottom halves. Other types draw nothing.
     */
    public static Bitmap drawCornerPath(int shapeType, int start, int end) {

        int midX = width/2;
        int midY = height/2;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);

        Path path = new Path();

        path.reset();

        // start and end are the x and y of a quadratic control point for the split edge, and both
        // 0 keep it straight. The curve bends toward that point but reaches only halfway: in type
        // 1, control (width / 2 + 200, height / 2) pushes the middle of the edge to x = width / 2
        // + 100.
        switch (shapeType) {
            case 0:
                path.moveTo(0, 0);
                if(start==0&&end==0){
                    path.lineTo(width, height);
                }else{
                    path.quadTo(start, end, width, height);
                }
                path.lineTo(0, height);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(midX, 0);
                if(start==0&&end==0){
                    path.lineTo(midX, height);
                }else{
                    path.quadTo(start, end, midX, height);
                }
                path.lineTo(0, height);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                if(start==0&&end==0){
                    path.lineTo(0, height);
                }else{
                    path.quadTo(start, end, 0, height);
                }
                break;
            case 3:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, midY);
                if(start==0&&end==0){
                    path.lineTo(0, midY);
                }else{
                    path.quadTo(start, end, 0, midY);
                }
                break;
            case 4:
                path.moveTo(0, 0);
                if(start==0&&end==0){
                    path.lineTo(width, height);
                }else{
                    path.quadTo(start, end, width, height);
                }
                path.lineTo(width, 0);
                break;
            case 5:
                path.moveTo(midX, 0);
                if(start==0&&end==0){
                    path.lineTo(midX, height);
                }else{
                    path.quadTo(start, end, midX, height);
                }
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            case 6:
                path.moveTo(width, 0);
                if(start==0&&end==0){
                    path.lineTo(0, height);
                }else{
                    path.quadTo(start, end, 0, height);
                }
                path.lineTo(width, height);
                break;
            case 7:
                path.moveTo(0, midY);
                if(start==0&&end==0){
                    path.lineTo(width, midY);
                }else{
                    path.quadTo(start, end, width, midY);
                }
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
        }

        path.close();

        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * Draws a heart of four quadratic segments around (width / 2 + shiftX, height / 2 + shiftY).
     * The tip lies 2 × size below the centre, the notch between the lobes 1.45 × size above it and
     * the lobes' outer points 2 × size to each side, with control points reaching 2.2 × size out
     * and 2.5 × size up; size 50 puts the tip 100 px below the centre. Fill, outline and rotation
     * work as in drawFaceCurve.
     */
    public static Bitmap drawHeartShape(int shiftX, int shiftY, int pathStyle, int size, int rotation) {

        int centerX = width / 2 + shiftX;
        int centerY = height / 2 + shiftY;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        Path path = new Path();

        path.reset();
        path.moveTo(centerX, centerY+size*2.0F);
        path.quadTo(centerX-size*2.2F,centerY+size*1.0F,centerX-size*2.0F,centerY-size*0.8F);
        path.quadTo(centerX-size*1.6F,centerY-size*2.5F,centerX,centerY-size*1.45F);
        path.quadTo(centerX+size*1.6F,centerY-size*2.5F,centerX+size*2.0F,centerY-size*0.8F);
        path.quadTo(centerX+size*2.2F,centerY+size*1.0F,centerX,centerY+size*2.0F);
        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, centerX, centerY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * Layer version of drawStripeMask in drawColor: the same four line types, step and alternating
     * repeats, with the vertical and horizontal lines at width / 2 + shiftX and height / 2 +
     * shiftY.
     */
    public static Bitmap drawStripeLines(int shiftX, int shiftY, int pathStyle, int pathType, int pathM, int spacing) {

        int midX = width/2;
        int midY = height/2;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        path.reset();

        float x=0;
        float y=0;

        float newWidth=(float)(pathStyle*(1+spacing/10F));

        if(pathType==0){
            path.moveTo(0, 0);
            path.lineTo(width, height);
            x=-(newWidth);
            y=newWidth;
        }

        if(pathType==1){
            path.moveTo(midX + shiftX, 0);
            path.lineTo(midX + shiftX, height);
            x=newWidth;
        }

        if(pathType==2){
            path.moveTo(width, 0);
            path.lineTo(0, height);
            x=newWidth;
            y=newWidth;
        }

        if(pathType==3){
            path.moveTo(0, midY + shiftY);
            path.lineTo(width, midY + shiftY);
            y=newWidth;
        }

        canvasBitmap.drawPath(path, paint);

        // repeat the line, shifting it alternately forwards and backwards
        if(pathM!=1){
            Matrix mx = new Matrix();
            mx.setTranslate(x,y);
            boolean isOrigin=true;
            for (int i = 0; i < pathM; i++) {
                if(isOrigin){
                    mx.setTranslate(x*i, y*i);
                    isOrigin=false;
                }else{
                    mx.setTranslate(-x*i, -y*i);
                    isOrigin=true;
                }
                path.transform(mx);
                canvasBitmap.drawPath(path, paint);
            }
        }

        return layer;
    }

    /**
     * Shrinks bitmap so its longer side is maxSize, keeping the aspect ratio; null is returned as
     * is. Example: 4000 × 3000 with maxSize 1000 has ratio 1.333 and becomes 1000 × 750. A
     * landscape or portrait image below maxSize comes back untouched, a square one at or below
     * maxSize is rescaled to its own size, and a larger square becomes maxSize × maxSize. Unlike
     * the other methods it ignores the working size.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxSize){
        if(bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratio = (float) w / h;
            if (w > h) {
                if (w >= maxSize) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, (int) (maxSize / ratio), true);
                }
            } else if (h > w) {
                if (h >= maxSize) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (maxSize * ratio), maxSize, true);
                }
            } else if (w <= maxSize && h <= maxSize) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, maxSize, true);
            }
        }
        return bitmap;
    }

    /**
     * The mask fades from transparent at the start point to opaque black at the end point, with
     * direction meaning the same as in drawLinearGradientMask.
     */
    public static Bitmap drawGradientFadeMask(Bitmap bitmap, int maskWeight, int direction) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();

        int x0=0;
        int y0=0;
        int x1=width;
        int y1=height;

        switch (direction){
            case 0:
                x1=0;
                break;
            case 1:
                x0=width;
                x1=0;
                break;
            case 2:
                x0=width;
                x1=0;
                y1=0;
                break;
            case 3:
                x0=width;
                y0=height;
                x1=0;
                y1=0;
                break;
            case 4:
                y0=height;
                x1=0;
                y1=0;
                break;
            case 5:
                y0=height;
                y1=0;
                break;
            case 6:
                y1=0;
                break;
            default:
                break;
        }

        // Alpha rises linearly from 0 to 255 between the end points; with direction 0 the fade
        // runs down the image, so a pixel halfway down keeps about half its opacity before
        // maskWeight scales it further.
        paint.setShader(new LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.MIRROR));
        canvasBitmap.drawPaint(paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawCornerPath with the same eight regions and control-point rule;
     * shadowWeight blurs the region's edge. It has no invert option, and an unknown shapeType
     * gives an empty mask.
     */
    static public Bitmap drawCornerPathMask(Bitmap bitmap, int shapeType, int start, int end, int shadowWeight, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        int midX = width/2;
        int midY = height/2;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        Path path = new Path();

        path.reset();

        switch (shapeType) {
            case 0:
                path.moveTo(0, 0);
                if(start==0&&end==0){
                    path.lineTo(width, height);
                }else{
                    path.quadTo(start, end, width, height);
                }
                path.lineTo(0, height);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(midX, 0);
                if(start==0&&end==0){
                    path.lineTo(midX, height);
                }else{
                    path.quadTo(start, end, midX, height);
                }
                path.lineTo(0, height);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                if(start==0&&end==0){
                    path.lineTo(0, height);
                }else{
                    path.quadTo(start, end, 0, height);
                }
                break;
            case 3:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, midY);
                if(start==0&&end==0){
                    path.lineTo(0, midY);
                }else{
                    path.quadTo(start, end, 0, midY);
                }
                break;
            case 4:
                path.moveTo(0, 0);
                if(start==0&&end==0){
                    path.lineTo(width, height);
                }else{
                    path.quadTo(start, end, width, height);
                }
                path.lineTo(width, 0);
                break;
            case 5:
                path.moveTo(midX, 0);
                if(start==0&&end==0){
                    path.lineTo(midX, height);
                }else{
                    path.quadTo(start, end, midX, height);
                }
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            case 6:
                path.moveTo(width, 0);
                if(start==0&&end==0){
                    path.lineTo(0, height);
                }else{
                    path.quadTo(start, end, 0, height);
                }
                path.lineTo(width, height);
                break;
            case 7:
                path.moveTo(0, midY);
                if(start==0&&end==0){
                    path.lineTo(width, midY);
                }else{
                    path.quadTo(start, end, width, midY);
                }
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
        }

        path.close();

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Mask version of drawHeartShape; invertShape and shadowWeight work as in the other shape
     * masks, so with invertShape the image is kept everywhere except inside the heart.
     */
    static public Bitmap drawHeartMask(Bitmap bitmap, int shiftX, int shiftY, int pathStyle, int size, int rotation, boolean invertShape, int shadowWeight, int maskWeight) {

        shiftX=width/2+shiftX;
        shiftY=height/2+shiftY;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);
        if (pathStyle != 0) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(pathStyle);

        Path path = new Path();

        path.reset();
        path.moveTo(shiftX, shiftY+size*2.0F);
        path.quadTo(shiftX-size*2.2F,shiftY+size*1.0F,shiftX-size*2.0F,shiftY-size*0.8F);
        path.quadTo(shiftX-size*1.6F,shiftY-size*2.5F,shiftX,shiftY-size*1.45F);
        path.quadTo(shiftX+size*1.6F,shiftY-size*2.5F,shiftX+size*2.0F,shiftY-size*0.8F);
        path.quadTo(shiftX+size*2.2F,shiftY+size*1.0F,shiftX,shiftY+size*2.0F);

        path.close();

        if (rotation != 0) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, shiftX, shiftY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Masks targetImage to the light or dark areas of sourceImage. With invert false black pixels
     * become transparent, so the image shows where sourceImage is light; with invert true the
     * white pixels go and the dark areas remain.
     */
    public static Bitmap drawThresholdMask(Bitmap sourceImage, Bitmap targetImage, boolean invert, int maskWeight) {

        Bitmap result = null;
        Bitmap thresholded;
        Bitmap grey;

        try{
            grey = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            thresholded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            grey = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            thresholded = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        int clearColor = invert ? Color.WHITE : Color.BLACK;

        Canvas canvas = new Canvas(grey);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        // push every channel to full black or full white around mid grey
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                255, 0, 0, 1, -32640,
                0, 255, 0, 1, -32640,
                0, 0, 255, 1, -32640,
                0, 0, 0, 1, 0}));
        // postConcat runs this matrix after the greying. For an opaque pixel each channel becomes
        // 255 × c + 255 − 32640 = 255 × (c − 127), clamped to 0..255, so grey 127 maps to 0 and
        // grey 128 to 255.
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(sourceImage, 0, 0, paint);

        paint.reset();

        int[] pixels = new int[height * width];
        grey.getPixels(pixels, 0, width, 0, 0, width, height);
        thresholded.setPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height * width; i++) {
            // The test needs an exact match, alpha included; a partly transparent source pixel
            // keeps its own alpha and stays in the mask.
            if (pixels[i] == clearColor) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        thresholded.setPixels(pixels, 0, width, 0, 0, width, height);

        paint.reset();

        maskBitmap = applyFrameMask(thresholded);

        Canvas canvasResult = new Canvas(result);
        canvasResult.drawBitmap(targetImage, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvasResult.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Layer version of drawLinePatternMask in drawColor, with the same pattern codes and the same
     * rule that rotation turns only patterns 0 and 2.
     */
    public static Bitmap drawLinePattern(int pathStyle, int patternType, int rotation) {

        int midX = width/2;
        int midY = height/2;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        path.reset();

        if(patternType==0||patternType==13||patternType==123||patternType==134||patternType==1234){
            path.moveTo(0, 0);
            path.lineTo(width, height);
        }

        if(patternType==1||patternType==24||patternType==123||patternType==1234) {
            path.moveTo(midX, 0);
            path.lineTo(midX, height);
        }

        if(patternType==2||patternType==13||patternType==123||patternType==134||patternType==1234){
            path.moveTo(width, 0);
            path.lineTo(0, height);
        }

        if(patternType==3||patternType==24||patternType==134||patternType==1234){
            path.moveTo(0, midY);
            path.lineTo(width, midY);
        }

        if ((rotation != 0 && patternType==0)||patternType==2) {
            Matrix mx = new Matrix();
            mx.setRotate(rotation, midX, midY);
            path.transform(mx);
        }

        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * Draws a comb of parallel bars, each pathStyle wide and spaced spacing + pathStyle apart.
     * type 0 raises bars from the bottom edge to about y = height / 2 + shiftY, 1 runs them from
     * the left edge to x = width / 2 + shiftX, 2 hangs them from the top edge down to height / 2 +
     * shiftY, and 3 runs them from the right edge to about width / 2 + shiftX; other types draw
     * nothing. Example: spacing 10 and pathStyle 5 place bars at 0, 15, 30 px and so on.
     */
    public static Bitmap drawLineBars(int type, int shiftX, int shiftY, int spacing, int pathStyle) {

        int midX = width/2;
        int midY = height/2;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathStyle);
        Path path = new Path();

        path.reset();

        switch (type) {
            case 0:
                // The loop runs width times whatever the step, so with a step above 1 the later
                // bars lie beyond the edge and are clipped.
                for(int x = 0; x < width; x++){
                    path.moveTo(x*(spacing+pathStyle), height);
                    path.lineTo(x*(spacing+pathStyle), height-midY+shiftY);
                }
                break;
            case 1:
                for(int x = 0; x < height; x++){
                    path.moveTo(0, x*(spacing+pathStyle));
                    path.lineTo(midX+shiftX, x*(spacing+pathStyle));
                }
                break;
            case 2:
                for(int x = 0; x < width; x++){
                    path.moveTo(x*(spacing+pathStyle), 0);
                    path.lineTo(x*(spacing+pathStyle), midY+shiftY);
                }
                break;
            case 3:
                for(int x = 0; x < height; x++){
                    path.moveTo(width, x*(spacing+pathStyle));
                    path.lineTo(width-midX+shiftX, x*(spacing+pathStyle));
                }
                break;
        }

        canvasBitmap.drawPath(path, paint);

        return layer;
    }

    /**
     * Draws source through a saturation matrix: 0 gives greyscale, 1 keeps the colours and values
     * above 1 strengthen them. saturation is an int, so only whole steps are possible.
     */
    public static Bitmap adjustByTone(Bitmap source, int saturation) {
        // also sets the working size used by every other method
        width = source.getWidth();
        height = source.getHeight();

        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        Canvas canvasResult = new Canvas(result);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvasResult.drawBitmap(source, 0, 0, paint);

        return result;
    }

    /**
     * Merges a newly scaled image into the retained scaledLayerTwo. The width and height
     * parameters shadow the static working size, so here they are the scaled image's size. On the
     * first call it only records that size in fitWidthC and fitHeightC and returns original; later
     * calls draw the previous layer centred on the new size and DARKEN original over it, which
     * unions their alpha. Example: a previous 1200 × 800 layer under a new 1000 × 800 one is drawn
     * at left −100, top 0.
     */
    private static Bitmap fitToLayerA(Bitmap original, int width, int height){
        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return null;
        }

        if(scaledLayerTwo==null){
            fitWidthC=width;
            fitHeightC=height;
            return original;
        }else{
            int left = 0;
            int top = 0;

            if(fitWidthC!=width || fitHeightC!=height){
                left = -((fitWidthC - width) / 2);
                top = -((fitHeightC - height) / 2);
            }

            fitWidthC=width;
            fitHeightC=height;

            Paint paint = new Paint();
            Canvas canvasBitmap = new Canvas(result);
            canvasBitmap.drawBitmap(scaledLayerTwo, left, top, null);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvasBitmap.drawBitmap(original, 0, 0, paint);
            return result;
        }

    }

    /**
     * Works like drawLineBars, but each bar's length is random, up to half the size, and spacing
     * works as it does there. nextInt needs midX or midY above 0, so the working size must be
     * at least 2 px in that direction.
     */
    static public Bitmap drawRandomLinesMask(Bitmap bitmap, int pathStyle, int patternType, int shiftX, int shiftY, int spacing, boolean invertShape, int shadowWeight, int maskWeight) {

        int midX = width/2;
        int midY = height/2;

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        if(invertShape){
            canvasBitmap.drawColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }else if(shadowWeight!=0){
            paint.setShadowLayer(shadowWeight, 0, 0, Color.BLACK);
        }

        paint.setColor(Color.BLACK);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(pathStyle);

        Random r = new Random();
        Path path = new Path();
        path.reset();

        switch (patternType) {
            case 0:
                for(int x = 0; x <width;x++){
                    path.moveTo(x*(spacing+pathStyle),height);
                    // nextInt(midY) returns 0 to midY − 1, so on a height of 800 each bar from the
                    // bottom edge ends between y 401 and 800, moved by shiftY.
                    path.lineTo(x*(spacing+pathStyle),height-r.nextInt(midY)+shiftY);
                }
                break;
            case 1:
                for(int x = 0; x <height;x++){
                    path.moveTo(0,x*(spacing+pathStyle));
                    path.lineTo(r.nextInt(midX)+shiftX,x*(spacing+pathStyle));
                }
                break;
            case 2:
                for(int x = 0; x <width;x++){
                    path.moveTo(x*(spacing+pathStyle),0);
                    path.lineTo(x*(spacing+pathStyle),r.nextInt(midY)+shiftY);
                }
                break;
            case 3:
                for(int x = 0; x <height;x++){
                    path.moveTo(width,x*(spacing+pathStyle));
                    path.lineTo(width-r.nextInt(midX)+shiftX,x*(spacing+pathStyle));
                }
                break;
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Scales foreImage to the working area the same way drawImageMask does and darkens it over
     * earlier calls through fitToLayerA. The cropped result is stored in cutoutLayer, which from
     * then on cuts every mask away where it is opaque. If allocation fails, the method returns
     * with nothing changed.
     */
    public static void buildOverlayLayers(Bitmap foreImage){
        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return;
        }

        Bitmap resized;

        int scaleHeight;
        int scaleWidth;

        int left = 0;
        int top = 0;

        int sHeight = foreImage.getHeight();
        int sWidth = foreImage.getWidth();

        // scale the image to cover the working area and center it
        if (width < height){
            // Example: a 1920 × 1080 area and a 1000 × 1500 image take the landscape branch with a
            // portrait image, giving 1920 × 2880, left 0 and top −900.
            scaleWidth = (int) ((float) height / sHeight * sWidth);
            scaleHeight = height;
            left = -((scaleWidth - width) / 2);
        }
        else{
            if (sHeight > sWidth){
                scaleHeight = (int) (sHeight * ((float) width / sWidth));
                scaleWidth = width;
            }
            else{
                scaleWidth = (int) ((float) height / sHeight * sWidth);
                scaleHeight = height;
                left = -((scaleWidth - width) / 2);
            }
            top = -((scaleHeight - height) / 2);
        }

        resized = Bitmap.createScaledBitmap(foreImage, scaleWidth, scaleHeight, true);

        // fitToLayerA reads the old scaledLayerTwo before this assignment replaces it, so earlier
        // images are merged in rather than lost.
        scaledLayerTwo = fitToLayerA(resized, scaleWidth, scaleHeight);

        Canvas canvasBitmap = new Canvas(result);
        // Drawing at the negative offsets crops the centred working-size window out of the larger
        // merged layer.
        canvasBitmap.drawBitmap(scaledLayerTwo, left, top, null);

        cutoutLayer = result;

    }

    /**
     * Fills a disc in drawColor at (width / 2 + shiftX, height / 2 + shiftY) with radius size / 5
     * in integer division: size 12 gives radius 2, and any size below 5 gives radius 0, which
     * draws nothing.
     */
    public static Bitmap drawCircleDot(int shiftX, int shiftY, int size) {

        int centerX = width / 2 + shiftX;
        int centerY = height / 2 + shiftY;

        Bitmap layer = null;

        try{
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return layer;
        }

        Canvas canvasBitmap = new Canvas(layer);
        Paint paint = new Paint();
        paint.setColor(drawColor);
        canvasBitmap.drawCircle(centerX, centerY, size / 5, paint);

        return layer;
    }

    /**
     * applyFrameMask cuts with the static cutoutLayer. The mask starts fully opaque, so the result
     * is image at maskWeight / 255 opacity, except where the frame cut removes it.
     */
    public static Bitmap fadeOntoLayer(Bitmap image, int maskWeight)
    {
        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }


        Canvas canvasBitmap = new Canvas(rhoShape);
        canvasBitmap.drawColor(Color.BLACK);
        Paint paint = new Paint();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Same merge as fitToLayerA, for scaledLayerOne with its sizes in fitWidthD and fitHeightD;
     * the width and height parameters likewise shadow the static fields.
     */
    private static Bitmap fitToLayerB(Bitmap original, int width, int height){

        Bitmap result = null;

        try{
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return null;
        }

        if(scaledLayerOne==null){
            fitWidthD=width;
            fitHeightD=height;
            return original;
        }else{
            int left = 0;
            int top = 0;

            // With equal sizes both offsets stay 0; otherwise the old layer moves by half the size
            // difference, so a smaller new size crops it equally on both sides.
            if(fitWidthD!=width || fitHeightD!=height){
                left = -((fitWidthD - width) / 2);
                top = -((fitHeightD - height) / 2);
            }

            fitWidthD=width;
            fitHeightD=height;

            Paint paint = new Paint();
            Canvas canvasBitmap = new Canvas(result);
            canvasBitmap.drawBitmap(scaledLayerOne, left, top, null);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvasBitmap.drawBitmap(original, 0, 0, paint);

            return result;
        }
    }

    /**
     * Masks bitmap to horizontal stripes of 3 px lines every 15 px from y 0, so the image survives
     * on about a fifth of the rows and the rest becomes transparent. The loop runs height times,
     * so most lines lie below the canvas and are clipped.
     */
    public static Bitmap drawScanLinesMask(Bitmap bitmap, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        Path path = new Path();
        path.reset();

        for (int i = 0; i < height; i++) {
            path.moveTo(0, i * 15);
            path.lineTo(width, i * 15);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

    /**
     * Masks bitmap to a grid of 3 px lines every 100 px in both directions, so the image shows
     * only along the grid. Both loops start at 1, so the first lines sit at x 100 and y 100 and
     * the top and left edges stay unlined.
     */
    public static Bitmap drawGridMask(Bitmap bitmap, int maskWeight) {

        Bitmap rhoShape = null;
        Bitmap result = null;

        try{
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch (OutOfMemoryError e) {
            rhoShape = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }catch (Exception e){
            return result;
        }

        Canvas canvasBitmap = new Canvas(rhoShape);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        Path path = new Path();
        path.reset();

        for (int i = 1; i < height; i++) {
            path.moveTo(0, i * 100);
            path.lineTo(width, i * 100);
        }
        for (int i = 1; i < width; i++) {
            path.moveTo(i * 100, 0);
            path.lineTo(i * 100, height);
        }

        canvasBitmap.drawPath(path, paint);

        paint.reset();

        maskBitmap = applyFrameMask (rhoShape);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setAlpha(maskWeight);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        return result;
    }

}
