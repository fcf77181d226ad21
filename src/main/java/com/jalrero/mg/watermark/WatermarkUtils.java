/*
 * Draws watermarks onto new copies of images and leaves the input bitmaps unchanged. drawWatermark
 * paints a ready-made watermark bitmap at a pixel offset, and the centre and corner helpers only
 * compute that offset from dp margins. drawTextMarks walks the mark list of an ApiDefaultMarkBean,
 * renders each text through one reused off-screen TextView via renderTextView, and places the
 * result by its position constant, with margins scaled by ratioX and ratioY. drawTextOnBitmap lays
 * plain text over a mutable copy.
 */
package com.jalrero.mg.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.mvp.network.bean.editshare.ApiDefaultMarkBean;
import com.gallavo.vmui.util.DisplayUtils;

/**
 * 图片添加水印
 */
public class WatermarkUtils {

  private static final String TAG = "ImageMarkUtil";

  /**
   * 在指定位置绘制水印
   */
  public static Bitmap drawWatermark(Bitmap bitmap, Bitmap text, int left,
      int top) {
    // A null source yields null; otherwise the result is an ARGB_8888 bitmap the size of the
    // source.
    if (bitmap == null) {
      return null;
    }
    Bitmap newBitmap =
        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

    Canvas canvas = new Canvas(newBitmap);

    /**
     * 原图
     */
    canvas.drawBitmap(bitmap, 0, 0, null);

    Paint p = new Paint();
    p.setAntiAlias(true);
    p.setDither(true);

    // Offsets are in source pixels, and any part outside the canvas is clipped.
    canvas.drawBitmap(text, left, top, p);

    canvas.save();
    canvas.restore();
    return newBitmap;
  }

