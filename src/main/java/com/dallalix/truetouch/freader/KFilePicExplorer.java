/*
 * Lets the user pick one image from device storage in a fixed-size dialog. When the view is
 * created, a worker thread queries MediaStore for JPEG, PNG, BMP and GIF images, builds one folder
 * entry per parent directory, sorts them, and posts to a handler that closes the host's waiting
 * dialog and fills the list. Tapping a folder entry lists that directory's image files in the same
 * adapter and shows the back control, which restores the folder list. Tapping an image entry
 * passes its path to the registered Callback. The host activity must be an AbsVConfActivity,
 * because onAttach casts it.
 */
package com.dallalix.truetouch.freader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.vconf.controller.AbsVConfActivity;
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.imgs.ImageLoader;
import com.pc.utils.log.PcLog;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 *  图片选择
 */

public class KFilePicExplorer extends PcDialogFragmentV4{

    //标题
    private TextView titleNameTextView;

    //布局
    private View backLayout;
    private View closeLayout;

    //文件列表布局
    private ListView listView;
    //当前路径
    private TextView filePathTextView;
    //文件列表适配器
    private FEAdapter mFEAdapter;
    //名称
    private String title;
    //过滤后缀名
    private String[] filter;
    //开始路径
    private String startdir;
    //回调
    private Callback callback;

    /**
     * 图片来源
     */
    private List<String> mImgs;
    /**
     * 临时目录名称
     */
    private HashSet<String> mDirPaths;
    /**
     * One type serves both list levels. An entry with count > 0 is a folder, and count is the
     * number of matching files in dir. An entry with count 0 is a single image whose
     * firstImagePath is the file itself. A folder whose directory listing finds no matching file
     * also gets count 0, so it is handled as an image and its first MediaStore path is chosen.
     */
    private class ImageFile {
        public String dir;
        public String firstImagePath;
        public String name;
        public int count;
    }

    /**
     * Top-level folder list, filled by the worker thread and handed to the adapter again by the
     * back control; the adapter copies it, so clearing the adapter never empties this list.
     */
    private List<ImageFile> mImageFloders = new ArrayList<>();
    int totalCount = 0;

    private int mPicsSize;

    private AbsVConfActivity absVConfActivity;

