package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talsavo.twentyeightcardgame.R;

/**
 * ImageView that draws its image center-cropped into a circle through a BitmapShader, with an
 * optional fill behind it and a border ring. Only CENTER_CROP is accepted.
 */
public class CircularImageView extends ImageView {
  public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
  public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

  public final RectF borderRect = new RectF();
  public final RectF viewRect = new RectF();

  public final Matrix shaderMatrix = new Matrix();
  public final Paint bitmapPaint = new Paint();
  public final Paint borderPaint = new Paint();
  public final Paint fillPaint = new Paint();
  public int borderColor;
  public int borderWidth = 0;
  public int fillColor = 0;

  public Bitmap bitmap;
  public BitmapShader shader;
  public int bitmapWidth;
  public int bitmapHeight;

  public float outerRadius;
  public float circleRadius;

  public ColorFilter colorFilter;

  /**
   * ready, setupPending and bitmap have no initializers, so values written while the superclass
   * constructor calls the setImage overrides survive. An initializer would reset them once super()
   * returns. Until init sets ready, updateShader only marks setupPending.
   */
  public boolean ready;
  public boolean setupPending;
  public boolean borderOverlay;

  public CircularImageView(Context context) {
    super(context);
    borderColor = context.getResources().getColor(R.color.game_status_user_border);

    init();
  }

