/*
 * Keeps a stack of Page objects for a PageActivity and moves each page through integer lifecycle
 * states 0 to 5 as the activity's lifecycle changes and as pages are pushed and popped. startPage,
 * openPage and destroyPage queue Runnables, and executePendingTransactions runs them in batches on
 * the activity Handler's looper. Each action edits activePageIds, pagesById and idsByClassName,
 * then calls moveStackTo or moveToState2. These bring the awake group at the top of the stack to
 * currentState, while pages below it go no higher than 3. The dispatch methods set currentState
 * through applyState, so attachActivity must run before any dispatch except dispatchDestroy.
 */
package com.evrovan.map.mobile.app;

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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PageManager2 extends PageManager { 

	/**
	 * Gates only the verbose transition logs; the info logs in moveToState2 and addToClassMap
	 * always run.
	 */
	static boolean logEnabled = true;
	
	static final boolean hasHoneycombApi = Build.VERSION.SDK_INT >= 11;

	static final Interpolator decelerateStrong = new DecelerateInterpolator(2.5f);
	static final Interpolator decelerateMild = new DecelerateInterpolator(1.5f);
	static final Interpolator accelerateStrong = new AccelerateInterpolator(2.5f);
	static final Interpolator accelerateMild = new AccelerateInterpolator(1.5f);

	/** 分页ID */
	private static int pageIdCounter = 0;
	
	/** 保存了分页管理器所有分页 
	 * pagesById包含了activePageIds中的所有分页
	 * */
	ConcurrentHashMap<Integer, Page> pagesById = new ConcurrentHashMap<Integer, Page>();
	
	/** Page名称与对应的id列表。 */
	ConcurrentHashMap<String, List<Integer>> idsByClassName = new ConcurrentHashMap<String, List<Integer>>();

	/** 分页堆栈, 存page的页面ID */
	List<Integer> activePageIds = Collections.synchronizedList(new ArrayList<Integer>());
	
	/**
	 * Manager-wide target state, 0 to 5 as listed above moveToState2; the top page follows it,
	 * while pages below the awake group are capped at 3.
	 */
	int currentState = 0;
	
	Bundle pendingState = null;
	
	/**
	 * Scratch array reused by saveViewState; it is handed to the page and nulled once it holds
	 * entries, so the next save allocates a new one.
	 */
	SparseArray<Parcelable> savedViewStates = null;

	/**
	 * Set by attachActivity and cleared by dispatchDestroy; while it is null, enqueueAction2 drops
	 * actions and executePendingTransactions returns false.
	 */
	PageActivity activity;
	
	/** 当前主page */
	Page primaryPage;
	/**
	 * Name of the last page asked to move to state 1, 4 or 5; getName returns it.
	 */
	String lastPageName;
	
	/** 标记分页管理器是否已经被销魂 */
	boolean destroyed;
	
	/** 标记分页管理器所在Activity是否已经被stop */
	boolean stopped;
	
	/**
	 * Guarded by this; the Handler is posted only when this list grows from empty to one entry.
	 */
	ArrayList<Runnable> pendingActions;
	
	/**
	 * True while a batch runs, so a nested executePendingTransactions call throws instead of
	 * running actions out of order.
	 */
	boolean executingPending;
	
	/** 承载分页的容器View的id */
	int containerId;
	
	/** 承载分页View的容器 */
	ViewGroup pageContainer;
	
	/**
	 * Reused copy of a batch that only grows; just the first numActions entries are run.
	 */
	Runnable[] pendingActionsSnapshot;
	
	Runnable executePendingRunnable = new Runnable() {
        @Override
        public void run() {
        	executePendingTransactions();
        }
    };
    
    /**
     * Copy of the last configuration passed to pages, so a repeated identical configuration is not
     * dispatched again.
     */
    private Configuration lastConfiguration = null;
	
	//===========================================================
	// 业务代码
	//===========================================================
	
	@Override
	public void destroyPage(final int pageId, final boolean animate, final boolean allowStateLoss) {
		//在消息列表已经执行完毕再销毁
		enqueueAction2(new Runnable() {
			public void run() {
				// Runs later on the Handler, so the removal happens after actions queued before
				// it.
				popPageById(activity.mHandler, pageId, animate, allowStateLoss);
			}
		}, false);
	}

	public boolean popPageTo(int pageId, boolean animate, boolean allowStateLoss) {
		// Flushes queued actions first so the stack is current before pageId is searched; only the
		// page with that id is removed.
		assertNotInTransaction();
		executePendingTransactions();
		return popPageById(activity.mHandler, pageId, animate, allowStateLoss);
	}

	/** 返回某个分页 */
	@Override
	public Page restorePage(Bundle bundle, String key) {
		// -1 marks a missing key, while a stored id whose page is gone throws instead of returning
		// null.
		int pageId = bundle.getInt(key, -1);
		if (pageId == -1) return null;
		Page page = pagesById.get(pageId);
		if (page == null) {
			throw new IllegalStateException("Page no longer exists for key " + key + ": id " + pageId);
		}
		return page;
	}
	
	@Override
	public void setHost(int identifier) {
		// Looked up only when a page reaches state 2 while pageContainer is still null.
		this.containerId = identifier;
	}
	
	public void clearContainer() {
		// Makes the next page reaching state 2 look the container up again from containerId.
		pageContainer = null;
	}
	
	@Override
	public int getCount() {
		return activePageIds == null ? 0 : activePageIds.size();
	}
	
	@Override
	public List<Integer> getPageIds() {
		if(activePageIds != null) {
			// Returns a new list in stack order, bottom first, so changes to it do not reach the
			// stack.
			List<Integer> ids = new ArrayList<Integer>();
			for(Integer id : activePageIds) {
				ids.add(id.intValue());
			}
			return ids;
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
	
	Animation loadAnimation(Page page, int transit, boolean enter) {
		if(page == null) {
			return null;
		}
		// Maps transit to an animation id: for example, 4096 entering gives 4097, and any other
		// transit gives -1, which is still passed to the page.
		int animId = PageManager2.getAnimationStyle(transit, enter);
		return page.onCreateAnimation(animId);
	}
	
	void setPrimaryPage(Page p) {
		// The menu is invalidated only when the primary page actually changes, so the menu
		// dispatch methods below reach the new page.
		if (primaryPage != p) {
			if (activity != null) {
				activity.invalidateMenu();
			}
		}
		primaryPage = p;
	}
	
	/**
	 * 含义 对应生命周期
	 * 保证Page的状态，之间不会相差1步--大跳
	 * 不能断层，断档，比如从5(RESUME)直接回的1(CREATE), activity_create，start都没有执行哦
	 * 状态：0 初始，1 CREATED，2 ACTIVITY_CREATED，3 STOPPED，4 STARTED，5 RESUMED
	 */
	void moveToState2(Page page, int newState, int transit) {
		// Records the name for any request to 1, 4 or 5, even when the checks below cap the state
		// lower.
		if((newState == 4 || newState == 5 || newState == 1) && page != null) {
			lastPageName = page.getPageName();
		}
		// A page not in the stack can only be created; for example, a removed page asked for 5
		// stops at 1.
		if (!page.mAdded) {
			if (newState > 1) {
				newState = 1;
			}
		}
		// A locked page can move down but never above its present state.
		if (page.mStateLocked) {
			newState = Math.min(newState, page.mState);
		}

		// Holds the requested state during the move, which isPageActive reads; it is reset to 0
		// when the move ends, unless the page is recreating on the way up.
		page.mTargetState = newState;
		int oldState = page.mState;
		
		//变大的情况-moveup
		if (oldState < newState) {
			// An unfinished exit move is completed first, so the states stay contiguous before
			// moving up.
			if (page.mAnimatingAway != null) {
				// 仍在执行退出动画时，先完成之前的状态迁移
				page.mAnimatingAway = null;
				moveToState2(page, page.mStateAfterAnimating, 0);
			}
			// Cases fall through with no break, so every step from oldState to newState runs in
			// order; for example, 0 to 5 runs attach and create, view creation, start and resume.
			switch (oldState) {
				case 0:
					// A recreating page skips every step and keeps its old mState.
					if (!page.mRecreating) {
						if (logEnabled) Logger2.verbose("PageManager", "moveto CREATED: " + page);
						if (page.mSavedPageState != null) {
							page.mSavedViewState = page.mSavedPageState
							.getSparseParcelableArray("android:view_state");
						}
						page.mActivity = activity;
						page.mPageManager = activity.mPages;

						// mCalled is cleared before each callback and checked after it, so an
						// override that skips super throws SuperNotCalledException.
						page.mCalled = false;
						page.onAttach(activity);
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page " + page
									+ " did not call through to super.onAttach()");
						}

						activity.onAttachPage(page);

						// A retaining page keeps its earlier onCreate work; the flag is consumed
						// just below.
						if (!page.mRetaining) {
							page.mCalled = false;
							page.onCreate(page.mSavedPageState);
							if (!page.mCalled) {
								throw new SuperNotCalledException(
										"Page "
										+ page
										+ " did not call through to super.onCreate()");
							}
						}
						page.mRetaining = false;
						page.mState = 1;
					}
				case 1:
					if (newState > 1 && !page.mRecreating) {
						if (logEnabled) Logger2.verbose("PageManager", "moveto ACTIVITY_CREATED: " + page);
						// Resolved once and cached for all later pages until clearContainer.
						if (pageContainer == null) {
							if (containerId != 0) {
								pageContainer = (ViewGroup) activity
								.findViewById(containerId);
							}

							if (pageContainer == null) {
								throw new IllegalArgumentException(
										"No page host found for hosting pages");
							}
						}
						page.mContainer = pageContainer;
						
						boolean bCreateView = true;
						//page允许复用已有View时不重新创建
						if (page.mView != null && page.isViewReusable()) { 
							bCreateView = false;
						} else if (bCreateView) {
							page.mView = page.onCreateView(page.getLayoutInflater(page.mSavedPageState),
									pageContainer, page.mSavedPageState);
						}
						
						if (page.mView != null) {
							// 增加view的装饰者
							if (bCreateView) {
								// Only a fresh view is wrapped; mInnerView keeps the page's own
								// view, which saveViewState reads, while the wrapper is what
								// enters the container.
								ViewGroup wrap = NoSaveStateFrameLayout.wrap(page);
								if(wrap == null) {
									throw new IllegalArgumentException("Cannot create root view(wrapper) for this page:" + page);
								}
								
								page.mInnerView = page.mView;
								page.mView = wrap;
							}

							if (pageContainer != null) {
								// Added hidden, and shown only when the page reaches state 4.
								page.mView.setVisibility(View.GONE);
								ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								pageContainer.addView(page.mView, lp);
							}

							page.onViewCreated(page.mView, page.mSavedPageState);
						} else {
							page.mInnerView = null;
						}

						page.mCalled = false;
						page.onActivityCreated(page.mSavedPageState);
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page "
									+ page
									+ " did not call through to super.onActivityCreated()");
						}

						if (page.mView != null) {
							page.restoreViewState();
						}

						// Cleared so the saved state is not applied again on a later creation.
						page.mSavedPageState = null;

						page.mState = 2;
					}

				case 2:
					// A move from 2 to exactly 3 calls onStop here; larger targets skip this and
					// go on to start.
					if (newState == 3) {
						page.mActive = false;
						page.mCalled = false;
						page.onStop();
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page "
									+ page
									+ " did not call through to super.onStop()");
						}
					}

				case 3:
					if (newState > 3 && !page.mRecreating) {
						if (logEnabled) Logger2.verbose("PageManager", "moveto STARTED: " + page);
						// onRestart is called only when the page was at 3 before this call, not
						// when it passes through from lower states.
						if (oldState == 3) {
							page.mCalled = false;
							page.onRestart();
							if (!page.mCalled) {
								throw new SuperNotCalledException(
										"Page "
										+ page
										+ " did not call through to super.onRestart()");
							}
						}

						// pushPage passes 4096, so the enter animation id is 4097.
						Animation anim = loadAnimation(page, transit, true);
						if (anim != null) {
							if(page.mView != null) {
								page.mView.startAnimation(anim);
							}
						}

						if(page.mView != null) {
							page.mView.setVisibility(View.VISIBLE);
						}

						// countAwakePages counts pages with this flag from the top of the stack.
						page.mActive = true;
						page.mCalled = false;
						page.onStart();
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page "
									+ page
									+ " did not call through to super.onStart()");
						}

						page.mState = 4;
					}

				case 4:
					if (newState > 4 && !page.mRecreating) {
						if (logEnabled) Logger2.verbose("PageManager", "moveto RESUMED: " + page);
						page.mCalled = false;
						page.mResumed = true;
						page.onResume();
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page "
									+ page
									+ " did not call through to super.onResume()");
						}

						page.mCalled = false;
						page.onPostResume();
						if (!page.mCalled) {
							throw new SuperNotCalledException(
									"Page "
									+ page
									+ " did not call through to super.onPostResume()");
						}

						page.mState = 5;
					}
			}
			
			//非重建状态，更新page状态
			if (!page.mRecreating) {
				// Up moves end at newState; for example, a page at 2 asked for 3 ends at 3 after
				// onStop.
				page.mState = newState;
				page.mTargetState = 0;
			}
		} else if (oldState > newState) {
			//变小的moveDown
			switch (oldState) {
				// Moving down also falls through, undoing each level from oldState down to
				// newState.
				case 5:
					if (newState < 5) {
						if (logEnabled) Logger2.verbose("PageManager", "movefrom RESUMED: " + page);
						page.mCalled = false;
						page.onPause();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onPause()");
						}

						page.mResumed = false;
					}
				case 4:
					if (newState < 4) {
						if (logEnabled) Logger2.verbose("PageManager", "movefrom STARTED: " + page);
						Animation anim = null;
						// No exit animation is loaded while the manager is at state 0 or
						// destroyed.
						if (this.currentState > 0 && !destroyed) {
							anim = loadAnimation(page, transit, false);
						}
						if (anim != null && page.mView != null) {
							final Page p = page;
							// The listener finishes the move to mStateAfterAnimating when the
							// animation ends; if the page is also being removed, case 1 stops at 1
							// and the listener later completes the move to 0.
							page.mAnimatingAway = page.mView;
							page.mStateAfterAnimating = newState;
							anim.setAnimationListener(new Animation.AnimationListener() {
								public void onAnimationStart(Animation animation) {
								}
								public void onAnimationEnd(Animation animation) {
									if (p.mAnimatingAway != null) {
										p.mAnimatingAway = null;
										moveToState2(p, p.mStateAfterAnimating, 0);
									}
								}
								public void onAnimationRepeat(Animation animation) {
								}
							});
							page.mView.startAnimation(anim);
						}

						if(page.mView != null) {
							page.mView.setVisibility(View.GONE);
						}

						page.mActive = false;
						page.mCalled = false;
						page.onStop();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onStop()");
						}
					}
				// State 3 has no teardown step of its own, so a stopped page goes straight to view
				// destruction.
				case 3:
				case 2:
					if (newState < 2) {
						if (logEnabled) Logger2.verbose("PageManager", "movefrom ACTIVITY_CREATED: " + page);
						// Saved only when the activity is not finishing and nothing is saved yet,
						// so an earlier saved state is not overwritten.
						if (page.mView != null && !activity.isFinishing() && page.mSavedViewState == null) {
							saveViewState(page);
						}

						page.mCalled = false;
						page.onDestroyView();
						if (!page.mCalled) {
							throw new SuperNotCalledException("Page " + page
									+ " did not call through to super.onDestroyView()");
						}

						if(page.mView != null && page.mContainer != null) {
							page.mContainer.removeView(page.mView);
						}

						// A reusable page keeps mView, mInnerView and mContainer so that the
						// create step can reuse the view.
						if (!page.isViewReusable()) {
							page.mView = page.mInnerView = null;
							page.mContainer = null;
						}
					}
				case 1:
					if (newState < 1) {
						// Once the manager is destroyed, a running exit animation is cancelled so
						// teardown is not deferred.
						if (destroyed) {
							View v = page.mAnimatingAway;
							if (v != null) {
								page.mAnimatingAway = null;
								v.clearAnimation();
							}
						}

						if (page.mAnimatingAway != null) {
							// 退出动画未结束，动画结束后再继续迁移到目标状态
							page.mStateAfterAnimating = newState;
							newState = 1;
						} else {
							if (logEnabled) Logger2.verbose("PageManager", "movefrom CREATED: " + page);
							// A retaining page skips onDestroy but is still detached.
							if (!page.mRetaining) {
								page.mCalled = false;
								page.onDestroy();
								if (!page.mCalled) {
									throw new SuperNotCalledException("Page " + page
											+ " did not call through to super.onDestroy()");
								}
							}

							page.mCalled = false;
							page.onDetach();
							if (!page.mCalled) {
								throw new SuperNotCalledException("Page "
										+ page
										+ " did not call through to super.onDetach()");
							}

							if (!page.mRetaining) {
								page.mPageManager = null;
								page.mParentPage = null;
								page.mActivity = null;
							} else {
								page.mPageManager = null;
								page.mParentPage = null;
								page.mActivity = null;
							}
						}
					}
			}
			
			
			page.mState = newState;
			page.mTargetState = 0;
		}
		
		Logger2.info("PageManager", "moveToState()...page:" + page + " toState=" + newState);
	}
	
	void setState(int newState, boolean force) {
		// Passes no transit, so moves driven by the activity never animate.
		applyState(newState, 0, force);
	}
	
	/**
	 * The top page becomes primary and goes to currentState with transit; the others in the group
	 * stop at 4 when the manager is at 5. For example, with 3 pages and num 2, index 2 goes to 5
	 * and index 1 to 4.
	 */
	void moveStackTo(int num, int transit) {
		if (activePageIds == null || activePageIds.size() <= 0) {
			setPrimaryPage(null);
			
			return;
		}
		
		int cur = activePageIds.size() - 1;
		// i counts down, so lower pages are moved before the top page.
		for (int i = num - 1; i >= 0; i--) {
			int firstIndex = cur - i;
			if (firstIndex >= 0 && firstIndex < activePageIds.size()) {
				Page page = pagesById.get(activePageIds.get(firstIndex));
				if (page != null) {

					if (firstIndex == cur) {
						// Runs on every call, even when this page was already on top.
						page.onBecomeTop();
						setPrimaryPage(page);
						moveToState2(page, currentState, transit);
					} else {
						int state = currentState;
						if (state == 5)
							state = 4;
						moveToState2(page, state, 0);
					}
				}
			}
		}
	}
	
	@Override
	public Page getCurrentPage() {
		return primaryPage;
	}
	
	void applyState(int newState, int transit, boolean force) {
		// Only state 0 is allowed without an activity.
		if (activity == null && newState != 0) {
			throw new IllegalStateException("No activity");
		}
		// force repeats a move to the same state.
		if (force || currentState != newState) {
			boolean bMoveup = currentState < newState;
			currentState = newState;
			
			//如果没有page，跳出
			if (activePageIds != null) {
				//顶部处于激活状态的page个数
				int num = countAwakePages();
				// If nothing is awake and the state rises, this wakes the top page, plus the pages
				// it kept awake unless it is full screen.
				if (num == 0 && bMoveup && activePageIds.size() > 0) {
					setPageActive(activePageIds.size() - 1, true);
					num = countAwakePages();
				}
				
				//非激活的page最高只到状态3
				for (int i = 0; i < activePageIds.size() - num; i++) {
					Page page1 = pagesById.get(activePageIds.get(i));
					if (page1 != null) {
						if (currentState >= 4) {
							moveToState2(page1, 3, 0);
						} else {
						// 状态一致
							moveToState2(page1, currentState, 0);
						}
					}
				}
				moveStackTo(num, transit);
			}
		}
	}
	
	@Override
	public void startPage(final Class<?> clazz, final Bundle args) {
		// Queued, so the push runs on the Handler after actions queued earlier.
		enqueueAction2(new Runnable() {
			public void run() {
				pushPage(clazz, args);
			}
		},false);
	}
	
	@Override
	public void openPage(final Class<?> clazz, final Bundle args) {
		enqueueAction2(new Runnable() {
			public void run() {
				Page p = null;
				// If several pages share the class, the one met last in map iteration is removed,
				// which is not necessarily the top page.
				if(pagesById != null && pagesById.size() > 0) {
					for (Map.Entry<Integer, Page> entry : pagesById.entrySet()) {
					    if(clazz.getName().equals(entry.getValue().getPageClassName())) {
					    	p = entry.getValue();
					    }
					}
				}
				
				// Ids start at 1, so a positive id marks a page that pushPage registered.
				if(p != null && p.mPageId > 0) {
					// 找到了，先移除
					popPageById(activity.mHandler, p.mPageId, false, false);
				}
				
				pushPage(clazz, args);
			}
		}, false);
	}
	
	public void pushPage(Class<?> pageClass, Bundle args) {
		synchronized (this) {
			String clazzName = pageClass.getName();
			List<Integer> existedIds = idsByClassName.get(clazzName);
			// Instantiated first because isMultiInstance is read from the new object.
			Page page = Page.instantiate(activity, clazzName, args);
			// A single-instance class that is already stacked reuses the oldest id of that class:
			// the page leaves state 5, gets the new args, and every page above it is popped with
			// transit 4096.
			if (!page.isMultiInstance() && existedIds != null && existedIds.size() > 0) {
				int pageId = existedIds.get(0);
				Page existingPage = pagesById.get(pageId);
				if (existingPage != null && activePageIds.contains(pageId)) {
			        if(existingPage.mState == 5) {
			        	moveToState2(existingPage, 4, 0);
			        }
			        existingPage.onNewArguments(args);
			        popPagesAbove(activity.mHandler, pageId, 0, true, true, 4096);
					return;
				}
			}
			
			final int newId = nextPageId();
			page.setPageId(newId);
			page.setArguments(args);
			// Lets setPageActive wake these pages again when the new page is removed.
			int num = page.mActiveBelowCount = countAwakePages();
			
			//移动之前需要备份
			List<Integer> activePageBackup = new ArrayList<Integer>();
			for (int i = activePageIds.size() - num; i < activePageIds.size(); i++) {
				activePageBackup.add(activePageIds.get(i));
			}
			
			//新page为全屏时，下层page最多停在状态3
			if (page.isFullScreen()) {
				for (Integer id : activePageBackup) {
					Page page2 = pagesById.get(id);
					if(page2 != null) {
						if (currentState <= 3) {
							moveToState2(page2, this.currentState, 0);
						} else {
							moveToState2(page2, 3, 4096);
						}
					}
				}
			} else {
				for (Integer id : activePageBackup) {
					Page page2 = pagesById.get(id);
					if(page2 != null) {
						if (currentState == 5) {
							moveToState2(page2, currentState - 1, 0);
						} else {
							moveToState2(page2, currentState, 0);
						}
					}
				}
			}
			// Registered before moving, so mAdded allows states above 1.
			pagesById.put(newId, page);
			activePageIds.add(newId);
			page.mAdded = true;
			addToClassMap(page, newId);
			setPrimaryPage(page);
			// A new page starts at 0, so the whole up path from creation runs, with enter transit
			// 4096.
			moveToState2(page, currentState, 4096);
		}
	}
	
	/**
	 * Counts consecutive active pages from the top, skipping ids without a page; for example,
	 * flags active, inactive, active, active from the bottom give 2.
	 */
	private int countAwakePages() {
		if (activePageIds == null || activePageIds.size() <= 0)
			return 0;
		int num = 0;
        for (int i = activePageIds.size() - 1; i >= 0; i--) {
        	Page page = pagesById.get(activePageIds.get(i));
        	if(page != null) {
        		if(page.mActive) {
                    num++;
        		} else {
        			break;
        		}
        	}
        }
        return num;
	}
	
	private static int nextPageId() {
		// Static and shared by all managers; ids start at 1 and only grow.
		pageIdCounter++;
		return pageIdCounter;
	}
	
	/** 返回最后分配的page id */
	public int getLastPageId() {
		return pageIdCounter;
	}
	
	private void removeFromClassMap(Page page) {
		if(page != null) {
			// Drops the last id in the class list and removes the key once the list is empty.
			List<Integer> list = idsByClassName.get(page.getPageClassName());
			if(list != null && list.size() > 0) {
				int index = list.size() - 1;
				list.remove(index);
			}
			
			if(list.size() == 0) {
				idsByClassName.remove(page.getPageClassName());
			}
		}
	}
	
	/** 当创建page时调用 */
	private void addToClassMap(Page page, int id) {
		if(page != null && id > 0) {
			Logger2.info("PageManager", "addPageToClassMap()...pname=" + page.getPageClassName() + " id=" + id);
			List<Integer> list = idsByClassName.get(page.getPageClassName());
			if(list == null || list.size() == 0) {
				list = new ArrayList<Integer>();
				list.add(id);
				idsByClassName.put(page.getPageClassName(), list);
			} else {
				// Appended, so each list keeps push order and get(0) in pushPage is the oldest
				// page of that class.
				list.add(id);
			}
		}
	}
	
	@Override
	public Page getPage(int id) {
		if(pagesById != null) {
			return pagesById.get(id);
		}
		return null;
	}
	
	/**
	 * 将动作加入待执行队列，由主线程Handler执行
	 * @param action
	 * @param allowStateLoss
	 */
	public void enqueueAction2(Runnable action, boolean allowStateLoss) {
		if (!allowStateLoss) {
			assertNotInTransaction();
		}
		synchronized (this) {
			// After dispatchDestroy, the action is logged and dropped.
			if (activity == null) {
				Logger2.error("PageManager", "enqueueAction()..Activity has been destroyed");
				return;
			}

			if (pendingActions == null) {
				pendingActions = new ArrayList<Runnable>();
			}
			pendingActions.add(action);
			// Only the first action of a batch posts the runnable; removeCallbacks keeps a single
			// post pending.
			if (pendingActions.size() == 1) {
				activity.mHandler.removeCallbacks(executePendingRunnable);
				activity.mHandler.post(executePendingRunnable);
			}
		}
	}
	
	public boolean executePendingTransactions() {
		boolean updates = false;
		if(activity == null) {
			return false;
		}

		if (executingPending) {
			throw new IllegalStateException(
					"Recursive entry to executePendingTransactions");
		}

		// Actions touch views, so they must run on the Handler's looper thread.
		if (Looper.myLooper() != activity.mHandler.getLooper()) {
			throw new IllegalStateException(
					"Must be called from main thread of process");
		}

		// Repeats until the queue is empty, so actions queued by running actions run in this same
		// call.
		while (true) {
			int numActions; 
			synchronized (this) {
				if (pendingActions == null || pendingActions.size() == 0) {
					break;
				}

				numActions = pendingActions.size();
				if (pendingActionsSnapshot == null
						|| pendingActionsSnapshot.length < numActions) {
					pendingActionsSnapshot = new Runnable[numActions];
				}
				// Copied and cleared under the lock, then run outside it, so other threads can
				// queue while the batch runs.
				pendingActions.toArray(pendingActionsSnapshot);
				pendingActions.clear();
				// The post made for these actions is dropped, since they run now.
				activity.mHandler.removeCallbacks(executePendingRunnable);
			}

			executingPending = true;
			for (int i = 0; i < numActions; i++) {
				pendingActionsSnapshot[i].run();
			}
			executingPending = false;
			updates = true;
		}
		return updates;
	}
	
	
	
	//==========分页管理业务方法==============//
	
	
	//退出某个Page
	boolean popPageById(Handler handler, int id, boolean animate,
			boolean allowStateLoss) {
		if (activePageIds == null && id <= 0)
			return false;
		
		int index = -1;

		//在当前分页堆栈中查找 
		for (index = activePageIds.size() - 1; index >= 0; index--) {
			if (id >= 0 && id == activePageIds.get(index)) {
				break;
			}
		}
		//找不到则不处理
		if (index < 0) {
			return false;
		}

		Page p = pagesById.get(activePageIds.get(index));
		if(p == null) {
			return false;
		}
		
		// 退出动画
		int exitTransit = allowStateLoss && index == activePageIds.size() - 1
				&& p.mState == 5 ? 8192 : 0;
		
		int transit = 0;
		if(animate && index == activePageIds.size() - 1 && p.mState == 5) {
			transit = 8192;
		}
		
		Page removedPage = removePageAt(index, exitTransit);

		if(removedPage != null) {
			removedPage.onRemoved();
		}
		// Clearing the primary page first makes setPrimaryPage see a change, so the menu is
		// invalidated when moveStackTo sets the new top.
		setPrimaryPage(null);
		moveStackTo(countAwakePages(), transit);
		return true;
	}
	
	//设置index处page及其下方被带出的page的激活状态
	private void setPageActive(int index, boolean active) {
		// Sets the flag at index, and on mActiveBelowCount pages under it unless a full-screen
		// page is being woken; for example, waking a non-full-screen page at index 4 with count 2
		// also wakes indices 3 and 2.
		if (activePageIds != null && (index >= 0 && index < activePageIds.size()) ) {
			Page p = pagesById.get(activePageIds.get(index));
			if(p != null) {
				p.mActive = active;
				if ((active && !p.isFullScreen()) || !active) {
					int num = p.mActiveBelowCount;
					for (int i = num; i > 0; i--) {
						int index2 = index - i;
						if (index2 >= 0) {
							Page page2 = pagesById.get(activePageIds.get(index2));
							if(page2 != null) {
								page2.mActive = active;
							}
						}
					}
				}
			}
		}
	}
	
	private boolean isPageActive(Page p) {
		boolean flag = false;
		if (p != null) {
			flag = p.mActive;
			if (!flag) {
				//目标状态不低于4时也视为激活
				if (p.mTargetState >= 4) {
					flag = true;
				}
			}
		}
		return flag;
	}
	
	//从分页堆栈中，移除一个分页
	private Page removePageAt(int index, int transit) {
		if ((activePageIds == null) || (index < 0 && index >= activePageIds.size()))
			return null;
		else {
			Page p = null;
			// The page above is read before removal, because indices shift afterwards.
			if(index + 1 < activePageIds.size()) {
				p = pagesById.get(activePageIds.get(index + 1));
			}
			int pageId = ((Integer)activePageIds.remove(index)).intValue();
			Page page = (Page) pagesById.remove(Integer.valueOf(pageId));
			
			if(page != null) {
				removeFromClassMap(page);
				page.mAdded = false;
				// If the removed page was awake, the page under it and the pages it covers wake
				// up.
				setPageActive(index - 1, isPageActive(page));
				
				if(p != null) {
					// The page above inherits the count, so it now spans the pages the removed
					// page had covered.
					p.mActiveBelowCount = page.mActiveBelowCount;
				}
				
				moveToState2(page, 0, transit);
				return page;
			}
		}
		
		return null;
	}
	
	boolean popPagesAbove(Handler handler, int id, int flag,
			boolean animate, boolean allowStateLoss, int transit) {
		// For example, with stack ids [3,5,7,9], id 5 and flag 0, i is 1, index 2 is removed twice
		// (7, then 9), and [3,5] remains.
		if(activePageIds == null) {
			return false;
		}
		
		int i;
		int num;
		boolean bFound = false;
		
		if (id >= 0) {
			bFound = false;
			int index = 0;
			for (index = activePageIds.size() - 1; index >=0; index--) {
				if (id >= 0 && id == activePageIds.get(index)) {
					bFound = true;
					break;
				}
			}
			if (!bFound)
				return false;
			else {
				i = index;
				//标志位1：连同该page一起移除
				if ((flag & 1) != 0) {
					i--;
				}
			}
		} else {
			// 未指定页ID时只移除栈顶page
			i = activePageIds.size() - 2;
			if (i < 0)
				return false;
		}

		//回退到i
		if(i >= 0) {
			num = i + 1;
			// 每次移除num处的page，只有最后移除的（原栈顶）使用transit
			while (num <= activePageIds.size() - 1) {
				removePageAt(num, activePageIds.size() - 1 == num && allowStateLoss ? transit : 0);
			}
			
			// animate affects only the page that becomes top; the removals above already used
			// transit.
			if(!animate) {
				transit = 0;
			}
			
			moveStackTo(countAwakePages(), transit);
			onTransactionsFinished();
			return true;
		}
		return false;
	}
	
	void onTransactionsFinished() {
		
	}
	
	void saveViewState(Page page) {
		// Saves only the page's own view, not the wrapper; an empty result leaves mSavedViewState
		// unchanged and keeps the scratch array.
		if (page.mInnerView == null)
			return;
		else {

			if (savedViewStates == null) {
				savedViewStates = new SparseArray<Parcelable>();
			} else {
				savedViewStates.clear();
			}
			page.mInnerView.saveHierarchyState(savedViewStates);

			if (savedViewStates.size() > 0) {
				page.mSavedViewState = savedViewStates;
				savedViewStates = null;
			}

		}
	}

	
	public static int getAnimationStyle(int transit, boolean enter) {

		// Each known transit gives distinct enter and exit ids; any other value gives -1.
		switch (transit) {
			case 4096:
				return enter ? 4097 : 4098;

			case 8192:
				return enter ? 8195 : 8196;

			default:
				return -1;
		}
	}

	private void assertNotInTransaction() {

	}

	public void setAllowStateLoss(boolean allowStateLoss) {

	}
	
	//====================操作体系===================//
	
	public void attachActivity(PageActivity pa){
		// Throws while an activity is attached; after dispatchDestroy clears it, attaching again
		// is allowed.
		if(activity != null) {
			throw new IllegalStateException("already attach to a PageActivity!");
		}
		activity =  pa;
	}
	
	public void clearStopped() {
		stopped = false;
	}
	
	/**
	 * The dispatch methods map activity callbacks to manager states: create 1, activity created 2,
	 * start 4, resume 5, pause 4, stop 3 and destroy 0.
	 */
	public void dispatchCreate2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchCreate()...active page:"
				+ activePageIds.size());
		stopped = false;
		setState(1, false);
	}

	public void dispatchActivityCreated2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchActivityCreated()...active page:"
				+ activePageIds.size());
		stopped = false;
		setState(2, false);
	}

	public void dispatchStart2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchStart()...active page:"
				+ activePageIds.size());
		stopped = false;
		setState(4, false);
	}

	public void dispatchResume2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchResume()...active page:"
				+ activePageIds.size());
		stopped = false;
		setState(5, false);
	}

	public void dispatchPause2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchPause()...active page:"
				+ activePageIds.size());
		setState(4, false);
	}

	public void dispatchStop2() {
		if (logEnabled) Logger2.verbose("PageManager", "dispatchStop()...active page:"
				+ activePageIds.size());
		// Set before pages move down; the create, start and resume dispatches clear it.
		stopped = true;
		setState(3, false);
	}

	public void dispatchDestroy() {
		// Set first, so the move to 0 skips and cancels exit animations; activity is cleared last
		// because teardown still reads it.
		destroyed = true;
		setState(0, false);
		activity = null;
	}
	
	public boolean isPrimaryPageDialog() {
		return primaryPage != null ? primaryPage.isDialog() : false;
	}
	
	public void dispatchConfigurationChanged(Configuration newConfig) {
		// compareTo returns 0 for equal configurations, and a copy is stored so later changes to
		// newConfig do not affect the comparison.
		if (lastConfiguration == null || newConfig.compareTo(lastConfiguration) != 0) {
			lastConfiguration = new Configuration(newConfig);
			if (activePageIds != null) {
				for (int i = 0; i < activePageIds.size(); i++) {
					Page page = pagesById.get(activePageIds.get(i));
					if(page != null) {
						page.onConfigurationChanged(newConfig);
					}
				}
			}
		}
	}

	public void dispatchLowMemory() {
		if (activePageIds != null) {
			// Every stacked page is notified, bottom first, whatever its state.
			for (int i = 0; i < activePageIds.size(); i++) {
				Page page = pagesById.get(activePageIds.get(i));
				if(page != null) {
					page.onLowMemory();
				}
			}
		}
	}
	
	public boolean dispatchCreateOptionsMenu(Menu menu,
			MenuInflater menuinflater) {
		// Menu callbacks reach only the primary page; with no primary page, they report false.
		if (primaryPage != null) {
			return primaryPage.onCreateOptionsMenu(menu, menuinflater);
		}
		return false;
	}

	public boolean dispatchPrepareOptionsMenu(Menu menu) {
		if (primaryPage != null) {
			return primaryPage.onPrepareOptionsMenu(menu);
		}
		return false;
	}

	public boolean dispatchOptionsItemSelected(MenuItem item) {
		if (primaryPage != null) {
			return primaryPage.onOptionsItemSelected(item);
		}
		return false;
	}
	
	public void dispatchOptionsMenuClosed(Menu menu) {
		if (primaryPage != null) {
			primaryPage.onOptionsMenuClosed(menu);
		}
	}
	
	@Override
	public String getName() {
		return lastPageName;
	}
}
