/*
 * Moves the app's storage folder to a new location in the background while a modal dialog shows
 * the bytes copied and the percentage. runQuery checks free space and copies through the shared
 * FileManager. On copy code 1004 it points the storage controller, the city pack folders and the
 * navigation cache at the new location. It then deletes whichever folder is no longer used.
 * FileManager reports progress to progressHandler, which updates the dialog views, while outcome
 * codes go to the caller's messageHandler; cancelling the dialog cancels the task, and onCancelled
 * or onFinished dismisses it.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.ContextAsyncTask;
import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.storagepath.FileManager;
import com.evrovan.map.navi.NaviCacheHelper;
import com.evrovan.org.chromium.ui.R;

import java.io.File;
import java.io.IOException;

public class ChangeStoragePathTask extends ContextAsyncTask<File, Integer, Integer> {
	private Context context;
	private FileManager storageManager;

	private Handler messageHandler;
	private TextView pathInfoView;
	private final Dialog dialog;
	private ProgressBar progressBar;
	private TextView sizeView;
	private TextView percentView;

	/**
	 * Byte size of the source folder, set in runQuery before copying; progressHandler uses it as
	 * the 100% reference, so it is 0 until then.
	 */
	private long fileSize;
	private boolean moveFiles;
	private File sourceFile;
	private File targetFile;
	/**
	 * Folder deleted after the copy: the source when the copy returned 1004, otherwise the target;
	 * its path is reported to the caller in message 1007.
	 */
	private File chosenFile;

	@Override
	protected Context getActiveContext() {
		return super.getActiveContext();
	}

	public ChangeStoragePathTask(Context context, Handler messageHandler,
			boolean moveFiles) {
		super(context);
		this.context = context;
		this.messageHandler = messageHandler;
		this.moveFiles = moveFiles;
		// FileManager is a shared instance; init hands it this task and progressHandler, which is
		// already assigned because field initializers run before the constructor body.
		storageManager = FileManager.getInstance();
		storageManager.init(this, progressHandler);

		// Built here, not in onPreExecute, so the progress views exist before any progress message
		// can arrive.
		dialog = createDialog(this.context);
		if (dialog != null) {
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog with back or outside touch also interrupts the task,
					// but only while it is still running.
					if (isRunning()) {
						cancel(true);
					}
				}
			});
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
			dialog.show();
		}
	}

	@Override
	protected Integer runQuery(File... params) throws IOException {
		Integer result;
		// Expects at least two Files: params[0] is the folder to move and params[1] the
		// destination, whose parent directory must exist because its free space is measured.
		sourceFile = params[0];
		targetFile = params[1];
		long freeSize = FileManager.getAvailableSize(targetFile.getParentFile()
				.getCanonicalPath());
		// Zero free space, or a folder larger than the free space, ends the task with 1001 sent to
		// the caller before anything is copied or deleted.
		if (freeSize <= 0) {
			messageHandler
					.sendEmptyMessage(1001);
			result = 1001;
			return result;
		}

		fileSize = FileManager.getFolderSize(sourceFile);

		if (fileSize > freeSize) {
			messageHandler
					.sendEmptyMessage(1001);
			result = 1001;
			return result;
		}

		// Message 1008 replaces the dialog text with the second info string before copying starts.
		progressHandler.sendEmptyMessage(1008);
		Integer copyResult = storageManager.copyFolder(sourceFile, targetFile);
		// Only on code 1004 is the storage controller pointed at the target and the city pack
		// managers and navigation cache reloaded from the configured folders; any other code
		// leaves the old location in use.
		if (copyResult == 1004) {
			StorageController.getInstance().initSdcard(
					targetFile.getAbsolutePath(), moveFiles, false, true);

			AppServices
					.getCityPackManager()
					.setNavDir(
							StoragePathHelper
									.resolvePath(MapConfig.getConfig()
											.getCityPackServiceInfo()
											.getCityPacksFolder()));
			AppServices
					.getCityPackManager()
					.setPackDir(
							StoragePathHelper
									.resolvePath(MapConfig.getConfig()
											.getCityPackServiceInfo()
											.getCityPacksMetaFolder()));

			// 重新打开导航缓存
			NaviCacheHelper.closeCache();
			NaviCacheHelper.openCache(MapConfig.getConfig()
					.getRouteLinkFetchInfo().getCacheDir());

			// After a switch the old source folder is removed; on any other code the target, which
			// may hold a partial copy, is removed instead.
			this.chosenFile = sourceFile;
		} else {
			this.chosenFile = targetFile;
		}

		storageManager.deleteFolder(chosenFile);

		// Fills the bar to 100% before the caller hears the outcome; the caller then receives
		// copyResult itself, followed by 1007 carrying the deleted folder's path.
		progressHandler.sendEmptyMessage(1006);

		messageHandler.sendEmptyMessage(copyResult);

		Message msg = new Message();
		msg.what = 1007;
		msg.obj = chosenFile.getAbsolutePath();
		messageHandler.sendMessage(msg);

		result = copyResult;

		return result;
	}

	@Override
	protected void onSuccess2() {

	}

	@Override
	protected void onResult(Integer result) {
		super.onResult(result);
	}

	@Override
	protected void handleError(Throwable e) {
		super.handleError(e);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// The dialog may already be gone after a user cancel, so it is dismissed only while still
		// showing.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onFinished() {
		super.onFinished();
		if (dialog != null) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
			dialog.dismiss();
		}
	}

	private Dialog createDialog(Context activity) {
		Dialog dialog = null;
		CommonDialog.Builder builder = new CommonDialog.Builder(activity,
				R.style.sogounav_DialogTheme);
		builder.setTitle("更改存储位置");
		builder.setCustomContent(createDialogView());
		builder.setNegativeButton(R.string.sogounav_common_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling the dialog also fires the cancel listener set in the
						// constructor, which cancels the running task; this handler then checks
						// isRunning again before its own cancel.
						if (ChangeStoragePathTask.this.dialog != null) {
							ChangeStoragePathTask.this.dialog.cancel();
						}

						if (isRunning()) {
							cancel(true);
						}

					}
				});
		dialog = builder.create();
		return dialog;
	}

	/**
	 * Keeps the progress bar and two text views for updateProgress; each can be null if the layout
	 * lacks that id.
	 */
	private View createDialogView() {
		View view = View.inflate(context,
				R.layout.sogounav_change_sdpath_dialog_content, null);
		pathInfoView = (TextView) view
				.findViewById(R.id.sogounav_change_sdpath_info);
		if (pathInfoView != null) {
			pathInfoView.setText(MapUtils
					.getStringById(R.string.sogounav_sdcard_change_info1));
		}
		progressBar = (ProgressBar) view
				.findViewById(R.id.sogounav_mapdir_change_Progress);
		sizeView = (TextView) view.findViewById(R.id.sogounav_finish_infor_size);
		percentView = (TextView) view
				.findViewById(R.id.sogounav_finish_infor_percent);
		return view;
	}

	public File getTargetFile() {
		return targetFile;
	}

	public void updateProgress(long totalSize, long currentSize) {
		// Float division: totalSize 1000 and currentSize 450 gives 45. With totalSize 0 the result
		// is NaN, cast to 0, or infinity, cast to Integer.MAX_VALUE and then capped to 100.
		int percent = (int) (currentSize * 100.0F / totalSize);
		try {
			String currentSizeString = Formatter.formatFileSize(
					MapUtils.getApplication(), currentSize);
			sizeView.setText("已完成：" + currentSizeString);
			if(percent>100){
				percent = 100;
			}
			percentView.setText(percent + "%");
			progressBar.setProgress(percent);
		} catch (Exception e) {

		}
	}

	public void setPathInfo(String info) {
		if (pathInfoView != null) {
			if (info != null) {
				pathInfoView.setText(info);
			}
		}
	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the task and
	 * handles messages there.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1005: {
				// Copy progress is scaled to 90%, so the bar stops short of full until 1006
				// arrives; 500 of 1000 bytes copied shows 450 bytes, 45%.
				long currentSize = (Long) msg.obj * 9 / 10;
				updateProgress(fileSize, currentSize);
			}
				break;

			case 1006: {
				updateProgress(fileSize, fileSize);
			}
				break;
			case 1008: {
				setPathInfo(MapUtils
						.getStringById(R.string.sogounav_sdcard_change_info2));
			}
				break;
			}
		}
	};

}