  public CircularImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // load the styled attributes and set their properties
    TypedArray attributes = context
        .obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);

    // Indexes 0 to 3 follow the attribute order of the styleable array: border width, border
    // color, border overlay, fill color.
    borderWidth = attributes.getDimensionPixelSize(0, 0);
    borderColor = attributes.getColor(1,
        context.getResources().getColor(R.color.game_status_user_border));
    borderOverlay = attributes
        .getBoolean(2, false);
    fillColor = attributes.getColor(3, 0);

    attributes.recycle();

    // Goes to super because the override below accepts CENTER_CROP without passing it on.
    super.setScaleType(DEFAULT_SCALE_TYPE);
    ready = true;

    if (setupPending) {
      updateShader();
      setupPending = false;
    }
  }

  private void init() {
    super.setScaleType(DEFAULT_SCALE_TYPE);
    ready = true;

    if (setupPending) {
      updateShader();
      setupPending = false;
    }
  }

  /**
   * <p>
   * Return the color of the border around the circle-shaped drawable.
   * </p>
   * 
   * @return The border color
   */
  public int getBorderColor() {
    return borderColor;
  }

  /**
   * <p>
   * Set the color of the border around the circle-shaped drawable. Calling this
   * method has no effect if the border color is the same.
   * </p>
   * 
   * <p>
   * This operation requires the view to be invalidated.
   * </p>
   * 
   * @param borderColor
   *          The color of the border around the drawable
   */
  public void setBorderColor(int borderColor) {
    if (borderColor == this.borderColor) {
      return;
    }

    this.borderColor = borderColor;
    borderPaint.setColor(this.borderColor);
    invalidate();
  }

  /**
   * <p>
   * Set the color of the border around the circle-shaped drawable.
   * </p>
   * 
   * @param borderColorRes
   *          The color resource to be resolved to the border color
   */
  public void setBorderColorResource(int borderColorRes) {
    setBorderColor(getContext().getResources().getColor(borderColorRes));
  }

  /**
   * <p>
   * Set whether the border is drawn over the drawable instead of around it.
   * Calling this method has no effect if the value is the same.
   * </p>
   * 
   * @param borderOverlay
   *          Whether the border overlays the drawable
   */
  public void setBorderOverlay(boolean borderOverlay) {
    if (borderOverlay == this.borderOverlay) {
      return;
    }

    this.borderOverlay = borderOverlay;
    updateShader();
  }

  /**
   * <p>
   * Return the border width in pixels.
   * </p>
   * 
   * @return The border width in pixels
   */
  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * <p>
   * Set the width in pixels of the border around the circle-shaped drawable.
   * Calling this method has no effect if border width is the same.
   * </p>
   * 
   * <p>
   * This operation requires the view to be invalidated.
   * </p>
   * 
   * @param borderWidth
   *          The width in pixels of the border around the drawable
   */
  public void setBorderWidth(int borderWidth) {
    if (borderWidth == this.borderWidth) {
      return;
    }

    this.borderWidth = borderWidth;
    updateShader();
  }

  /**
   * <p>
   * Return the color drawn behind the circle-shaped drawable.
   * </p>
   * 
   * @return The color drawn behind the drawable
   */
  public int getFillColor() {
    return fillColor;
  }

  /**
   * <p>
   * Set the color drawn behind the circle-shaped drawable. Calling this method
   * has no effect if the fill color is the same.
   * </p>
   * 
   * <p>
   * This operation requires the view to be invalidated.
   * </p>
   * 
   * @param fillColor
   *          The color to draw behind the drawable
   */
  public void setFillColor(int fillColor) {
    if (fillColor == this.fillColor) {
      return;
    }

    this.fillColor = fillColor;
    fillPaint.setColor(fillColor);
    invalidate();
  }

  /**
   * <p>
   * Set the color drawn behind the circle-shaped drawable. Calling this method
   * has no effect if the fill color is the same.
   * </p>
   * 
   * <p>
   * This operation requires the view to be invalidated.
   * </p>
   * 
   * @param fillColorRes
   *          The color resource to be resolved to a color and drawn behind the
   *          drawable
   */
  public void setFillColorResource(int fillColorRes) {
    setFillColor(getContext().getResources().getColor(fillColorRes));
  }

  @Override
  public ScaleType getScaleType() {
    return DEFAULT_SCALE_TYPE;
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    // The accepted value is not forwarded; init has already set it on the superclass.
    if (scaleType != DEFAULT_SCALE_TYPE) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  @Override
  public void setAdjustViewBounds(boolean adjustViewBounds) {
    // true is rejected; false is ignored.
    if (adjustViewBounds) {
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Without a bitmap nothing is drawn, not even the fill.
    if (bitmap == null) {
      return;
    }

    // draw the fill color if set
    if (fillColor != 0) {
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, fillPaint);
    }

    // draw the image
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, bitmapPaint);

    // draw the border if width is set
    if (borderWidth != 0) {
      // The stroke is centred on outerRadius, so a width of 4 covers 2 pixels on either side of
      // it.
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, outerRadius, borderPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateShader();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    bitmap = bm;
    updateShader();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    bitmap = drawableToBitmap(drawable);
    updateShader();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = drawableToBitmap(getDrawable());
    updateShader();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    // A null URI clears the bitmap, so onDraw draws nothing.
    bitmap = (uri != null) ? drawableToBitmap(getDrawable()) : null;
    updateShader();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    if (cf == colorFilter) {
      return;
    }

    colorFilter = cf;
    bitmapPaint.setColorFilter(colorFilter);
    invalidate();
  }

  public final Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    } else if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      if (drawable instanceof ColorDrawable) {
        // A ColorDrawable reports no intrinsic size, so a 2x2 bitmap is filled with its color.
        // Other drawables without a size make createBitmap throw, which yields null.
        bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
      } else {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
            BITMAP_CONFIG);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public final void updateShader() {
    if (!ready) {
      setupPending = true;
      return;
    }

    // Before layout there is no size; onSizeChanged calls this again.
    if (getWidth() == 0 && getHeight() == 0) {
      return;
    }

    if (bitmap == null) {
      // Invalidating with no bitmap lets onDraw clear the old image.
      invalidate();
      return;
    }

    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setShader(shader);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(fillColor);

    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    viewRect.set(0, 0, getWidth(), getHeight());

    // With a 100x80 view and border 4: min((80-4)/2, (100-4)/2) = 38. The ring then spans 36 to 40
    // and just meets the view edge.
    outerRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

    borderRect.set(viewRect);
    if (!borderOverlay) {
      // Without overlay the image sits inside the ring: the same view insets to 92x72, giving
      // circleRadius 36, the ring's inner edge. With overlay circleRadius is 40 and the ring
      // covers the image's rim.
      borderRect.inset(borderWidth, borderWidth);
    }

    circleRadius = Math.min(borderRect.height() / 2.0f, borderRect.width() / 2.0f);
    shaderMatrix.set(null);

    float scale;
    float dx = 0;
    float dy = 0;
    // Center crop scales to the side that fills the rect and centers the other. For a 72x72 rect
    // and a 200x100 bitmap, 72*200 > 72*100, so scale is 0.72, scaled width is 144, and dx = (72 -
    // 144) / 2 = -36.
    if (borderRect.height() * (float) bitmapWidth > borderRect.width() * (float) bitmapHeight) {
      scale = borderRect.height() / (float) bitmapHeight;
      dx = (borderRect.width() - (float) bitmapWidth * scale) * 0.5f;
    } else {
      scale = borderRect.width() / (float) bitmapWidth;
      dy = (borderRect.height() - (float) bitmapHeight * scale) * 0.5f;
    }
    shaderMatrix.setScale(scale, scale);

    // Offsets are rounded to whole pixels and shifted by the inset so the image lines up with
    // borderRect.
    shaderMatrix.postTranslate((int) (dx + 0.5f) + borderRect.left, (int) (dy + 0.5f)
        + borderRect.top);
    shader.setLocalMatrix(shaderMatrix);

    invalidate();
  }

}
