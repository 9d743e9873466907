/*
 * Draws a hint into the strip that PlagMainView reveals while dragging. The hint is a line of text
 * centred horizontally plus an arrow icon, both fading in with the drag distance. setScrollView
 * stores the signed offset and derives the alpha. dispatchDraw picks the text, colour and icon by
 * the offset's sign, places the characters through layoutChars, and then draws the children on
 * top. onLayout only records the page size; the parent view positions the inner child.
 */
package com.elvera.gulucheng.home.view.plag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PlagNextPage extends RelativeLayout{

	private Context context;
	private Paint textPaint; //文字
	private Paint bitmapPaint;
	private Bitmap spreadIcon;//向上的icon
	private Bitmap skipIcon;//向下的icon
	private String hintText;
	/**
	 * Shared by the text and icon paints; 0 to 255.
	 */
	private int alpha;
	private int scrollOffset;//代表是向上滑动还是向下滑动
	private int pageWidth;//页面宽度
	private int pageHeight;//页面高度
	private int unitHeight;
	private float textBaselineY;
	private float reservedFloatM;
	private View placeholderView;
	
	public PlagNextPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		pageWidth = r - l;
		pageHeight = b - t;
		unitHeight = pageHeight / 16;
	}
	
	private void init(Context c) {
		spreadIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.spread_icon);
		skipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.skip_icon);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		context = c;
		bitmapPaint = new Paint();
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		// Offsets of 0 or less take the top-page branch.
		int fontSize = DensityUtils.dip2px(context,18);
		textPaint.setTextSize(fontSize);
		if(scrollOffset>0){//向上滑动时
			hintText = "传递给周围的人";
			textPaint.setColor(getResources().getColor(R.color.app_main_color));
		}else{//向下滑动时
			hintText = "拒绝传递";
			textPaint.setColor(getResources().getColor(R.color.color_8f949c));
		}
		
		textPaint.setAlpha(alpha);
		bitmapPaint.setAlpha(alpha);
		List<GlyphPosition> positions = layoutChars(hintText, textPaint);
		GlyphPosition g = null;
		for(int i=0;i<positions.size();i++) {
			g = positions.get(i);
			canvas.drawText(g.text, g.x, g.y, textPaint);
			// After the loop this holds the last glyph's baseline minus 55dp, which is where the
			// icon's top edge is drawn.
			textBaselineY = g.y-DensityUtils.dip2px(context, 55);
		}
		//获取到了最后一个“传递给周围的人”或“拒绝传递”的Y值
		if(scrollOffset>0){//向上图标绘制
			// The icon's left edge is 15dp left of the screen centre.
			canvas.drawBitmap(spreadIcon, MyApplication.screenWidth/2-DensityUtils.dip2px(context, 15), textBaselineY, bitmapPaint);
		}else{//向下图标绘制
			canvas.drawBitmap(skipIcon, MyApplication.screenWidth/2-DensityUtils.dip2px(context, 15), textBaselineY, bitmapPaint);
		}
		
		super.dispatchDraw(canvas);
	}

	@SuppressLint("NewApi")
	public void setScrollView(int t) {
		scrollOffset = t;
		// The sign is kept in scrollOffset for choosing direction; only the magnitude drives the
		// fade.
		t = Math.abs(t);
		float max = MyApplication.screenHeight/3;
		if(t<=max) {//绘制指示字母的透明度
			// Example: a screen height of 1800 gives max 600, so an offset of -300 gives alpha
			// (300 / 600) * 255 = 127.
			alpha = (int) ((t/max)*255);
		} else {//超过临界点，做触发效果
			alpha = 255;
		}
		this.invalidate();
	}
	
	/**
	 * One character with its drawing origin, filled by layoutChars.
	 */
	class GlyphPosition {
		public String text;
		public float x;
		public float y;
		public Paint paint;
		
		public GlyphPosition() {
		}
	}
	
	private List<GlyphPosition> layoutChars(String content, Paint paint) {
		//font measure info
		Paint.FontMetrics fm = paint.getFontMetrics();
		float fontHeight = fm.descent - fm.ascent;
		//get text layout baseline
		float lineBuffer = -fm.ascent;
		float baseY = 0;
		if(scrollOffset > 0) {
			// For the bottom page, only its top scrollOffset pixels are visible, so the text is
			// centred in that strip. Example: offset 200, font height 50, ascent -40 gives a
			// baseline of 75 + 40 = 115.
			baseY = (scrollOffset - fontHeight)/2 + lineBuffer;
		} else {
			// For the top page, the visible strip is its bottom -scrollOffset pixels, from
			// pageHeight + scrollOffset to pageHeight, and the text is centred there.
			baseY = lineBuffer + ((-scrollOffset - fontHeight)/2 + (pageHeight + scrollOffset));
		}
		List<GlyphPosition> positions = new ArrayList<GlyphPosition>();
		int tmpX = 0;
		for(int i=0;i<content.length();i++) {
			GlyphPosition pos = new GlyphPosition();
			char ch = content.charAt(i);
			float[] widths = new float[1];
			String substr = String.valueOf(ch);
			paint.getTextWidths(substr, widths);
			pos.text = substr;
			//get ch start layout x
			pos.x = tmpX;
			pos.y = baseY;
			pos.paint = paint;
			// The compound assignment to an int truncates each character's width, so the total can
			// fall slightly short of the true text width.
			tmpX += (widths[0]);
			positions.add(pos);
		}

		//align center----横向偏移量居中排列
		int firstX = (pageWidth - tmpX)/2;
		GlyphPosition p = null;
		for(int j=0;j<positions.size();j++) {
			p = positions.get(j);
			p.x = firstX + p.x;
		}
		return positions;
	}
	
}
