/*
 * Keeps a stack of Page objects inside one PageActivity's view container and drives each page
 * through numbered lifecycle states, 0 (INITIALIZING) up to 5 (RESUMED), in step with the
 * activity. Start, pop and finish requests are queued as Runnables and run later on the activity
 * handler's looper by execPendingActions; the Immediate variants flush that queue and act at once.
 * Pages are held by id in mPageMap, ordered bottom-to-top in mActiveStack, and grouped by class
 * name in mPageClassMap so single-instance pages can be reused. Visibility is worked out from the
 * top of the stack downward, and moveToState(Page, ...) runs the page callbacks, adds or removes
 * views and plays animations. saveAllState and restoreAllState carry the stack and each page's
 * bundles across activity recreation, and attachActivity must run before any dispatch that moves
 * above state 0.
 */
package com.evrovan.map.mobile.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance serves one activity, bound by attachActivity. Only the pending-action queue is
 * guarded by the instance lock; the page maps and stack are expected to be changed on the
 * handler's looper.
 */
final class PageManagerImpl extends PageManager {
	/**
	 * Mutable and static, so turning it off silences verbose logging for every instance.
	 */
	static boolean DEBUG = true;
	final static String TAG = "PageManager";
	final static String TARGET_REQUEST_CODE_STATE_TAG = "android:target_req_state";
	final static String TARGET_STATE_TAG = "android:target_state";
	/**
	 * Key under which a page's view hierarchy SparseArray is stored inside its saved bundle, both
	 * when saving and when restoring.
	 */
	final static String VIEW_STATE_TAG = "android:view_state";

	/**
	 * saveAllState sets mStateSaved only when this is true (API 11 and later).
	 */
	final static boolean HONEYCOMB = Build.VERSION.SDK_INT >= 11;

	/**
	 * Page id to instance; removePage deletes from this map and from mActiveStack together.
	 */
	ConcurrentHashMap<Integer, Page> mPageMap = new ConcurrentHashMap<Integer, Page>();
	/**
	 * Ids are appended in push order, so index 0 is the oldest live id for a class;
	 * startPageImmediate reuses that one for single-instance pages.
	 */
	ConcurrentHashMap<String, List<Integer>> mPageClassMap = new ConcurrentHashMap<String, List<Integer>>();// key::page类名,value::page的id列表
	/**
	 * Index 0 is the bottom page and the last element is the top, which is the one that gets
	 * resumed.
	 */
	List<Integer> mActiveStack = Collections.synchronizedList(new ArrayList<Integer>());// 页面堆栈
																						// 存放pageid

	static private int mMaxPageId = 0;// 当前page的最大id,用于新产生page的自动生成

	boolean mSingleMode;
	/** 页面托管容器 */
	ViewGroup mPageHost;
	/**
	 * Resource id of the container; 0 means unset, which makes the first view creation throw
	 * unless mPageHost was already set.
	 */
	int mPageHostId;
	/**
	 * Top page as last set by setResumedPage; back presses and menu calls go only to it.
	 */
	Page mResumed;
	/** 当前pageManager的状态 */
	int mCurState = 0;
	/** 状态是否已保存 */
	boolean mStateSaved;
	/** 对应activity是否已销毁 */
	boolean mDestroyed;
	/** 当前正在执行的page名称 */
	String mCurrentPageName;

	/**
	 * 当前pagemanager对应的activity
	 */
	PageActivity mActivity;

	int mAnimatingLayout;

	/**
	 * Set while a batch of actions runs, so a nested execPendingActions throws instead of running
	 * actions out of order.
	 */
	boolean mExecutingActions;
	boolean mNeedMenuInvalidate;
	ArrayList<Page> mCreatedMenus;

	/**
	 * Reused copy of the queue so the actions run outside the lock.
	 */
	Runnable[] mTmpActions;
	/**
	 * Guarded by synchronized(this); holds requests waiting for the next mExecCommit run.
	 */
	ArrayList<Runnable> mPendingActions;
	/**
	 * Posted at most once per batch; it drains every pending action.
	 */
	Runnable mExecCommit = new Runnable() {
		public void run() {
			execPendingActions();
		}
	};

	/**
	 * The DECELERATE interpolators shape the scale (QUINT) and alpha (CUBIC) parts of the
	 * animations built below.
	 */
	static final Interpolator DECELERATE_QUINT = new DecelerateInterpolator(
			2.5f);

	static final Interpolator DECELERATE_CUBIC = new DecelerateInterpolator(
			1.5f);

	static final Interpolator ACCELERATE_QUINT = new AccelerateInterpolator(
			2.5f);

	static final Interpolator ACCELERATE_CUBIC = new AccelerateInterpolator(
			1.5f);

	/**
	 * Duration in milliseconds of every animation built by this class.
	 */
	static final int ANIM_DUR = 220;

	/** 保存page的bundle */
	Bundle mStateBundle = null;
	/**
	 * Scratch array for savePageViewState, handed off to the page only when non-empty.
	 */
	SparseArray<Parcelable> mStateArray = null;

	/**
	 * 销毁最上层page
	 * 
	 * @param exitAnimating
	 */
	public void popPage(final boolean enterAnimating,
			final boolean exitAnimating) {
		// Deferred; id -1 means pop only the top page, which popPageStack refuses when just one
		// page is left. Transit 8192 picks the exit style pair 8195/8196.
		enqueueAction(new Runnable() {

			@Override
			public void run() {
				popPageStack(mActivity.mHandler, -1, 0, enterAnimating,
						exitAnimating, 8192);
			}
		}, false);
	}

	/**
	 * 销毁最上层page 立即生效
	 * 
	 * @param exitAnimating
	 */
	public boolean popPageImmediate(boolean enterAnimating,
			boolean exitAnimating) {
		// Flushing first makes this pop apply after every request already queued.
		checkStateLoss();
		execPendingActions();
		return popPageStack(mActivity.mHandler, -1, 0, enterAnimating,
				exitAnimating, 8192);
	}

	/**
	 * 销毁指定page，当page正在执行时 释放资源并跳转 当page不在执行状态时 仅仅释放资源
	 * 
	 * @param id
	 *            page的id
	 * @param exitAnimating
	 *            退出动画
	 */
	@Override
	public void finishPage(final int id, final boolean enterAnimating,
			final boolean exitAnimating) {
		// Unlike popPage, this removes the page wherever it sits in the stack and leaves pages
		// above it in place.
		enqueueAction(new Runnable() {

			@Override
			public void run() {
				finishPageById(mActivity.mHandler, id, enterAnimating,
						exitAnimating);
			}
		}, false);
	}

	/**
	 * 销毁指定page，当page正在执行时 释放资源并跳转 当page不在执行状态时 仅仅释放资源 立即生效
	 * 
	 * @param id
	 *            page的id
	 * @param exitAnimating
	 *            退出动画
	 */
	@Override
	public boolean finishPageImmediate(int id, boolean enterAnimating,
			boolean exitAnimating) {
		checkStateLoss();
		execPendingActions();
		return finishPageById(mActivity.mHandler, id, enterAnimating,
				exitAnimating);
	}