  public static Bitmap drawTextMarks(Bitmap bitmap, ApiDefaultMarkBean markBean, float ratioX, float ratioY, Context context) throws Exception {
    if (bitmap == null) {
      return null;
    }
    Bitmap newBitmap =  Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
    Canvas canvas = new Canvas(newBitmap);

    /**
     * 原图
     */
    canvas.drawBitmap(bitmap, 0, 0, null);

    Paint p = new Paint();
    p.setAntiAlias(true);
    p.setDither(true);

    // Half the screen width, scaled by ratioX and rounded: a 1080 px screen with ratioX 2 gives
    // 540 × 2 + 0.5, which is 1080 px.
    int wordViewWidth = (int) (DisplayUtils.getScreenWidth(context)/2 * ratioX + 0.5f);
    TextView wordView = new TextView(context);
    wordView.setLayoutParams(new ViewGroup.LayoutParams(wordViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The vertical margin is 22 dp scaled by ratioY and the horizontal margin 15 dp scaled by
    // ratioX; at density 3 and ratio 1 this gives posY 66 and posX 45.
    int posY = (int) (dpToPx(context, 22) * ratioY);
    int posX = (int) (dpToPx(context, 15) * ratioX);
    // Marks are drawn in list order, so later marks paint over earlier ones; entries with empty
    // contents are skipped.
    for (int i = 0; i < markBean.list.size(); i++) {
      ApiDefaultMarkBean.Data markInfo = markBean.list.get(i);
      // 水印内容
      if (TextUtils.isEmpty(markInfo.contents)) {
        continue;
      }
      String text = markInfo.contents;
      // 字体大小
      float fontSize;
      // setTextSize(float) reads the value as sp, so a small mark is 15 sp times ratioX and any
      // other size is 18 sp times ratioX.
      if (markInfo.font_size == ApiDefaultMarkBean.FONT_SMALL) {
        fontSize = 15 * ratioX;
      } else {
        fontSize = 18 * ratioX;
      }

      // 透明度
      int opacity = markInfo.transparency;
      // Maps 0..100 onto 0..255 alpha, so 50 becomes 127. The Paint is shared across the loop, so
      // a value outside that range keeps the previous mark's alpha, or 255 for the first mark.
      if (opacity >= 0 && opacity <= 100) {
        p.setAlpha((int) (opacity * 2.55));
      }

      wordView.setText(text);
      wordView.setGravity(Gravity.NO_GRAVITY);
      // Color.parseColor throws IllegalArgumentException on an unrecognised string, and that
      // exception leaves this method.
      wordView.setTextColor(Color.parseColor(markInfo.color));
      wordView.setTextSize(fontSize);

      // Renders to a fresh bitmap sized to the wrapped text, which is recycled below once drawn.
      Bitmap wordBitmap = renderTextView(wordView, wordViewWidth, markInfo.position);

      // A position that matches no case draws nothing, but its rendered bitmap is still recycled.
      switch (markInfo.position) {
        case ApiDefaultMarkBean.LEFT_TOP:
          canvas.drawBitmap(wordBitmap, posX, posY, p);
          break;
        case ApiDefaultMarkBean.RIGHT_TOP:
          // Both branches give about width − posX − wordWidth, putting the right edge posX from
          // the right border; they differ by one pixel only for odd widths. For example, width
          // 1000, posX 45 and word 540 give 585 > 500, so 500 − 85 = 415.
          int leftX = posX + wordBitmap.getWidth();
          if (leftX > bitmap.getWidth()/2) {
            leftX = bitmap.getWidth()/2 + (bitmap.getWidth()/2 - leftX);
          } else {
            leftX = bitmap.getWidth() - leftX;
          }
          canvas.drawBitmap(wordBitmap, leftX, posY, p);
          break;
        // Centred on both axes, with no margins.
        case ApiDefaultMarkBean.CETER:
          int bitmapX = (bitmap.getWidth() / 2) - (wordBitmap.getWidth() / 2);
          int bitmapY = (bitmap.getHeight() / 2) - (wordBitmap.getHeight() / 2);
          canvas.drawBitmap(wordBitmap, bitmapX, bitmapY, p);
          break;
        case ApiDefaultMarkBean.LEFT_BOOTOM:
          // Puts the bottom edge posY above the image's bottom.
          int bottomY = bitmap.getHeight() - (wordBitmap.getHeight() + posY);
          canvas.drawBitmap(wordBitmap, posX, bottomY, p);
          break;
        case ApiDefaultMarkBean.RIGHT_BOOTOM:
          bottomY = bitmap.getHeight() - (wordBitmap.getHeight() + posY);
          leftX = posX + wordBitmap.getWidth();
          if (leftX > bitmap.getWidth()/2) {
            leftX = bitmap.getWidth()/2 + (bitmap.getWidth()/2 - leftX);
          } else {
            leftX = bitmap.getWidth() - leftX;
          }
          canvas.drawBitmap(wordBitmap, leftX, bottomY, p);
          break;
      }
      if (wordBitmap != null && !wordBitmap.isRecycled()) {
        wordBitmap.recycle();
      }
    }

    canvas.save();
    canvas.restore();
    return newBitmap;
  }

  /**
   * 添加水印到居中
   */
  public static Bitmap drawWatermarkCentered(Bitmap bitmap, Bitmap text, float ratioX, float ratioY) {
    // Uses integer halves; a watermark larger than the image gets negative offsets and is clipped
    // on both sides.
    int left = (bitmap.getWidth() / 2) - (text.getWidth() / 2);
    int top = (bitmap.getHeight() / 2) - (text.getHeight() / 2);
    return drawWatermark(bitmap, text, left, top);
  }

  /**
   * 添加水印到左下角
   */
  public static Bitmap drawWatermarkBottomLeft(Context context, Bitmap bitmap, Bitmap text, float ratioX, float ratioY) {
    // Here 22 dp is the horizontal margin and 15 dp the vertical one, the reverse of
    // drawTextMarks.
    return drawWatermark(bitmap, text, dpToPx(context, 22), bitmap.getHeight() - (text.getHeight() + dpToPx(context, 15)));
  }

  /**
   * 添加水印到左上角
   */
  public static Bitmap drawWatermarkTopLeft(Context context, Bitmap bitmap, Bitmap text, float ratioX, float ratioY) {
    return drawWatermark(bitmap, text, dpToPx(context, 22), dpToPx(context, 15));
  }

  /**
   * 添加水印到右下角
   */
  public static Bitmap drawWatermarkBottomRight(Context context, Bitmap bitmap, Bitmap text, float ratioX, float ratioY) {
    int paddingX = dpToPx(context, 22);
    int paddingY = dpToPx(context, 15);
    // The test is the reverse of drawTextMarks, but both branches still reduce to width − paddingX
    // − textWidth, off by one for odd widths. For example, width 1000, paddingX 66 and text 200
    // give 266 < 500, so 500 + 234 = 734.
    int leftX = paddingX + text.getWidth();
    if (leftX < bitmap.getWidth()/2) {
      leftX = bitmap.getWidth()/2 + (bitmap.getWidth()/2 - leftX);
    } else {
      leftX = bitmap.getWidth() - leftX;
    }
    return drawWatermark(bitmap, text, leftX, bitmap.getHeight() - (paddingY + text.getHeight()));
  }

  /**
   * 添加水印到右上角
   */
  public static Bitmap drawWatermarkTopRight(Context context, Bitmap bitmap, Bitmap text, float ratioX, float ratioY) {
    int paddingX = dpToPx(context, 22);
    int paddingY = dpToPx(context, 15);
    int leftX = paddingX + text.getWidth();
    if (leftX < bitmap.getWidth()/2) {
      leftX = bitmap.getWidth()/2 + (bitmap.getWidth()/2 - leftX);
    } else {
      leftX = bitmap.getWidth() - leftX;
    }
    return drawWatermark(bitmap, text, leftX, paddingY);
  }

  public static int dpToPx(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel: 22 dp at density 2.75 is 60.5 + 0.5, which becomes 61.
    return (int) (dp * density + 0.5f);
  }

  /**
   * 将文字绘制到图片的副本上
   */
  public static Bitmap drawTextOnBitmap(Context context, Bitmap bitmap, String text, Rect rect,
      int paddingLeft, int paddingRight) {

    Config bitmapConfig = bitmap.getConfig();//获取bitmap的属性

    // getConfig can return null for some bitmap formats, and the copy then uses ARGB_8888.
    if(bitmapConfig == null){
      bitmapConfig = Config.ARGB_8888;
    }
    bitmap = bitmap.copy(bitmapConfig, true);//复制bitmap是为了使其能够修改

    Canvas canvas = new Canvas(bitmap);

    TextPaint textPaint = new TextPaint();
    textPaint.setColor(Color.parseColor("#ff0000"));
    textPaint.setTextSize(16);
    textPaint.setAntiAlias(true);

    // The text is red at 16 px, wraps at 500 px, and is drawn from the canvas origin.
    StaticLayout layout = new StaticLayout(text, textPaint, 500, Alignment.ALIGN_NORMAL, 1.0F, 0.0f, true);


    canvas.save();
    layout.draw(canvas);
    canvas.restore();

    return bitmap;

  }


  private static Bitmap renderTextView(TextView view, int viewWidth, int position) {
    // Width is exact, falling back to half the screen when viewWidth is not positive, and height
    // is unspecified, so the view grows to fit every wrapped line and the bitmap matches it.
    view.measure(
        MeasureSpec.makeMeasureSpec(viewWidth > 0 ? viewWidth : DisplayUtils.getScreenWidth(MegouApplication.getAppContext())/2, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int width = view.getMeasuredWidth();
    int height = view.getMeasuredHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    view.layout(0, 0, width, height);
    switch (position) {
      // Left positions and unknown values draw with the gravity already set, which drawTextMarks
      // resets to NO_GRAVITY before each mark.
      case ApiDefaultMarkBean.LEFT_TOP:
      case ApiDefaultMarkBean.LEFT_BOOTOM:
      default:
        view.draw(canvas);
        break;

      case ApiDefaultMarkBean.RIGHT_TOP:
      case ApiDefaultMarkBean.RIGHT_BOOTOM:
        // Right and centre marks align single lines that way, but text wrapped to several lines is
        // drawn left-aligned. The line count comes from the layout built during measure.
        view.setGravity(Gravity.RIGHT);
        //多行时居左
        if ( view.getLineCount() > 1 ) {
          view.setGravity(Gravity.LEFT);
        }
        view.draw(canvas);
        break;

      case ApiDefaultMarkBean.CETER:
        view.setGravity(Gravity.CENTER);
        //多行时居左
        if ( view.getLineCount() > 1 ) {
          view.setGravity(Gravity.LEFT);
        }
        view.draw(canvas);
        break;
    }

    return bitmap;
  }
}