    /**
     * title and startdir go into the arguments Bundle and are read back in onCreateView; startdir
     * is only shown as the path text and does not limit the query.
     */
    public static final KFilePicExplorer newInstance(String title , String startdir){
        KFilePicExplorer f= new KFilePicExplorer();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putString("startdir",startdir);

        f.setArguments(bundle);
        return f;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the worker's message runs data2View there; the message code is not inspected.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            absVConfActivity.closeDialogFragment("WaitingDialog");
            data2View();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AbsVConfActivity; the handler and
        // initGetImages depend on this reference.
        this.absVConfActivity = (AbsVConfActivity) activity;
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setStyle must run before super.onCreateDialog, so that the created dialog uses this
		// theme.
		setStyle(STYLE_NORMAL, R.style.Vconf_File_Explorer_Dialog_Theme);
		Dialog d = super.onCreateDialog(savedInstanceState);
		// Outside touches and the back key cannot dismiss the dialog, so only the close control or
		// a chosen callback action ends it.
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(false);
		return d;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Arguments are read here so that title and startdir are set before initView runs in
        // onViewCreated.
        Bundle b = getArguments();
        if (null != b){
            title = b.getString("title");
            startdir = b.getString("startdir");
        }
        return inflater.inflate(R.layout.vconf_fileexplorer_pic_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initEvent attaches listeners to the views it looks up
        // and initGetImages eventually needs listView.
        initView(view);

        initEvent();

        //获取图片
        initGetImages();
    }

    /**
     * 布局
     */
    private void initView(View view){
        backLayout = view.findViewById(R.id.titleLeftLayout);
        titleNameTextView = view.findViewById(R.id.titleName);
        filePathTextView = view.findViewById(R.id.file_path);
        listView = view.findViewById(R.id.listView);
        closeLayout = view.findViewById(R.id.titleBtnRightLayout);

        if(null != title){
            titleNameTextView.setText(title);
        }
        if(null != startdir){
            filePathTextView.setText(startdir);
        }
        // The back control stays hidden while the top-level folder list is shown.
        if (backLayout.getVisibility() == View.VISIBLE) {
            backLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageFile item = mFEAdapter.getItem(position);
                if (item.count > 0){
                    enterFolder(item);
                }else {
                    chosenFile(item.firstImagePath);
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backLayout.getVisibility() == View.VISIBLE) {
                    backLayout.setVisibility(View.INVISIBLE);
                }
                // Returns to the top level by restoring the start path text and copying the folder
                // list back into the adapter.
                filePathTextView.setText(startdir);
                mFEAdapter.setFiles(mImageFloders);
                mFEAdapter.notifyDataSetChanged();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initGetImages() {
        // Without usable storage, only a toast is shown: no waiting dialog, no query and no
        // adapter, so mFEAdapter stays null.
        if (!PcSDcardUtil.isCanUseSD()) {
			PcToastUtil.Instance().showCustomShortToast(R.string.sdcard_unavail);
            return;
        }
        absVConfActivity.pupWaitingDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getActivity().getContentResolver();

                // With a null projection, all columns are returned. The selection matches any of
                // the four MIME types, and sorting by DATE_MODIFIED is ascending, so the first row
                // seen for each directory is its least recently modified image.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? "
                                + " or " + MediaStore.Images.Media.MIME_TYPE+ "=? "
                                + " or " + MediaStore.Images.Media.MIME_TYPE+ "=?",
                        new String[]{ "image/jpeg", "image/png", "image/bmp", "image/gif"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                // A null cursor still posts the message, so the waiting dialog is closed and an
                // adapter is built from whatever mImageFloders holds.
                if (mCursor == null) {
                    mHandler.sendEmptyMessage(0x110);
                    return;
                }
                if(PcLog.isPrint){
                    PcLog.e("KFilePicExplorer","图片数量 :"+mCursor.getCount());
                }
                mImageFloders.clear();
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if(PcLog.isPrint){
                        PcLog.e("KFilePicExplorer","获取图片的路径 :"+path);
                    }
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // The set is created lazily and set to null after the scan, so each scan
                    // de-duplicates directories from scratch.
                    if (mDirPaths == null) {
                        mDirPaths = new HashSet<>();
                    }
                    // Only the first image of each directory creates an entry. For example, rows
                    // /p/a.jpg, /p/b.png and /q/c.gif yield two entries, /p with first image a.jpg
                    // and /q with first image c.gif.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }

                    ImageFile imageFloder = new ImageFile();
                    imageFloder.dir = dirPath;
                    imageFloder.firstImagePath = path;
                    imageFloder.name = parentFile.getName();

                    // Counts come from the file system, not MediaStore, matched case-insensitively
                    // by extension. A directory holding A.JPG, b.png and c.txt gets count 2.
                    String[] childrenFiles = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.toLowerCase().endsWith(".jpg") ||
                                    filename.toLowerCase().endsWith(".png") ||
                                    filename.toLowerCase().endsWith(".jpeg") ||
                                    filename.toLowerCase().endsWith(".gif") ||
                                    filename.toLowerCase().endsWith(".bmp");
                        }
                    });

                    int picSize = 0;
                    // File.list returns null if the path is not a readable directory; the count
                    // then stays 0.
                    if (childrenFiles != null) {
                        picSize = childrenFiles.length;
                    }
                    totalCount += picSize;

                    imageFloder.count = picSize;
                    mImageFloders.add(imageFloder);
                }
                mCursor.close();

                // Sorting happens on the worker thread, before the UI is notified.
                Collections.sort(mImageFloders, comparatorPic);

                mDirPaths = null;
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    private void data2View() {
        mFEAdapter = new FEAdapter(getActivity(), mImageFloders);
        listView.setAdapter(mFEAdapter);
    }

    /**
     * Entries with count > 0 sort before count-0 entries; otherwise entries sort by case-sensitive
     * String.compareTo on name. For example, Camera(5), a(0) and Screenshots(3) become Camera,
     * Screenshots, a. Inside a folder, all counts are 0, so the order is by name alone.
     */
    Comparator<ImageFile> comparatorPic = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile o1, ImageFile o2) {
            if (o1.count == 0 && o2.count > 0){
                return 1;
            }else if (o1.count > 0 && o2.count == 0){
                return -1;
            }
            return o1.name.compareTo(o2.name);
        }
    };

    /**
     * 显示对话框时调整对话框大小
     */
    @Override
    public void onResume() {
        super.onResume();

        adjustSize();
    }

    private void adjustSize(){
        // Makes a square window whose side is 90% of the smaller terminal dimension: 1080×1920
        // gives 972×972.
        Window win = getDialog().getWindow();
        int [] wh = TerminalUtils.terminalWH(getActivity());
        int minWidth =(int) (Math.min(wh[0], wh[1]) * 0.9);
        win.setLayout(minWidth, minWidth);
    }

    /**
     * 设置回调
     * @param cb 回调
     */
    public void setCallback(Callback cb) {
        // The callback is held only in this field, not in the arguments Bundle.
        this.callback = cb;
    }

    /**
     * 选择回调
     */
    public interface Callback {
        void onFileChosen(String file);
    }

    /**
     * 列出文件夹中的图片
     */
    private List<ImageFile> getImages(ImageFile folder){
        // The directory is listed again on each entry, so the result can differ from the folder's
        // stored count if files changed. Each file becomes a count-0 entry whose path is dir,
        // separator and file name.
        File imgDir = new File(folder.dir);
        String[] imageNames = imgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String lower = filename.toLowerCase();
                return lower.endsWith(".jpg") || lower.endsWith(".png") || lower.endsWith(".jpeg")
                        || lower.endsWith(".gif") || lower.endsWith(".bmp");
            }
        });
        mImgs = imageNames != null ? Arrays.asList(imageNames) : null;

        List<ImageFile> imageFloders = new ArrayList<ImageFile>();
        if (mImgs != null) {
            for (String imageName : mImgs) {
                ImageFile imageFloder = new ImageFile();
                imageFloder.count = 0;
                imageFloder.dir = folder.dir;
                imageFloder.firstImagePath = folder.dir + File.separator + imageName;
                imageFloder.name = imageName;
                imageFloders.add(imageFloder);
            }
        }

        Collections.sort(imageFloders, comparatorPic);

        return imageFloders;
    }

    /**
     * 进入文件夹
     * @param folder
     */
    private void enterFolder(ImageFile folder) {
        // Shows the folder path and back control, then swaps the adapter contents for that
        // folder's images.
        setFilePath(folder);

        mFEAdapter.setFiles(getImages(folder));
        mFEAdapter.notifyDataSetChanged();
    }



    /**
     * 设置当前路径
     */
    private void setFilePath(ImageFile f) {
        filePathTextView.setText(f.dir);
        if (View.INVISIBLE == backLayout.getVisibility()) {
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文件选择
     * @param file
     */
    private void chosenFile(String file) {
        // With no callback set, choosing an image does nothing. Dismissing the dialog is left to
        // the callback's owner.
        if (callback != null) {
            callback.onFileChosen(file);
        }
    }

    /**
     * Holds its own copy of the entries, so setFiles can clear it without touching the list it was
     * given.
     */
    public class FEAdapter extends BaseAdapter{
        private Context mContext;

        private List<ImageFile> mImageFileList;

        public FEAdapter(Context context, List<ImageFile> list) {
            this.mContext = context;
            mImageFileList = new ArrayList<ImageFile>();
            if (list != null && !list.isEmpty()){
                mImageFileList.addAll(list);
            }
        }

        public void setFiles(List<ImageFile> list) {
            if (mImageFileList == null){
                mImageFileList = new ArrayList<ImageFile>();
            }else {
                mImageFileList.clear();
            }

            if (list != null && !list.isEmpty()){
                mImageFileList.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return mImageFileList.size();
        }

        @Override
        public ImageFile getItem(int position) {
            // Returns null for an empty list or an out-of-range position, whereas getView reads
            // the list directly.
            return mImageFileList != null && !mImageFileList.isEmpty() && position >= 0
                    && position < mImageFileList.size() ? mImageFileList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the positions.
            return mImageFileList != null && !mImageFileList.isEmpty() ? position : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Rows are recycled: a new row is inflated only when no convertView is offered, and
            // its child views are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.vconf_fileexplorer_pic_list_item, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.file_type);
                holder.name = convertView.findViewById(R.id.file_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageFile item = mImageFileList.get(position);
            if (item != null){
                // Folder rows show a fixed folder icon; image rows have ImageLoader load the file
                // at firstImagePath into the recycled icon view.
                if (item.count > 0) {
                    holder.icon.setImageResource(R.drawable.vconf_share_folder_icon);
                }else {
                    ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(item.firstImagePath, holder.icon);
                }
                holder.name.setText(item.name);
            }
            return convertView;
        }

        private final class ViewHolder {
            private ImageView icon;
            private TextView name;
        }
    }
}
