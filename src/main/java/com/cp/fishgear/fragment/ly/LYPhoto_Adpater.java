/*
 * Shows the files a camera device reports as rows with a name, a size, a thumbnail and a download
 * progress bar, and lets the user download, play or multi-select them. Each bind matches the row
 * against the files already on the phone (DowloadList). A match gets the local thumbnail, a full
 * bar and a place in getmList, which is handed to the play listener. Clicking a row that is not
 * yet local starts one download through WifiCommand and takes progress from a callback set on
 * DevicePhotoFragment; on completion the file is saved to the gallery, the phone list is reloaded
 * and every row rebinds. Checkbox state lives in mSelectedPositions, keyed by row index.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.ToastUtils;
import com.cp.blelibrary.getPath;
import com.cp.fishgear.R;
import com.cp.fishgear.utils.Utils;
import com.joyhonest.wifination.jh_dowload_callback;
import com.tortetec.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LYPhoto_Adpater extends RecyclerView.Adapter<LYPhoto_Adpater.BannerViewHolder> {
    private String TAG = LYPhoto_Adpater.class.getSimpleName();
    /**
     * Files already on the phone that have been bound so far, each once; given to the play
     * listener. Filled as rows bind, until a finished download or setData clears it.
     */
    List<Dowloadfiles> getmList = new ArrayList<>();
    /**
     * Files already on the phone, loaded by Utils.isDdowload(3) and reloaded after each finished
     * download. It stays null when the adapter is built with the list constructor, and bind then
     * skips thumbnail and progress handling.
     */
    List<Dowloadfiles> DowloadList;
    private boolean mIsSelectable = false;
    private boolean isvisibility = false;
    private boolean isALLselect;//全选
    private boolean isAllDeselect; //是否被取消全选
    /**
     * Last row whose checkbox was clicked, recorded by setSelection before any toggle.
     */
    private int selected = 0;
    private String path = "";
    private List<Dowloadfiles> lists;
    /**
     * Maps row index to checked. SparseBooleanArray returns false for indexes never stored, so
     * untouched rows read as unchecked. Flags are keyed by position, not by file, so removing rows
     * leaves them on the old indexes.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    Context mContext;
    /**
     * Gates the checkbox handler: while false, clicks record the position but never change the
     * checked state.
     */
    private boolean isSelect = false;
    /**
     * Allows one download at a time: set when a download starts, cleared by the progress callback
     * on error or completion.
     */
    private boolean isDowloading = false;

    /**
     * Loads the phone file list up front; lists stays null until setData, so getItemCount reports
     * 0 until then.
     */
    public LYPhoto_Adpater(Context mContext) {
        this.mContext = mContext;
        DowloadList = Utils.isDdowload(3);
        getmList.clear();
    }

    /**
     * DowloadList is left null here, so rows show no thumbnail or download state.
     */
    public LYPhoto_Adpater(Context mContext, List<Dowloadfiles> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    /**
     * Removes by equality and does not notify, so the caller must refresh the view; lists must be
     * non-null.
     */
    public void removeItem(Dowloadfiles dowloadfiles) {
        if (!lists.isEmpty()) {
            lists.remove(dowloadfiles);
        }
    }

    public void DowloadRemoveItem(Dowloadfiles dowloadfiles) {
        if (!getmList.isEmpty()) {
            getmList.remove(dowloadfiles);
        }
    }

    /**
     * lists must be non-null, and position must be a valid index or List.remove throws.
     */
    public void removeItem(int position) {
        if (!lists.isEmpty()) {
            lists.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify, so the caller refreshes. getmList is cleared because it mirrors rows bound
     * from the old list, and the next binds rebuild it.
     */
    public void setData(List<Dowloadfiles> lists) {
        this.lists = lists;
        getmList.clear();
    }

    // 全选
    public void setAllSelect(boolean isALLselect) {
        this.isALLselect = isALLselect;
        // 通知UI刷新
        notifyDataSetChanged();
    }

    public boolean getAllSelect() {
        return isALLselect;
    }

    // 取消全选
    public void isAllDeselect(boolean isAllDeselect) {
        this.isAllDeselect = isAllDeselect;
        // 通知UI刷新
        notifyDataSetChanged();
    }

    public void isSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getSelect() {
        return isSelect;
    }

    /**
     * 判断当前索引Item是否已被选中。
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * 设置当前索引的单选按钮状态。
     */
    private void setItemChecked(int position, boolean isChecked) {

        mSelectedPositions.put(position, isChecked);

    }

    /**
     * 获取已被选中的项。
     */
    public List<Dowloadfiles> getSelectedItem() {

        // Walks every index of lists and keeps the rows whose stored flag is true; each call
        // returns a new list, empty when lists is null.
        List<Dowloadfiles> selectItem = new ArrayList<>();
        if (lists == null) return selectItem;
        //遍历从数据集中找到选中项
        for (int i = 0; i < lists.size(); i++) {
            if (isItemChecked(i)) {
                selectItem.add(lists.get(i));
            }
        }
        return selectItem;
    }

    public List<Dowloadfiles> getListData() {
        return lists;
    }

    /**
     * 清空选中状态和全部数据。
     */
    public void RemoveAll() {
        // lists must be non-null here.
        mSelectedPositions.clear();
        getSelectedItem().clear();
        lists.clear();
        notifyDataSetChanged();
    }

    public void clearSelectedItems() {
        mSelectedPositions.clear();
        // Also drops the select-all flag, so rebinds no longer force every box on.
        isALLselect = false;
        getSelectedItem().clear();
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ly_photo_item, parent, false);
        return new BannerViewHolder(view);
    }

    //实现Adapter接口,加载数据到布局
    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        final Dowloadfiles newsItem = lists.get(position);
        if (newsItem != null) {
            holder.mVideoName.setText(newsItem.getFileName());
            holder.mTv_video_time.setText(Util.FormetFileSize(newsItem.getFilelength()));
        }
        // Order matters: visibility first, then the stored flag, then select-all last so it
        // overrides the stored flag on screen. Select-all only ticks the box and leaves
        // mSelectedPositions unchanged.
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
        // With no phone list, neither a thumbnail nor the placeholder is loaded.
        if (DowloadList != null && DowloadList.size() > 0) {
            // isDowload returns newsItem itself, marking it downloaded and setting its local path
            // when a phone file matches, so the click handler below sees the same flag.
            Dowloadfiles dowloadfiles = isDowload(newsItem);
            if (dowloadfiles.isDowload()) {
                holder.mLy_progressbar.setProgress(100);
                Logger.i(TAG, "Dowloadfiles:" + dowloadfiles.isDowload() + "----" + dowloadfiles.getFileName() + "----" + dowloadfiles.getPath() + "---size:" + getmList.size());
                setGlide(dowloadfiles.getPath(), holder.mImageview);

                // Added on its first bind only, so rebinds after scrolling add no copies.
                if (!getmList.contains(dowloadfiles)) {
                    getmList.add(dowloadfiles);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.dowload_off).apply(getOptions()).into(holder.mImageview);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloaded rows play. The listener gets getmList and the row's index within it,
                // found by getItem, which falls back to the adapter position.
                if (newsItem.isDowload()) {
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onVideoPlay(getmList, getItem(position, newsItem));
                    }
                } else {
                    if (isDowloading) {
                        ToastUtils.longToast(mContext, R.string.download_progress);
                    } else {
                        // The flag is set before the request, so a second click during a download
                        // only shows a toast.
                        isDowloading = true;
                        //开始下载
                        WifiCommand.DowloadFile(newsItem, 3);
                        // Clearing and then setting replaces any callback left from an earlier
                        // row, so progress reaches only this row's holder.
                        DevicePhotoFragment.setDownloadFileCallbackListener(null);
                        DevicePhotoFragment.setDownloadFileCallbackListener(new DevicePhotoFragment.DownloadFileCallback() {
                            @Override
                            public void DownloadFile(jh_dowload_callback callback) {
                                // Any non-zero error ends the download state so another row may
                                // start one; the bar keeps its last value.
                                if (callback.nError != 0) {
                                    Logger.i(TAG, "下载储存");
                                    isDowloading = false;
                                } else {
                                    // Progress is nPercentage / 10, and the download counts as
                                    // done once that reaches 100. For example, 1000 gives 100,
                                    // while 995 gives 99 through integer division and keeps
                                    // waiting.
                                    Logger.i(TAG, callback.sFileName + "  DownLod " + callback.nPercentage / 10 + "‰");
                                    holder.mLy_progressbar.setProgress(callback.nPercentage / 10);
                                    if (callback.nPercentage / 10 >= 100) {
                                        isDowloading = false;
                                        // The file is first shown from the app download folder and
                                        // then copied to the gallery; the gallery Uri is turned
                                        // into a file path stored on the item.
                                        String path = WifiCommand.getDowloadPath(3) + "/" + callback.sFileName;
                                        setGlide(path, holder.mImageview);
                                        Uri uri = WifiCommand.F_Save2ToGallery(path, true, newsItem.getFilelength());
                                        String photo_path = getPath.getPath(mContext, uri);
                                        newsItem.setPath(photo_path);
                                        newsItem.setDowload(true);
                                        // getmList is emptied and the phone list reloaded, so the
                                        // full rebind rebuilds the play list including the new
                                        // file.
                                        getmList.clear();
                                        DowloadList = Utils.isDdowload(3);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false, so the long press is not consumed. mListener defaults to an empty
                // listener, so this call needs no null check unless null is passed to
                // setOnItemOclickListener.
                mListener.onLongClick();
                return false;
            }
        });
        holder.mItem_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the clicked row even when isSelect is false.
                setSelection(position);
                if (isSelect) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                        holder.mItem_checkbox.setChecked(false);
                    } else {
                        // Caps the selection at 10. With 9 checked, a tenth is added; with 10
                        // checked, the box is reset and a toast is shown.
                        if (getSelectedItem().size() < 10) {
                            setItemChecked(position, true);
                            holder.mItem_checkbox.setChecked(true);
                        } else {
                            holder.mItem_checkbox.setChecked(false);
                            Toast.makeText(mContext, R.string.select_items, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                Logger.i("InitFile", " setOnItemOclickListener--2:" + lists.get(position));
            }
        });

        if (isALLselect) {
            holder.mItem_checkbox.setChecked(true);
        }

    }

    public RequestOptions getOptions() {
        // Rounds corners by 10 pixels; used for local thumbnails and the placeholder alike.
        return RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    public void setGlide(String path, ImageView view) {
        // path is a local file path, either from the phone list or from a just-finished download.
        Glide.with(mContext).load(path).apply(getOptions()).into(view);

    }

    public Dowloadfiles isDowload(Dowloadfiles item) {
        // Scans phone files in order and stops at the first one with the same name and byte
        // length.
        for (int i = 0; i < DowloadList.size(); i++) {
            Dowloadfiles dowloadfiles = DowloadList.get(i);
            String fileName = dowloadfiles.getFileName();
            // Phone copies whose name has "-" are compared with the part from the last "-" up to
            // the first "." removed. For example, "IMG001-1.jpg" becomes "IMG001" plus ".jpg",
            // giving "IMG001.jpg". A name with "-" but no "." throws here.
            if (fileName.contains("-")) {
                //带-的文件名，需要截取
                String last = fileName.substring(fileName.indexOf("."));
                String first = fileName.substring(0, fileName.lastIndexOf("-"));
                fileName = first + last;
            }
            if (item.getFileName().equals(fileName) && item.getFilelength() == dowloadfiles.getFilelength()) {
                item.setPath(dowloadfiles.getPath());
                item.setDowload(true);
                return item;
            }
        }


        // With no match the item is returned unchanged, so its own downloaded flag decides.
        return item;
    }

    private int getItem(int p, Dowloadfiles item) {
        // Matches by name and length within getmList, so the index follows bind order, not adapter
        // order.
        for (int i = 0; i < getmList.size(); i++) {
            Dowloadfiles dowloadfiles = getmList.get(i);
            if (item.getFileName().equals(dowloadfiles.getFileName()) && item.getFilelength() == dowloadfiles.getFilelength()) {
                Logger.i(TAG, "getItem : " + i);
                return i;
            }
        }
        return p;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position. A holder captured by a download callback therefore keeps showing that row.
        return lists != null ? position : 0;
    }


    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    /**
     * Looks up each row view once, when the holder is created.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mVideoName;
        private final TextView mTv_video_time;
        private final ImageView mImageview;
        private final CheckBox mItem_checkbox;
        private final ImageView mIv_play;
        private final ImageView mLy_download;
        private final ProgressBar mLy_progressbar;


        public BannerViewHolder(View itemView) {
            super(itemView);
            mVideoName = itemView.findViewById(R.id.ly_video_name);
            mImageview = itemView.findViewById(R.id.ly_facke_item);
            mItem_checkbox = itemView.findViewById(R.id.ly_item_checkbox);
            mIv_play = itemView.findViewById(R.id.ly_play);
            mTv_video_time = itemView.findViewById(R.id.ly_video_size);
            mLy_progressbar = itemView.findViewById(R.id.ly_progressbar);
            mLy_download = itemView.findViewById(R.id.ly_download);

        }


    }

    /**
     * Shows or hides the checkbox on every row and rebinds them all.
     */
    public void SetCheckBoxVisibility(boolean isvisibility) {
        this.isvisibility = isvisibility;
        notifyDataSetChanged();
    }

    public boolean isVisibility() {
        return isvisibility;
    }

    public String getPath() {
        return path;
    }

    public void setSelection(int position) {
        this.selected = position;
    }

    public int getSelection() {
        return selected;
    }

    public onPlayClickListener mOnPlayClickListener;

    public interface onPlayClickListener {
        /**
         * Receives the local files bound so far and the index of the clicked file within that
         * list.
         */
        void onVideoPlay(List<Dowloadfiles> list, int position);
    }

    public void setPlayClickListener(onPlayClickListener mOnPlayClickListener) {
        this.mOnPlayClickListener = mOnPlayClickListener;
    }


    private onItemClickListener listener;


    /**
     * Default no-op listener, so long presses work before setOnItemOclickListener is called.
     */
    onItemClickListener mListener = new onItemClickListener() {
        @Override
        public void onItemlick(int position) {

        }

        @Override
        public void click(int position) {

        }

        @Override
        public void onLongClick() {

        }
    };

    public interface onItemClickListener {
        void click(int position);

        void onItemlick(int position);

        void onLongClick();
    }

    public void setOnItemOclickListener(onItemClickListener listener) {
        this.mListener = listener;
    }


}