	/**
	 * 销毁所有page
	 * 
	 * @param exitAnimating
	 */
	public void popAllPage(final boolean exitAnimating) {
		// Pops down to the bottom page inclusively, so the stack ends empty.
		enqueueAction(new Runnable() {
			public void run() {
				clearPageStack(exitAnimating);
			}
		}, false);
	}

	/**
	 * 销毁所有page 立即生效
	 * 
	 * @param exitAnimating
	 */
	public boolean popAllPageImmediate(boolean exitAnimating) {
		checkStateLoss();
		execPendingActions();
		return clearPageStack(exitAnimating);
	}

	/**
	 * 销毁在id之上的page，flags含1时也销毁id对应的page
	 */
	@Override
	public void popPage(final int id, final int flags,
			final boolean enterAnimating, final boolean exitAnimating,
			final int transit) {
		// Checked before queuing so a bad id throws at the call site rather than later inside the
		// handler run.
		if (id < 0) {
			throw new IllegalArgumentException("Bad id: " + id);
		}
		enqueueAction(new Runnable() {
			public void run() {
				popPageStack(mActivity.mHandler, id, flags,
						enterAnimating, exitAnimating, transit);
			}
		}, false);
	}

	/**
	 * 销毁在id之上的page，flags含1时也销毁id对应的page 立即生效
	 */
	@Override
	public boolean popPageImmediate(int id, int flags, boolean enterAnimating,
			boolean exitAnimating, int transit) {
		checkStateLoss();
		execPendingActions();
		// Here the check runs after flushing, so earlier queued actions still execute even if this
		// id is rejected.
		if (id < 0) {
			throw new IllegalArgumentException("Bad id: " + id);
		}
		return popPageStack(mActivity.mHandler, id, flags, enterAnimating,
				exitAnimating, transit);
	}

	public void putPage(Bundle bundle, String key, Page page) {
		// Ids start at 1, so an id of 0 or less means the page was never registered here.
		if (page.mId <= 0) {
			throw new IllegalStateException("Page " + page
					+ " is not currently in the PageManager");
		}
		bundle.putInt(key, page.mId);
	}

	public Page getPage(Bundle bundle, String key) {
		// -1 marks an absent key; generated ids are always positive, so it never collides with a
		// real id.
		int id = bundle.getInt(key, -1);
		if (id == -1) {
			return null;
		}
		Page page = mPageMap.get(id);
		// The key holds an id but the page has since been removed from the map.
		if (page == null) {
			throw new IllegalStateException("Page no longer exists for key "
					+ key + ": id " + id);
		}
		return page;
	}

	@Override
	public void setPageHost(int resId) {
		// Only stored; the view is looked up on the first move of a page to ACTIVITY_CREATED.
		mPageHostId = resId;
	}

	public void resetPageHost() {
		// Clearing the cached container forces a fresh lookup by mPageHostId on the next view
		// creation.
		this.mPageHost = null;
	}

	@Override
	public int getPageStackCount() {
		return mActiveStack == null ? 0 : mActiveStack.size();
	}

	@Override
	public List<Integer> getPageStack() {
		if (mActiveStack != null) {
			// Returns a copy in bottom-to-top order, so later pushes and pops do not change the
			// caller's list.
			List<Integer> list = new ArrayList<Integer>();
			for (Integer page : mActiveStack) {
				list.add(page);
			}
			return list;
		}
		return null;
	}

