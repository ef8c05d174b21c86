/*
 * Lets the user pick a file, trying the system ACTION_GET_CONTENT picker first and otherwise
 * browsing external storage in place. The browser keeps a stack of directories: push and pop
 * change pathStack, mirror it in the breadcrumb row layoutTitle, and then call resetFileList.
 * resetFileList lists the top directory through SelectorFileFilter, sorts it with
 * SelectorComparator and hands it to FileSelectorAdapter. Tapping a folder pushes it, and tapping
 * ".." or pressing back pops. Tapping a file within the size limit returns its absolute path under
 * EXTRA_SELECTED_FILE with RESULT_OK and finishes the host activity, and long-pressing a file
 * offers to delete it.
 */
package com.syrorix.edu.base.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.TimeUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.edu.base.R;
import com.syrorix.edu.base.util.StringUtils;
import com.syrorix.edu.base.util.UriUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

import unnamed.AppAuthorityProvider;
import unnamed.AppContextHolder;

/**
 * 文件选择
 */
public class FileSelectorFragment extends IFragment implements KeyBoardListener {

    /**
     * Name of the parent-directory entry that resetFileList puts first in every listing below the
     * root; clicking an entry with this name pops instead of pushing.
     */
    public static final String NAME_PRE = "..";
    /**
     * Directories from the root at the bottom to the current one on top. The breadcrumb row holds
     * matching views, so the stack and the row must always change together.
     */
    @NonNull
    public Stack<File> pathStack = new Stack<>();
    /**
     * Breadcrumb row. The root adds one "/" view, and each deeper directory adds a name view
     * followed by a "/" separator, so the directory at stack depth i (i ≥ 1) has its name at child
     * index 2i-1.
     */
    public LinearLayout layoutTitle;
    public FileSelectorAdapter adapter;
    public SelectorFileFilter filter;

    @NonNull
    public Comparator<File> comparator = new SelectorComparator();

    /**
     * Request code for PlaceholderActivity hosting this in-app browser; the caller receives
     * EXTRA_SELECTED_FILE under it.
     */
    public static final int REQUEST_CODE = 304;
    /**
     * Request code for the system picker, whose result onSystemSelectorActivityResult converts
     * into the same EXTRA_SELECTED_FILE result.
     */
    public static final int REQUEST_CODE_SYSTEM = 305;
    public static final String EXTRA_SELECTED_FILE = "extra_selected_file";
    public static final String EXTRA_SUFFIXES = "extra_suffixes";
    public static final String EXTRA_SIZE_LIMIT = "extra_size_limit";

    /**
     * Opens the system picker if any activity resolves ACTION_GET_CONTENT for openable files of
     * any type. Otherwise it hosts this fragment in PlaceholderActivity, passing the allowed
     * suffixes and size limit from AppAuthorityProvider as arguments for onCreateView.
     */
    public static void start(Fragment fragment) {
        Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        it.setType("*/*");
        it.addCategory(Intent.CATEGORY_OPENABLE);

        if (it.resolveActivity(AppContextHolder.INSTANCE.getContext().getPackageManager()) != null) {
            fragment.startActivityForResult(it, REQUEST_CODE_SYSTEM);
        } else {
            //自定义文件选择
            Bundle bundle = new Bundle();
            bundle.putStringArray(EXTRA_SUFFIXES, AppAuthorityProvider.ALLOWED_SUFFIXES);
            bundle.putLong(EXTRA_SIZE_LIMIT, AppAuthorityProvider.MAX_SIZE);
            PlaceholderActivity.start(fragment, AppContextHolder.INSTANCE.getContext().getString(R.string.select_file), FileSelectorFragment.class, bundle, REQUEST_CODE);
        }
    }

