/*
 * Receives a Dowloadfiles through its arguments, shows its name, and plays its local file in a
 * VideoView with playback controls. If the file is not on the phone yet, it shows a toast instead.
 * Playback stops when the view is destroyed.
 */
package com.cp.fishgear.fragment.ly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;

/**
 * Plays a video of the lure camera's list from the phone, once it has been downloaded.
 */
public class VideoPlayFragment extends BaseSwipeBackFragment {
    /**
     * newInstance stores the file under this key and onCreateView reads it back, so both must use
     * the same key.
     */
    private static final String ARG_FILE = "dowloadfiles";
    private VideoView mVideoView;

    public static VideoPlayFragment newInstance(Dowloadfiles dowloadfiles) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILE, dowloadfiles);
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_video_play, container, false);
        // The fragment must be built by newInstance; without the argument, file is null and the
        // next line throws.
        Dowloadfiles file = getArguments().getParcelable(ARG_FILE);
        ((TextView) view.findViewById(R.id.title_text)).setText(file.getFileName());
        view.findViewById(R.id.ic_left).setOnClickListener(v -> _mActivity.onBackPressedSupport());
        mVideoView = view.findViewById(R.id.ly_video_view);
        // Playback needs both the downloaded flag and a path; rows listed from the camera carry no
        // path.
        if (file.isDowload() && file.getPath() != null) {
            mVideoView.setMediaController(new MediaController(_mActivity));
            mVideoView.setVideoPath(file.getPath());
            mVideoView.start();
        } else {
            ToastUtils.longToast(_mActivity, R.string.be_downloaded);
        }
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopPlayback releases the player even when the video never started.
        mVideoView.stopPlayback();
    }
}
