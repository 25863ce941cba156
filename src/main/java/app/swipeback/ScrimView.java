/*
 * Paints a scrim over its whole area and, when enabled, a shadow band along one edge.
 * setScrimColor stores the color and its alpha; setProgress scales that alpha into the scrim
 * paint, and onSizeChanged sizes the rectangle the scrim fills. The paint's color is set only by
 * setProgress, so setProgress must follow setScrimColor before the scrim shows.
 */
package app.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class ScrimView extends View {
   public final Rect bounds;
   public final Rect clipBounds;
   public int edgeFlags;
   public int edgeMode;
   public final Paint scrimPaint;
   public int scrimAlpha;
   public int scrimColor;
   public final Paint shadowPaint;
   public int shadowWidth;
   public int shadowColor;

   public int getShadowColor() {
      return this.shadowColor;
   }

   public ScrimView(Context context) {
      super(context);
      this.shadowWidth = 60;
      this.bounds = new Rect();
      this.clipBounds = new Rect();
      this.shadowColor = Integer.MIN_VALUE;
      this.scrimPaint = new Paint();
      this.scrimPaint.setAntiAlias(true);
      this.scrimPaint.setStyle(Paint.Style.FILL);
      this.shadowPaint = new Paint();
      this.shadowPaint.setDither(true);
      this.shadowPaint.setAntiAlias(true);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (this.scrimColor != 0) {
         canvas.drawRect(this.bounds, this.scrimPaint);
      }

      // The shadow needs a positive width, a nonzero color and at least one of the four low edge
      // flag bits.
      if (this.shadowWidth > 0 && this.shadowColor != 0 && (this.edgeFlags & 15) > 0) {
         canvas.save();
         int mode = this.edgeMode;
         // Edge mode 2 moves the band to the right edge and 8 moves it to the bottom; other modes
         // draw from the top-left corner.
         if (mode != 2) {
            if (mode == 8) {
               canvas.translate(0.0F, (float)(this.bounds.bottom - this.shadowWidth));
            }
         } else {
            canvas.translate((float)(this.bounds.right - this.shadowWidth), 0.0F);
         }

         canvas.clipRect(this.clipBounds);
         canvas.drawPaint(this.shadowPaint);
         canvas.restore();
      }

   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      this.bounds.right = width;
      this.bounds.bottom = height;
   }

   public void setProgress(float progress) {
      progress = Math.max(0.0F, Math.min(progress, 1.0F));
      int alpha = (int)((float)this.scrimAlpha * progress);
      // Example: a scrim alpha of 153 at progress 0.5 gives 76, which replaces the top byte while
      // the low 24 color bits are kept.
      int color = alpha << 24 | 16777215 & this.scrimColor;
      this.scrimPaint.setColor(color);
   }

   public void setScrimColor(int color) {
      this.scrimColor = color;
      this.scrimAlpha = color & Color.BLACK;
      // The unsigned shift keeps alphas of 128 and above positive instead of sign-extending them.
      this.scrimAlpha >>>= 24;
   }
}
