/*
 * Lists the video files stored on a connected Wi-Fi camera device in a two-column grid, and lets
 * the user play, select and delete them. A pull-to-refresh clears the local list and asks
 * WifiCommand for page 0. Each "GP4225_RevFiles" event then appends that batch of files, sorts the
 * whole list and hands it to LYVideo_Adpater. The "edit" button switches the grid into checkbox
 * mode and, on the next press, deletes the selection on the device and in the adapter. Refresh,
 * load-more and playback are all refused while the adapter reports a download in progress.
 */
package com.cp.fishgear.fragment.ly;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;
import com.joyhonest.wifination.GP4225_Device;
import com.joyhonest.wifination.MyThumb;
import com.joyhonest.wifination.jh_dowload_callback;
import com.joyhonest.wifination.wifination;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 设备文件列表
 */
public class DeviceVideoFragment extends BaseSwipeBackFragment {
    private final String TAG = DeviceVideoFragment.class.getSimpleName();
    @BindView(R.id.ic_left)
    ImageView mIcLeft;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.cancel)
    TextView mCancel;
    private LYVideo_Adpater mLyVideo_adpater;
    /**
     * Every file received since the last refresh. GP4225_RevFile appends to this list and re-sorts
     * it, and the same list object is passed to the adapter.
     */
    private List<Dowloadfiles> nodes;
    /**
     * Page index sent with each list request. It is reset to 0 on refresh and incremented on
     * load-more.
     */
    private int mPage = 0;
    LinkedList<Dowloadfiles> dowloadfilesList;

    /**
     * Static, so it is shared by every instance and stays set after this fragment is destroyed.
     * DownloadFile forwards device download events to it.
     */
    public static DownloadFileCallback mDownloadFileCallback;

    public static DeviceVideoFragment newInstance() {
        Bundle args = new Bundle();

        DeviceVideoFragment fragment = new DeviceVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_file_fragment, container,
                false);
        // Fills the @BindView fields and wires the @OnClick handler, so initData and onClick can
        // use the views.
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);

    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        // Needed for the @Subscriber methods below to receive events. It is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        nodes = new ArrayList<>();
        dowloadfilesList = new LinkedList<>();
        mSave.setText(R.string.edit);
        mSave.setVisibility(View.VISIBLE);
        mTitleText.setText(R.string.video_files);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mLyVideo_adpater = new LYVideo_Adpater(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(mLyVideo_adpater);
        // Opening the player is refused while the adapter is downloading, with the same toast as
        // refresh and load-more.
        mLyVideo_adpater.setVideoPlayClickListener(dowloadfiles -> {
            if (mLyVideo_adpater.isDowloading()) {
                ToastUtils.longToast(_mActivity, R.string.download_progress);
                return;
            }
            start(VideoPlayFragment.newInstance(dowloadfiles));

        });
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (mLyVideo_adpater.isDowloading()) {
                    ToastUtils.longToast(_mActivity, R.string.download_progress);
                    refreshLayout.finishRefreshing();
                    return;
                }
                // Both lists and the page counter are reset before the request, so the replies
                // rebuild the grid from the first page.
                nodes.clear();
                dowloadfilesList.clear();
                mPage = 0;
                WifiCommand.GetDeviceFileList(1, mPage);
                // The spinner is closed after a fixed 1000 ms whether or not any "GP4225_RevFiles"
                // reply has arrived by then.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "sFileName= " + "size=:" + nodes.size());
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mLyVideo_adpater.isDowloading()) {
                    ToastUtils.longToast(_mActivity, R.string.download_progress);
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The page counter moves forward before the request, so the first load-more asks
                // for page 1.
                mPage++;
                Log.v(TAG, "onLoadMore= " + ":" + mPage);
                WifiCommand.GetDeviceFileList(1, mPage);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });

        // Triggers onRefresh once at startup, which loads the first page.
        mRefreshLayout.startRefresh();
        // With load-more disabled, onLoadMore is not triggered by pulling up unless it is enabled
        // again.
        mRefreshLayout.setEnableLoadmore(false);           // 关闭加载更多

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the event bus would keep delivering to a fragment whose views have been
        // unbound.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ic_left, R.id.cancel, R.id.save, R.id.title_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_left:
                _mActivity.onBackPressedSupport();
                break;
            case R.id.cancel:
                // The cancel button toggles select-all. Its label always names the action the next
                // press will take.
                if (mLyVideo_adpater.getAllSelect()) {
                    mLyVideo_adpater.setAllSelect(false);
                    mCancel.setText(R.string.select_all);
                } else {
                    mLyVideo_adpater.setAllSelect(true);       // 全选
                    mCancel.setText(R.string.deselect_all);   // 取消全选
                }
                break;
            case R.id.save:
                // Every press on save flips edit mode first. The deletion below runs on the same
                // press, on whatever is selected at that moment.
                getItemVisibility();
                // When everything is selected, a single device call deletes every file and the
                // adapter is emptied, with no per-file calls.
                if (mLyVideo_adpater.getAllSelect()) {
                    Logger.i(TAG, "na4225_DeleteAll--:");
                    wifination.na4225_DeleteAll(2);// 删除所有文件
                    mLyVideo_adpater.RemoveAll();
                } else {
                    List<Dowloadfiles> selectedItem = mLyVideo_adpater.getSelectedItem();
                    Logger.i(TAG, "selectedItem--:" + selectedItem.size());
                    // Each selected file is deleted on the device by name and then removed from
                    // the adapter.
                    for (Dowloadfiles dowloadfiles : selectedItem) {
                        if (dowloadfiles.isDowload()) {
                        }
                        wifination.na4225_DeleteFile("", dowloadfiles.getFileName()); //删除选中的单个文件
                        Logger.i(TAG, "removeItem--:" + dowloadfiles.getFileName());
                        mLyVideo_adpater.removeItem(dowloadfiles);
                    }

                }
                // The selection, select-all included, is cleared after deleting so stale items are
                // not deleted again on the next press.
                mLyVideo_adpater.clearSelectedItems();
                mCancel.setText(R.string.select_all);
                mLyVideo_adpater.notifyDataSetChanged();
                break;
            default:

                break;
        }
    }

    /**
     * Toggles between normal mode (checkboxes hidden, back arrow shown, button reads "edit") and
     * edit mode (checkboxes and select-all shown, back arrow hidden, button reads
     * "delete/return"). The adapter's isVisibility() decides which way it goes.
     */
    private void getItemVisibility() {
        if (mLyVideo_adpater.isVisibility()) {
            mLyVideo_adpater.SetCheckBoxVisibility(false);
            mCancel.setVisibility(View.GONE);
            mIcLeft.setVisibility(View.VISIBLE);
            mSave.setText(R.string.edit);
            mLyVideo_adpater.isSelect(false);
        } else {
            mCancel.setVisibility(View.VISIBLE);
            mIcLeft.setVisibility(View.GONE);
            mSave.setText(R.string.delete_return);
            mLyVideo_adpater.SetCheckBoxVisibility(true);
            mLyVideo_adpater.isSelect(true);
        }

    }

    /**
     * Stored in the static field, so the listener applies to all instances until it is replaced.
     */
    public static void setDownloadFileCallbackListener(DownloadFileCallback downloadFileCallback) {
        mDownloadFileCallback = downloadFileCallback;
    }

    @Subscriber(tag = "DownloadFile")
    private void DownloadFile(jh_dowload_callback callback) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if the listener is replaced in between.
        DownloadFileCallback downloadFileCallback = mDownloadFileCallback;
        if (downloadFileCallback != null)
            downloadFileCallback.DownloadFile(callback);
    }

    @Subscriber(tag = "GP4225_RevFiles")
    private void GP4225_RevFile(GP4225_Device.GetFiles getFiles) {
        // Only used in the log line below.
        int videosCount = wifination.gp4225_Device.VideosCount;
        List<GP4225_Device.MyFile> myFiles = getFiles.files;
        // Files are appended without checking for names already in nodes. The list only starts
        // over when onRefresh clears it.
        for (GP4225_Device.MyFile file : myFiles) {
            Dowloadfiles dowloadfiles = new Dowloadfiles();
            dowloadfiles.setFilelength(file.nLength);
            Log.v(TAG, "sFileName= " + ":" + file.sFileName);
            dowloadfiles.setFileName(file.sFileName);
            nodes.add(dowloadfiles);
        }
        // The full accumulated list is re-sorted after each batch, so files from later pages fall
        // into their place among earlier ones.
        ListSort(nodes);
        mLyVideo_adpater.setData(nodes);
        mLyVideo_adpater.notifyDataSetChanged();
        Log.v(TAG, "size 1= " + ":" + nodes.size() + "-videosCount-:" + videosCount + "---files.size--:" + getFiles.files.size());
    }

    /**
     * Sorts in place by the four characters at index 4–7 of the lowercased, trimmed name, read as
     * an integer, largest first. For example, "VID_0012.avi" gives "0012" (12) and "VID_0007.avi"
     * gives 7, so 0012 comes first. Every name needs at least eight characters with digits at
     * those positions; otherwise substring or Integer.valueOf throws.
     */
    public void ListSort(List<Dowloadfiles> list) {
        Collections.sort(list, new Comparator<Dowloadfiles>() {
            @Override
            public int compare(Dowloadfiles o1, Dowloadfiles o2) {
                String fileName = o1.getFileName().toLowerCase().trim().substring(4, 8);
                String fileName1 = o2.getFileName().toLowerCase().trim().substring(4, 8);
                Logger.i(TAG, "-fileName:" + fileName + "---fileName1:" + fileName1);
                // The arguments are swapped (o2's number first), which makes the order descending.
                return Integer.compare(Integer.valueOf(fileName1), Integer.valueOf(fileName));
            }
        });
    }

    @Subscriber(tag = "GetThumb")
    private void GetThumb(MyThumb myThumb) {
        Log.v(TAG, "Thumb = " + ":" + myThumb.sFilename);

    }

    /**
     * Implemented outside this class and registered through setDownloadFileCallbackListener. It
     * receives every "DownloadFile" event that reaches a registered instance.
     */
    public interface DownloadFileCallback {
        void DownloadFile(jh_dowload_callback callback);
    }

    List<GP4225_Device.MyFile> mMyFiles = new ArrayList<GP4225_Device.MyFile>();

}
