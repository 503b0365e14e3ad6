/*
 * Draws one line of text that scrolls horizontally across a transparent SurfaceView, using a
 * background thread. initAttrs reads the style from XML attributes. setText measures the text and
 * picks the starting x from the align mode, and startScroll launches MarqueeViewThread, which
 * calls drawFrame in a loop to move offsetX by step pixels and wrap it at the edges. Each time the
 * text leaves an edge, message 100 goes to handler unless suppressCallback is set; the handler
 * stops the thread and calls OnMargueeListener. The surface callbacks end the loop when the
 * surface is destroyed and start a new thread when it changes again.
 */
package com.velvolor.app.youcun.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.velvolor.app.youcun.R;

/**
 * 可自定义样式的跑马灯,在后台线程中通过SurfaceView绘制滚动文字
 *
 */
public class MarqueeView extends SurfaceView implements
		SurfaceHolder.Callback {

	/** 文字大小 */
	private float textSize = 100;
	/** 文字颜色 */
	private int textColor = 0xFFFF0000;
	/** 文字宽度,高度 */
	private int textWidth = 0;
	private int textHeight = 0;
	/** 背景颜色 */
	private int backgroundColor = 0xFF000000;

	public int offsetX = 0;
	public int step = 5;
	private TextPaint paint;
	/** 播放文字 */
	private String text;


	private SurfaceHolder holder;
	/** 是否抑止回调行为 */
	private boolean suppressCallback;

	OnMargueeListener listener;

	/**
	 * 回调监听接口
	 */
	public interface OnMargueeListener {
		public void onScrollFinished();
	}

	private int direction;
	private int align;
	private MarqueeViewThread thread;
	private int delay;
	public Context context;

	/**
	 * @param context 传递上下文
	 */
	public MarqueeView(Context context) {
		this(context, null);
	}

	/**
	 * @param context
	 * @param attrs
	 *            直接从xml里设置属性
	 */
	public MarqueeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttrs(attrs, defStyle);
	}

	/**
	 * Message 100 comes from the drawing thread when the text has left one edge. Unless
	 * suppressCallback is set, the marquee therefore stops after a single pass and then notifies
	 * the listener, on the thread that created the view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				stopScroll();
				if (listener != null) {
					listener.onScrollFinished();
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Rounds to the nearest pixel: density 1.5 and 3 dip give 4.5 + 0.5 = 5.0, so the result is 5.
	 */
	public static int dipToPx(Context context, float dip) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * Values are read by their position in the MarqueeView styleable array (0 colour, 1 size, 2
	 * suppress callback, 3 delay, 4 align, 5 direction). A top Z-order plus a translucent format
	 * lets the CLEAR in drawFrame show what lies behind the view.
	 */
	private void initAttrs(AttributeSet attrs, int defStyle) {
		TypedArray arrts = getContext().obtainStyledAttributes(attrs,
				R.styleable.MarqueeView, defStyle, 0);
		textColor = arrts.getColor(0, 0xFFFF0000);
		textSize = arrts.getDimension(1, 48);
		suppressCallback = arrts.getBoolean(2, false);
		align = arrts.getInt(4, 0);
		direction = arrts.getInt(5, 0);
		delay = arrts.getInt(3, 20);
		arrts.recycle();
		holder = this.getHolder();
		holder.addCallback(this);
		paint = new TextPaint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.LEFT);
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * Repeated calls do not stack threads, and nothing is drawn until setText has supplied
	 * non-empty text.
	 */
	public void startScroll() {
		if (thread == null || !thread.running) {
			thread = new MarqueeViewThread(holder);
			thread.start();
		}
	}

	protected void updateText(String text) {
		this.text = text;
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setStrokeWidth(0.5f);
		paint.setFakeBoldText(true);
		textWidth = (int) paint.measureText(this.text);
		textHeight = (int) paint.getFontMetrics().bottom;
		// 按对齐方式设置起始横坐标
		int screenWidth = 0;
		WindowManager w1 = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display d1 = w1.getDefaultDisplay();
		screenWidth = d1.getWidth();
		if (align == 0) {
			offsetX = 0;
		} else {
			offsetX = screenWidth - getPaddingLeft() - getPaddingRight();
		}
	}

	/**
	 * 终止绘画当前绘制线程
	 */
	public void stopScroll() {
		if (thread != null) {
			this.thread.running = false;
			// The interrupt wakes the thread from Thread.sleep. drawFrame catches the exception,
			// and the loop then sees running as false and exits.
			thread.interrupt();
		}
		thread = null;
	}

	/**
	 * @param listener
	 *            当滚动完成的时候回调该接口
	 */
	public void setOnMargueeListener(OnMargueeListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			updateText(text);
		}
	}

	class MarqueeViewThread extends Thread {

		private SurfaceHolder holder;
		public boolean running;

		public MarqueeViewThread(SurfaceHolder holder) {
			this.holder = holder;
			this.running = true;
		}

		public void drawFrame() {
			Canvas canvas = null;
			try {
				synchronized (holder) {
					if (TextUtils.isEmpty(text)) {
						Thread.sleep(1000);
					} else {
						canvas = holder.lockCanvas();
						int paddingLeft = getPaddingLeft();
						int paddingTop = getPaddingTop();
						int paddingRight = getPaddingRight();
						int paddingBottom = getPaddingBottom();
						int contentWidth = MarqueeView.this.getWidth()
								- paddingLeft - paddingRight;
						int contentHeight = MarqueeView.this.getHeight()
								- paddingTop - paddingBottom;
						int offsetY = (paddingTop + contentHeight / 2);
						if (direction == 0) {
							// Example: with textWidth 400 and step 5, starting from 0 reaches -400
							// after 80 frames. The next frame resets offsetX to contentWidth, just
							// off the right edge.
							if (offsetX <= -textWidth) {
								if (!suppressCallback)
									handler.sendEmptyMessage(100);
								offsetX = contentWidth;
							} else {
								offsetX -= step;
							}
						} else {
							if (offsetX >= contentWidth) {
								if (!suppressCallback)
									handler.sendEmptyMessage(100);
								offsetX = -textWidth;
							} else {
								offsetX += step;
							}
						}
						// lockCanvas may return null while the surface is unavailable; the offset
						// still moves, but nothing is posted.
						if (canvas != null) {
							// 清空画布
							canvas.drawColor(Color.TRANSPARENT,
									PorterDuff.Mode.CLEAR);
							canvas.drawText(text, offsetX, offsetY+textHeight/2, paint);
							holder.unlockCanvasAndPost(canvas);
						}
						// Frame pause per character width: textWidth 400, 10 chars, step 5 gives
						// px 8, and delay 20 / 8 sleeps 2 ms (never below 1). A px of 0 counts as
						// 1; whitespace-only text divides by zero and ends in the catch.
						int px = Math.max(1, textWidth / text.trim().length() / step);
						Thread.sleep(delay / px == 0 ? 1 : delay / px);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void run() {
			while (running) {
				drawFrame();
			}
		}
	}

	/**
	 * This only revives scrolling that startScroll already began. If the earlier thread has ended,
	 * a new one continues from the current offsetX.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) {
		if (thread != null) {
			this.thread.running = true;
			if (!thread.isAlive()) {
				thread = new MarqueeViewThread(holder);
				thread.start();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		this.holder = surfaceHolder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The loop finishes its current frame and ends. The thread field stays set, so
		// surfaceChanged can restart scrolling.
		if (thread != null) {
			this.thread.running = false;
		}
	}
}
