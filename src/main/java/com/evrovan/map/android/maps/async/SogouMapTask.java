/*
 * Extends the context-bound task with an optional progress dialog, page-aware liveness checks and
 * a TaskListener that mirrors each step with the task's tag. Each constructor chains to the
 * five-argument one. The Page variants pass the page's Activity up, then keep the page, whose
 * detach state decides whether the caller is alive. The dialog is built, shown and dismissed
 * through MainHandler posts, so the dialog field stays null until the constructor's post has run.
 * Completion waits on a Timer while the dialog has been visible less than 800 ms, and cancellation
 * stops that timer.
 */
package com.evrovan.map.android.maps.async;

import android.content.Context;
import android.content.DialogInterface;

import com.evrovan.map.android.sogounav.widget.dialog.CommonProgressDialog;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;

import java.util.Timer;
import java.util.TimerTask;

public abstract class SogouMapTask<Params, Progress, Result> extends BetterAsyncTask<Params, Progress, Result>
        implements DialogInterface.OnCancelListener {
  protected Context mTaskContext;
  protected boolean mShowdialog = false;
  /**
   * Minimum time in milliseconds the dialog stays visible once shown.
   */
  private final long PROGRESS_MIN_SHOW_TIME = 800;
  /**
   * Empty by default; passed to every tagged listener callback.
   */
  protected String mTaskTag = "";

  private Page mPage = null;
  private CommonProgressDialog mProgressDialog;
  private Timer mProgressDismissTimer;
  /**
   * Stays -1 until the posted show runs; executeComplete measures the elapsed time from it.
   */
  private long mProgressDialogShowTime = -1;

  private TaskListener<Result> mTaskListener = null;

  /**
   * 
   * @param pageContext Page 或者Activity
   */
  public SogouMapTask(Page pageContext) {
    // The page is stored only after the chained constructor returns; a null page gives a null
    // context.
    this(pageContext == null ? null : pageContext.getActivity());
    mPage = pageContext;
  }

  /**
   * @param context
   *          bound to this AsyncTask (strongly encouraged)
   */
  public SogouMapTask(Context context) {
    this(context, false, false);
  }

  /**
   * 
   * @param pageContext
   *          Page或者Activity
   * @param showdialog
   * @param cancelable
   */
  public SogouMapTask(Page pageContext, boolean showdialog, boolean cancelable) {
    this(pageContext == null ? null : pageContext.getActivity(), showdialog, cancelable);
    mPage = pageContext;
  }

  /**
   * 
   * @param context
   * @param showdialog
   * @param cancelable
   */
  public SogouMapTask(Context context, boolean showdialog, boolean cancelable) {
    this(context, showdialog, cancelable, null);
  }

  /**
   * 
   * @param pageContext
   *          Page或者Activity
   * @param showdialog
   * @param cancelable
   * @param listener
   */
  public SogouMapTask(Page pageContext, boolean showdialog, boolean cancelable, final TaskListener<Result> listener) {
    this(pageContext == null ? null : pageContext.getActivity(), showdialog, cancelable, listener);
    mPage = pageContext;
  }

  /**
   * 
   * @param context
   * @param showdialog
   * @param cancelable
   * @param listener
   */
  public SogouMapTask(final Context context, final boolean showdialog, final boolean cancelable,
      final TaskListener<Result> listener) {
    // These overloads always pass dialogType 0.
    this(context, showdialog, 0, cancelable, listener);
  }

  public SogouMapTask(final Context context, final boolean showdialog, final int dialogType,
      final boolean cancelable, final TaskListener<Result> listener) {
    super(context);
    mTaskContext = context;
    mShowdialog = showdialog;
    // The dialog is only built when requested and a context exists; otherwise mProgressDialog
    // stays null and every later dialog step skips it.
    if (showdialog && mTaskContext != null) {
      MainHandler.post2Main(new Runnable() {
        @Override
        public void run() {

          mProgressDialog = new CommonProgressDialog(mTaskContext, dialogType);
          mProgressDialog.setCanceledOnTouchOutside(true);
          mProgressDialog.setCancelable(cancelable);
          if (cancelable) {
            // Only a cancelable dialog routes a user cancel into onCancel, which cancels the task.
            mProgressDialog.setOnCancelListener(SogouMapTask.this);
          }
        }
      });
    }
    mTaskListener = listener;
  }

  /**
   * 设置监听器。添加网络类的监听器，在请求完成，失败，取消的时候会自动通知UI
   * 
   * @param listener
   * @return SogouMapTask
   */
  public SogouMapTask<Params, Progress, Result> setTaskListener(TaskListener<Result> listener) {
    this.mTaskListener = listener;
    return this;
  }
  
  public SogouMapTask<Params, Progress, Result> setTag(String tag) {
    this.mTaskTag = tag;
    return this;
  }
  
  public SogouMapTask<Params, Progress, Result> setTag(int tag) {
    // Integer tags are stored as decimal text, e.g. 42 becomes "42".
    this.mTaskTag = tag+"";
    return this;
  }

  @Override
  protected Context getCallingContext() {
    // With a page, liveness depends only on whether it is detached; the base class's registry
    // lookup is not consulted.
    if (mPage != null) {
      if (!mPage.isPageDetached()) {
        return mPage.getActivity();
      } else {
        return null;
      }
    }
    return super.getCallingContext();
  }

  public void setMessage(final CharSequence message) {
    // Ignored unless a dialog was requested; the null check covers calls made before the
    // constructor's post has built the dialog.
    if (mShowdialog) {
      MainHandler.post2Main(new Runnable() {
        @Override
        public void run() {
          if (mProgressDialog != null && message != null)
            mProgressDialog.setMessage(message);
        }
      });
    }
  }

  public void setMessage(final int resId) {
    if (mShowdialog) {
      MainHandler.post2Main(new Runnable() {
        @Override
        public void run() {
          if (mProgressDialog != null && mTaskContext != null) {
            mProgressDialog.setMessage(mTaskContext.getString(resId));
          }
        }
      });
    }
  }

  @Override
  protected final void onPreExecute() {
    // The base call may already have cancelled the task; the same check then stops the subclass
    // and listener pre-steps.
    super.onPreExecute();

    if (getCallingContext() == null) {
      return;
    }

    // Order is subclass hook, then queued dialog show, then listener.
    beforeExecute();

    if (mShowdialog) {
      MainHandler.post2Main(new Runnable() {
        @Override
        public void run() {
          if (mProgressDialog != null) {
            // The show time is taken when the posted show actually runs, not when the task starts.
            mProgressDialogShowTime = System.currentTimeMillis();
            mProgressDialog.show();
          }
        }
      });
    }
    if (mTaskListener != null) {
      mTaskListener.onPreExecute();
    }
  }

  @Override
  protected final void success(final Result result) {
    // Reached only when the caller still exists; the subclass hook runs before the listener.
    onSuccess(result);
    if (mTaskListener != null) {
      mTaskListener.onSuccess(mTaskTag, result);
    }
  }

   /**
    * Keeps the dialog up for at least 800 ms, e.g. shown 300 ms ago means a dismiss after 500 ms.
    * In that case, onExecutionComplete and onComplete are posted to the main thread by the Timer.
    */
   @Override
   protected final void executeComplete() {
     if (mShowdialog) {
       // If the posted show has not run yet, the show time is still -1, so showTime is about the
       // current epoch time and the dialog is dismissed at once; at exactly 800 ms the timer is
       // scheduled with a delay of 0.
       long showTime = System.currentTimeMillis() - mProgressDialogShowTime;
       // keep the progress dialog visible for at least PROGRESS_MIN_SHOW_TIME
       if (showTime <= PROGRESS_MIN_SHOW_TIME) {
         final Timer timer = mProgressDismissTimer = new Timer();
         mProgressDismissTimer.schedule(new TimerTask() {
           @Override
           public void run() {
             // Cancelling the timer from inside its own task lets its thread end after this
             // one-shot run.
             timer.cancel();
             MainHandler.post2Main(new Runnable() {
               @Override
               public void run() {
                 if (mProgressDialog != null) {
                   mProgressDialog.dismiss();
                 }
                 onExecutionComplete();
                 if (mTaskListener != null) {
                   mTaskListener.onComplete();
                 }
               }
             });
           }
         }, PROGRESS_MIN_SHOW_TIME - showTime);
         // Returning here keeps the completion callbacks in the posted runnable only, so they do
         // not also run below.
         return;
       } else {
         MainHandler.post2Main(new Runnable() {
           @Override
           public void run() {
             if (mProgressDialog != null) {
               mProgressDialog.dismiss();
             }
           }
         });
       }
     }
     // Without a dialog, or once the minimum time has passed, completion callbacks run directly in
     // executeComplete's caller.
     onExecutionComplete();
     if (mTaskListener != null) {
       mTaskListener.onComplete();
     }
   }

  @Override
  protected final void fail(final Throwable exc) {
    // Subclass hook first, then listener, then the base class's HTTP and parse-error logging.
    onFailed(exc);
    if (mTaskListener != null) {
      mTaskListener.onFailed(mTaskTag, exc);
    }
    super.fail(exc);
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    if (mShowdialog) {
      MainHandler.post2Main(new Runnable() {
        @Override
        public void run() {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
        }
      });
      // Cancelling a dismiss timer that has not fired yet also drops its onExecutionComplete and
      // onComplete calls.
      if (mProgressDismissTimer != null) {
        mProgressDismissTimer.cancel();
        mProgressDismissTimer = null;
      }
    }
  }

  protected void onFailed(Throwable exc) {
    // 子类可以实现这个方法
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // A user cancel of the dialog cancels the task; onCancelled then dismisses the dialog and, if
    // the caller still exists, canceled notifies the listener.
    this.cancel(true);
  }

  @Override
  protected void canceled() {
    // Only reached from the base onCancelled while the caller still exists.
    if (mTaskListener != null) {
      mTaskListener.onCancel(mTaskTag);
    }
  }

  /**
   * success call back
   * 
   * @param result
   */
  protected void onSuccess(final Result result) {
  };

  /**
   * called before task is executed
   */
  protected void beforeExecute() {
  }

  /**
   * called after task is complete
   */
  protected void onExecutionComplete() {
  }

  /**
   * 网络请求的监听器，请求分成多个步骤，分别进行处理操作
   */
  public static class TaskListener<Result> {
    /**
     * Every callback is empty, so a listener overrides only the steps it needs; the tagged ones
     * receive mTaskTag.
     */
    protected void onPreExecute() {
    }

    protected void onSuccess(String tag, Result result) {
    }

    protected void onFailed(String tag, Throwable exc) {
    }

    protected void onComplete() {
    }

    protected void onCancel(String tag) {
    }
  }
}
