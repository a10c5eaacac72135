/*
 * Static helpers that start property animations on Android views: scale-and-fade in and out,
 * slide-and-fade toward or away from each edge, and a scale-out that also attaches a
 * FadeOutListener. Every method builds its animators, applies the caller's duration and start
 * delay, and starts them at once without returning them. startViewGroupAnimation walks a view tree
 * depth-first and gives each leaf a staggered left-slide entry. The stagger comes from the static
 * leafIndex counter, which the recursion in animateChildren shares and which
 * startViewGroupAnimation zeroes before every walk.
 */
package teldavik.com.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimationHelper {
	/**
	 * Number of leaves already animated in the current walk; a leaf's start delay is the base
	 * delay times this count, so the first leaf gets zero delay.
	 */
	private static int leafIndex;
	
	/**
	 * Only non-ViewGroup views are animated; groups just recurse into their children in index
	 * order. For example, with delay 50 and three leaves in tree order, the leaves start after 0,
	 * 50 and 100 ms.
	 */
	private static void animateChildren(View v, int level, long duration, long delay)
    {
        if(v instanceof ViewGroup)
        {
            ViewGroup root = (ViewGroup)v;
            for(int i = 0; i < root.getChildCount(); i++)
            {
                    animateChildren(root.getChildAt(i), level + 1, duration, delay);
            }
        }
        else
        {
        	// leafIndex is widened to long here before the multiplication, and the counter is
        	// bumped only after the call, so the current leaf uses the pre-increment value.
        	doSlideLeftEnterAnimation(v, duration, delay * leafIndex);
            leafIndex++;
        }
    }
        
    /**
     * Alpha is zeroed first so the view stays hidden through the start delay. The view then grows
     * from zero size to full size while fading in, and the factor-2 accelerate interpolator makes
     * the motion start slowly and finish fast.
     */
    public static void doScaleInAnimation(View v, long duration, long delay) {
        v.setAlpha(0);
        PropertyValuesHolder scaleXAnim0 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYAnim0 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator =  ObjectAnimator.ofPropertyValuesHolder (v,  alpha,  scaleXAnim0, scaleYAnim0);
        Interpolator interpolator = new AccelerateInterpolator(2);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }


    /**
     * Reverse of doScaleInAnimation with a decelerating curve; alpha is not preset, so the view
     * stays visible until the animation starts.
     */
    public static void doScaleOutAnimation(View v, long duration, long delay) {
        PropertyValuesHolder scaleXAnim0 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder scaleYAnim0 = PropertyValuesHolder.ofFloat( "scaleY", 1f, 0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat( "alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, alpha,  scaleXAnim0, scaleYAnim0 );
        Interpolator interpolator = new DecelerateInterpolator(2);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();

    }

    /**
     * The view slides up from 600 pixels below its laid-out position while fading in. The set's
     * duration overrides both children's durations, but only the translation gets the decelerate
     * interpolator; the fade keeps the animator default.
     */
    public static void doSlideBottomEnterAnimation(final View view, final long duration, final long delay) {
        
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationY", 600, 0);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
		ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();
                
    }

     /**
      * Slides the view 600 pixels down from its laid-out position while fading alpha from 1 to 0.
      */
     public static void doSlideBottomOutAnimation(final View view, final long duration, final long delay) {
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationY",0, 600);
	    transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
	
		AnimatorSet animatorSet = new AnimatorSet();
	    animatorSet.setStartDelay(delay);
	    animatorSet.setDuration(duration);
	    animatorSet.playTogether(transAnim1,fadeInAnim);  
	    animatorSet.start();
    }
    /**
     * Horizontal counterpart of the bottom entry, starting 300 pixels to the left of the final
     * position.
     */
    public static void doSlideLeftEnterAnimation(final View view, final long duration, final long delay) {
                
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationX", -300, 0);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
	
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();  
	}
    /**
     * The view moves 300 pixels to the left while alpha goes from 1 to 0.
     */
    public static void doSlideLeftOutAnimation(final View view, final long duration, final long delay) {
    	               
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationX",0,-300);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
	
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();
	                
	}
    /**
     * The view enters from 300 pixels to the right of its final position.
     */
    public static void doSlideRightEnterAnimation(final View view, final long duration, final long delay) {
    
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationX",300, 0);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
	
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();
	                
	}
    /**
     * The view moves 300 pixels to the right while fading out.
     */
    public static void doSlideRightOutAnimation(final View view, final long duration, final long delay) {
    
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationX",0,300);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
	
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();
	                
	}
    /**
     * The view enters from 600 pixels above its final position.
     */
    public static void doSlideTopEnterAnimation(final View view, final long duration, final long delay) {
    
        view.setAlpha(0); 
        ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationY", -600, 0);
        transAnim1.setInterpolator(new DecelerateInterpolator());      
                
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(delay);
        animatorSet.setDuration(duration);
        animatorSet.playTogether(transAnim1,fadeInAnim);  
        animatorSet.start();  
    }
    /**
     * The view moves 600 pixels upward while fading out.
     */
    public static void doSlideTopOutAnimation(final View view, final long duration, final long delay) {
                
		view.setAlpha(0); 
		ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(view, "translationY", 0, -600);
		transAnim1.setInterpolator(new DecelerateInterpolator());      
	                
	    ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
	
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setStartDelay(delay);
		animatorSet.setDuration(duration);
		animatorSet.playTogether(transAnim1,fadeInAnim);  
		animatorSet.start();  
    }
    
    /**
     * Same scale-and-fade curve as doScaleOutAnimation; the only difference is the
     * FadeOutListener, which is constructed with the view and added before start.
     */
    public static void fadeOut(final View view, final long duration, final long delay) {
    	
    	PropertyValuesHolder scaleXAnim0 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder scaleYAnim0 = PropertyValuesHolder.ofFloat( "scaleY", 1f, 0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat( "alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha,  scaleXAnim0, scaleYAnim0 );
        Interpolator interpolator = new DecelerateInterpolator(2);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addListener(new FadeOutListener(view));
        animator.start();

	}

    /**
     * The counter must be zeroed before the walk, or the delays would continue from the previous
     * walk. If root is itself a leaf, it is animated alone with zero delay.
     */
    public static void startViewGroupAnimation(View root, long duration, long delay){
        leafIndex = 0 ;
        animateChildren(root, 0, duration, delay);
    }
    
    
}
