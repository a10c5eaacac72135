/*
 * Builds the page for submitting feedback: a content field, a contact field and up to three picked
 * photos, sent together by FeedbackPostTask. photoUris holds the attached photos. onImagePicked
 * and the remove callback change that list and then call refreshPhotos, which rebuilds the
 * thumbnail row from it. When MapUtils.isSdlActive is true, tapping a field opens an SdlManager
 * input display and writes its result into that field. Otherwise the content field gets focus and
 * the soft keyboard appears after a delay. Creating the view also asks the data collector to
 * upload today's navigation tasks.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.FeedbackPostTask;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.PhotoPickerPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.datacollect.navigation.NavigationUploadCollector;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class FeedBackFragment extends PhotoPickerPage implements View.OnClickListener {
	private ImageButton backButton;
	private Button commitButton;
	private EditText contentText;
	private EditText phoneText;

	/**
	 * Holds the attached photos. It is handed to FeedbackPostTask on submit and re-rendered by
	 * refreshPhotos after every change.
	 */
	private List<Uri> photoUris = new ArrayList<Uri>();
	private ViewGroup photoContainer;
	private View rootView;
	
	/**
	 * refreshPhotos wires these callbacks to each thumbnail, each delete icon and the add button.
	 */
	public interface PhotoListener {
		public void onAddPhotoClick();
		
		public void onPhotoRemove(Uri uri);
		
		public void onPhotoClick();
		
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be set before refreshPhotos runs, because that method finds the photo
		// views through it.
		rootView = inflater.inflate(R.layout.sogounav_feedback, container, false);
		backButton = (ImageButton) rootView
				.findViewById(R.id.sogounav_FeedbackTitleBarLeftButton);
		commitButton = (Button) rootView
				.findViewById(R.id.sogounav_FeedbackTitleBarRightButton);
		contentText = (EditText) rootView
				.findViewById(R.id.sogounav_FeedbackContentText);
		phoneText = (EditText) rootView
				.findViewById(R.id.sogounav_FeedbackPhoneNumberText);

		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		contentText.setOnClickListener(this);
		phoneText.setOnClickListener(this);

		// 上传今日导航统计数据
		NavigationUploadCollector taskCollector = AppServices.getDataCollector().getCollector();
		// If the collector is null, nothing is uploaded and the page still builds.
		if (taskCollector != null) {
			taskCollector.uploadTodayTasks();
		}

		photoContainer = (ViewGroup) rootView.findViewById(R.id.addPhotoLayout);
		// Renders whatever photoUris already holds, so photos picked earlier reappear when this
		// instance creates its view again.
		refreshPhotos(photoContainer, photoUris, photoListener);
		return rootView;
	}

	@Override
	public void onPageShow() {
		super.onPageShow();
		LogProcess.setPageId(10047);
		LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_feedback_page_show));
		// While the page is shown, ADJUST_RESIZE shrinks the window above the keyboard. onPageHide
		// switches it back to ADJUST_PAN.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onPageEnd() {
		super.onPageEnd();
		// Reuses the orientation handler, so the content field regains focus and the keyboard
		// unless MapUtils.isSdlActive is true.
		onOrientationChanged();
	}
	
	@Override
	protected void onOrientationChanged() {
		if(!com.evrovan.map.android.maps.util.MapUtils.isSdlActive()){
			focusKeywordView();
		}
	}

	@Override
	public void onPageHide() {
		super.onPageHide();
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected void onLayoutRefresh() {
	}

	@Override
	public void onClick(View v) {
		// Every tap posts its UI log. The content and phone fields open the SdlManager input
		// display only when SDL is active; otherwise the EditText takes input as usual.
		switch(v.getId()) {
			case R.id.sogounav_FeedbackTitleBarLeftButton:
				MapUtils.hideKeyboard();
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_feedback_page_back));
				this.goBack();
				break;
			case R.id.sogounav_FeedbackTitleBarRightButton:
				MapUtils.hideKeyboard();
				this.submitFeedback();
				break;
			case R.id.sogounav_FeedbackContentText:
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_feedback_page_content));
				if(com.evrovan.map.android.maps.util.MapUtils.isSdlActive()){
					SdlManager.getInstance().showInputDisplay(
							"aaa",
							"aa", 
							new SDLService.InputListener(){
								@Override
								public void onInputResult(String result) {
									// A null result keeps the current text, and canceling the
									// input changes nothing.
									if(result != null){
										contentText.setText(result);
									}
								}

								@Override
								public void onInputCancel() {
									
								}
					});
				}
				break;
			case R.id.sogounav_FeedbackPhoneNumberText:
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_feedback_page_phone_number));
				if(com.evrovan.map.android.maps.util.MapUtils.isSdlActive()){
					SdlManager.getInstance().showInputDisplay(
							"qqq",
							"qq", 
							new SDLService.InputListener(){
								@Override
								public void onInputResult(String result) {
									if(result != null){
										phoneText.setText(result);
									}
								}

								@Override
								public void onInputCancel() {
									
								}
					});
				}
				break;

		}
	}
	@Override
	public String getPageId() {
		// This is the same id that onPageShow passes to LogProcess.setPageId.
		return String.valueOf(10047);
	}

	private void submitFeedback() {
		String content = contentText.getText().toString().trim();
		String contact = phoneText.getText().toString().trim();
		// The trimmed text decides, so whitespace-only content counts as empty and shows a hint
		// toast instead of posting. The contact may be empty.
		if (content.length()==0) {
			CustomToast.showResText(R.string.sogounav_feedback_input_content_hint, Toast.LENGTH_LONG)
			.show();
		} else {
			new FeedbackPostTask(this, content, contact, photoUris, true, true).setCallback(commitListener).startTask(new Void[0]);
			// The commit log is posted as soon as the task starts, whether or not the post later
			// succeeds.
			LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_feedback_page_commit));
		}
	}

	/**
	 * Only success is handled here, by going back a page. Other outcomes fall to Callback2's
	 * default behavior.
	 */
	private DialogAsyncTask.Callback2<FeedBackResult> commitListener = new DialogAsyncTask.Callback2<FeedBackResult>() {

		@Override
		protected void onResult2(String tag, FeedBackResult result) {
			goBack();
		}
	};
	
	public void focusKeywordView() {
        Logger2.info("focus", "focusKeywordView...");
        if (contentText != null) {
        	contentText.requestFocus();
        	// Moves the cursor to the end of any existing text before the keyboard is requested.
        	contentText.setSelection(contentText.getText().toString().length());
        	showKeyboard(contentText, true, 500);
        }
    }
	
	private void showKeyboard(final EditText editText, boolean showKeyboard, int delayTime) {
        if (showKeyboard) {
            // A one-shot Timer runs showSoftInput after delayTime ms (500 when called from
            // focusKeywordView). run executes on the Timer's own thread, and timer.cancel after
            // the single run ends that thread.
            final java.util.Timer timer = new java.util.Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                           //控制键盘
                    InputMethodManager imm = (InputMethodManager) MapUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);//0表示显示默认的键盘
                    }
                    timer.cancel();
                }
            };
            timer.schedule(task, delayTime);
        } else {
            //控制键盘
            InputMethodManager imm = (InputMethodManager) MapUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);//0表示显示默认的键盘
        }
    }

	PhotoListener photoListener = new PhotoListener() {

		@Override
		public void onPhotoClick() {
			
		}

		@Override
		public void onPhotoRemove(Uri uri) {
			// Removes the first entry equal to uri, then rebuilds the row from the shorter list.
			photoUris.remove(uri);
			refreshPhotos(photoContainer, photoUris, photoListener);
		}

		@Override
		public void onAddPhotoClick() {
			FeedBackFragment.this.showPickerDialog();
		}
	};

	

	@Override
	public void onImagePicked(Uri uri) {
		// Duplicates are not filtered, so the same Uri picked twice shows twice. In normal use the
		// add button hides at three entries, which caps the count.
		photoUris.add(uri);
		refreshPhotos(photoContainer, photoUris, photoListener);
	}
	
	/**
	 * parent only supplies the context used for inflation. The thumbnails go into photoLayout
	 * under rootView, and add is the addPhoto view.
	 */
	public void refreshPhotos(final ViewGroup parent, List<Uri> uris, final PhotoListener listener) {
		ViewGroup root = (ViewGroup) rootView.findViewById(R.id.photoLayout);

		View add = rootView.findViewById(R.id.addPhoto);
		// The add button's listener is set again on every refresh, wrapped by EventProxy.proxyFor.
		add.setOnClickListener((View.OnClickListener)EventProxy.proxyFor(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onAddPhotoClick();
				}
			}
		}));

		if (uris != null) {
			// Clears the row and inflates one item per Uri, so each call matches the list exactly.
			// Each delete listener captures its own Uri through the final loop variable.
			root.removeAllViews();
			for (final Uri url : uris) {
				View v = View.inflate(parent.getContext(), R.layout.sogounav_add_photo_item, null);
				ImageView thumbnail = (ImageView) v.findViewById(R.id.sogounav_thumbnail);
				thumbnail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onPhotoClick();
						}
					}
				});
				// Picasso loads each thumbnail asynchronously, resized to 120x120 and
				// center-cropped, with a loading placeholder and a failure icon.
				Picasso.get()
				.load(url)
				.placeholder(R.drawable.sogounav_ic_loading_anim)
				.error(R.drawable.sogounav_ic_sync_failed)
				.resize(120, 120)
				.centerCrop()
				.into(thumbnail);

				ImageView delete = (ImageView) v.findViewById(R.id.sogounav_delete);
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onPhotoRemove(url);
						}
					}
				});
				root.addView(v);
			}
		}
		// With three photos the add button goes GONE. Removing one brings the size to 2 and shows
		// it again.
		if (uris.size() >= 3) {
			add.setVisibility(View.GONE);
		}else{
			add.setVisibility(View.VISIBLE);
		}
	}

}