    /**
     * Resolves the picked content Uri to a filesystem path with UriUtils, then finishes with that
     * path. Any other request code, a non-OK result, a null Uri, a null path or a path that does
     * not exist leaves the activity open.
     */
    public static void onSystemSelectorActivityResult(Activity activity, int requestCode, int code, Intent data) {
        //文件选择器
        if (requestCode == REQUEST_CODE_SYSTEM && code == Activity.RESULT_OK) {
            Uri uri = data.getData();

            if (uri != null) {
                String path = UriUtils.getPath(activity, uri);
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        String filePath = file.toString();
                        String name = file.getName();
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_FILE, filePath));
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * The system picker launched in onCreate reports here, so a successful pick finishes the host
     * activity. A cancelled pick leaves the in-app browser showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onSystemSelectorActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * While below the root, back steps up one directory and consumes the event; at the root it
     * returns false so default back handling runs. Example: a stack [root, A, B] has size 3 and
     * pops to [root, A].
     */
    @Override
    public boolean onBackPressed() {
        int sz = pathStack.size();
        if (sz > 1) {
            pop();
            return true;
        } else {
            return false;
        }
    }

    private void pop() {
        pathStack.pop();
        // Removes the top directory's name and separator, the last two children of the row. This
        // is only reached below the root, where the top entry always has both views.
        layoutTitle.removeViews(layoutTitle.getChildCount() - 2, 2);

        resetFileList();
    }

    private void push(File file) {
        pathStack.push(file);

        TextView tvPath = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_file_navigation, layoutTitle, false);
        // The root gets a single "/" view with no click handler and no separator, which keeps the
        // 2i-1 index rule for deeper levels.
        if (file.equals(sdcard)) {
            tvPath.setText("/");
            layoutTitle.addView(tvPath);
        } else {
            tvPath.setText(file.getName());
            tvPath.setOnClickListener(v -> {
                // Maps a clicked name view back to its stack depth: child 2i-1 gives (2i-1+1)/2 =
                // i. Example: with stack [root, A, B, C], clicking A (child 1) gives index 1 and
                // count 4-1-1 = 2, so children 3 to 6 are removed and B and C are popped.
                int index = (layoutTitle.indexOfChild(v) + 1) / 2; //segment index
                int count = pathStack.size() - index - 1;
                // Clicking the current directory gives a count of 0 and changes nothing.
                if (count > 0) {
                    layoutTitle.removeViews(1 + index * 2, count * 2);
                    while (count > 0) {
                        pathStack.pop();
                        count--;
                    }
                    resetFileList();
                }
            });

            TextView tvSeparator = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_file_navigation, layoutTitle, false);
            tvSeparator.setText("/");
            layoutTitle.addView(tvPath);
            layoutTitle.addView(tvSeparator);
        }

