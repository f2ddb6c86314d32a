/*
 * Builds and drives one list row for an offline map city: it inflates the row layout, fills in the
 * city's name and size, and redraws the status area from the city's download state. setOffLineCity
 * stores the city and posts its state and completion percent to the row's Handler. The Handler's
 * handleMessage picks one display method per state, and those methods set visibility, status text,
 * colour and, through setProgress, the width of a percent bar. A tap pauses or starts a download
 * through the shared OfflineMapManager and redraws the row at once. A long press opens a dialog
 * that removes or updates the city by name. Taps are ignored until a city has been set.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.BaseStringDialog;

public class OfflineChild implements View.OnClickListener, View.OnLongClickListener {
	private Activity mActivity;
	private OfflineMapManager amapManager;
	private TextView mDownloadBtn;
	private TextView mOffLineCityName;
	private TextView mOffLineCitySize;
	private TextView mDownloadProgress;
	private ImageView mDownloadImage;
	private View mOffLineChildView; 
	private OfflineMapCity mMapCity; 
	private boolean mIsDownloading;
	/**
	 * Chooses between downloading by province name and by city name in startDownload;
	 * OfflineDownloadedAdapter sets it to false for every row.
	 */
	private boolean isProvince = false; 
	private static final int TYPE_UPDATE = 0;
	private static final int TYPE_DELETE = 1;
	/**
	 * -1 means the width is unknown, and setProgress then updates only the percent text, leaving
	 * the bar's width and colour alone; initView replaces it with the measured window width.
	 */
	private int windowWidth = -1;
	/**
	 * Bound to the looper of the thread that constructs the row, so the display methods run there.
	 * Every message comes from notifyViewDisplay with the status in what and the percent as a
	 * boxed Integer in obj, which the cast below unboxes.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int completeCode =(int)msg.obj;
			switch (msg.what) {
			case OfflineMapStatus.LOADING:
				displayLoadingStatus(completeCode);
				break;
			case OfflineMapStatus.PAUSE:
				displayPauseStatus(completeCode);
				break;
			case OfflineMapStatus.SUCCESS:
				displaySuccessStatus();
				break;
			case OfflineMapStatus.UNZIP:
				displayUnZIPStatus(completeCode);
				break;
			case OfflineMapStatus.WAITING:
				displayWaitingStatus(completeCode);
				break;
			case OfflineMapStatus.CHECKUPDATES:
				displayDefault();
				break;
			case OfflineMapStatus.NEW_VERSION:
				displayHasNewVersion();
				break;
			// ERROR and the EXCEPTION_ states all show the same error row. Any state not
			// listed leaves the row as it was.
			case OfflineMapStatus.ERROR:
				displayExceptionStatus();
				break;
			case OfflineMapStatus.EXCEPTION_AMAP:
			case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
			case OfflineMapStatus.EXCEPTION_SDCARD:
				displayExceptionStatus();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * The view is inflated before the manager is stored, so initView must not use amapManager.
	 */
	public OfflineChild(Activity context,OfflineMapManager amapManager){
		mActivity = context; 
		initView();
		this.amapManager = amapManager;
	}
	public boolean isProvince() {
		return isProvince;
	}
	public void setProvince(boolean isProvince) {
		this.isProvince = isProvince;
	}

	

	public String getCityName() {
		if (mMapCity != null) {
			return mMapCity.getCity();
		}
		return null;
	}
	public View getOffLineChildView(){
		return mOffLineChildView; 
	}
	/**
	 * Set by setOffLineCity; when false, setProgress hides the bar and percent text instead of
	 * drawing them.
	 */
	private boolean mIsShowProgress = false;
	/**
	 * Looks up each child view once and registers this object for both tap and long press on the
	 * whole row, so the row rather than a single button receives them.
	 */
	private void initView(){
		mOffLineChildView = ((LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.offlinemap_child, null);
		mOffLineCityName=(TextView)mOffLineChildView.findViewById(R.id.name);
		mOffLineCitySize=(TextView)mOffLineChildView.findViewById(R.id.name_size);
		mDownloadImage=(ImageView)mOffLineChildView.findViewById(R.id.download_status_image);
		mDownloadBtn=(TextView)mOffLineChildView.findViewById(R.id.download_btn);
		mDownloadProgress=(TextView)mOffLineChildView.findViewById(R.id.download_progress_status);
		mProgress = (ImageView)mOffLineChildView.findViewById(R.id.download_progress);
		mPercentText = (TextView)mOffLineChildView.findViewById(R.id.percent_text);

		windowWidth = ViewUtils.getWindowWidth(mActivity);
		mOffLineChildView.setOnClickListener(this);
		mOffLineChildView.setOnLongClickListener(this);
	}
	private ImageView mProgress;
	private TextView mPercentText;
	/**
	 * A null city is ignored and the row keeps what it showed. The status update goes through the
	 * handler, so the status area changes only after this call returns.
	 */
	public void setOffLineCity(OfflineMapCity offlineCity, boolean isShowProgress){
		if (offlineCity != null) {
			mIsShowProgress = isShowProgress;
			mMapCity = offlineCity;
			mOffLineCityName.setText(offlineCity.getCity());
			// Rounds the size down to two decimals: 12,345,678 bytes is 11.7737 MB, times 100 is
			// 1177.37, cast to 1177, divided by 100.0 gives 11.77, shown as "11.77 M".
			double d = (int) (achangeM(offlineCity.getSize())*100)/100.0;
			mOffLineCitySize.setText(String.valueOf(d) + " M");
			notifyViewDisplay(mMapCity.getState(), mMapCity.getcompleteCode(), mIsDownloading);
		}
	}

	private double achangeM(long size) {
		return size / 1024.0 / 1024.0;
	}

	/**
	 * Writes status and percent back into the city before posting, so later reads of getState and
	 * getcompleteCode in displayPauseStatus, displayLoadingStatus and onClick see the same values.
	 */
	private void notifyViewDisplay(int status, int completeCode, boolean downLoading) {
		if (mMapCity != null) {
			mMapCity.setState(status);
			mMapCity.setCompleteCode(completeCode);
		}
		Message message = new Message();
		message.what = status;
		message.obj = completeCode;
		handler.sendMessage(message);
	}

	private void displayDefault(){
		mDownloadProgress.setVisibility(View.INVISIBLE);
		mProgress.setVisibility(View.INVISIBLE);
		mPercentText.setVisibility(View.INVISIBLE);
		mDownloadBtn.setVisibility(View.VISIBLE);
	}
	private void displayHasNewVersion(){
		mDownloadProgress.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.INVISIBLE);
		mPercentText.setVisibility(View.INVISIBLE);
		mDownloadBtn.setVisibility(View.VISIBLE);
		mDownloadProgress.setText("已下载-有更新");
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_7aa8cf)); 
	}
	private void displayWaitingStatus(int completeCode){
		mDownloadProgress.setVisibility(View.VISIBLE);
		mDownloadBtn.setVisibility(View.GONE);
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.red_ff6768));
		mDownloadProgress.setText("等待中");
		setProgress(completeCode, false);
	}
	private void displayExceptionStatus(){
		mDownloadProgress.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.INVISIBLE);
		mPercentText.setVisibility(View.INVISIBLE);
		mDownloadBtn.setVisibility(View.VISIBLE);
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.red_ff6768));
		mDownloadProgress.setText("下载出现异常");	
	}
	/**
	 * When a city is set, its stored percent replaces the argument, so a pause started from
	 * onClick shows the value the city holds.
	 */
	private void displayPauseStatus(int completeCode){ 
		if (mMapCity != null) {
			completeCode = mMapCity.getcompleteCode();
		}
		mDownloadProgress.setVisibility(View.VISIBLE);
		mDownloadBtn.setVisibility(View.GONE);
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.red_ff6768));
		mDownloadProgress.setText("暂停中");
		setProgress(completeCode, false); 
	}

	/**
	 * A percent of zero or below returns before touching the views, so the bar and text keep their
	 * previous look. isCompleted only picks the colour: green when loading, red when waiting or
	 * paused.
	 */
	private void setProgress(int completeCode, boolean isCompleted) {
		if (!mIsShowProgress) { 
			ViewUtils.gone(mProgress, mPercentText);
			return;
		}
		if (completeCode <= 0) {
			return;
		}
		Log.e("\u8279","completeCode = " + completeCode);
		ViewUtils.visible(mProgress, mPercentText);
		mPercentText.setText(completeCode + "%");
		Log.e("\u8279","windowWidth = " + windowWidth);
		if (windowWidth != -1) {
			// width of one percent of the window
			double unitWidth = MyTextUtils.div(windowWidth, 100.0, 1);
			Log.e("\u8279","unitWidth = " + unitWidth);
			// Truncated to int: with a per-percent width of 10.8, 45 percent gives a bar 486 wide.
			int width = (int) (completeCode * unitWidth);
			Log.e("\u8279","  =================================width = " + width);
			ViewGroup.LayoutParams params = mProgress.getLayoutParams();  
			params.width = width;
			mProgress.setLayoutParams(params); 

			if (isCompleted) {
				mPercentText.setTextColor(mActivity.getResources().getColor(R.color.green_00e2a5));
				mProgress.setBackgroundColor(mActivity.getResources().getColor(R.color.green_00e2a5));
			} else {
				mPercentText.setTextColor(mActivity.getResources().getColor(R.color.red_ff6768));
				mProgress.setBackgroundColor(mActivity.getResources().getColor(R.color.red_ff6768));
			}
		}
	}

	private void displaySuccessStatus(){
		mDownloadProgress.setVisibility(View.VISIBLE);
		mDownloadBtn.setVisibility(View.GONE);
		mDownloadProgress.setText("已下载");
		ViewUtils.gone(mProgress, mPercentText);
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_7aa8cf)); 
	}
	private void displayUnZIPStatus(int completeCode){
		mDownloadProgress.setVisibility(View.VISIBLE);
		mDownloadBtn.setVisibility(View.GONE);
		ViewUtils.gone(mProgress, mPercentText);
		mDownloadProgress.setText("正在解压: "+completeCode+"%");
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.blue_7aa8cf));  
	}
	/**
	 * Does nothing before a city is set, draws the city's stored percent rather than the argument,
	 * and leaves the status text's visibility as it was.
	 */
	private void displayLoadingStatus(int completeCode){
		if(mMapCity==null){
			return;
		}
		mDownloadBtn.setVisibility(View.GONE);
		mDownloadProgress.setText("下载中");
		mDownloadProgress.setTextColor(mActivity.getResources().getColor(R.color.green_00e2a5));
		setProgress(mMapCity.getcompleteCode(), true);
	}

	/**
	 * The lock is this row, so it does not order calls made from other rows that share the same
	 * manager.
	 */
	private synchronized void pauseDownload() {
		amapManager.pause();
		amapManager.restart();
	}
	/**
	 * Returns true when the manager accepted the request. On AMapException it shows the
	 * exception's message in a short toast and returns false, which onClick turns into the error
	 * row.
	 */
	private synchronized boolean startDownload() {
		try {
			if (isProvince) {
				amapManager.downloadByProvinceName(mMapCity.getCity());
			} else {
				amapManager.downloadByCityName(mMapCity.getCity());
			}
			return true; 
		} catch (AMapException e) {
			e.printStackTrace();
			Toast.makeText(mActivity, e.getErrorMessage(), Toast.LENGTH_SHORT).show(); 
		}
		return false;
	}
	/**
	 * LOADING pauses, UNZIP and SUCCESS do nothing, and any other state starts a download. The row is
	 * updated directly rather than through the handler, and the city's stored state is not changed
	 * here.
	 */
	@Override
	public void onClick(View v) { 
		if(mMapCity!=null){
			int state = mMapCity.getState();
			int code = mMapCity.getcompleteCode();
			switch (state) {
			case OfflineMapStatus.LOADING: 
				pauseDownload();
				displayPauseStatus(code);
				break;
			case OfflineMapStatus.UNZIP:
			case OfflineMapStatus.SUCCESS:
				break;
			default:
				if (startDownload()) {
					displayWaitingStatus(code);
				} else {
					displayExceptionStatus();
				}
				break;
			}
			Log.e("zxy-child", mMapCity.getCity() + " " + mMapCity.getState());
		}
	}

	/**
	 * Created on the first long press and reused afterwards; each showDeleteUpdateDialog call
	 * installs a new listener, so the buttons act on the latest name.
	 */
	BaseStringDialog dialog;

	private void showDeleteUpdateDialog(final  String name,boolean update) {
		if (dialog == null) {
			dialog = new BaseStringDialog(mActivity);
		}
		// The first button's label is empty when update is false, and both callers pass false. The
		// second button removes the map data by name; the first asks the manager to update it, and
		// a failure there is only printed.
		dialog.setData("提示","删除"+name, update?"更新":"", "删除", new BaseStringDialog.ButtonClickListener() {
			@Override
			public void onClick2(View v) { 
				dialog.dismiss();
				amapManager.remove(name);
			}

			@Override
			public void onClick1(View v) { 
				dialog.dismiss();
				try {
					amapManager.updateOfflineCityByName(name);
				} catch (AMapException e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}

	/**
	 * A city must be set before a long press. Both branches show the same dialog, so every state
	 * except 6 gets it. The long press is consumed whenever the dialog is shown, so releasing it
	 * runs onClick only in state 6.
	 */
	@Override
	public boolean onLongClick(View v) {
		Log.d("amap-longclick", mMapCity.getCity() + " : " + mMapCity.getState());
		if (mMapCity.getState() == 4) {
			showDeleteUpdateDialog(mMapCity.getCity(),false);
		} else if (mMapCity.getState() != 6) {
			showDeleteUpdateDialog(mMapCity.getCity(),false);
		}
		return mMapCity.getState() != 6;
	}
}
