/*
 * Shows a value as a wedge of a disc, or as a ring when pie style is off, by painting into an
 * offscreen bitmap that onDraw centers in the view. onSizeChanged fixes the outer and inner
 * bounds; it and each setter call redraw, which rebuilds the bitmap from progress, colors and
 * style.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public class CircularProgress extends View {
  public CircularProgress(Context context) {
    this(context, null);
  }

  public CircularProgress(Context context, AttributeSet attrs) {
    super(context, attrs);

    density = context.getResources().getDisplayMetrics().density * 1;

    progressPaint.setColor(foregroundColor);
    progressPaint.setAntiAlias(true);

    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setAntiAlias(true);

    // CLEAR mode erases the pixels it covers in the bitmap, which is how the ring's hole is cut.
    clearPaint.setXfermode(CLEAR_MODE);
    clearPaint.setAntiAlias(true);
  }

  // --------------------------------------------------------------------------------
  // Public Methods
  // --------------------------------------------------------------------------------

  public boolean getIsPieStyle() {
    return pieStyle;
  }

  @Override
  public void setBackgroundColor(int color) {
    // The view's own background is left as it is; the color only fills the disc behind the wedge.
    backgroundColor = color;

    backgroundPaint.setColor(color);

    redraw();
  }

  public void setForegroundColor(int color) {
    try {
      foregroundColor = color;

      progressPaint.setColor(color);

      redraw();
    } catch (Exception e) {
    }
  }

  public void setPieStyle(boolean isPieStyle) {
    if (pieStyle != isPieStyle) {
      pieStyle = isPieStyle;

      redraw();
    }
  }

  /**
   * A value of 0 to 1 maps to 0 to 360 degrees of sweep; 0.25 gives a quarter of the disc.
   */
  public synchronized void setValue(float progressNormalized) {
    progress = progressNormalized;

    redraw();
  }

  // --------------------------------------------------------------------------------
  // View Callbacks
  // --------------------------------------------------------------------------------

  @Override
  public void onDraw(Canvas canvas) {
    // A view too small for a ring has none to draw.
    if (bitmap == null)
      return;
    // Integer halves center the smaller bitmap: a 100-pixel view with a 96-pixel bitmap draws it
    // at 2.
    canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, getHeight() / 2
        - bitmap.getHeight() / 2, null);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldW, int oldH) {
    // With w = 100 and density 2, width is 96, the radius 48 and the inner radius 40.32, so the
    // ring is 7.68 pixels thick.
    float width = w - 2 * density;
    float height = h - 2 * density;

    float centerX = width / 2f;
    float centerY = height / 2f;
    float radius = Math.min(centerX, centerY);

    arcBounds.set(0, 0, width, height);
    float factor = .84f;
    innerBounds.set(centerX - radius * factor, centerY - radius * factor, centerX + radius * factor,
        centerY + radius * factor);

    redraw();
  }

  // --------------------------------------------------------------------------------
  // Drawing
  // --------------------------------------------------------------------------------

  public final void redraw() {
    // Bounds have zero width until onSizeChanged sets them, and nothing is built before that, nor
    // for a view under one pixel across once its edges are taken off.
    if (arcBounds == null || (int) arcBounds.width() <= 0 || (int) arcBounds.height() <= 0)
      return;
    // A new bitmap is made on every call, so each change repaints from a clear start.
    bitmap = Bitmap.createBitmap((int) arcBounds.width(), (int) arcBounds.height(),
        Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);

    canvas.drawArc(arcBounds, -90, 360, true, backgroundPaint);
    // Under 1% the wedge spans less than 3.6 degrees, so a line from the center to the top edge
    // marks the start.
    if (progress < 0.01f) {
      canvas.drawLine(arcBounds.width() / 2, arcBounds.height() / 2, arcBounds.width() / 2, 0,
          progressPaint);
    }

    // -90 is the top of the circle and the negative sweep runs counter-clockwise from there;
    // useCenter makes it a wedge.
    canvas.drawArc(arcBounds, -90, -(progress * 360), true, progressPaint);

    if (!pieStyle) {
      canvas.drawArc(innerBounds, -90, 360, true, clearPaint);
    }

    // postInvalidate may be called off the UI thread and makes onDraw show the new bitmap.
    postInvalidate();
  }

  public float progress;

  public Bitmap bitmap;

  public final RectF arcBounds = new RectF();
  public final RectF innerBounds = new RectF();

  public final Paint progressPaint = new Paint();
  public final Paint backgroundPaint = new Paint();
  public final Paint clearPaint = new Paint();

  public int foregroundColor = 0xFFFFFFFF;
  public int backgroundColor = 0xFF000000;

  public boolean pieStyle;

  public float density;

  public static final Xfermode CLEAR_MODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
}
