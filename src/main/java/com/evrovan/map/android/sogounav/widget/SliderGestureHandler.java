/*
 * Turns touch events forwarded from a SliderFrame into vertical drags, snaps and flings of that
 * frame, and reports each requested scroll position for the child view through a DragCallback that
 * can veto the move. onTouchEvent is the entry point: it averages the active pointers into a focus
 * point and waits until the finger passes the touch slop, and then onScroll3 clamps a target
 * scroll between the frame's top and bottom margins. On release, a fast and long enough move goes
 * through onFling; otherwise a scroll in progress is snapped by onSingleTapUp2, and both ask the
 * frame for its next step. Each move is posted as a message to a main-looper SliderHandler, which
 * applies it to the frame and calls the callback.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class SliderGestureHandler {

    /**
     * Obtained lazily by the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;
    
    /**
     * True from the first scroll the callback accepts until that gesture is snapped or flung.
     */
    private boolean isScrolling = false;
    
    /**
     * 点击超时时间
     */
    private static final int TAP_TIMEOUT = ViewConfiguration
            .getTapTimeout();

      /**
       * 触发滑动手势的最小距离
       */
    private int minDragDistance = 0;
      
      /**
       * 识别速度的最小值
       */
      private int minFlingVelocity = 0;
      
      /**
       * 识别速度的最大值
       */
      private int maxFlingVelocity = 0;
      
      /**
       * Touch事件触发的Slop大小的平方
       */
      private int touchSlopSquared = 0;

      /**
       * Copy of the last ACTION_DOWN, passed to onScroll3 and onFling as the start event; the old
       * copy is recycled on the next down.
       */
      private MotionEvent downEvent;
      
      /**
       * Copy of the most recent ACTION_UP; it is recycled when the next one arrives.
       */
      private MotionEvent lastEvent;

      /** 公用参数 */ 
      private float currentX = 0;
      private float currentY = 0;
      private float downX = 0;
      private float downY = 0;
      /**
       * Frame scrollY at the down event; onScroll3 measures each drag from this snapshot rather
       * than from the live scroll.
       */
      private float downScrollY = 0;
      private float scrollDeltaX = 0;
      private float scrollDeltaY = 0;
      /**
       * First pointer's id at the down event; it becomes -1 after onSingleTapUp2 has used it or
       * failed to find it.
       */
      private int pointerId = 0;

      private SliderFrame slider = null;
      private View childView = null;
      private DragCallback dragCallback = null;
      /**
       * Bound to the main looper, so frame scrolls and callbacks run on the UI thread whichever
       * thread posts them.
       */
      private SliderHandler handler;
      
      /**
       * 对子View进行拖动时的回调接口
       * @see iSAllowedDragContainer
       * true：可以对子View拖动，false：则不能对子View拖动；
       * @see OnChildDragWithContainer
       * （childTop-containerScrollY）为需要拖动的距离值
       */
      public interface DragCallback{
          /**
           * Returning false stops the drag or fling before the frame moves; onScroll3 always
           * passes 0 for dx.
           */
          boolean iSAllowedDragContainer(View child, float dx, float dy);
          /**
           * Receives the frame scroll position just requested, which for a snap or fling is the
           * chosen step's position rather than the finger's.
           */
          void OnChildDragWithContainer(View child, int containerScrollX, int containerScrollY);
      }
      
      /**
       * A null callback is replaced by one that rejects every drag, so isScrolling never turns
       * true and gestures never move the frame.
       */
      SliderGestureHandler(SliderFrame container, View child, DragCallback dragCallback){
          if((child == null) || (container == null)){
              throw new IllegalArgumentException("container and child must't be null");
          }
          slider = container;
          childView = child;
          if(dragCallback != null){
              this.dragCallback = dragCallback;
          }else{
              this.dragCallback = createDefaultCallback();
          }
          handler = new SliderHandler(Looper.getMainLooper());
          configure(slider.getContext());
      }
      
      /**
       * 创建默认的回调类，其中iSAllowedDragContainer返回始终为false
       * @return
       */
      private DragCallback createDefaultCallback(){
          DragCallback callback = new DragCallback() {
              public boolean iSAllowedDragContainer(View child, float dx, float dy) {
                  return false;
              }
              
              public void OnChildDragWithContainer(View child, int scrollX, int scrollY) {
              }
          };
          return callback;
      }
      
      /**
       * 根据参数对SliderFrame手势响应的参数设置，获取
       * @param context
       */
      private void configure(Context context) {
          final ViewConfiguration configuration = ViewConfiguration.get(context);
          final int touchSlop = configuration.getScaledTouchSlop();
          minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
          maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
          // The slop is kept squared so onTouchEvent can compare squared distances without a
          // square root; a slop of 8 px gives 64.
          touchSlopSquared = touchSlop * touchSlop;
          float scale = context.getResources().getDisplayMetrics().density; 
          // A fling also needs this much travel: 200 dp in pixels, for example 400 at density 2.0.
          minDragDistance = (int)(scale * 200);
      }

      /**
       * 按下时记录起始坐标
       */
      private boolean onDown2(MotionEvent e) {
          Logger2.debug("com.evrovan.map.android.maps.SliderFrameGestureListener",
                  "onDown()");

          // Remembers the first finger so that onSingleTapUp2 reads the same pointer on release.
          pointerId = MotionEventCompat.getPointerId(e, 0);
          currentX = e.getX();
          currentY = e.getY();
          downX = e.getX();
          downY = e.getY();
          downScrollY = slider.getScrollY();

          scrollDeltaX = 0;
          scrollDeltaY = 0;
          
          childView.setDrawingCacheEnabled(false);

          return false;
      }

      private boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
              float velocityY) {
          // Both end points are read again from the events, so dx and dy are the total finger
          // travel since the down event.
          int actionIndex = MotionEventCompat.getActionIndex(e1);
          int actionIndex2 = MotionEventCompat.getActionIndex(e2);
          downX = MotionEventCompat.getX(e1, actionIndex);
          downY = MotionEventCompat.getY(e1, actionIndex);
          currentX = MotionEventCompat.getX(e2, actionIndex2);
          currentY = MotionEventCompat.getY(e2, actionIndex2);
          int dx = (int) (currentX - downX);
          int dy = (int) (currentY - downY);
          
          if(slider == null || !dragCallback.iSAllowedDragContainer(childView, dx, dy)){
              return false;
          }

          // Content moves against the finger, so travel is subtracted: scrollY -300 after a 100 px
          // downward drag becomes -400.
          float scrollX = slider.getScrollX() - dx;
          float scrollY = slider.getScrollY() - dy;

          // The frame picks the step from position, velocity and travel; the frame is sent to that
          // step, and the child gets that step's scroll values.
          int nextStep = slider.determineNextStep(scrollX, scrollY, (int) velocityX, (int)velocityY, dx, dy);
          sendSliderToStep(nextStep);
          sendChildDrag(slider.getStepScrollX(nextStep), slider.getStepScrollY(nextStep));
                  
          return true;
      }

      // 我们实现了这个方法，检测用户的单击事件。
      private boolean onSingleTapUp2(MotionEvent e) {
          Logger2.debug("com.evrovan.map.android.maps.SliderFrameGestureListener",
                  "onSingleTapUp()");
          // -1 means the remembered pointer is not in this event, so the event is consumed without
          // any snap.
          int index = MotionEventCompat.findPointerIndex(e, pointerId);
         
          if(index == -1){
              pointerId = -1;
              return true;
          }
         
          currentX = MotionEventCompat.getX(e, index);
          currentY = MotionEventCompat.getY(e, index);
          int dx = (int) (currentX - downX);
          int dy = (int) (currentY - downY);
          
          // Only a gesture that actually scrolled is snapped, and it passes zero velocity so that
          // position and travel alone decide the step.
          if(isScrolling){
              int scrollX = slider.getScrollX() - dx;
              int scrollY = slider.getScrollY() - dy;
              int nextStep = slider.determineNextStep(scrollX, scrollY, 0, 0, dx, dy);
              sendSliderToStep(nextStep);
              sendChildDrag(slider.getStepScrollX(nextStep), slider.getStepScrollY(nextStep));
              
              isScrolling = false;
              pointerId = -1;
              
              return true;
          }
          
          return false;
      }

      // 我们实现了这个方法，检测用户拖动过程手指移动事件。
      private boolean onScroll3(MotionEvent e1, MotionEvent e2,
              float distanceX, float distanceY) {
          if(e1 == null || e2 == null)
              return false;
          
          Logger2.debug("com.evrovan.map.android.maps.SliderFrameGestureListener",
                  "onScroll()");
          
          int actionIndex = MotionEventCompat.getActionIndex(e1);
          int actionIndex2 = MotionEventCompat.getActionIndex(e2);
          downX = MotionEventCompat.getX(e1, actionIndex);
          downY = MotionEventCompat.getY(e1, actionIndex);
          currentX = MotionEventCompat.getX(e2, actionIndex2);
          currentY = MotionEventCompat.getY(e2, actionIndex2);
          
          scrollDeltaX = distanceX;
          scrollDeltaY = distanceY;
          
          // Only vertical travel is offered to the callback and applied; the horizontal distance
          // is stored but not used to move anything.
          float dy = currentY - downY;
          if(!dragCallback.iSAllowedDragContainer(childView, 0, dy)){
              return false;
          }
          
          isScrolling = true;
          
          // With a top margin of 100, a height of 1000 and a bottom margin of 200, the range is
          // -800 to -100; a start of -300 with dy = 600 gives -900, which is clamped to -800.
          float target = downScrollY - dy;
          
          int minTop = -slider.getSlideTopMargin();
          int maxTop = -slider.getHeight() + slider.getSlideBottomMargin();
          
          if(target > minTop) target = minTop;
          else if(target < maxTop) target = maxTop;
          int targetTop = (int) target;
          
          // The frame and the child get the same clamped value so they stay in line.
          sendSmoothScroll(0, targetTop);
          sendChildDrag(0, targetTop);
          
          return true;
      }

      /**
       * Each send method removes pending messages of the same type first, so only the newest
       * request of each type is applied.
       */
      private class SliderHandler extends Handler {

          public final static int MSG_SLIDER_STEP = 0;
          public final static int MSG_SLIDER_SMOOTH = 1;
          public final static int MSG_SLIDER_TOPREV = 2;
          public final static int MSG_SLIDER_TONEXT = 3;
          public final static int MSG_SLIDER_DRAG = 4;

          SliderHandler(Looper looper) {
              super(looper);
          }

          @Override
          public void handleMessage(Message msg) {
              switch (msg.what) {
                  case MSG_SLIDER_STEP:
                      slider.SliderToStep(msg.arg1, true);
                      break;
                  case MSG_SLIDER_SMOOTH:
                      slider.smoothScrollTo(msg.arg1, msg.arg2, 2000);
                      break;
                  case MSG_SLIDER_TOPREV:
                      slider.SliderToPrev(true);
                      break;
                  case MSG_SLIDER_TONEXT:
                      slider.SliderToNext(true);
                      break;
                  case MSG_SLIDER_DRAG:
                      dragCallback.OnChildDragWithContainer(
                              (View) msg.obj, msg.arg1, msg.arg2);
                      break;
                  default:
                      break;
              }
              super.handleMessage(msg);
          }
      };
      
      void onTouchEvent(MotionEvent ev){
          final int action = ev.getAction();
          float sumX = 0;
          float sumY = 0;
          // Each event goes into the tracker before the switch, so the velocity computed on
          // ACTION_UP includes the release point.
          if(velocityTracker == null){
              velocityTracker = VelocityTracker.obtain();
          }
          velocityTracker.addMovement(ev);
          // The lifting pointer is left out of the focus: with fingers at y 100 and 300 and the
          // second one lifting, the focus becomes 100 instead of 200.
          final int skipIndex = (action & MotionEventCompat.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
          final int count = ev.getPointerCount();
          for (int i = 0; i < count; i++) {
              if (skipIndex == i) {
                  continue;
              }
              sumX += ev.getX(i);
              sumY += ev.getY(i);
          }

          // ACTION_POINTER_UP always has two or more pointers, so div is at least 1.
          final int div = skipIndex == -1 ? count : count - 1;
          final float focusX = sumX / div;
          final float focusY = sumY / div;
          switch (action & MotionEventCompat.ACTION_MASK) {
          case MotionEvent.ACTION_DOWN:
              lastTouchX = focusX;
              touchDownX = focusX;
              lastTouchY = focusY;
              touchDownY = focusY;

              if(downEvent != null) downEvent.recycle();
              // Copied because the dispatched event is reused by the framework after the call
              // returns.
              downEvent = MotionEvent.obtain(ev);
              isDragging = true;
              
              slider.setInnerViewTouched(true);
              
              // Scheduled for one tap timeout after the down; passing the slop, a second finger, a
              // release or a cancel removes it.
              handler.sendEmptyMessageAtTime(MSG_IOS_LONGPRESS, downEvent.getDownTime() + TAP_TIMEOUT);
              
              onDown2(ev);
              
              break;
              
          // A second finger resets the focus and clears isDragging, so later moves scroll right
          // away by focus deltas without waiting for the slop.
          case MotionEvent.ACTION_POINTER_DOWN:
              lastTouchX = focusX;
              touchDownX = focusX;
              lastTouchY = focusY;
              touchDownY = focusY;

              resetTouchState();
              break;
              
          case MotionEvent.ACTION_POINTER_UP:
              lastTouchX = focusX;
              touchDownX = focusX;
              lastTouchY = focusY;
              touchDownY = focusY;
              
              // Check the dot product of current velocities.
              // If the pointer that left was opposing another velocity vector, clear.
              velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
              // The velocities were just computed in px per second and capped at maxFlingVelocity;
              // clearing them on opposed motion keeps a later fling from mixing directions.
              final int upIndex = ev.getActionIndex();
              final int id1 = ev.getPointerId(upIndex);
              final float x1 = velocityTracker.getXVelocity(id1);
              final float y1 = velocityTracker.getYVelocity(id1);
              for (int i = 0; i < count; i++) {
                  if (i == upIndex) {
                      continue;
                  }

                  final int id2 = ev.getPointerId(i);
                  final float x = x1 * velocityTracker.getXVelocity(id2);
                  final float y = y1 * velocityTracker.getYVelocity(id2);

                  final float dot = x + y;
                  if (dot < 0) {
                      velocityTracker.clear();
                      break;
                  }
              }
              break;
              
          case MotionEvent.ACTION_MOVE:
              final float scrollX = lastTouchX - focusX;
              final float scrollY = lastTouchY - focusY;
              
              if(isDragging){
                  int deltaX = (int) (focusX - touchDownX); 
                  int deltaY = (int) (focusY - touchDownY);
                  // Squared distance is compared with the squared slop: deltas of (6, 6) give 72,
                  // which passes a slop squared of 64.
                  int distance = (deltaX * deltaX) + (deltaY * deltaY);
                  
                  if(distance > touchSlopSquared){
                      onScroll3(downEvent, ev, scrollX, scrollY);
                      
                      lastTouchX = focusX;
                      lastTouchY = focusY;
                      isDragging = false;
                      handler.removeMessages(MSG_IOS_ISPROCESSING);
                      handler.removeMessages(MSG_IOS_LONGPRESS);
                  }
              }else if(Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1){
                  onScroll3(downEvent, ev, scrollX, scrollY);
                  
                  lastTouchX = focusX;
                  lastTouchY = focusY;
              }
              
              break;
              
          case MotionEvent.ACTION_CANCEL:
              // A cancel snaps any scroll in progress before the touch state is dropped.
              onSingleTapUp2(ev);
              cancelTouch();
              break;
              
          case MotionEvent.ACTION_UP:
              MotionEvent currentUpEvent = MotionEvent.obtain(ev);
              
              // Still inside the slop, no scroll has started in this gesture, and onSingleTapUp2
              // only snaps when isScrolling is set.
              if(isDragging){
                  onSingleTapUp2(ev);
              }else{
                  // Only the first pointer's velocity decides the fling.
                  velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                  final int pointerId = ev.getPointerId(0);
                  final float velocityY = velocityTracker.getYVelocity(pointerId);
                  final float velocityX = velocityTracker.getXVelocity(pointerId);

                  int deltaX = (int) (focusX - touchDownX); 
                  int deltaY = (int) (focusY - touchDownY);

                  // A fling needs speed above the minimum and travel above minDragDistance on the
                  // same axis; otherwise, or when onFling is vetoed, an active scroll is snapped
                  // instead.
                  if (( Math.abs(velocityY) > minFlingVelocity && Math.abs(deltaY) > minDragDistance)
                          || (Math.abs(velocityX) > minFlingVelocity && Math.abs(deltaX) > minDragDistance)) {
                      if (onFling(downEvent, ev, velocityX, velocityY)) {
                          // handled
                          isScrolling = false;
                      } else if(isScrolling) {
                          onSingleTapUp2(ev);
                      }
                  }else if(isScrolling) {
                      onSingleTapUp2(ev);
                  }
              }
              
              if(lastEvent != null) lastEvent.recycle();
              lastEvent = currentUpEvent;
              
              if (velocityTracker != null) {
                  velocityTracker.recycle();
                  velocityTracker = null;
              }
              
              // The release ends the gesture, so the pending timeout message is dropped and the
              // frame is told the inner touch is over.
              handler.removeMessages(MSG_IOS_LONGPRESS);
              
              slider.setInnerViewTouched(false);
              break;
          }
      }

      /**
       * 开始拖动或新手指按下时清除的消息
       */
      private static final int MSG_IOS_ISPROCESSING = -2;

      /**
       * 按下后在点击超时时刻发送的消息
       */
      private static final int MSG_IOS_LONGPRESS = -3;

      /**
       * 按下后尚未移动超过Touch Slop
       */
      private boolean isDragging;

      /**
       * 上一次处理的x坐标
       */
      private float lastTouchX;

      /**
       * 上一次Down事件x坐标
       */
      private float touchDownX;

      /**
       * 上一次Down事件y坐标
       */
      private float touchDownY;

      /**
       * 上一次处理的y坐标
       */
      private float lastTouchY;
      
      /**
       * Called only from onTouchEvent after the tracker was obtained at its top, so
       * velocityTracker is non-null here.
       */
      private void cancelTouch() {
          handler.removeMessages(MSG_IOS_LONGPRESS);
          handler.removeMessages(MSG_IOS_ISPROCESSING);

          velocityTracker.recycle();
          velocityTracker = null;
          
          isDragging = false;
          
          slider.setInnerViewTouched(false);
      }

      /**
       * Clears only the pre-slop flag and pending messages; the tracker, isScrolling and the saved
       * down event are kept.
       */
      private void resetTouchState() {
          handler.removeMessages(MSG_IOS_LONGPRESS);
          handler.removeMessages(MSG_IOS_ISPROCESSING);
          
          isDragging = false;
      }
      
      /**
       * 发送停靠到指定的步骤（step。从0开始，升序）
       * @param step
       */
      private void sendSliderToStep(int step) {
          // Removing and then sending leaves just the latest step request pending.
          Message msg = new Message();
          msg.what = SliderHandler.MSG_SLIDER_STEP;
          msg.arg1 = step;
          handler.removeMessages(SliderHandler.MSG_SLIDER_STEP);
          handler.sendMessage(msg);
      }

      /**
       * 发送SliderFrame的滚动
       * @param x
       * @param y
       */
      private void sendSmoothScroll(int x, int y) {
          Message msg = new Message();
          msg.what = SliderHandler.MSG_SLIDER_SMOOTH;
          msg.arg1 = x;
          msg.arg2 = y;
          handler.removeMessages(SliderHandler.MSG_SLIDER_SMOOTH);
          handler.sendMessage(msg);
      }
      
      /**
       * 发送回调给使用者
       * @param scrollx
       * @param scrolly
       */
      private void sendChildDrag(int scrollx, int scrolly) {
          // The child view travels in msg.obj so that the handler can pass it to the callback.
          Message msg = new Message();
          msg.what = SliderHandler.MSG_SLIDER_DRAG;
          msg.obj = childView;
          msg.arg1 = scrollx;
          msg.arg2 = scrolly;
          handler.removeMessages(SliderHandler.MSG_SLIDER_DRAG);
          handler.sendMessage(msg);
      }
      
      /**
       * Reports whether a scroll started by this handler is still in progress, that is, not yet
       * snapped or flung.
       */
      boolean isScrolling() {
          return isScrolling;
      }
}
