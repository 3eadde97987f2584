/*
 * Binds a list of device video entries (Dowloadfiles) into RecyclerView rows showing name, length,
 * a thumbnail, a checkbox and download controls. At bind time each entry is matched against a
 * local download list by name and length, and a matched entry takes the local path and a finished
 * state. Tapping the download icon starts one transfer at a time through WifiCommand and follows
 * progress through a static callback on DeviceVideoFragment; at 100 the file is saved to the
 * gallery and rows are rebound. Multi-select state is a SparseBooleanArray keyed by position, read
 * back by getSelectedItem.
 */
package com.cp.fishgear.fragment.ly;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.ToastUtils;
import com.cp.blelibrary.getPath;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.Utils;
import com.cp.fishgear.video.Utils.ListItem;
import com.joyhonest.wifination.jh_dowload_callback;
import com.joyhonest.wifination.wifination;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LYVideo_Adpater extends RecyclerView.Adapter<LYVideo_Adpater.BannerViewHolder> {
    private String TAG = LYVideo_Adpater.class.getSimpleName();
    List<String> getmList = ListItem.getmList();
    private boolean mIsSelectable = false;
    private onItemClickListener listener;
    private List<Dowloadfiles> lists;
    private boolean isvisibility = false;
    private int selected = 0;
    private String path = "";
    /**
     * Maps adapter position to checked state; a missing key reads as false. Entries follow
     * positions, not items, so removing an item does not move the checks of the items after it.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean isSelect = false;
    private boolean isALLselect;
    /**
     * Shared by every row: set when a download starts and cleared on an error callback or at 100
     * percent, so a second tap elsewhere only shows a toast.
     */
    private boolean isDowloading = false;
    Context mContext;
    List<Dowloadfiles> DowloadList;
    public onVideoPlayClickListener mOnVideoPlayClickListener;
    private boolean isAllDeselect;

    /**
     * A do-nothing default, so the long-press handler can call onLongClick before
     * setOnItemOclickListener has been called.
     */
    onItemClickListener mListener = new onItemClickListener() {
        @Override
        public void onItemlick(int position) {

        }

        @Override
        public void click(int pos) {

        }

        @Override
        public void onLongClick() {

        }
    };

    /**
     * Loads the local download list used by isDowload, but leaves lists null, so getItemCount is 0
     * until setData is called.
     */
    public LYVideo_Adpater(Context mContext) {
        this.mContext = mContext;
        this.DowloadList = Utils.isDdowload(1);
    }

    /**
     * Leaves DowloadList null, so onBindViewHolder skips the downloaded-state check for every row.
     */
    public LYVideo_Adpater(Context mContext, List<Dowloadfiles> dowloadfiles) {
        this.mContext = mContext;
        this.lists = dowloadfiles;
    }

    /**
     * Does not call notifyDataSetChanged, unlike removeItem(int), so the caller must refresh the
     * view afterwards.
     */
    public void removeItem(Dowloadfiles mDowloadfiles) {
        if (!lists.isEmpty()) {
            lists.remove(mDowloadfiles);
        }
    }

    public void removeItem(int pos) {
        if (!lists.isEmpty()) {
            lists.remove(pos);
            this.notifyDataSetChanged();
        }
    }

    public void setData(List<Dowloadfiles> fileList) {
        this.lists = fileList;
    }


    public void setAllSelect(boolean isALLselect) {
        this.isALLselect = isALLselect;
        notifyDataSetChanged();
    }

    public boolean getAllSelect() {
        return isALLselect;
    }


    /**
     * Only stores the flag and rebinds; onBindViewHolder never reads isAllDeselect.
     */
    public void isAllDeselect(boolean isAllDeselect) {
        this.isAllDeselect = isAllDeselect;
        notifyDataSetChanged();
    }

    /**
     * Gates the checkbox click handler: while false, a tap records nothing in mSelectedPositions.
     */
    public void isSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getSelect() {
        return this.isSelect;
    }


    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * Builds a new list on each call by testing every position from 0 to lists.size() - 1, so
     * checks kept for positions beyond the current size are not returned.
     */
    public List<Dowloadfiles> getSelectedItem() {
        List<Dowloadfiles> selectedItems = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(lists.get(i));
            }
        }
        return selectedItems;
    }

    public List<Dowloadfiles> getListData() {
        return lists;
    }

    public void RemoveAll() {
        mSelectedPositions.clear();
        getSelectedItem().clear();
        lists.clear();
        notifyDataSetChanged();
    }

    public void clearSelectedItems() {
        mSelectedPositions.clear();
        isALLselect = false;
        getSelectedItem().clear();
        notifyDataSetChanged();
    }


    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ly_video_item, viewGroup, false);
        return new BannerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // getItemCount returns 0 when lists is null, so this is only reached with a non-null list.
        final Dowloadfiles newsItem = lists.get(position);
        if (newsItem != null) {
            holder.mVideoName.setText(newsItem.getFileName());
            // Appending "" turns the long into a String, so the setText overload taking a resource
            // id is not chosen.
            holder.mTv_video_time.setText(newsItem.getFilelength() + "");
        }
        // The false set here is overwritten by the isItemChecked test just below.
        if (isvisibility) {
            holder.mItem_checkbox.setVisibility(View.VISIBLE);
            holder.mItem_checkbox.setChecked(false);
        } else {
            holder.mItem_checkbox.setVisibility(View.GONE);
        }
        if (isItemChecked(position)) {
            holder.mItem_checkbox.setChecked(true);
        } else {
            holder.mItem_checkbox.setChecked(false);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onLongClick();
                // Returning false reports the long press as not handled.
                return false;
            }
        });
        holder.mItem_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped position before the isSelect test, so getSelection changes
                // even when nothing is checked.
                setSelection(position);
                if (isSelect) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                        holder.mItem_checkbox.setChecked(false);
                    } else {
                        // at most 10 items may be selected at once
                        if (getSelectedItem().size() < 10) {
                            setItemChecked(position, true);
                            holder.mItem_checkbox.setChecked(true);
                        } else {
                            holder.mItem_checkbox.setChecked(false);
                            Toast.makeText(mContext, R.string.select_items, Toast.LENGTH_LONG).show();
                        }

                    }
                }

                Logger.i("InitFile", " setOnItemOclickListener--2:" + lists.get(position).getFileName());
            }
        });

        // Only runs when the first constructor loaded a non-empty download list; otherwise the
        // thumbnail and load_text keep whatever the recycled view last showed.
        if (DowloadList != null && DowloadList.size() > 0) {
            // isDowload sets path and finished state on newsItem itself when a local copy matches,
            // so the click handler below sees the same state.
            if (isDowload(newsItem).isDowload()) {
                holder.mLy_progressbar.setProgress(100);
                holder.mLy_download.setImageResource(R.mipmap.download);
                setGlide(newsItem.getPath(), holder.mImageview, new File(newsItem.getPath()).lastModified());
                holder.mLoad_text.setVisibility(View.GONE);

            } else {
                // Rows with no local copy show a fixed placeholder with rounded corners from
                // getOptions.
                Glide.with(mContext).load(R.mipmap.dowload_off).apply(getOptions()).into(holder.mImageview);
                holder.mLoad_text.setVisibility(View.VISIBLE);
                holder.mLoad_text.setText(R.string.be_downloaded);
            }

        }
        // Hidden on every bind; it becomes visible only after a download tap on this row.
        holder.mProgress_tv.setVisibility(View.GONE);
        holder.mLy_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True when isDowload found a local copy or when a download of this item finished
                // earlier.
                if (newsItem.isDowload()) {
                    //下载完成
                    ToastUtils.longToast(mContext, R.string.Downloaded);
                } else {
                    if (isDowloading) {
                        ToastUtils.longToast(mContext, R.string.download_progress);
                    } else {
                        isDowloading = true;
                        holder.mProgress_tv.setVisibility(View.VISIBLE);
                        WifiCommand.DowloadFile(newsItem, 1);
                        // The callback is a single static slot, so setting it here replaces any
                        // listener from an earlier row; only the newest download's row receives
                        // progress.
                        DeviceVideoFragment.setDownloadFileCallbackListener(null);
                        DeviceVideoFragment.setDownloadFileCallbackListener(new DeviceVideoFragment.DownloadFileCallback() {
                            @Override
                            public void DownloadFile(jh_dowload_callback Dowload_callback) {
                                // On any non-zero error the flag is cleared so another download
                                // may start; the progress bar and text keep their last values.
                                if (Dowload_callback.nError != 0) {
                                    Logger.i(TAG, "下载储存");
                                    isDowloading = false;
                                } else {
                                    // nPercentage is divided by 10 to give a percent, so a value
                                    // of 1000 reads as 100 and ends the download.
                                    Logger.i(TAG, Dowload_callback.sFileName + "  DownLod " + Dowload_callback.nPercentage / 10 + "%");
                                    holder.mLy_progressbar.setProgress(Dowload_callback.nPercentage / 10);
                                    holder.mProgress_tv.setText(Dowload_callback.nPercentage / 10 + "%");
                                    if (Dowload_callback.nPercentage / 10 >= 100) {
                                        isDowloading = false;
                                        String path = WifiCommand.getTempDowloadPath() + "/" + Dowload_callback.sFileName;
                                        String[] fileName = newsItem.getFileName().split("\\.");
                                        String kzm = newsItem.getFileName().substring(newsItem.getFileName().indexOf("."));
                                        String fileName_1 = fileName[0] + kzm;
                                        long time = newsItem.getFilelength();
                                        // The converted copy goes into the download folder under
                                        // the same file name the device reported.
                                        String new_path = WifiCommand.getDowloadPath(1) + "/" + Dowload_callback.sFileName;
                                        // convert the downloaded temp file; -100 means conversion failed, so save the raw file
                                        if (wifination.F_Convert(path, new_path) != -100) {
                                            WifiCommand.DeleteFile(path);
                                            // The gallery Uri is turned back into a file path,
                                            // which becomes the item's path and the source of its
                                            // thumbnail.
                                            Uri uri = WifiCommand.F_Save2ToGallery(new_path, false, newsItem.getFilelength());
                                            String new_Path = getPath.getPath(mContext, uri);
                                            setGlide(new_Path, holder.mImageview, new File(new_Path).lastModified());
                                            newsItem.setPath(new_Path);
                                            newsItem.setDowload(true);
                                            holder.mLy_download.setImageResource(R.mipmap.download);
                                        } else {
                                            Uri uri = WifiCommand.F_Save2ToGallery(path, false, newsItem.getFilelength());
                                            String new_Path = getPath.getPath(mContext, uri);
                                            setGlide(new_Path, holder.mImageview, new File(new_Path).lastModified());
                                            Logger.i(TAG, "  DownLod setPath 2:" + new_Path);
                                            newsItem.setPath(new_Path);
                                            newsItem.setDowload(true);
                                            holder.mLy_download.setImageResource(R.mipmap.download);

                                        }
                                        holder.mLoad_text.setVisibility(View.GONE);
                                        holder.mProgress_tv.setVisibility(View.GONE);
                                        // Rebinds every row, which hides progress text again and
                                        // redraws download icons from each item's state.
                                        notifyDataSetChanged();

                                    }
                                }
                            }
                        });
                    }


                }

            }
        });
        holder.mIv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoPlayClickListener != null) {
                    mOnVideoPlayClickListener.onVideoPlay(newsItem);
                }
            }
        });

        // Only the box's look is forced on here; mSelectedPositions is not changed, so
        // getSelectedItem still returns just the positions checked by tapping.
        if (isALLselect) {
            holder.mItem_checkbox.setChecked(true);
        }

    }


    public RequestOptions getOptions() {
        return RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    /**
     * Loads straight from the file path with no disk cache, so each bind decodes the thumbnail
     * again; lastModified is not passed to the request.
     */
    public void setGlide(String path, ImageView imageView, Object lastModified) {
        Glide.with(mContext).
                load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }

    public boolean isDowloading() {
        return isDowloading;
    }

    /**
     * Walks DowloadList and stops at the first entry whose name and length both match the given
     * item. A stored name such as "clip-2048.mp4" is split into "clip.mp4" and "2048"; a name
     * without "-" uses its own text and stored length. On a match the given item takes the local
     * path and finished state; otherwise it comes back unchanged, keeping any state it already
     * had.
     */
    public Dowloadfiles isDowload(Dowloadfiles dowloadfiles) {
        for (int i = 0; i < DowloadList.size(); i++) {
            String Filename = null;
            String mLong = "";
            Dowloadfiles localFile = DowloadList.get(i);
            String itemFileName = localFile.getFileName();
            if (itemFileName.contains("-")) {
                String subKzm = itemFileName.substring(itemFileName.indexOf("."));  //扩展名
                // The name is cut at the last "-" while the extension starts at the first "." and
                // the length runs from the last "-" to the last ".". This means a stored name that
                // holds more than one "." gives a different split for each part.
                String fileName = itemFileName.substring(0, itemFileName.lastIndexOf("-")); //文件名
                Filename = fileName + subKzm;
                mLong = itemFileName.substring(itemFileName.lastIndexOf("-") + 1, itemFileName.lastIndexOf("."));
            } else {
                Filename = itemFileName;
                mLong = localFile.getFilelength() + "";

            }
            // Lengths are compared as decimal strings, so the long from the device must print
            // exactly like the digits cut from the stored name.
            if (dowloadfiles.getFileName().equals(Filename) && String.valueOf(dowloadfiles.getFilelength()).equals(mLong)) {
                Logger.i(TAG, "\n\n--dowloadfilesgetFilelength-:" + dowloadfiles.getFilelength() + "\n" + "-itemFileNameFilelength--:" + mLong);
                dowloadfiles.setPath(localFile.getPath());
                dowloadfiles.setDowload(true);
                return dowloadfiles;
            }

        }
        return dowloadfiles;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position and never hands it to a different row.
        if (lists != null) {
            return position;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Showing or hiding the checkboxes rebinds all rows but keeps the checked positions.
     */
    public void SetCheckBoxVisibility(boolean isvisibility) {
        this.isvisibility = isvisibility;
        notifyDataSetChanged();
    }

    public boolean isVisibility() {
        return isvisibility;
    }

    public String getPath() {
        return this.path;
    }

    public void setSelection(int position) {
        this.selected = position;
    }

    public int getSelection() {
        return this.selected;
    }

    public void setVideoPlayClickListener(onVideoPlayClickListener listener) {
        this.mOnVideoPlayClickListener = listener;
    }

    public void setOnItemOclickListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }


    public interface onItemClickListener {

        void onItemlick(int position);

        void click(int position);

        void onLongClick();
    }

    public interface onVideoPlayClickListener {
        public void onVideoPlay(Dowloadfiles mDowloadfiles);
    }

    /**
     * Caches the row's child views once, when the row layout is inflated in onCreateViewHolder, so
     * binding does no view lookups.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_video_time;
        private final ImageView mIv_play;
        private final ImageView mLy_download;
        private final TextView mProgress_tv;
        private final TextView mVideoName;
        private final ImageView mImageview;
        private final CheckBox mItem_checkbox;
        private final ProgressBar mLy_progressbar;
        private final TextView mLoad_text;

        public BannerViewHolder(View inflate) {
            super(inflate);
            mVideoName = inflate.findViewById(R.id.ly_video_name);
            mImageview = inflate.findViewById(R.id.ly_facke_item);
            mItem_checkbox = inflate.findViewById(R.id.ly_item_checkbox);
            mIv_play = inflate.findViewById(R.id.ly_play);
            mTv_video_time = inflate.findViewById(R.id.ly_video_size);
            mProgress_tv = inflate.findViewById(R.id.progress_tv);
            mLy_progressbar = inflate.findViewById(R.id.ly_progressbar);
            mLy_download = inflate.findViewById(R.id.ly_download);
            mLoad_text = inflate.findViewById(R.id.load_text);
        }
    }
}