	@Override
	public Page.SavedState savePageInstanceState(Page page) {
		if (page.mId < 0) {
			throw new IllegalStateException("Page " + page
					+ " is not currently in the PageManager");
		}
		// Only pages past INITIALIZING have anything to save; null is returned when the page saved
		// neither data nor view state.
		if (page.mState > 0) {
			Bundle result = savePageBasicState(page);
			return result != null ? new Page.SavedState(result) : null;
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append("PageManager{");
		sb.append(Integer.toHexString(System.identityHashCode(this)));
		sb.append(" in ");
		sb.append("}}");
		return sb.toString();
	}

	/**
	 * 输出pageManager当前状态
	 */
	@Override
	public void dump() {
		if (DEBUG && mActiveStack != null) {
			SogouMapLog.v(TAG, "print active stack, begin...");
			// Logs from top to bottom, skipping ids whose page is missing.
			for (int i = mActiveStack.size() - 1; i >= 0; i--) {
				Page tmp = mPageMap.get(mActiveStack.get(i));
				if (tmp != null) {
					SogouMapLog.v(TAG, "page:" + tmp + " id:" + tmp.mId
							+ " visible:" + tmp.mVisible + " state:"
							+ tmp.mState);
				}
			}
			SogouMapLog.v(TAG, "print active stack, end...");
		}
	}

	/**
	 * 在page入栈或出栈 时创建缩放加透明动画
	 * 
	 * @param context
	 * @param startScale
	 * @param endScale
	 * @param startAlpha
	 * @param endAlpha
	 * @return
	 */
	static Animation makeOpenCloseAnimation(Context context, float startScale,
			float endScale, float startAlpha, float endAlpha) {
		// AnimationSet(false) lets each child keep its own interpolator; the scale pivots on the
		// view's centre (0.5, 0.5 relative to itself).
		AnimationSet set = new AnimationSet(false);
		Animation scale = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setInterpolator(DECELERATE_QUINT);
		scale.setDuration(ANIM_DUR);
		set.addAnimation(scale);

		Animation alpha = new AlphaAnimation(startAlpha, endAlpha);
		alpha.setInterpolator(DECELERATE_CUBIC);
		alpha.setDuration(ANIM_DUR);
		set.addAnimation(alpha);

		return set;
	}

	/**
	 * 透明动画
	 * 
	 * @param context
	 * @param start
	 * @param end
	 * @return
	 */
	static Animation makeFadeAnimation(Context context, float start, float end) {
		// Same duration and alpha interpolator as the alpha part of makeOpenCloseAnimation.
		AlphaAnimation a = new AlphaAnimation(start, end);
		a.setInterpolator(DECELERATE_CUBIC);
		a.setDuration(ANIM_DUR);
		return a;
	}

	/**
	 * 创建动画
	 * 
	 * @param page
	 * @param transit
	 * @param enter
	 * @return
	 */
	Animation loadAnimation(Page page, int transit, boolean enter) {
		if (page == null) {
			return null;
		} else {
			// The page builds its own animation from the mapped style; transit 4096 with enter
			// true becomes 4097, and transit 0 becomes -1.
			return page.onCreateAnimation(transitToAnimStyle(transit, enter));
		}
	}

	/**
	 * 设置当前page
	 * 
	 * @param page
	 */
	void setResumedPage(Page page) {
		// The menu is invalidated only when the resumed page actually changes, including to or
		// from null.
		if (this.mResumed != page && mActivity != null) {
			// 当前page发生变化时 无效化menu
			mActivity.invalidateMenu();
		}
		this.mResumed = page;
	}

	/**
	 * 执行page状态变化
	 * 
	 * @param page
	 * @param mToState
	 * @param transit
	 */
	void moveToState(final Page page, int mToState, int transit) {
		// Records the name of a page heading to CREATED, STARTED or RESUMED so getCurrentPageName
		// reports it.
		if (mToState == 4 || mToState == 5
				|| mToState == 1) {
			if (page != null) {
				mCurrentPageName = page.getPageName();
			}
		}

		// A page not in the stack may be created but never gets a view or starts.
		if (!page.mAdded && mToState > 1) {
			mToState = 1;
		}
		if (page.mRemoving && mToState > page.mState) {
			// Allow the page to be removed while it is still through the
			// CREATED state, since it will barely exist as a page
			mToState = page.mState;
		}
		// mToState lets isVisible treat a page moving to STARTED or above as visible before its
		// flag is set.
		page.mToState = mToState;
		// 状态在处理动画前记录
		int state = page.mState;
		// Moving up: the cases fall through, so a page at 0 moving to 5 runs every step in order
		// from attach to resume.
		if (state < mToState) {
			// An exit animation still pending is finished first by moving to the state it was
			// heading to, so the upward steps start from a settled page.
			if (page.mAnimatingAway != null) {
				page.mAnimatingAway = null;
				moveToState(page, page.mStateAfterAnimating, 0);
			}
			switch (state) {
			case 0: // INITIALIZING
				// A finishing page skips all upward work and keeps its current state.
				if (!page.mFinishing) {
					if (DEBUG)
						SogouMapLog.v(TAG, "moveto CREATED: " + page);
					if (page.mSavedPageState != null) {
						page.mSavedViewState = page.mSavedPageState
								.getSparseParcelableArray(VIEW_STATE_TAG);
					}

					// 初始化
					page.mActivity = mActivity;
					page.mPageManager = mActivity.mPages;
					// mCalled is cleared before and checked after each callback; if the override
					// never reaches the base method it stays false and SuperNotCalledException is
					// thrown.
					page.mCalled = false;
					page.onAttach(mActivity);
					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onAttach()");
					}
					// 向activity汇报
					mActivity.onAttachPage(page);

					// A retained page kept its instance through retainNonConfig, so onCreate is
					// skipped once and the flag is cleared.
					if (!page.mRetaining) {
						page.mCalled = false;
						page.onCreate(page.mSavedPageState);
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onCreate()");
						}
					}
					page.mRetaining = false;
					page.mState = 1;
				}
			case 1: // CREATED
				if (mToState > 1 && !page.mFinishing) {
					if (DEBUG)
						SogouMapLog.v(TAG, "moveto ACTIVITY_CREATED: " + page);

					// ---创建page内容视图--
					if (mPageHost == null) {
						// The container is found lazily the first time any page needs a view, then
						// cached in mPageHost.
						if (mPageHostId != 0) {
							mPageHost = (ViewGroup) mActivity
									.findViewById(mPageHostId);// 通过容器id查找view
						}
						if (mPageHost == null) {
							throw new IllegalArgumentException(
									"No page host found for hosting pages");
						}
					}
					
					// 可缓存的view不重复创建
					page.mContainer = mPageHost;
					boolean hasAdd = false;
					// When the page keeps a cached view and isCacheView is true, onCreateView and
					// wrapping are skipped; hasAdd records whether a new view was made.
					if(page.mView == null || !page.isCacheView()){
						page.mView = page
								.onCreateView(
										page.getLayoutInflater(page.mSavedPageState),
										mPageHost, page.mSavedPageState);
						hasAdd = true;
					}
					if (page.mView != null) {
						if(hasAdd){
							// mInnerView keeps the page's own view for saving hierarchy state,
							// while mView becomes the wrapper that is added to the container.
							final View root = NoSaveStateFrameLayout.wrap(page);
							if (root == null) {
								throw new IllegalArgumentException(
										"Cannot create root view(wrapper) for this page:" + page);
							}
							page.mInnerView = page.mView;
							page.mView = root;
						}
						if (mPageHost != null) {
							// Added hidden; it becomes visible only on reaching STARTED.
							page.mView.setVisibility(View.GONE);
							mPageHost.addView(page.mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
						}
						page.onViewCreated(page.mView, page.mSavedPageState);
					} else {
						page.mInnerView = null;
					}

					page.mCalled = false;
					page.onActivityCreated(page.mSavedPageState);
					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onActivityCreated()");
					}
					if (page.mView != null) {
						page.restoreViewState();
					}
					// The saved bundle is consumed once the view state is restored.
					page.mSavedPageState = null;
					page.mState = 2;
				}
			case 2: // ACTIVITY_CREATED
				// A target of exactly 3 stops the page straight from ACTIVITY_CREATED without ever
				// starting it.
				if (mToState == 3) {
					page.mVisible = false;
					page.mCalled = false;
					page.performStop();
					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onStop()");
					}
				}
			case 3: // STOPPED
				if (mToState > 3) {
					if (!page.mFinishing) {
					
						if (DEBUG)
							SogouMapLog.v(TAG, "moveto STARTED: " + page);
						// onRestart runs only when coming back from STOPPED, not on a first start
						// from ACTIVITY_CREATED.
						if (state == 3) {
							page.mCalled = false;
							page.performRestart();
							if (!page.mCalled) {
								throw new SuperNotCalledException("Page " + page
										+ " did not call through to super.onRestart()");
							}
						}
	
						// The enter animation comes from transit, so transit 0 normally gives no
						// animation.
						Animation anim = loadAnimation(page, transit, true);
						if (anim != null && page.mView != null)
							page.mView.startAnimation(anim);
	
						if (page.mView != null) {
							page.mView.setVisibility(View.VISIBLE);
						}
						page.mVisible = true;
	
						page.mCalled = false;
						page.performStart();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onStart()");
						}
	
						page.mState = 4;
					}
				}
			case 4: // STARTED
				if (mToState > 4) {
					if (!page.mFinishing) {
					
						if (DEBUG)
							SogouMapLog.v(TAG, "moveto RESUMED: " + page);
	
						page.mCalled = false;
	
						// The resumed flag is set before onResume runs.
						page.mResumed = true;
						page.onResume();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onResume()");
						}
						page.mCalled = false;
						page.onPostResume();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onPostResume()");
						}
						page.mState = 5;
					}
				}
				break;
			default:
				break;
	
			}

			// This is where a move ending at STOPPED is recorded, since that branch only calls
			// performStop; a finishing page keeps its old state.
			if (!page.mFinishing) {
				page.mState = mToState;
				page.mToState = 0;
			}
		} else if (state > mToState) {
			// Moving down: cases fall through from the current state, so RESUMED to 0 runs pause,
			// stop, view teardown, then destroy and detach.
			switch (state) {
			case 5: // RESUMED
				if (mToState < 5) {
					if (DEBUG)
						SogouMapLog.v(TAG, "movefrom RESUMED: " + page);
					page.mCalled = false;
					page.onPause();
					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onPause()");
					}
					page.mResumed = false;
				}
			case 4: // STARTED
				if (mToState < 4) {
					if (DEBUG)
						SogouMapLog.v(TAG, "movefrom STARTED: " + page);
					Animation anim = null;
					// Exit animations are skipped while the manager is at 0 or the activity is
					// destroyed.
					if (mCurState > 0 && !mDestroyed) {
						anim = loadAnimation(page, transit, false);
					}

					if (anim != null && page.mView != null) {
						// The animated view and the target are stored so the listener can finish
						// the move once the animation ends.
						page.mAnimatingAway = page.mView;
						page.mStateAfterAnimating = mToState;

						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// If an upward move or destroy cleared mAnimatingAway meanwhile,
								// the ending animation changes nothing.
								if (page.mAnimatingAway != null) {
									page.mAnimatingAway = null;
									moveToState(page,
											page.mStateAfterAnimating, 0);
								}
							}
						});
						page.mView.startAnimation(anim);
					}

					if (page.mView != null) {
						page.mView.setVisibility(View.GONE);
					}
					page.mVisible = false;

					page.mCalled = false;
					page.performStop();
					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onStop()");
					}
				}
			case 3: // STOPPED
			case 2: // ACTIVITY_CREATED
				if (mToState < 2) {
					if (DEBUG)
						SogouMapLog.v(TAG, "movefrom ACTIVITY_CREATED: " + page);
					if (page.mView != null) {
						// Need to save the current view state if not
						// done already.
						if (!mActivity.isFinishing() && page.mSavedViewState == null) {
							savePageViewState(page);
						}
					}
					page.mCalled = false;
					page.performDestroyView();

					if (!page.mCalled) {
						throw new SuperNotCalledException("Page " + page
								+ " did not call through to super.onDestroyView()");
					}
					if (page.mView != null && page.mContainer != null) {
						page.mContainer.removeView(page.mView);
					}

					// Do not clears view if page can be reused
					if(!page.isCacheView()){
						page.mContainer = null;
						page.mView = null;
						page.mInnerView = null;
					}
				}
			case 1: // CREATED
				if (mToState < 1) {
					if (mDestroyed) {
						if (page.mAnimatingAway != null) {
							// The page is being destroyed while still
							// animating: drop the animating view and stop
							// its animation.
							View v = page.mAnimatingAway;
							page.mAnimatingAway = null;
							if (v != null) {
								v.clearAnimation();
							}
						}
					}

					// While an exit animation runs the page is held at CREATED; for example a page
					// going 5 to 0 pauses, stops and drops its view now, and gets onDestroy and
					// onDetach when the listener calls moveToState with the stored 0.
					if (page.mAnimatingAway != null) {
						page.mStateAfterAnimating = mToState;
						mToState = 1;
					} else {
						if (DEBUG)
							SogouMapLog.v(TAG, "movefrom CREATED: " + page);
						// A retained page keeps its instance, so onDestroy is skipped but onDetach
						// still runs.
						if (!page.mRetaining) {
							page.mCalled = false;
							page.onDestroy();
							if (!page.mCalled) {
								throw new SuperNotCalledException("Page "
										+ page
										+ " did not call through to super.onDestroy()");
							}
						}

						page.mCalled = false;
						page.onDetach();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onDetach()");
						}

						if (!page.mRetaining) {
							page.mImmediateActivity = null;
							page.mActivity = null;
							page.mPageManager = null;
						} else {
							page.mImmediateActivity = null;
							page.mActivity = null;
							page.mPageManager = null;
						}
					}
				}
			}
			// mToState may have been lowered to 1 above, so a page still animating is recorded as
			// CREATED.
			page.mState = mToState;
			page.mToState = 0;
		}
		
		SogouMapLog.i(TAG, "moveToState()...page:" + page + " toState="
				+ mToState);
	}

	void moveToState(Page page, int transit) {
		// Pages follow whatever state the manager is in now.
		moveToState(page, mCurState, transit);
	}

	/**
	 * 改变pageManager状态
	 * 
	 * @param newState
	 * @param always
	 */
	void moveToState(int newState, boolean always) {
		moveToState(newState, 0, always);
	}

	/**
	 * 根据visibleCount计算visible
	 * 
	 * @param visibleCount
	 * @param transit
	 */
	void moveVisibleToCurrentState(int visibleCount, int transit) {
		// Walks the top visibleCount entries from the lowest to the top. With stack [a,b,c],
		// visibleCount 2 and mCurState 5: b moves to 4, and c gets its new arguments, becomes
		// resumed and moves to 5 with transit.
		if (mActiveStack != null && mActiveStack.size() > 0) {
			int top = mActiveStack.size() - 1;
			for (int i = visibleCount - 1; i >= 0; i--) {
				int pos = top - i;
				if (pos >= 0 && pos < mActiveStack.size()) {
					Page page = mPageMap.get(mActiveStack.get(pos));
					if (page != null) {
						if (pos == top) {
							page.performNewArguments();
							setResumedPage(page);
							moveToState(page, mCurState, transit);
						} else {
							// Only the top page may be resumed; the visible pages under it stay
							// STARTED.
							if (mCurState == 5) {
								moveToState(page, mCurState - 1, 0);
							} else {
								moveToState(page, mCurState, 0);
							}
						}
					}
				}
			}
		} else {
			// An empty stack leaves no resumed page.
			setResumedPage(null);
		}
	}

	@Override
	public Page getCurrentPage() {
		return mResumed;
	}

	/**
	 * 当pageManager状态发生变化时调用
	 * 
	 * @param newState
	 * @param transit
	 * @param always
	 */
	void moveToState(int newState, int transit, boolean always) {
		// Only the move to 0 is allowed without an activity.
		if (mActivity == null && newState != 0) {
			throw new IllegalStateException("No activity");
		}
		// always forces a full pass even if the state is unchanged.
		if (!always && mCurState == newState) {
			return;
		}

		final boolean isUp = mCurState < newState;
		mCurState = newState;
		if (mActiveStack != null) {

			int visibleCount = getVisibleCount();
			// Moving up with nothing marked visible shows the top page and, when it is not
			// full-screen, the pages it was pushed over.
			if (visibleCount == 0 && isUp && mActiveStack.size() > 0) {
				setPageVisible(mActiveStack.size() - 1, true);
				visibleCount = getVisibleCount();
			}

			// Pages under the visible block are capped at STOPPED once the manager is started or
			// resumed. With four pages, visibleCount 1 and mCurState 5, indices 0 to 2 move to 3
			// and index 3 is left to moveVisibleToCurrentState.
			for (int i = 0; i < mActiveStack.size() - visibleCount; i++) {
				Page page = mPageMap.get(mActiveStack.get(i));
				if (page != null) {
					if (mCurState >= 4) {
						moveToState(page, 3, 0);
					} else {
						moveToState(page, mCurState, 0);
					}
				}
			}

			moveVisibleToCurrentState(visibleCount, transit);
		}

	}

	public void startPage(final Class<?> pageClass, final Bundle args) {
		enqueueAction(new Runnable() {

			@Override
			public void run() {
				startPageImmediate(pageClass, args);

			}

		}, false);

	}

	/**
	 * The search and finish run in the same queued action as the start, so no other queued request
	 * runs between them; without animation it finishes the last matching page met in map order,
	 * then starts a new one.
	 */
	public void startPageAndFinishBefore(final Class<?> pageClass,
			final Bundle args) {
		enqueueAction(new Runnable() {

			@Override
			public void run() {

				Page page = null;

				if (mPageMap != null && mPageMap.size() > 0) {
					for (Map.Entry<Integer, Page> entry : mPageMap.entrySet()) {

						if (pageClass.getName().equals(
								entry.getValue().getClassName())) {
							page = entry.getValue();
						}
					}
				}

				if (page != null && page.mId > 0)
					finishPageById(mActivity.mHandler, page.mId, false,
							false);

				startPageImmediate(pageClass, args);

			}

		}, false);
	}

	/**
	 * 启动一个新的页面
	 * 
	 * @param pageClass
	 * @param bundle
	 */
	public synchronized void startPageImmediate(final Class<?> pageClass,
			Bundle bundle) {
		// Synchronized on the same lock enqueueAction uses for the queue.
		String pName = pageClass.getName();
		List<Integer> stack = mPageClassMap.get(pName);// 根据page名称
		// An instance is built before the reuse check because isMultipleInstance is asked of it;
		// it is dropped if an existing page is reused.
		Page page = Page.instantiate(mActivity, pName, bundle);

		// 判断是否允许存在多个实例
		if (!page.isMultipleInstance()) {
			// Single-instance reuse: the oldest id for the class, if still on the stack, is paused
			// if resumed, given the new arguments, and has every page above it popped with transit
			// 4096; as the new top it then gets performNewArguments.
			if (stack != null && stack.size() > 0) {
				int pageId = stack.get(0);
				Page stackPage = mPageMap.get(pageId);
				if (stackPage != null) {
					if (mActiveStack.contains(pageId)) {
						if (stackPage.mState == 5) {
							moveToState(stackPage, 4, 0);
						}
						stackPage.setNewArguments(bundle);
						popPageStack(mActivity.mHandler, pageId, 0, true,
								true, 4096);
						return;
					}
				}
			}
		}

		int id = generatePageId();
		page.setId(id);
		page.setArguments(bundle);
		// Number of visible pages directly below the new one. With [a,b] both visible it is 2,
		// visibleList is [a,b], and removePage later uses it to show them again.
		page.mPreVisibleCount = getVisibleCount();
		List<Integer> visibleList = new ArrayList<Integer>();
		for (int i = mActiveStack.size() - page.mPreVisibleCount; i < mActiveStack
				.size(); i++) {
			visibleList.add(mActiveStack.get(i));
		}

		// A full-screen page stops the pages below (with transit 4096 when the manager is started
		// or resumed); otherwise they stay visible and drop only to STARTED when the manager is
		// resumed.
		if (page.isFullScreen()) {
			for (Integer visibleId : visibleList) {
				Page visiblePage = mPageMap.get(visibleId);
				if (visiblePage != null) {
					if (mCurState <= 3) {
						moveToState(visiblePage, mCurState, 0);
					} else {
						moveToState(visiblePage, 3, 4096);
					}
				}
			}
		} else {
			for (Integer visibleId : visibleList) {
				Page visiblePage = mPageMap.get(visibleId);
				if (visiblePage != null) {
					if (mCurState == 5) {
						moveToState(visiblePage, mCurState - 1, 0);
					} else {
						moveToState(visiblePage, mCurState, 0);
					}
				}
			}
		}

		// Registered and marked added before moveToState, which would cap a page that is not added
		// at CREATED.
		mPageMap.put(id, page);
		mActiveStack.add(id);
		page.mAdded = true;
		addPageToClassMap(page, id);
		setResumedPage(page);
		moveToState(page, mCurState, 4096);

		return;
	}

	/**
	 * 获得前visibleCount页面 page.mPreVisibleCount刚好能相互对应 因为在启动page时 为page设定了
	 * page.mPreVisibleCount 根据getPageById的实现,pageStack里获得的id,page都不为null
	 */
	private int getVisibleCount() {
		// 更新当前堆栈中可见的page
		int visiblecount = 0;
		// Counts consecutive visible pages from the top down, stopping at the first hidden one.
		// Top-down visible, visible, hidden, visible gives 2.
		if (mActiveStack != null && mActiveStack.size() > 0) {
			for (int i = mActiveStack.size() - 1; i >= 0; i--) {
				Page page = mPageMap.get(mActiveStack.get(i));
				if (page != null) {
					if (page.mVisible) {
						visiblecount++;
					} else {
						break;
					}
				}
			}
		}

		return visiblecount;
	}

	/**
	 * 产生pageid 每生成一个就++ 做到唯一id
	 * 
	 * @return
	 */
	private static int generatePageId() {
		// Pre-increment means the first id is 1 and ids are never 0.
		mMaxPageId++;
		return mMaxPageId;
	}

	/**
	 * 更新MapxPageId 以保证生成的id都不同
	 * 
	 * @param pageId
	 */
	private static void updateMapxPageId(int pageId) {
		// After restoring ids 3 and 7 the counter becomes 7, so the next generated id is 8.
		if (mMaxPageId < pageId) {
			mMaxPageId = pageId;
		}
	}

	public int getMaxPageId() {
		return mMaxPageId;
	}

	/**
	 * 当堆栈退回某个页面时 删除之前所有页面
	 * 
	 * @param page
	 */
	private void removePageFromClassMap(Page page) {
		if (page != null) {
			// Drops the most recently added id for the page's class and removes the key once its
			// list is empty.
			List<Integer> list = mPageClassMap.get(page.getClassName());
			if (list != null && list.size() > 0) {
				list.remove(list.size() - 1);
			}
			if (list.size() == 0) {
				mPageClassMap.remove(page.getClassName());
			}
		}
	}

	/**
	 * 更新mPageClassMap
	 * 
	 * @param page
	 * @param id
	 */
	private void addPageToClassMap(Page page, int id) {
		// Ids 0 or below are not recorded; a new list is made when the class has none.
		if (page != null && id > 0) {
			SogouMapLog
					.i(TAG, "addPageToClassMap()...pname=" + page.getClassName()
							+ " id=" + id);
			List<Integer> list = mPageClassMap.get(page.getClassName());
			if (list == null || list.size() == 0) {
				list = new ArrayList<Integer>();
				list.add(id);
				mPageClassMap.put(page.getClassName(), list);
			} else {

				list.add(id);
			}

		}

	}

	@Override
	public Page findPageById(int id) {
		if (mPageMap != null) {
			return mPageMap.get(id);
		}
		return null;
	}

	/**
	 * 添加一个action到mPendingActions
	 */
	public void enqueueAction(Runnable action, boolean allowStateLoss) {
		if (!allowStateLoss) {
			checkStateLoss();
		}
		synchronized (this) {
			// After dispatchDestroy clears mActivity, requests are logged and dropped.
			if (mActivity == null) {
				SogouMapLog.e(TAG,
						"enqueueAction()..Activity has been destroyed");
				return;
			}
			if (mPendingActions == null) {
				mPendingActions = new ArrayList<Runnable>();
			}
			mPendingActions.add(action);
			// The commit is posted only when the queue goes from empty to one; later additions
			// ride on that post until it runs.
			if (mPendingActions.size() == 1) {
				mActivity.mHandler.removeCallbacks(mExecCommit);
				mActivity.mHandler.post(mExecCommit);
			}
		}
	}

	/**
	 * 执行一系列actions，添加到mPendingActions的actions会在这里被逐一执行 一般由execCommit来执行
	 * 
	 * @return
	 */
	public boolean execPendingActions() {
		if (mActivity == null) {
			return false;
		}

		if (mExecutingActions) {
			throw new IllegalStateException(
					"Recursive entry to executePendingTransactions");
		}
		// Page state is changed only on the handler's looper; any other thread throws.
		if (Looper.myLooper() != mActivity.mHandler.getLooper()) {
			throw new IllegalStateException(
					"Must be called from main thread of process");
		}

		boolean didSomething = false;
		// Loops until the queue is empty, so actions queued by running actions run in a later
		// round of the same call.
		while (true) {
			int numActions;
			synchronized (this) {
				if (mPendingActions == null || mPendingActions.size() == 0) {
					break;
				}

				numActions = mPendingActions.size();
				if (mTmpActions == null || mTmpActions.length < numActions) {
					mTmpActions = new Runnable[numActions];
				}
				mPendingActions.toArray(mTmpActions);
				mPendingActions.clear();
				// This batch is being consumed now, so the pending post is dropped.
				mActivity.mHandler.removeCallbacks(mExecCommit);
			}

			mExecutingActions = true;
			for (int i = 0; i < numActions; i++) {
				mTmpActions[i].run();
			}
			mExecutingActions = false;
			didSomething = true;
		}

		// True when at least one batch ran.
		return didSomething;
	}

	/**
	 * 销毁所有page，releas所有资源
	 * 
	 * @param exitAnim
	 * @return
	 */
	boolean clearPageStack(boolean exitAnim) {
		if (mActiveStack != null && mActiveStack.size() > 0) {
			// Pops to the bottom page inclusively (flags 1), so pos becomes -1 and every page is
			// removed, without an enter animation.
			return popPageStack(mActivity.mHandler,
					mActiveStack.get(0), 1, false,
					exitAnim, 8192);
		} else {
			return false;
		}
	}

	/**
	 * 销毁指定page，当page正在执行时 释放资源并跳转 当page不在执行状态时 仅仅释放资源
	 * 
	 * @param array
	 *            page的id
	 * @param exitAnim
	 *            退出动画
	 */
	boolean finishPageById(Handler handler, int array, boolean enterAnim,boolean exitAnim) {
		if (mActiveStack == null && array <= 0) {
			return false;
		}

		int pos = -1;
		// Searches from the top for the id; false when it is not on the stack.
		int i = mActiveStack.size() - 1;

		while (i >= 0) {
			if (array >= 0 && array == mActiveStack.get(i)) {
				pos = i;
				break;
			}
			i--;
		}
		
		if(pos<0){
			return false;
		}

		Page page = mPageMap.get(mActiveStack.get(pos));

		if (page != null) {
			int exitTransit = 0;
			// Both animations use 8192 and are played only when the page is the top one and
			// resumed.
			if (exitAnim && pos == mActiveStack.size() - 1
					&& page.mState == 5) {
				exitTransit = 8192;
			}
			
			int enterTransit = 0;
			if( enterAnim && pos == mActiveStack.size() - 1
				&& page.mState == 5){
				enterTransit = 8192;
			}
			
			// removePage tears the page down, then performRecycle is called on it.
			Page tmp = removePage(pos, exitTransit);
			if (tmp != null) {
				tmp.performRecycle();
			}

			// The resumed page is cleared first, then the new top is resumed as visibility is
			// recomputed.
			setResumedPage(null);
			moveVisibleToCurrentState(getVisibleCount(), enterTransit);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * posID以上共VisibleCount个节点设置为visible 其他节点设置为不可见 unvisible对应visible设置完毕再处理
	 * 
	 * @param pos
	 * @param visible
	 */
	private void setPageVisible(int pos, boolean visible) {

		// Sets the flag at pos; when hiding, or showing a page that is not full-screen, the same
		// flag goes to the mPreVisibleCount pages below. Showing index 3 with mPreVisibleCount 2
		// marks indices 3, 2 and 1.
		if (mActiveStack != null && pos >= 0 && pos < mActiveStack.size()) {

			Page page = mPageMap.get(mActiveStack.get(pos));

			if (page != null) {

				page.mVisible = visible;

				if (visible && !page.isFullScreen() || !visible) {
					for (int i = 1; i <= page.mPreVisibleCount; i++) {
						int idx = pos - i;
						if (idx >= 0) {
							Page tmpPage = mPageMap.get(mActiveStack.get(idx));
							if (tmpPage != null) {
								tmpPage.mVisible = visible;
							}
						}
					}
				}
			}
		}

	}

	/**
	 * 该page是否正在显示
	 * 
	 * @param page
	 * @return
	 */
	private boolean isVisible(Page page) {
		// A page whose target is STARTED or above counts as visible even before its flag is set.
		boolean b = false;
		if (page != null) {
			b = page.mVisible;
			// 动画过程中page mVisibl为false
			if (!b && page.mToState >= 4) {
				b = true;
			}
		}

		return b;
	}

	/**
	 * 通过mActiveStack.remove(index)以及 mPageMap.remove(id)
	 * 删除指定mActiveStack mPageMap中的节点
	 * 
	 * @param index
	 * @param transition
	 * @return
	 */
	private Page removePage(int index, int transition) {

		if (mActiveStack == null
				|| (index < 0 && index >= mActiveStack.size())) {
			return null;
		}
		Page showPage = null;

		// The page above, if any, now sits on the pages the removed one covered, so it inherits
		// mPreVisibleCount.
		if (index + 1 < mActiveStack.size()) {
			showPage = mPageMap.get(mActiveStack.get(index + 1));
		}

		int id = mActiveStack.remove(index);

		Page page = mPageMap.remove(id);
		if (page != null) {
			removePageFromClassMap(page);
			page.mAdded = false;
			boolean visible = isVisible(page);

			// The page below takes the removed page's visibility, so pages it covered reappear.
			// Removing visible c from [a,b,c] shows b and, if b is not full-screen, b's own
			// predecessors.
			setPageVisible(index - 1, visible);

			if (showPage != null) {
				showPage.mPreVisibleCount = page.mPreVisibleCount;
			}

			// 将page与堆栈剥离
			moveToState(page, 0, transition);
		} else {
			return null;
		}

		return page;

	}

	boolean popPageStack(Handler handler, int id, int flags,
			boolean enterAnimating, boolean exitAnimating, int transit) {
		if (mActiveStack == null) {
			return false;
		}

		int pos = -1;
		// With stack [5,8,9,12] and id 8, flags 0 gives pos 1 and removes 9 and 12; flags with bit
		// 1 gives pos 0 and removes 8 as well.
		if (id >= 0) {
			// Caller wants to pop to the position of a particular named
			// entry.
			int i = mActiveStack.size() - 1;
			while (i >= 0) {
				if (id >= 0 && id == mActiveStack.get(i)) {
					pos = i;
					break;
				}
				i--;
			}
			if (pos < 0) { // 没有获得任何满足的page
				// Not found.
				return false;
			}
			// Inclusive means to pop this top one off as well.
			if ((flags & 1) != 0) {
				pos--;
			}
		} else {
			// Caller wants to pop the top page.
			pos = mActiveStack.size() - 2;
			if (pos < 0) {
				return false;
			}
		}

		if (pos >= -1) {

			int i = pos + 1;
			// removePage缩短堆栈，因此下标保持不变
			while (i <= mActiveStack.size() - 1) {
				// Only the final removal, the page that was on top, is animated; the pages under
				// it are removed first without a transit.
				boolean destroyAnim = mActiveStack.size() - 1 == i;
				if (destroyAnim && exitAnimating) {
					destroyAnim = true;
				} else {
					destroyAnim = false;
				}
				removePage(i, destroyAnim ? transit : 0);
			}

			// Enter transit is applied to the page that becomes the new top.
			int stransit = enterAnimating ? transit : 0;
			moveVisibleToCurrentState(getVisibleCount(), stransit);
			reportBackStackChanged();
			return true;
		}
		return false;
	}

	/**
	 * Collects pages asking to keep their instance and marks them mRetaining so moveToState skips
	 * onDestroy now and onCreate later; null when there are none.
	 */
	HashMap<Integer, Page> retainNonConfig() {
		HashMap<Integer, Page> resList = null;
		if (mPageMap != null) {
			for (Map.Entry<Integer, Page> entry : mPageMap.entrySet()) {
				Page page = entry.getValue();
				if (page != null) {
					if (page.mRetainInstance) {
						if (resList == null) {
							resList = new HashMap<Integer, Page>();
						}
						resList.put(entry.getKey(), page);
						page.mRetaining = true;
					}
				}
			}
		}

		return resList;

	}

	/**
	 * 保存view状态
	 * 
	 * @param page
	 */
	void savePageViewState(Page page) {
		if (page.mInnerView == null)
			return;

		// The scratch array is reused and cleared when the last save left it unclaimed; an empty
		// result leaves mSavedViewState untouched.
		if (mStateArray == null) {
			mStateArray = new SparseArray<Parcelable>();
		} else {
			mStateArray.clear();
		}
		page.mInnerView.saveHierarchyState(mStateArray);// 获得所有id相关是数据，存入mstateArray
		if (mStateArray.size() > 0) {//大于0才继续处理
			page.mSavedViewState = mStateArray;
			mStateArray = null;  // 重新给一个句柄，将之前的句柄取出来
		}
	}

	/**
	 * 基础数据保护，主要是创建bundle
	 * 
	 * @param page
	 * @return
	 */
	Bundle savePageBasicState(Page page) {
		Bundle result = null;

		// The page writes into the scratch bundle; a non-empty one is handed off and nulled so the
		// next call allocates, while an empty one is kept for reuse.
		if (mStateBundle == null) {
			mStateBundle = new Bundle();
		}
		page.onSaveInstanceState(mStateBundle);
		if (!mStateBundle.isEmpty()) {
			result = mStateBundle;
			mStateBundle = null;
		}

		if (page.mView != null) {// 将view数据保存到同一个result中
			savePageViewState(page);
		}
		// The view state joins the same bundle under VIEW_STATE_TAG, so null is returned only when
		// neither data nor view state exists.
		if (page.mSavedViewState != null) {
			if (result == null) {
				result = new Bundle();
			}
			result.putSparseParcelableArray(VIEW_STATE_TAG,
					page.mSavedViewState);
		}

		return result;
	}

	/**
	 * 获得实现Parcelable的PageState对象
	 * 
	 * @return
	 */
	Parcelable saveAllState() {
		// Pending requests are flushed first so the saved stack includes them.
		execPendingActions();

		if (HONEYCOMB) {
			mStateSaved = true;
		}

		if (mActiveStack == null || mActiveStack.size() <= 0
				|| mPageMap == null) {
			return null;
		}

		int N = mActiveStack.size();

		// First collect all pageState states.
		HashMap<String, PageState> pageStateMap = new HashMap<String, PageState>();

		boolean hasPage = false;
		// Each page in the map is saved, keyed by its id as a string.
		for (Map.Entry<Integer, Page> entry : mPageMap.entrySet()) {
			Page page = entry.getValue();
			if (page != null) {
				hasPage = true;

				PageState pageState = new PageState(page);
				pageStateMap.put(String.valueOf(entry.getKey()), pageState);

				if (page.mState > 0
						&& pageState.mSavedPageState == null) {
					// page已创建且尚未保存状态
					pageState.mSavedPageState = savePageBasicState(page);
				} else {
					// A page not yet created, or already holding saved state, carries its existing
					// saved bundle.
					pageState.mSavedPageState = page.mSavedPageState;
				}
				if (DEBUG)
					SogouMapLog.v(TAG, "Saved state of " + page + ": "
							+ pageState.mSavedPageState);
			}
		}

		if (!hasPage) {
			if (DEBUG)
				SogouMapLog.v(TAG, "saveAllState: no pages!");
			return null;
		}
		// Build list of currently added pages.
		int[] active = null;
		if (mActiveStack != null) {
			N = mActiveStack.size();
			if (N > 0) {
				// Active ids are saved bottom to top so the restore rebuilds the same order.
				active = new int[N];
				for (int i = 0; i < N; i++) {
					active[i] = mActiveStack.get(i);
					if (DEBUG)
						SogouMapLog.v(TAG, "saveAllState: adding active page #"
								+ i + ": " + mPageMap.get(mActiveStack.get(i)));
				}
			}
		}

		PageManagerState fms = new PageManagerState();
		fms.pageIds = active;
		fms.pageStates = pageStateMap;
		return fms;

	}

	/**
	 * 通过parcelable恢复数据
	 * 
	 * @param p
	 * @param nonConfig
	 */
	void restoreAllState(Parcelable p, HashMap<Integer, Page> nonConfig) {

		// If there is no saved state at all, then can not be any nonConfig
		// pages!
		if (p == null) {
			return;
		}
		// Expects the PageManagerState built by saveAllState.
		PageManagerState fms = (PageManagerState) p;
		if (fms.pageStates == null) {
			return;
		}

		// Re-attach any non-config instances we are retaining back
		// to their saved state.
		if (nonConfig != null) {// 更新page实例
			// Retained instances are attached to their saved entries before pages are
			// instantiated; the bundle gets the activity class loader so its Parcelables can be
			// read.
			for (Map.Entry<Integer, Page> entry : nonConfig.entrySet()) {
				Page page = entry.getValue();
				if (DEBUG)
					SogouMapLog.v(TAG,
							"restoreAllState: re-attaching retained " + page);
				PageState pageState = fms.pageStates.get(String.valueOf(entry.getKey()));
				if (pageState != null) {
					pageState.mInstance = page;
					page.mSavedViewState = null;
					if (pageState.mSavedPageState != null) {
						pageState.mSavedPageState
								.setClassLoader(mActivity.getClassLoader());
						page.mSavedViewState = pageState.mSavedPageState
								.getSparseParcelableArray(VIEW_STATE_TAG);
					}
				}
			}
		}

		// Re-create pages for the remaining active list; assume none of the
		// old pages will be used for execution purpose.
		mPageMap = new ConcurrentHashMap<Integer, Page>();
		for (Map.Entry<String, PageState> entry : fms.pageStates.entrySet()) {
			PageState pageState = entry.getValue();
			if (pageState != null) {
				Page page = pageState.instantiate(mActivity);
				if (page != null) {
					if(DEBUG)SogouMapLog.v(TAG, "restoreAllState: restoring #: " + page);
					int id = Integer.valueOf(entry.getKey());
					mPageMap.put(id, page);
					updateMapxPageId(id);
				}
				pageState.mInstance = null;
			}
		}

		// Build the list of currently added pages.
		if (fms.pageIds != null) {
			// Only saved ids with a restored page go back on the stack, in the saved order, and
			// are recorded in the class map.
			mActiveStack = Collections
					.synchronizedList(new ArrayList<Integer>());
			for (int i = 0; i < fms.pageIds.length; i++) {
				// Now restore the saved state.
				int id = fms.pageIds[i];
				Page page = mPageMap.get(id);
				if (page != null) {
					mActiveStack.add(id);
					page.mAdded = true;
					addPageToClassMap(page, id);
				}
			}
		}
	}

	public void attachActivity(PageActivity activity) {
		// Binding is allowed once; a second call throws.
		if (this.mActivity != null) {
			throw new IllegalStateException(
					"already attach to a PageActivity!");
		} else {
			this.mActivity = activity;
		}
	}

	public void noteStateNotSaved() {
		mStateSaved = false;
	}

	public void dispatchCreate() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchCreate()...active page:"
					+ mActiveStack.size());
		}
		mStateSaved = false;
		// Each dispatch moves the manager, and so its pages, to the matching state; only a change
		// of state triggers work.
		moveToState(1, false);
	}

	public void dispatchActivityCreated() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchActivityCreated()...active page:"
					+ mActiveStack.size());
		}
		mStateSaved = false;
		moveToState(2, false);
	}

	public void dispatchStart() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchStart()...active page:"
					+ mActiveStack.size());
		}
		mStateSaved = false;
		moveToState(4, false);
	}

	public void dispatchResume() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchResume()...active page:"
					+ mActiveStack.size());
		}
		mStateSaved = false;
		moveToState(5, false);
	}

	public void dispatchPause() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchPause()...active page:"
					+ mActiveStack.size());
		}
		// Leaving RESUMED for STARTED pauses only the top page.
		moveToState(4, false);
	}

	public void dispatchStop() {
		if (DEBUG) {
			SogouMapLog.v(TAG, "dispatchStop()...active page:"
					+ mActiveStack.size());
		}
		// Marks state as saved and stops every page.
		mStateSaved = true;
		moveToState(3, false);
	}

	public void dispatchReallyStop(boolean always) {
	}

	public void dispatchDestroy() {
		// mDestroyed is set first so moveToState skips exit animations and clears running ones;
		// mActivity is cleared last so later requests are dropped.
		mDestroyed = true;
		moveToState(0, false);
		mActivity = null;
	}

	public boolean dispatchBackPressed() {
		// Only the top page decides whether the back press is consumed.
		if (mResumed != null) {
			return mResumed.onBackPressed();
		}
		return false;
	}

	public void dispatchConfigurationChanged(Configuration newConfig) {
		if (mActiveStack != null) {
			// Every stacked page is notified, bottom to top, whatever its state.
			for (int i = 0; i < mActiveStack.size(); i++) {
				Page page = mPageMap.get(mActiveStack.get(i));
				if (page != null) {
					page.onConfigurationChanged(newConfig);
				}
			}
		}
	}

	public void dispatchLowMemory() {
		if (mActiveStack != null) {
			for (int i = 0; i < mActiveStack.size(); i++) {
				Page page = mPageMap.get(mActiveStack.get(i));
				if (page != null) {
					page.onLowMemory();
				}
			}
		}
	}

	public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Menu calls reach only the resumed page; false when there is none.
		if (mResumed != null) {
			return mResumed.onCreateOptionsMenu(menu, inflater);
		}
		return false;
	}

	public boolean dispatchPrepareOptionsMenu(Menu menu) {
		if (mResumed != null) {
			return mResumed.onPrepareOptionsMenu(menu);
		}
		return false;
	}

	public boolean dispatchOptionsItemSelected(MenuItem item) {
		if (mResumed != null) {
			return mResumed.onOptionsItemSelected(item);
		}
		return false;
	}

	public boolean dispatchContextItemSelected(MenuItem item) {
		if (mResumed != null) {
			mResumed.onContextItemSelected(item);
		}
		return false;
	}

	public void dispatchOptionsMenuClosed(Menu menu) {
		if (mResumed != null) {
			mResumed.onOptionsMenuClosed(menu);
		}
	}

	void reportBackStackChanged() {
	}

	@Override
	public String getCurrentPageName() {
		return mCurrentPageName;
	}

	private void checkStateLoss() {

	}

	public static int transitToAnimStyle(int transit, boolean enter) {
		// Maps transit 4096 to 4097 on enter and 4098 on exit, 8192 to 8195 and 8196, and anything
		// else, such as 0, to -1.
		switch (transit) {
		case 4096:
			return enter ? 4097 : 4098;
		case 8192:
			return enter ? 8195 : 8196;
		}
		return -1;
	}
}
