/*
 * Lists the photo files held on the lure camera, lets the user select and delete them, and
 * forwards download progress to whichever row registered for it. initData registers with EventBus
 * and starts a refresh. Each refresh empties nodes and asks WifiCommand for the file list. The
 * camera's answer arrives as the "GP4225_RevFiles" event, which appends, sorts and shows the
 * files. The EventBus registration lasts from initData until onDestroyView.
 */
package com.cp.fishgear.fragment.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.Logger;
import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;
import com.cp.fishgear.video.activity.GalleryActivity;
import com.joyhonest.wifination.GP4225_Device;
import com.joyhonest.wifination.jh_dowload_callback;
import com.joyhonest.wifination.wifination;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The lure camera's photo list: the twin of DeviceVideoFragment for photos. A downloaded photo
 * opens in GalleryActivity.
 */
public class DevicePhotoFragment extends BaseSwipeBackFragment {
    private final String TAG = DevicePhotoFragment.class.getSimpleName();
    ImageView mIcLeft;
    TextView mSave;
    TextView mCancel;
    private LYPhoto_Adpater mLyPhoto_adpater;
    /**
     * nodes is the list handed to the adapter by setData; it is cleared on each refresh and
     * refilled by GP4225_RevFile, so entries from an earlier listing do not pile up.
     */
    private List<Dowloadfiles> nodes;

    /** Static, like DeviceVideoFragment's: the row that started the latest download gets its reports. */
    public static DownloadFileCallback mDownloadFileCallback;

    public static DevicePhotoFragment newInstance() {
        Bundle args = new Bundle();
        DevicePhotoFragment fragment = new DevicePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_file_fragment, container, false);
        mIcLeft = view.findViewById(R.id.ic_left);
        mSave = view.findViewById(R.id.save);
        mCancel = view.findViewById(R.id.cancel);
        // All three buttons share onClick, which switches on the view id.
        mIcLeft.setOnClickListener(this::onClick);
        mSave.setOnClickListener(this::onClick);
        mCancel.setOnClickListener(this::onClick);
        return attachToSwipeBack(view);
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        // Paired with unregister in onDestroyView; without this call the @Subscriber methods never
        // run.
        EventBus.getDefault().register(this);
        nodes = new ArrayList<>();
        mSave.setText(R.string.edit);
        mSave.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.title_text)).setText(R.string.photo_files);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        mLyPhoto_adpater = new LYPhoto_Adpater(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(mLyPhoto_adpater);
        // The listener receives the adapter's list and the row index; the photo's name, path and
        // position travel to GalleryActivity as extras.
        mLyPhoto_adpater.setPlayClickListener((list, position) -> {
            Dowloadfiles photo = list.get(position);
            Intent intent = new Intent(_mActivity, GalleryActivity.class);
            intent.putExtra("name", photo.getFileName());
            intent.putExtra("url", photo.getPath());
            intent.putExtra("position", position);
            startActivity(intent);
        });
        TwinklingRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Emptied before the request so that the reply to GetDeviceFileList fills a fresh
                // list.
                nodes.clear();
                // 3 is the photo type, the same value Utils.isDdowload uses for photos.
                WifiCommand.GetDeviceFileList(3, 0);
                // The spinner stops after one second whatever the camera does; the files appear
                // when the event arrives, not when refreshing ends.
                refreshLayout.postDelayed(refreshLayout::finishRefreshing, 1000);
            }
        });
        // startRefresh fires onRefresh, so the first listing is requested as soon as the page
        // opens.
        refreshLayout.startRefresh();
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_left:
                _mActivity.onBackPressedSupport();
                break;
            case R.id.cancel:
                // Flips select-all on the adapter and relabels the button to offer the opposite
                // action.
                mLyPhoto_adpater.setAllSelect(!mLyPhoto_adpater.getAllSelect());
                mCancel.setText(mLyPhoto_adpater.getAllSelect() ? R.string.deselect_all : R.string.select_all);
                break;
            case R.id.save:
                // The same button enters and leaves edit mode; edit mode flips first, then the
                // delete step acts on the adapter's current selection.
                getItemVisibility();
                if (mLyPhoto_adpater.getAllSelect()) {
                    Logger.i(TAG, "na4225_DeleteAll--:");
                    // With everything selected, the camera is told to delete all files in one call
                    // rather than one call per file.
                    wifination.na4225_DeleteAll(4);
                    mLyPhoto_adpater.RemoveAll();
                } else {
                    // Otherwise each selected file is deleted on the camera by name and then
                    // dropped from the adapter.
                    for (Dowloadfiles dowloadfiles : mLyPhoto_adpater.getSelectedItem()) {
                        wifination.na4225_DeleteFile("", dowloadfiles.getFileName());
                        Logger.i(TAG, "removeItem--:" + dowloadfiles.getFileName());
                        mLyPhoto_adpater.removeItem(dowloadfiles);
                    }
                }
                // The selection and the select-all label are reset, and notifyDataSetChanged
                // redraws the grid without the removed rows.
                mLyPhoto_adpater.clearSelectedItems();
                mCancel.setText(R.string.select_all);
                mLyPhoto_adpater.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /** Toggles edit mode, as DeviceVideoFragment does. */
    private void getItemVisibility() {
        // editing is the new state, the opposite of the current checkbox visibility; every control
        // is set from it so they stay in step.
        boolean editing = !mLyPhoto_adpater.isVisibility();
        mLyPhoto_adpater.SetCheckBoxVisibility(editing);
        mLyPhoto_adpater.isSelect(editing);
        mCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
        mIcLeft.setVisibility(editing ? View.GONE : View.VISIBLE);
        mSave.setText(editing ? R.string.delete_return : R.string.edit);
    }

    /**
     * Replaces any earlier registration; passing null stops forwarding.
     */
    public static void setDownloadFileCallbackListener(DownloadFileCallback downloadFileCallback) {
        mDownloadFileCallback = downloadFileCallback;
    }

    @Subscriber(tag = "DownloadFile")
    private void DownloadFile(jh_dowload_callback callback) {
        // Read once into a local, so the null check and the call use the same callback even if
        // another row registers in between.
        DownloadFileCallback downloadFileCallback = mDownloadFileCallback;
        if (downloadFileCallback != null)
            downloadFileCallback.DownloadFile(callback);
    }

    @Subscriber(tag = "GP4225_RevFiles")
    private void GP4225_RevFile(GP4225_Device.GetFiles getFiles) {
        // Each reported file becomes a Dowloadfiles with only a name and a length; no path is set.
        for (GP4225_Device.MyFile file : getFiles.files) {
            nodes.add(new Dowloadfiles().setFileName(file.sFileName).setFilelength(file.nLength));
        }
        // Newest first by the number in the name, as the video list sorts.
        Collections.sort(nodes, (o1, o2) -> Integer.valueOf(o2.getFileName().trim().substring(4, 8))
                .compareTo(Integer.valueOf(o1.getFileName().trim().substring(4, 8))));
        // setData is followed by notifyDataSetChanged so the grid shows the new, sorted list.
        mLyPhoto_adpater.setData(nodes);
        mLyPhoto_adpater.notifyDataSetChanged();
    }

    /**
     * Implemented by a row that wants download reports and registered through
     * setDownloadFileCallbackListener.
     */
    public interface DownloadFileCallback {
        void DownloadFile(jh_dowload_callback callback);
    }
}
