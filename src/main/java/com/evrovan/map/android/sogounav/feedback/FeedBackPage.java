/*
 * Lets the user write feedback with an optional phone number and up to MAX_PHOTO attached
 * pictures, then posts it with SogounavPostFeedbackTask and closes the page on success.
 * mPhotoPaths is the shared photo state. onPhotoPick appends to it and the delete callback removes
 * from it. Each change rebuilds the thumbnail strip through setupAddPhotoLayout, and
 * commitFeedBack passes the same list to the post task. onStart switches the window to resize for
 * the soft keyboard and onStop switches it back to pan. In landscape, a global-layout listener
 * infers the keyboard state from the height difference and shows only the field being edited. When
 * the SysUtils connection flag is set, the text fields take their input from the SDL input display
 * instead of the soft keyboard.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.SogounavPostFeedbackTask;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLManager;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.PhotoPickerPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.datacollect.navigation.NavigationUploadCollector;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 意见反馈页
 * 
 * 
 */
public class FeedBackPage extends PhotoPickerPage implements
		View.OnClickListener {
	private ImageButton mTitleBarLeftButton;
	private Button mTitleBarRightButton;
	private EditText mContentText;
	private EditText mPhoneNumberText;
	/**
	 * Fetched in onCreateView and used by the layout listener to tell which of the two fields
	 * currently owns the input method.
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * Root of the inflated layout; setupAddPhotoLayout finds the photo strip and add button inside
	 * it, so it must run after onCreateView assigns this.
	 */
	private View view;
    private ViewGroup mAddPhotoLayout;

    /**
     * At this count setupAddPhotoLayout hides the add button; onPhotoPick itself does not check
     * the count, so the limit relies on that button being hidden.
     */
    public static final int MAX_PHOTO = 3;

    /**
     * Picked image Uris in pick order; it is a field, so it keeps its entries if the view is
     * created again, and remove(path) drops the first equal entry.
     */
    private List<Uri> mPhotoPaths = new ArrayList<Uri>();

    /**
     * Receives the strip's callbacks: add opens the picker, delete removes the Uri and rebuilds
     * the strip, and a thumbnail tap does nothing.
     */
    PhotoListener mPhotoListener = new PhotoListener() {
        @Override
        public void onAdd() {
            photoPicker();
        }

        @Override
        public void onDelete(Uri path) {
            mPhotoPaths.remove(path);
            setupAddPhotoLayout(mAddPhotoLayout, mPhotoPaths, mPhotoListener);
        }

        @Override
        public void onClick() {
        }
    };

    @Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		view = arg0.inflate(R.layout.sogounav_feedback, arg1, false);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mTitleBarLeftButton = (ImageButton) view
				.findViewById(R.id.sogounav_FeedbackTitleBarLeftButton);
		mTitleBarRightButton = (Button) view
				.findViewById(R.id.sogounav_FeedbackTitleBarRightButton);
		mContentText = (EditText) view
				.findViewById(R.id.sogounav_FeedbackContentText);
		mPhoneNumberText = (EditText) view
				.findViewById(R.id.sogounav_FeedbackPhoneNumberText);

		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (!SysUtils.isLandscape()) {// 竖屏情况，软键盘会影响分屏
							return;
						}

						// Example: root height 1080 and view height 600 give a difference of 480,
						// which is above 100, so the keyboard is treated as open.
						int heightDiff = view.getRootView().getHeight()
								- view.getHeight();
						// A difference of exactly 100 matches neither branch and leaves the field
						// visibility unchanged.
						if (heightDiff > 100) {
							SogouMapLog.e("FeedBackPage", "keyboard opened");
							// Only the field with the active input stays visible, so it fits
							// beside the keyboard in landscape; if neither field is active,
							// nothing changes.
							if (inputMethodManager.isActive(mContentText)) {// 打开手机号文本框时不断改变
								mContentText.setVisibility(View.VISIBLE);
								mPhoneNumberText.setVisibility(View.GONE);
							} else if (inputMethodManager
									.isActive(mPhoneNumberText)) {
								mContentText.setVisibility(View.GONE);
								mPhoneNumberText.setVisibility(View.VISIBLE);
							}
						}
						// When the keyboard is judged closed, both fields are shown again.
						if (heightDiff < 100) {
							SogouMapLog.e("FeedBackPage", "keyboard closed");
							mContentText.setVisibility(View.VISIBLE);
							mPhoneNumberText.setVisibility(View.VISIBLE);
						}
					}
				});

		mTitleBarLeftButton.setOnClickListener(this);
		mTitleBarRightButton.setOnClickListener(this);
		mContentText.setOnClickListener(this);
		mPhoneNumberText.setOnClickListener(this);

		// A navigation log upload is triggered each time this view is created, and skipped when
		// the collector manager has no collector.
		NavigationUploadCollector naviGationCollection = ComponentHolderMerge
				.getCollectorManager().getNaviGationCollection();
		if (naviGationCollection != null) {
			naviGationCollection.uploadNavLogInFeedBackPage();
		}

        mAddPhotoLayout = (ViewGroup)view.findViewById(R.id.addPhotoLayout);
        // Builds the initial strip from the current contents of mPhotoPaths.
        setupAddPhotoLayout(mAddPhotoLayout, mPhotoPaths, mPhotoListener);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Same page id that getPageName returns.
		LogProcess.setPageId(10047);
		LogProcess.setUILog(UILogUnit.create().setId(
				R.id.sogounav_feedback_page_show));
		// Resize mode shrinks the view when the keyboard appears, which produces the height
		// difference the layout listener measures; onStop puts pan mode back.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

    @Override
	public void onResume() {
		super.onResume();
		initPageData();
	}

	@Override
	protected void initPageData() {
		// The content field is auto-focused and the keyboard raised only when the SysUtils
		// connection flag is false; otherwise input goes through the SDL input display.
		if (!SysUtils.getFordConnection()) {
			focusKeywordView();
		}
	}

    @Override
	public void onStop() {
		super.onStop();
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.sogounav_FeedbackContentText:
			LogProcess.setUILog(UILogUnit.create().setId(
					R.id.sogounav_feedback_page_content));
			// With the connection flag set, tapping the field opens the SDL input display; a
			// non-null result replaces the field text, while a null result or an error leaves it
			// unchanged.
			if (SysUtils.getFordConnection()) {
				SDLManager.getInstance().startInputDisplay("aaa", "aa",
						new SDLService.SDLInputListener() {
							public void onResult(String result) {
								if (result != null) {
									mContentText.setText(result);
								}
							}

							public void onError() {
								// 什么都不做
							}
						});
			}
			break;
		case R.id.sogounav_FeedbackPhoneNumberText:
			LogProcess.setUILog(UILogUnit.create().setId(
					R.id.sogounav_feedback_page_phone_number));
			if (SysUtils.getFordConnection()) {
				SDLManager.getInstance().startInputDisplay("qqq", "qq",
						new SDLService.SDLInputListener() {
							public void onResult(String result) {
								if (result != null) {
									mPhoneNumberText.setText(result);
								}
							}

							public void onError() {
								// 什么都不做
							}
						});
			}
			break;
		case R.id.sogounav_FeedbackTitleBarLeftButton:
			SysUtils.hideKeyboard();
			LogProcess.setUILog(UILogUnit.create().setId(
					R.id.sogounav_feedback_page_back));
			this.finish();
			break;
		case R.id.sogounav_FeedbackTitleBarRightButton:
			SysUtils.hideKeyboard();
			// The keyboard is hidden first; commitFeedBack then checks the content and decides
			// whether to post.
			commitFeedBack();
			break;
		default:
			break;
		}
	}

	@Override
	public String getPageName() {
		return String.valueOf(10047);
	}

	/**
	 * Only success is overridden here: the page finishes once the post succeeds.
	 */
	private SogouMapTask.TaskListener<FeedBackResult> mListener = new SogouMapTask.TaskListener<FeedBackResult>() {
		@Override
		protected void onSuccess(String id, FeedBackResult result) {
			finish();
		}
	};

	private void commitFeedBack() {
		// Both values are trimmed, so whitespace-only content counts as empty and shows the hint
		// instead of posting; an empty phone number is sent as it is.
		String content = mContentText.getText().toString().trim();
		String mobile = mPhoneNumberText.getText().toString().trim();

		if (content.length() == 0) {
			SogouMapToast.makeText(R.string.sogounav_feedback_input_content_hint, Toast.LENGTH_LONG).show();
		} else {
            // Receives the live mPhotoPaths list together with the trimmed text and number.
            SogounavPostFeedbackTask task = new SogounavPostFeedbackTask(this, content, mobile,
                    mPhotoPaths, true, true);
			task.setTaskListener(mListener).safeExecute();
			// The commit log is written once the task has started, before its outcome is known.
			LogProcess.setUILog(UILogUnit.create().setId(
					R.id.sogounav_feedback_page_commit));
		}
	}

	public void focusKeywordView() {
		SogouMapLog.i("focus", "focusKeywordView...");
		if (mContentText != null) {
			mContentText.requestFocus();
			// Places the caret after any text already in the field.
			mContentText
					.setSelection(mContentText.getText().toString().length());
			// The keyboard is requested 500 ms later, not at once.
			showInputMethod(mContentText, true, 500);
		}
	}

	/**
	 * 显示输入法
	 * 
	 * @param edit
	 *            显示输入法的EditText
	 * @param needDelay
	 *            是否需要延迟
	 * @param delayMillis
	 *            延迟时间
	 */
	private void showInputMethod(final EditText edit, boolean needDelay,
			int delayMillis) {
		if (needDelay) {
			// Timer runs the task on its own background thread; the task gets the input method
			// manager from the application, shows the keyboard for edit, then cancels the timer so
			// the one-shot timer thread ends.
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) SysUtils
							.getApp().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (inputManager != null) {
						inputManager.showSoftInput(edit, 0);
					}
					timer.cancel();
				}
			};
			timer.schedule(task, delayMillis);
		} else {
			InputMethodManager inputManager = (InputMethodManager) SysUtils
					.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(edit, 0);
		}
	}

    @Override
    public void onPhotoPick(Uri path) {
        // Each picked Uri is appended and the strip is rebuilt; no count check happens here.
        mPhotoPaths.add(path);
        setupAddPhotoLayout(mAddPhotoLayout, mPhotoPaths, mPhotoListener);
    }

    /**
     * Callbacks from the photo strip to the page: add button tap, delete of one photo by its Uri,
     * and thumbnail tap.
     */
    public interface PhotoListener {
        void onAdd();
        void onDelete(Uri path);
        void onClick();
    }

    /**
     * Rebuilds the whole strip on each call: it clears photoLayout and inflates one item per Uri.
     * parent supplies only the inflation context; the containers are looked up in the page's root
     * view.
     */
    public void setupAddPhotoLayout(final ViewGroup parent, List<Uri> photoList, final PhotoListener listener) {
        ViewGroup linearLayout = (ViewGroup) view.findViewById(R.id.photoLayout);
        View button = view.findViewById(R.id.addPhoto);
        // The add button listener is wrapped by EventInterceptor.getBindObject and set again on
        // each rebuild, replacing the previous one.
        button.setOnClickListener((View.OnClickListener) EventInterceptor
                .getBindObject(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdd();
                        }
                    }
                }));

        if (photoList != null) {
            linearLayout.removeAllViews();
            // Each final Uri is captured by its own delete listener, so a tap reports that item's
            // path.
            for (final Uri path: photoList) {

                // create views
                View view = View.inflate(parent.getContext(), R.layout.sogounav_add_photo_item, null);
                ImageView image = (ImageView)view.findViewById(R.id.sogounav_thumbnail);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
                // Picasso shows the loading drawable until the image arrives and the sync-failed
                // drawable on error, center-cropped to 120x120.
                Picasso picasso = Picasso.get();
                picasso.setLoggingEnabled(true);
                picasso.load(path).placeholder(R.drawable.sogounav_loading)
                        .error(R.drawable.sogounav_ic_sync_failed)
                        .resize(120, 120)
                        .centerCrop()
                        .into(image);

                ImageView deleteButton = (ImageView) view.findViewById(R.id.sogounav_delete);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDelete(path);
                        }
                    }
                });

                linearLayout.addView(view);
            }
        }
        // Example: with 2 photos the add button is visible, with 3 it is hidden, and after one
        // delete it is visible again.
        if (photoList.size() >= MAX_PHOTO) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }
}
