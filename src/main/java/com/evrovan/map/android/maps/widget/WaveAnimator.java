/*
 * Animates and draws a scrolling wave whose height can be pulsed. The constructor lays 13 points
 * on the vertical midline. Each advance() call scrolls them by speed, eases the gain current
 * toward target, and sets the height of every odd-indexed control point from amplitude, that gain
 * and a taper toward the edges. trigger() raises target, and draw() joins the points into
 * quadratic curves, so each frame is advance() followed by draw().
 */
package com.evrovan.map.android.maps.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
	/**
	 * Width divided by segments, so 200 for a width of 400; points sit a quarter of this apart,
	 * and the scroll offset wraps when it reaches this value.
	 */
	public float wavelength;
	private float amplitude = 20;
	private List<WavePoint> points;
	private boolean reversed;
	private int segments = 2;
	private Paint paint;
	private Path path;
	private float offset = 0;
	private float speed = 6;
	private float baseline = 0.5f;
	private float current = this.baseline;
	private float target = this.baseline;
	private float decayRate = 1.0f;
	private boolean pulsing = true;
	private int width;
	/**
	 * Half of the constructor's height: the midline that the control points swing around.
	 */
	private float halfWidth;
	private int pointCount;

	public WaveAnimator(int width, int height, boolean reversed, float speed, float amplitude, float offset, int color, float strokeWidth) {
		this.width = width;
		halfWidth = height / 2.0f;
		wavelength = width / (float) this.segments;
		this.reversed = reversed;
		this.speed = speed;
		this.amplitude = amplitude;
		this.path = new Path();
		points = new ArrayList<>();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		// With segments at 2 this is 13. Even indices stay on the midline and odd ones are the
		// curve control points.
		pointCount = (this.segments + 1) * 4 + 1;

		for (int i = 0; i < pointCount; i++) {
			points.add(new WavePoint(0, halfWidth));
		}
		this.setOffset(offset);
	}

	/**
	 * With width 400 and offset 0, normal order puts x at -200, -150 ... 400, and reversed order
	 * puts it at 0 ... 600.
	 */
	void setOffset(float offset) {
		this.offset = offset;
		float divider = this.wavelength / 4;

		for (int i = 0; i < this.points.size(); i++) {
			if (this.reversed) {
				this.points.get(i).setX(i * divider - offset);
			} else {
				this.points.get(i).setX(i * divider - this.wavelength + offset);
			}
		}
	}

	/**
	 * Target becomes baseline + sqrt(2 * velocity * amplitude) * direction. Baseline 0.5, velocity
	 * 2 and amplitude 20 give about 9.44, which is reached in steps of (9.44 - 1) / 8, about 1.06.
	 */
	public void trigger(float velocity, float direction) {
		float v = this.baseline + (float) Math.sqrt(velocity * this.amplitude * 2) * direction;
		// A higher pending target wins. A value below the current gain only makes the next
		// advance() skip its easing step.
		if (this.target > v) {
			return;
		} else if (this.current > v) {
			pulsing = false;
			return;
		}
		this.target = v;
		this.decayRate = (v - 1) / 8;

		if (this.decayRate < 0.001f) {
			this.decayRate = 0.001f;
		}
	}

	public void advance() {
		this.offset += this.speed;
		if (this.pulsing) {
			// The gain stays idle at baseline. Otherwise it steps toward target, and on arrival
			// target drops back to baseline so the gain decays again.
			if (!((this.target == this.baseline) && (this.target == this.current))) {
				if (this.target > this.current) {
					this.current += this.decayRate;
					if (this.current >= this.target) {
						this.current = this.target;
						this.target = this.baseline;
					}
				} else {
					this.current -= this.decayRate;
					if (this.current <= this.target) {
						this.current = this.target;
						this.target = this.baseline;
					}
				}
			}
		} else {
			this.pulsing = true;
		}


		float velocity = this.speed;

		// setOffset already places the points for the wrapped offset, so this frame adds no extra
		// shift.
		if (this.offset >= this.wavelength) {
			this.offset = this.offset - this.wavelength;
			this.setOffset(this.offset);
			velocity = 0;
		}

		if (this.reversed) {
			velocity = -velocity;
		}

		float divisor = this.wavelength / 16;

		for (int i = 0; i < this.points.size(); i++) {
			float x = this.points.get(i).getX() + velocity;
			this.points.get(i).setX(x);

			// Taper from 0 to 1 based on distance to the nearer edge. With width 400 and x 100 it
			// is sqrt((100 + 12.5) / 400), about 0.53, so the wave flattens at both ends.
			float X;

			if (this.reversed) {
				if (x > (this.width / 2)) {
					X = 1 - ((x - divisor) / this.width);
				} else {
					X = (x + divisor) / this.width;
				}
			} else {
				if (x < (this.width / 2)) {
					X = (x + divisor) / this.width;
				} else {
					X = 1 - ((x - divisor) / this.width);
				}
			}

			if (X < 0) {
				X = 0;
			} else if (X > 1) {
				X = 1;
			}

			X = (float) Math.sqrt(X);

			if ((this.amplitude * X * this.current) > this.halfWidth / 2) {

			}

			// Indices with i mod 4 equal to 1 and 3 swing to opposite sides of the midline;
			// reversed swaps the sides.
			switch (i % 4) {
				case 1:
					if (this.reversed) {
						this.points.get(i).setY(this.halfWidth - this.amplitude * X * this.current);
					} else {
						this.points.get(i).setY(this.halfWidth + this.amplitude * X * this.current);
					}
					break;
				case 3:
					if (this.reversed) {
						this.points.get(i).setY(this.halfWidth + this.amplitude * X * this.current);
					} else {
						this.points.get(i).setY(this.halfWidth - this.amplitude * X * this.current);
					}
					break;
			}
		}
	}

	/**
	 * Each odd point is the control point and the next even point is the end of one quadratic
	 * curve, so 13 points give six curves.
	 */
	public void draw(Canvas canvas) {
		this.path.reset();
		this.path.moveTo(this.points.get(0).getX(), this.points.get(0).getY());

		for (int i = 0; i < this.points.size() - 2; i += 2) {
			this.path.quadTo(this.points.get(i + 1).getX(), this.points.get(i + 1).getY(),
					this.points.get(i + 2).getX(), this.points.get(i + 2).getY());
		}
		canvas.drawPath(this.path, this.paint);
	}

	class WavePoint {
		private float x;
		private float y;

		public WavePoint(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}
	}


}
