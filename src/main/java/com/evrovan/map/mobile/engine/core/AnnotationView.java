/*
 * Shows at most one popup view over the map inside an absolute layout, anchored to a geographic
 * coordinate plus a pixel offset. show replaces any current popup and stores its size, anchor and
 * offset. On every draw, dispatchDraw first advances an optional eased move, then doLayout
 * projects the anchor through the map camera to a screen pixel and moves the popup there. The
 * popup is hidden when that pixel is not below the sky box line. movePop either jumps to the new
 * anchor at once or records start, target and start time, which moveIfNeeded then interpolates
 * over 400 ms.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsoluteLayout;

public class AnnotationView extends AbsoluteLayout {
	private MapView map = null;
	private int popw;
	private int poph;
	private double geox;
	private double geoy;
	private int offsetX;
	private int offsetY;
    private View popView = null;
    Coordinate movingStartCoordinate;
    Coordinate movingTargetCoordinate;
    /**
     * Length of an animated move in milliseconds; a movingStartTime of 0 means no move is pending.
     */
    long movingTime = 400;
    long movingStartTime = 0;
    
	private int baseX = 0;
	private int baseY = 0;

	public AnnotationView(MapView map, Context context) {
		super(context);
		this.map = map;
	}

	/**
	 * 显示一个标注的气泡
	 * 
	 * @param popview
	 *            气泡view对象
	 * @param w
	 *            气泡宽度
	 * @param h
	 *            气泡高度
	 * @param posX
	 *            气泡对应的经度
	 * @param posY
	 *            气泡对应的纬度
	 */
	public void show(View popview, int w, int h, float posX, float posY, int x, int y) {
        // Removing the old popup first keeps only one attached, so passing a null popview simply
        // clears the current popup.
        this.hide();
		if(popview == null)return;
        popw = w;
        poph = h;
        geox = posX;
        geoy = posY;
        offsetX = x;
        offsetY = y;
        
        popView = popview;
        LayoutParams params = new LayoutParams(w, h, offsetX, offsetY);
	    this.addView(popView, params);
		this.refreshLayer();
	}

	public View getPop() {
		return popView;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		this.moveIfNeeded();
		this.refreshLayer();
		super.dispatchDraw(canvas);
	}
	
	/**
	 * Maps linear progress in 0..1 onto a sine ease-in-out curve that is slow at both ends: 0
	 * gives 0, 0.5 gives 0.5 and 1 gives 1.
	 */
	private double getMoveRate(double rate)
	{
		return (Math.sin((rate-0.5) * Math.PI) + 1) / 2;
	}
	
	private void moveIfNeeded() {
		long currentTime = System.currentTimeMillis();
		// When movingStartTime is 0 the difference is the whole clock value, far above 400, so no
		// interpolation runs.
		if (currentTime - movingStartTime < movingTime) {
			double rate = getMoveRate((currentTime - movingStartTime) / (float) movingTime);
			
			double deltaX = movingTargetCoordinate.getX() - movingStartCoordinate.getX();
			double deltaY = movingTargetCoordinate.getY() - movingStartCoordinate.getY();
			
			movePopInternal(movingStartCoordinate.getX()+deltaX*rate, movingStartCoordinate.getY()+deltaY*rate);
			// Invalidating asks for another draw, which calls this method again, so the move
			// advances frame by frame until the time runs out.
			invalidate();
		} else {
			// After the duration ends, the popup snaps exactly onto the target once, and the start
			// time is reset so later draws skip this branch.
			if (movingStartTime != 0) {
				movePopInternal(movingTargetCoordinate.getX(), movingTargetCoordinate.getY());
				movingStartTime = 0;
				invalidate();
			}
		}
	}

	void doLayout() {
		if (popView == null)
			return;
		
		Pixel p = this.map.getCamera().rayScreen(new Coordinate(geox, geoy));
		if (p == null)
			return;
		
		// Projected points at or above the sky box height are hidden; e.g. with a sky box height
		// of 100, a projected y of 80 hides the popup and a y of 120 shows it.
		if (p.getY()>map.getCamera().getSkyBoxHeight()) {
			popView.setVisibility(View.VISIBLE);
		} else {
			popView.setVisibility(View.INVISIBLE);
			return;
		}
		
		baseX = (int)p.getX();
		baseY = (int)p.getY();
		
		final int posX = baseX + offsetX;
		final int posY = baseY + offsetY;

		LayoutParams params = (LayoutParams) popView.getLayoutParams();
		// Layout params are rewritten only when position or size changed, which avoids a
		// requestLayout on every draw.
		if (params.x != posX || params.y != posY || this.popw != params.width || this.poph != params.height) {
			params.x = posX;
			params.y = posY;
			params.width = this.popw;
			params.height = this.poph;
			popView.setLayoutParams(params);
			popView.requestLayout();
		}
	}

	/**
	 * 移动气泡到新的经纬度
	 * 
	 * @param posX
	 *            新的经度
	 * @param posY
	 *            新的纬度
	 */
	public void movePop(double posX, double posY, boolean animated) {
        if (animated) {
        	// The move starts from the current anchor, so calling this again mid-animation
        	// restarts from wherever the popup has got to.
        	movingStartCoordinate = new Coordinate(geox, geoy);
        	movingTargetCoordinate = new Coordinate(posX, posY);
        	
        	movingStartTime = System.currentTimeMillis();
        } else {
        	this.movePopInternal(posX, posY);
        }
	}

	private void movePopInternal(double posX, double posY)
	{
		this.geox = posX;
		this.geoy = posY;
		if (this.popView != null) {
			this.refreshLayer();
		}
	}
	
	/**
	 * 更新气泡宽高和相对经纬度的偏移
	 * @param w
	 * @param h
	 * @param offX
	 * @param offY
	 */
	public void update(int w, int h, int offX, int offY) {
		if (this.popView == null) return;
		this.popw = w;
		this.poph = h;
		this.offsetX = offX;
		this.offsetY = offY;
		this.refreshLayer();
	}

	/**
	 * 隐藏气泡
	 */
	public void hide() {
		if (this.popView != null) {
		    this.removeView(this.popView);
			this.popView = null;
		}
	}

	/**
	 * 重新计算气泡的位置，会在地图移动时自动调用
	 */
	public void refreshLayer() {
		this.doLayout();
	}

	/**
	 * 刷新气泡
	 */
	public void updatePopWin() {
		this.postInvalidate();
	}

}
