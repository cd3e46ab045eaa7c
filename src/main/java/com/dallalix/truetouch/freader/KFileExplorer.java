/*
 * Shows a dialog that browses folders from a start directory and reports the absolute path of a
 * tapped file through a Callback. newInstance() stores the title, start folder and extension
 * filter as arguments, and onCreateView() reads them back. onViewCreated() lists the start folder
 * into FEAdapter and wires the item taps and the back and close buttons. Entering a folder updates
 * the path text, which is also the record the back button reads, and reloads the adapter from
 * getFileDir().
 */
package com.dallalix.truetouch.freader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.pc.app.dialog.v4.PcDialogFragmentV4;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.toast.PcToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KFileExplorer extends PcDialogFragmentV4{
    
    private String title, startdir;
    private String[] filter;
    private TextView titleNameTextView, filePathTextView;
    private ListView listView;
    private View backLayout;
    private FEAdapter mFEAdapter;
    private Callback callback;
    
    /**
     * filter holds extensions compared ignoring case with KFileUtility.getExt(), and the listing
     * and the sort both read it, so it must not be null.
     */
    public static final KFileExplorer newInstance(String title, String startdir, String[] filter)
    {
        KFileExplorer f = new KFileExplorer();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("startdir", startdir);
        bundle.putStringArray("filter", filter);
        f.setArguments(bundle);
        return f;
    }
    
    public interface Callback{
        void onFileChosen(String file);
    }
    
    /**
     * For two files, the loop walks filter in order, and the first entry that matches just one of
     * them puts that file first. If the pdf extension comes before the doc extension, comparing
     * a.doc with b.pdf returns 1 at the pdf entry, so b.pdf is listed first.
     */
    Comparator<File> comparatorDoc = new Comparator<File>(){ 
        @Override
        public int compare(File o1, File o2) {  
        	int ret = -1;
            if (o1.isDirectory() && o2.isFile()) {
            	ret = -1;
            }
            else if (o1.isFile() && o2.isDirectory()) {
            	ret = 1;
            }
            else if (o1.isDirectory() && o2.isDirectory()) {
            	ret = o1.getName().compareTo(o2.getName());
            }
            else {
            	for (String fil : filter) {
                    if (fil.equalsIgnoreCase(KFileUtility.getExt(o1)) && fil.equalsIgnoreCase(KFileUtility.getExt(o2))) {
                    	o1.getName().compareTo(o2.getName());
                    }
                    else if (fil.equalsIgnoreCase(KFileUtility.getExt(o1))) {
                    	return -1;
                    }
                    else if (fil.equalsIgnoreCase(KFileUtility.getExt(o2))) {
                    	return 1;
                    }
            	}
            	
            	// Files that no filter entry separates, such as two with the same extension, are
            	// ordered by case-sensitive name.
            	ret = o1.getName().compareTo(o2.getName());
            }
            return ret;
        }  
    };

    @Override  
    public void onAttach(Activity activity) { 
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// setStyle has to come before super.onCreateDialog(), or the theme would not reach the
    	// dialog.
    	setStyle(STYLE_NORMAL, R.style.Vconf_File_Explorer_Dialog_Theme);
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Neither the back key nor an outside touch closes the dialog; only the close button calls
        // dismiss().
        d.setCanceledOnTouchOutside(false); 
        d.setCancelable(false);
        return d;
    } 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        final Bundle b = getArguments();
        if (b != null) {
        	title = b.getString("title");
        	startdir = b.getString("startdir");
        	filter = b.getStringArray("filter");
        }
        view = inflater.inflate(R.layout.vconf_fileexplorer_view, container, false);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backLayout = view.findViewById(R.id.titleLeftLayout);
        titleNameTextView = (TextView) view.findViewById(R.id.titleName);
        filePathTextView = (TextView) view.findViewById(R.id.file_path);
        listView = (ListView) view.findViewById(R.id.listView);
        View closeLayout = view.findViewById(R.id.titleBtnRightLayout);
        
        if (title != null) {
        	titleNameTextView.setText(title);
        }
        
        if (startdir != null) {
            filePathTextView.setText(startdir);
        }
        
        // The toast is only a warning, and listing still goes ahead. A folder that does not exist
        // gives a null listing, which the adapter shows as empty.
        if(!PcSDcardUtil.isCanUseSD()){
			PcToastUtil.Instance().showCustomShortToast(R.string.sdcard_unavail);
		}

		mFEAdapter = new FEAdapter(getActivity(), getFileDir(new File(startdir)));
		listView.setAdapter(mFEAdapter);
				
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    File item = mFEAdapter.getItem(position);
			    if (item.isDirectory()) {
			    	enterFolder(item);
			    }
			    else {
			    	chosenFile(item.getAbsolutePath());
			    }
			}
		
		});
		
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current folder is read back from the path text, so setFilePath() must keep
				// that text matching the listed folder.
				String currfilePath = filePathTextView.getText().toString();
    			File f = new File(currfilePath);
    			if (f.isDirectory() && f.getParentFile() != null) {
    				enterFolder(f.getParentFile());
    			}
			}
		});
		
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        adjustSize();
    }
    
    private void adjustSize() 
    {
        Window win = getDialog().getWindow();
        int[] wh = TerminalUtils.terminalWH(getActivity());
        // The dialog is a square 90% of the shorter screen side, reapplied on each resume; for
        // example, 1080x1920 gives 972x972.
        int minWidth = (int) (Math.min(wh[0], wh[1]) * 0.9);
        // square dialog, same size in landscape and portrait
        int minHeight = minWidth;
        win.setLayout(minWidth, minHeight);
    }
    
    public void setCallback(Callback cb) {
    	this.callback = cb;
    }
    
    /**
     * Returns null for a missing folder. Otherwise it skips entries that are unreadable or hidden,
     * folders that cannot be listed, empty files, and files whose extension is not in filter.
     */
    private List<File> getFileDir(File f) {
    	if (!f.exists()) {
    		return null;
    	}
    	
    	final List<File> files = new ArrayList<File>();
    	File[] xfiles = f.listFiles();
    	if (xfiles != null) {
    		for (File file : xfiles) {
    			if (!file.canRead() || file.isHidden())
        			continue;
            	else if (file.isDirectory() && file.list() == null)
            		continue;
            	else if (!file.isDirectory() && file.length() == 0L)
            		continue;
            	else if (!file.isDirectory() && isFilteredOut(KFileUtility.getExt(file)))
            		continue;
            	else 
                    files.add(file);
    		}
    	}
        // folders first, then by name
        Collections.sort(files, comparatorDoc);
        
        return files;
    }
    
    /**
     * A match returns false and keeps the file. An empty filter therefore hides every file but no
     * folder.
     */
    private boolean isFilteredOut(String ext) {
        for(int i = 0, e = filter.length; i < e; i++) {
            if(filter[i].equalsIgnoreCase(ext))
                return false; 
        }
        return true;
    }
    
    private void enterFolder(File folder){
		setFilePath(folder);
		// A null listing clears the adapter, and notifyDataSetChanged() makes the ListView redraw
		// the new contents.
		mFEAdapter.setFiles(getFileDir(folder));
		mFEAdapter.notifyDataSetChanged();
    }

	private void setFilePath(File f) {
		filePathTextView.setText(f.getAbsolutePath());
		// The back button is hidden at a root, which has no parent, and shown for any other
		// folder.
		if (f.getParentFile() == null) {
			if (backLayout.getVisibility() == View.VISIBLE) {
				backLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			if (View.INVISIBLE == backLayout.getVisibility()) {
				backLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * A tap only reports the path; the dialog stays open, and with no callback set the tap does
	 * nothing.
	 */
	private void chosenFile(String file){
		if(callback != null){
			callback.onFileChosen(file);
		}
	}
	
	/**
	 * Extensions are compared ignoring case, and any extension not listed gets the text icon.
	 */
	public void setFileIcon(ImageView img, File file){
		String ext = KFileUtility.getExt(file);
		if(file.isDirectory()){
			img.setImageResource(R.drawable.vconf_share_folder_icon);
		}
		else if(StringUtils.equalsStr(".pdf", ext, true)){
			img.setImageResource(R.drawable.vconf_share_pdf_icon);
		}
		else if(StringUtils.equalsStr(".ppt", ext, true) || StringUtils.equalsStr(".pptx", ext, true)){
			img.setImageResource(R.drawable.vconf_share_ppt_icon);
		}
		else if(StringUtils.equalsStr(".doc", ext, true) || StringUtils.equalsStr(".docx", ext, true)){
			img.setImageResource(R.drawable.vconf_share_word_icon);
		}
		else if(StringUtils.equalsStr(".xls", ext, true) || StringUtils.equalsStr(".xlsx", ext, true)){
			img.setImageResource(R.drawable.vconf_share_excel_icon);
		}
		else{
			img.setImageResource(R.drawable.vconf_share_txt_icon);
		}
	}
	
	/**
	 * The adapter keeps its own copy of the list, so it shows only what the constructor or
	 * setFiles() gave it.
	 */
	public class FEAdapter extends BaseAdapter{
		private Context mContext;
		private List<File> mFileList;
		
		public FEAdapter(Context mContext, List<File> list) {
			this.mContext = mContext;
			mFileList = new ArrayList<File>();
			if(list !=null && !list.isEmpty()){
				mFileList.addAll(list);
			}
		}
		
		public void setFiles(List<File> list){
			if(mFileList==null){
				mFileList = new ArrayList<File>();
			}
			else{
				mFileList.clear();
			}
			
			if(list !=null && !list.isEmpty()){
				mFileList.addAll(list);
			}
		}
		
		@Override
		public int getCount() {
			return mFileList.size();
		}

		@Override
		public File getItem(int position) {
			File file = null;
			
			if(mFileList !=null && !mFileList.isEmpty()){
				if(position >=0 && position < mFileList.size() ){
					file = mFileList.get(position);
				}
			}
			
			return file;
		}

		@Override
		public long getItemId(int position) {
			return (mFileList == null || mFileList.isEmpty()) ? 0 : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.vconf_fileexplorer_list_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.file_type);
				holder.name = (TextView) convertView.findViewById(R.id.file_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
		    File item = mFileList.get(position);
			
			if(item !=null){
				setFileIcon(holder.icon, item);
				holder.name.setText(item.getName());
			}
			
			return convertView;
		}
		
		private final class ViewHolder {
			private ImageView icon;
			private TextView name;
		}
	}
}