        resetFileList();
    }

    private void resetFileList() {
        File f = pathStack.peek();
        File c = null;
        // The ".." entry is only added below the root, so pop can never empty the stack through
        // it.
        if (!f.equals(sdcard)) {
            c = new File(f, NAME_PRE);
        }
        File[] fs = f.listFiles(filter);
        // listFiles returns null when the path is not a readable directory. The empty array then
        // shows only the ".." entry, so the user can still go back up.
        if (fs == null) {
            // unreadable directory
            fs = new File[0];
        }
        // Only the real entries are sorted; resetList adds the ".." entry in front of them.
        Arrays.sort(fs, comparator);
        adapter.resetList(c, fs);
    }

    /**
     * Starts the system picker as soon as the fragment is created, if one resolves. The in-app
     * browser below is still built and stays usable after the picker returns.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = new Intent(Intent.ACTION_GET_CONTENT);
        it.setType("*/*");
        it.addCategory(Intent.CATEGORY_OPENABLE);
        if (it.resolveActivity(AppContextHolder.INSTANCE.getContext().getPackageManager()) != null) {
            startActivityForResult(it, REQUEST_CODE_SYSTEM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        layoutTitle = view.findViewById(R.id.layout_title_view);

        adapter = new FileSelectorAdapter(context);

        // Without arguments, types stays null and sizeLimit stays -1. Every non-hidden file is
        // then listed and no size check applies.
        String[] types = null;
        long sizeLimit = -1;
        Bundle args = getArguments();
        if (args != null) {
            types = args.getStringArray(EXTRA_SUFFIXES);
            sizeLimit = args.getLong(EXTRA_SIZE_LIMIT, -1);
        }
        filter = new SelectorFileFilter(types);

        final long finalSizeLimit = sizeLimit;
        adapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position comes from the row tag that onBindViewHolder sets.
                File f = adapter.fileList.get(position);
                if (f == null) {
                    return;
                }

                if (f.isFile()) {
                    // Only a positive limit is enforced. Example: a limit of 1048576 rejects a
                    // 2000000-byte file with a toast naming the limit.
                    if (finalSizeLimit > 0 && f.length() > finalSizeLimit) {
                        Context context = getContext();
                        if (context != null) {
                            ToastUtils.show(context, context.getString(R.string.file_too_large, StringUtils.getFileDisplaySize(finalSizeLimit)));
                            return;
                        }
                    }

                    Activity mActivity = getActivity();
                    if (mActivity != null) {
                        //return the file
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_SELECTED_FILE, f.getAbsolutePath());
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }

                } else {
                    // The ".." entry is a directory, so it reaches this branch. It pops instead of
                    // pushing a path that ends in "..".
                    if (TextUtils.equals(NAME_PRE, f.getName())) {
                        pop();
                    } else {
                        push(f);
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                File f = adapter.fileList.get(position);
                if (f == null) {
                    return;
                }

                // Only files can be deleted; long presses on directories and on ".." do nothing.
                if (f.isFile()) {
                    Activity mActivity = getActivity();
                    if (mActivity != null) {
                        AlertUtils.alertDelete(mActivity, mActivity.getString(R.string.delete_file_title), mActivity.getString(R.string.delete_file_confirm), (dialog, which) -> {
                            if (f.delete()) {
                                // After the file is deleted, the row is removed and every later
                                // row is rebound so that its position tag shifts down by one.
                                adapter.fileList.remove(position);
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position, adapter.fileList.size() - position);
                            }
                        });
                    }
                }
            }
        };

        recyclerView.setAdapter(adapter);

        // Without the permission, nothing is listed until onRequestPermissionsResult, and sdcard
        // stays null until then.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        } else {
            sdcard = Environment.getExternalStorageDirectory();
            push(sdcard);
        }

        return view;
    }

    /**
     * External storage root and the bottom of pathStack. push and resetFileList compare against it
     * for the root-only cases.
     */
    public File sdcard;

    public static final int MY_PERMISSIONS_REQUEST = 9;

    /**
     * On grant, browsing starts at the root. On denial, an alert is shown whose confirm action
     * finishes the host activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sdcard = Environment.getExternalStorageDirectory();
                push(sdcard);

            } else {
                Context context = getContext();
                if (context != null) {
                    AlertUtils.alert(context, context.getString(R.string.permission_read_fail), (dialog, which) -> {
                        Activity mActivity = getActivity();
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * Keeps directories and files whose names do not start with ".". When suffixes are given,
     * files must end with one of them (case-sensitive), while directories are still filtered only
     * by the dot rule. Example: with {".pdf"}, "a.pdf" is kept, while "a.PDF" and "notes.txt" are
     * dropped.
     */
    public static class SelectorFileFilter implements FileFilter {

        public final String[] suffixes;

        public SelectorFileFilter(String[] types) {
            suffixes = types;
        }

        @Override
        public boolean accept(File pathname) {
            String name  = pathname.getName();
            if (pathname.isFile() && suffixes != null) {
                for (String suffix : suffixes) {
                    if (name.endsWith(suffix)) {
                        return true;
                    }
                }

                return false;
            } else {
                //不显示以.开头的隐藏项
                return !name.startsWith(".");
            }
        }
    }

    /**
     * Puts directories before files and orders entries of the same kind by StringUtils.compare on
     * their names.
     */
    public static class SelectorComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            if (o1.isDirectory() && o2.isFile()) {
                return -1;
            }

            if (o1.isFile() && o2.isDirectory()) {
                return 1;
            }

            return StringUtils.compare(o1.getName(), o2.getName());
        }
    }

    /**
     * A single click and long-click listener serves every row, and the position is read from the
     * row's tag instead of from the holder.
     */
    public static class FileSelectorAdapter extends RecyclerView.Adapter<FileViewHolder> implements View.OnLongClickListener, View.OnClickListener {

        @NonNull
        public List<File> fileList = new ArrayList<>();

        public OnItemClickListener onItemClickListener;
        public Context context;

        public FileSelectorAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return fileList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position from the last bind, which is why deletion rebinds the
            // shifted rows.
            int pos = (int)v.getTag(R.id.tag_id);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, pos);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int pos = (int)v.getTag(R.id.tag_id);
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, pos);
            }

            return true;
        }

        /**
         * Replaces the whole list. The component (the ".." entry) goes first if present, and fs
         * keeps its given order.
         */
        public void resetList(@Nullable File component, @NonNull File[] fs) {
            fileList.clear();
            if (component != null) {
                fileList.add(component);
            }

            fileList.addAll(Arrays.asList(fs));

            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            holder.itemView.setTag(R.id.tag_id, position);
            File f = fileList.get(position);
            if (f != null) {
                int resId;
                String name = f.getName();
                holder.nameView.setText(name);
                if (f.isFile()) {
                    // Chooses the icon by lowercase extension, so "A.JPG" shows as an image; any
                    // other file gets the generic icon, and directories get the folder icon.
                    String nameLower = name.toLowerCase();
                    if (nameLower.endsWith(".png") || nameLower.endsWith(".jpeg") || nameLower.endsWith(".jpg") || nameLower.endsWith(".gif")) {
                        resId = R.drawable.ic_image;
                    } else if (nameLower.endsWith(".rmvb") || nameLower.endsWith(".rm") || nameLower.endsWith(".avi") || nameLower.endsWith(".mp4") || nameLower.endsWith(".mov") || nameLower.endsWith(".flv") || nameLower.endsWith(".3gp")) {
                        resId = R.drawable.ic_movie;
                    } else {
                        resId = R.drawable.ic_drive_file;
                    }
                    holder.sizeView.setText(StringUtils.getFileDisplaySize(f.length()));
                } else {
                    resId = R.drawable.ic_folder;
                    holder.sizeView.setText("");
                }
                holder.typeView.setImageResource(resId);
                // The ".." entry shows no modification time.
                if (NAME_PRE.equals(name)) {
                    holder.timeView.setText("");
                } else {
                    holder.timeView.setText(context.getString(R.string.last_modified_time, TimeUtils.getTime(f.lastModified())));
                }
            }
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_file_info, parent, false);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            return new FileViewHolder(v);
        }
    }

    /**
     * Holds the four views of one row, found once when the row is created.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final ImageView typeView;
        public final TextView sizeView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_file_name);
            timeView = itemView.findViewById(R.id.tv_file_time);
            typeView = itemView.findViewById(R.id.iv_file_type);
            sizeView = itemView.findViewById(R.id.tv_file_size);
        }
    }
}
