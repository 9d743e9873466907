/*
 * Page revealed above or below the main content while dragging. PlagMainView passes the scroll
 * offset to setScrollView, which stores it, computes a fade alpha and redraws. dispatchDraw then,
 * once the offset passes a twelfth of the height, draws a label centred in the revealed strip
 * before drawing the children. 传递 is drawn for positive offsets and 放弃 for negative ones.
 */
package com.elvera.gulucheng.widgets.plag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlagNextPage extends RelativeLayout {

	private Context context;


	private int scrollOffset;
	private Paint paint;
	private String label;


	private int width, height;
	private int flipThreshold;


	public PlagNextPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}


	/**
	 * Only records the size; super is not called, and PlagMainView positions this page's first
	 * child itself.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		width = r-l;
		height = b-t;
		flipThreshold = height / 12;
	}

	private void init(Context context){
		paint = new Paint();
		paint.setAntiAlias(true);
		this.context = context;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		paint.setAlpha(alpha);

		int offset = Math.abs(scrollOffset);
		if (offset > flipThreshold) {

			int defaultTextSize = DensityUtil.dp2px(context, 14);
			// For example, an offset of 150 with a threshold of 100 gives 1.5 times 14 dp; the
			// size is capped at twice the base.
			float factor = offset / (float) flipThreshold;
			float scale1 = factor > 2 ? 2 : factor;
			paint.setTextSize( scale1 * defaultTextSize);

			// 往上为传递，往下为放弃
			if (scrollOffset > 0) {

				label = "传递";
				paint.setColor(getResources().getColor(R.color.color_ff9600));
			} else {
				label = "放弃";
				paint.setColor(getResources().getColor(R.color.color_999999));
			}
			paint.setAlpha(alpha);
			List<TextChar> chars = layoutText(label, paint);
			for (TextChar c : chars) {
				canvas.drawText(c.text, c.x, c.y, c.paint);
			}
		}
		super.dispatchDraw(canvas);
	}

	private int alpha;

	@SuppressLint("NewApi")
	public void setScrollView(int offset) {

		this.scrollOffset = offset;

		int tempOffset = Math.abs(scrollOffset);
		// A local half-height threshold: with a height of 1200, an offset of 900 gives alpha 255 -
		// 300 / 600 * 255 = 127, and 1200 gives 0.
		float flipThreshold = height / 2;
		if (tempOffset >= flipThreshold) {
			alpha = (int) (255 - (tempOffset - flipThreshold)
					/ flipThreshold * 255f);
		} else {
			alpha = 255;
		}
		invalidate();
	}


	private List<TextChar> layoutText(String label, Paint paint) {

		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontHeight = fontMetrics.descent - fontMetrics.ascent;
		float y = (-fontMetrics.ascent);

		// 使文字在露出的区域内垂直居中
		if (scrollOffset > 0) {
			y += (scrollOffset - fontHeight) / 2;
		} else {
			y += (height + scrollOffset) + (-scrollOffset - fontHeight) / 2;
		}

		// 依据这个canvas的宽度，绘制文字

		// 为了使绘制的时候居中，先遍历每个文字，检查宽度
		List<TextChar> textchar = new ArrayList<TextChar>();
		int totalWidth = 0;
		// Measures each character to find each one's x and the total width, then shifts all of
		// them to centre the line.
		for (int i = 0; i < label.length(); ++i) {
			TextChar ch = new TextChar();
			char c = label.charAt(i);
			float[] widths = new float[1];
			String s = String.valueOf(c);
			paint.getTextWidths(s, widths);
			ch.text = s;
			ch.x = totalWidth;
			ch.y = y;
			ch.paint = paint;
			totalWidth += widths[0];
			textchar.add(ch);
		}

		// 整体水平居中
		int startX = (width - totalWidth) / 2;
		for (TextChar c : textchar) {
			c.x += startX;
		}
		return textchar;
	}


	class TextChar {
		public String text;
		public float x;
		public float y;
		public Paint paint;
	}

}
