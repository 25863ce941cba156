/*
 * Part of the uCrop stand-in (see UCropActivity): draws the image fitted to the view with a
 * movable, resizable crop frame; a fixed aspect ratio (width/height) is kept when one is given.
 */
package com.yalantis.ucrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

final class CropView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT = 2;
    private static final int TOP = 4;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 16;

    private final Bitmap bitmap;
    private final float aspect;
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minFrame;
    private int mode = NONE;
    private float lastX;
    private float lastY;

    CropView(Context context, Bitmap bitmap, float aspect) {
        super(context);
        this.bitmap = bitmap;
        this.aspect = aspect;
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minFrame = 48 * density;
        dimPaint.setColor(0x8C000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = touchRadius;
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(padding, padding, Math.max(padding + 1, w - padding), Math.max(padding + 1, h - padding));
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageMatrix.mapRect(imageBounds, src);
        frame.set(imageBounds);
        if (aspect > 0) {
            float fw = imageBounds.width();
            float fh = fw / aspect;
            if (fh > imageBounds.height()) {
                fh = imageBounds.height();
                fw = fh * aspect;
            }
            frame.set(imageBounds.centerX() - fw / 2, imageBounds.centerY() - fh / 2,
                    imageBounds.centerX() + fw / 2, imageBounds.centerY() + fh / 2);
        }
    }

    /** The frame in source-bitmap pixels. */
    RectF getCropRectInImage() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF result = new RectF();
        inverse.mapRect(result, frame);
        result.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, imageMatrix, null);
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, frame.top, dimPaint);
        canvas.drawRect(imageBounds.left, frame.bottom, imageBounds.right, imageBounds.bottom, dimPaint);
        canvas.drawRect(imageBounds.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, imageBounds.right, frame.bottom, dimPaint);
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3;
            float y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, gridPaint);
            canvas.drawLine(frame.left, y, frame.right, y, gridPaint);
        }
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hit(x, y);
                lastX = x;
                lastY = y;
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    move(x - lastX, y - lastY);
                } else if (mode != NONE) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hit(float x, float y) {
        int edges = NONE;
        if (Math.abs(x - frame.left) <= touchRadius) {
            edges |= LEFT;
        } else if (Math.abs(x - frame.right) <= touchRadius) {
            edges |= RIGHT;
        }
        if (Math.abs(y - frame.top) <= touchRadius) {
            edges |= TOP;
        } else if (Math.abs(y - frame.bottom) <= touchRadius) {
            edges |= BOTTOM;
        }
        boolean corner = (edges & (LEFT | RIGHT)) != 0 && (edges & (TOP | BOTTOM)) != 0;
        if (corner) {
            return edges;
        }
        if (frame.contains(x, y)) {
            return aspect > 0 || edges == NONE ? MOVE : edges;
        }
        return NONE;
    }

    private void move(float dx, float dy) {
        dx = Math.max(imageBounds.left - frame.left, Math.min(imageBounds.right - frame.right, dx));
        dy = Math.max(imageBounds.top - frame.top, Math.min(imageBounds.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resize(float x, float y) {
        RectF next = new RectF(frame);
        if ((mode & LEFT) != 0) {
            next.left = Math.max(imageBounds.left, Math.min(x, next.right - minFrame));
        }
        if ((mode & RIGHT) != 0) {
            next.right = Math.min(imageBounds.right, Math.max(x, next.left + minFrame));
        }
        if ((mode & TOP) != 0) {
            next.top = Math.max(imageBounds.top, Math.min(y, next.bottom - minFrame));
        }
        if ((mode & BOTTOM) != 0) {
            next.bottom = Math.min(imageBounds.bottom, Math.max(y, next.top + minFrame));
        }
        if (aspect > 0) {
            // The height follows the width; the dragged corner moves, the opposite one stays.
            float height = next.width() / aspect;
            if ((mode & TOP) != 0) {
                next.top = next.bottom - height;
            } else {
                next.bottom = next.top + height;
            }
            if (next.top < imageBounds.top || next.bottom > imageBounds.bottom || next.height() < minFrame) {
                return;
            }
        }
        frame.set(next);
    }
}
