/*
 * Shows one visit record through data binding and lets an approved visit be shared as an image.
 * The arguments from createArguments reach the view model in the inflateBinding callback, which
 * also stores it in viewModel; the options menu later reads viewModel.visit to decide whether the
 * share item appears. Sharing draws the content view into a bitmap, writes it as a JPEG into the
 * share directory and offers it in a chooser through a FileProvider URI.
 */
package cn.com.syrorix.edu.ui.visit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentVisitDetailBinding;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.visit.viewmodel.VisitDetailViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUrls;
import unnamed.FileUtils2;
import unnamed.Visit;

public class VisitDetailFragment extends BaseFragment {
    public VisitDetailViewModel viewModel;
    public FragmentVisitDetailBinding binding;

    public VisitDetailFragment() {

    }


    public static Bundle createArguments(Visit visitRecord) {
        Bundle args = new Bundle();

        // Stored under extra_data; loadFromBundle in the view model receives the whole bundle.
        args.putSerializable("extra_data", visitRecord);
        return args;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = (FragmentVisitDetailBinding) inflateBinding(
                inflater,
                R.layout.fragment_visit_detail,
                container,
                BR.visitDetailVM,
                VisitDetailViewModel.class,
                viewModel -> {
                    Bundle bundle = getArguments();
                    this.viewModel = viewModel;
                    if (bundle != null) {
                        viewModel.loadFromBundle(bundle);
                    }
                }
        );
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Relies on viewModel having been set by the inflateBinding callback.
        Visit visitRecord = viewModel.visit;

        if (visitRecord != null) {
            Visit.State state = visitRecord.getState();
            // The share item appears only for approved visits; any other state, or no visit,
            // leaves the menu without it.
            if (Visit.State.approve == state) {
                inflater.inflate(R.menu.visit_detail_menu, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // The bitmap matches the content view's current size, so the view must already be laid
            // out; a zero width or height makes createBitmap throw.
            Bitmap bmOverlay = Bitmap.createBitmap(binding.contentView.getWidth(), binding.contentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            binding.contentView.draw(canvas);

            File dir = FileUtils2.getShareDir(getContext());
            if (dir != null) {
                // Named by visit id, e.g. id 57 gives VISIT_SHARE_57.jpg, so sharing the same
                // visit again overwrites the earlier file.
                File outputFile = new File(dir, "VISIT_SHARE_" + binding.getViewModel().visit.id + ".jpg");

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(outputFile);
                    // Quality 100; a false return becomes an IOException so the partly written
                    // file is deleted below.
                    if (!bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("JPEG compression failed");
                    }
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    outputFile.delete();
                } finally {
                    // The stream is closed on every path, success or failure.
                    try {
                        if (null != out) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The chooser opens only if the file exists. A write that failed leaves no file and
                // ends here silently.
                if (outputFile.exists()) {
                    Context context = getContext();
                    if (context != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The file is handed out through the app's FileProvider authority as a
                        // content URI rather than a raw file path.
                        Uri uri = FileProvider.getUriForFile(
                                context,
                                AppUrls.getFileProviderAuthority(),
                                outputFile
                        );
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/jpeg");
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.pm_menu_share_xmgn)));
                    }
                }
            }
        }

        // Returns true for every item, whether it is the share item or not.
        return true;
    }
}
