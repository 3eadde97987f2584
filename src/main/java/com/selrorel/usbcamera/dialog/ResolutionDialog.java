/*
 * Lets the user choose a video format type, resolution and frame rate from a camera's Format list,
 * editing mSize and passing it to the listener on OK. fetchSpinnerData groups frame descriptors by
 * format type into resolution-to-fps maps and keeps only four fixed resolutions. The three
 * spinners form a cascade: format selects the resolution map, and resolution selects the fps list.
 * Each refresh moves mSize to the first entry when its current value is not offered. The dialog
 * needs the three-argument constructor, since the others leave mFormatList and mSize null and
 * onCreate reads both.
 */
package com.selrorel.usbcamera.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.selrorel.usbcamera.R;
import com.serenegiant.usb.Format;
import com.serenegiant.usb.Size;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ResolutionDialog extends AlertDialog {
	/**
	 * Maps a format spinner position to its type key, in the same insertion order as
	 * mTypeAndNameMap.
	 */
	private List<Integer> mTypeList = new ArrayList<>();
	//保持像素名字和fps的值
	private LinkedHashMap<String, List<Integer>> mResolutionMap = new LinkedHashMap<>();

	//用来保存像素,避免遍历mResolutionMap.keySet()去索引
	private List<String> mResolutionList = new ArrayList<>();
	private List<Integer> mFrameRateList = new ArrayList<>();

	//使用linkedHashMap插入方式和顺序, 相互对应
	private LinkedHashMap<Integer,String> mTypeAndNameMap = new LinkedHashMap<>();
	/**
	 * Type key mapped to a map from resolution string (for example "1280x720") to its fps list;
	 * iteration order follows insertion.
	 */
	private LinkedHashMap<Integer,LinkedHashMap<String,List<Integer>>> 
			mTypeAndResolutionMap = new LinkedHashMap<>();

	private List<Format> mFormatList;
	private Size mSize;
	private static final String RESOLUTION_SEPARATOR = "x";
	private OnVideoFormatSelectListener mOnVideoFormatSelectListener;
	private Context mContext;

	public interface OnVideoFormatSelectListener {
		void onFormatSelect(Size size);
	}

	public ResolutionDialog(Context context) {
	    super(context);
	    mContext = context;
    }

    public ResolutionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ResolutionDialog(Context context, List<Format> formatList, Size size) {
        super(context);
        mContext = context;
        mFormatList = formatList;
        mSize = size.clone();
    }

    private Spinner spVideoFormatFormat, spVideoFormatResolution, spVideoFormatFrameRate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before content is set; Android rejects window features requested after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
	    setContentView(R.layout.resolution_dialog_layout);

        Window win = getWindow();
        win.setDimAmount(0.3f);

        findViewById(R.id.resolution_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoFormatSelectListener != null) {
                    // Hands over mSize as the spinner callbacks last left it.
                    mOnVideoFormatSelectListener.onFormatSelect(mSize);
                }
                dismiss();
            }
        });
        spVideoFormatFormat = findViewById(R.id.video_format_spinner);
        spVideoFormatResolution = findViewById(R.id.video_resolution_spinner);
        spVideoFormatFrameRate = findViewById(R.id.video_fps_spinner);
        updateDialogUI();
    }

	private void updateDialogUI() {
		fetchSpinnerData();
		showAllSpinner();
		setListeners();
	}
    
    /**
     * 使用不同的linkedHashMap插入方式去存储对应集合
     */
    private void fetchSpinnerData(){
        // A format of type 4 is registered under key 5, and type 6 under key 7; any other type
        // registers no key. A repeated type replaces its resolution map with an empty one.
        for (final Format format : mFormatList) {
            if (format.type == 4) {
                // for extension format uvc: YUV format
                mTypeAndNameMap.put(5, mContext.getResources().getString(R.string.video_format_format_yuv));
                mTypeAndResolutionMap.put(5,new LinkedHashMap());

            }else if (format.type == 6) {
                // for extension format uvc: Mjpeg format
                mTypeAndNameMap.put(7,mContext.getResources().getString(R.string.video_format_format_mjped));
                mTypeAndResolutionMap.put(7,new LinkedHashMap());

            }

            for (Format.Descriptor descriptor : format.frameDescriptors) {
                // The descriptor's type must be a key registered above; for any other type, get
                // returns null and the put below cannot run on it.
                LinkedHashMap<String, List<Integer>> resolutionMap = mTypeAndResolutionMap.get(descriptor.type);
                List<Integer> frameRateList = new ArrayList();
                for (Format.Interval interval : descriptor.intervals) {
                    frameRateList.add(interval.fps);
                }
                // Only exact sizes listed in isSpecailSize are kept. A repeated size replaces the
                // earlier fps list for that key.
                if (isSpecailSize(descriptor.width, descriptor.height)) {
                    resolutionMap.put(descriptor.width + RESOLUTION_SEPARATOR + descriptor.height, frameRateList);
                }
            }
        }
    }

	private void showAllSpinner() {
		refreshFormatSpinner();
		refreshResolutionSpinner();
		refreshFrameRateSpinner();
	}

	private void refreshFormatSpinner() {
		List<String> typeNameList = new ArrayList<String>(mTypeAndNameMap.values());
		ArrayAdapter<String> typeNameAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, typeNameList);
		typeNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spVideoFormatFormat.setAdapter(typeNameAdapter);
		mTypeList = new ArrayList<>(mTypeAndNameMap.keySet());
		// The position is the index of mSize.type among the keys, in the same order as the names
		// shown.
		spVideoFormatFormat.setSelection(mTypeList.indexOf(mSize.type));
	}

	private void refreshResolutionSpinner() {
		// mSize.type must be a registered key; otherwise the map is null and keySet throws.
		mResolutionMap = mTypeAndResolutionMap.get(mSize.type);
		List<String> resolutionList = new ArrayList<String>(mResolutionMap.keySet());
		ArrayAdapter<String> resolutionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, resolutionList);
		resolutionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spVideoFormatResolution.setAdapter(resolutionAdapter);

		mResolutionList = new ArrayList<>(mResolutionMap.keySet());
		String resolution = mSize.width + RESOLUTION_SEPARATOR + mSize.height;
		int selection = mResolutionList.indexOf(resolution);
		//mResolutionList中没有真正保存像素part[0]代表宽, part[1]代表高
		if(selection == -1 && !mResolutionList.isEmpty()) {
			String[] part = mResolutionList.get(0).split(RESOLUTION_SEPARATOR);
			mSize.width = Integer.parseInt(part[0]);
			mSize.height = Integer.parseInt(part[1]);
			selection = 0;
		}
		spVideoFormatResolution.setSelection(selection);
	}

	private void refreshFrameRateSpinner() {
		// Uses the same "WxH" key format as fetchSpinnerData, so the size fixed up by
		// refreshResolutionSpinner is found here.
		mFrameRateList = mResolutionMap.get(mSize.width + RESOLUTION_SEPARATOR + mSize.height);
		// No listed resolution leaves no frame rates to offer
		if (mFrameRateList == null) {
			mFrameRateList = new ArrayList<>();
		}
		ArrayAdapter<Integer> frameRateAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mFrameRateList);
		frameRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spVideoFormatFrameRate.setAdapter(frameRateAdapter);
		int selection = mFrameRateList.indexOf(mSize.fps);
		// If mSize.fps is not offered, mSize takes the first rate so that the reported size
		// matches what is shown.
		if (selection == -1 && !mFrameRateList.isEmpty()) {
			selection = 0;
			mSize.fps = mFrameRateList.get(0);
		}
		spVideoFormatFrameRate.setSelection(selection);
	}

	private void setListeners() {
		spVideoFormatFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mTypeList because the spinner's adapter was built from the
				// values of the same LinkedHashMap.
				int type = mTypeList.get(position);
				if (type != mSize.type) {
					mSize.type = type;
					// The resolution refresh must run first: it swaps mResolutionMap and may
					// change mSize width and height, which the frame-rate lookup uses.
					refreshResolutionSpinner();
					refreshFrameRateSpinner();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spVideoFormatResolution.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String resolution = mResolutionList.get(position);
				// Splitting "720x480" on the separator gives ["720","480"] as width and height.
				String[] part = resolution.split(RESOLUTION_SEPARATOR);
				int width = Integer.parseInt(part[0]);
				int height = Integer.parseInt(part[1]);
				if(mSize.width != width || mSize.height != height){
					mSize.width = width;
					mSize.height = height;
					refreshFrameRateSpinner();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spVideoFormatFrameRate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int fps = mFrameRateList.get(position);
				// Only a changed rate triggers a refresh, which keeps the re-selection from
				// looping.
				if (mSize.fps != fps) {
					mSize.fps = fps;
					refreshFrameRateSpinner();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setOnVideoFormatSelectListener(ResolutionDialog.OnVideoFormatSelectListener onVideoFormatSelectListener) {
		mOnVideoFormatSelectListener = onVideoFormatSelectListener;
	}
	/**
	 * Exact matches only: 1920x1080, 1280x720, 720x480 and 640x480 return true, and any other pair
	 * returns false.
	 */
	public  boolean isSpecailSize(int width,int height){
		if(width==1920&&height==1080){
			return true;
		}else if(width==1280&&height==720){
			return true;
		}else if(width==720&&height==480){
			return true;
		}else if(width==640&&height==480){
			return true;
		}
		return false;
	}
}
