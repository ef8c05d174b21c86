/*
 * Fragment that shows a single image from a file path through Glide, fitted to the view and cached
 * on disk; tapping the image closes the hosting activity. The path travels through the arguments
 * bundle written in newInstance and read back in onCreate, so it is restored when the system
 * re-creates the fragment.
 */
package com.syrorix.photo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syrorix.photo.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
public class ImageFragment extends Fragment {

    /**
     * Null until onCreate reads the arguments.
     */
    public String path = null;

    public static Fragment newInstance(String path) {
        if (null == path) {
            // A null path yields no fragment, so callers must check the result before adding it.
            return null;
        }
        Fragment f = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments there is nothing to show, so the host activity is finished instead.
        if (arguments == null) {
            if (null != getActivity()) {
                getActivity().finish();
            }
            return;
        }
        path = arguments.getString("path");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_fragment_image_item_show, container, false);

        ImageView imageView = view.findViewById(R.id.image);

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.photo_ic_img_loading)
                .error(R.drawable.photo_ic_img_load_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(this) ties the request to this fragment's lifecycle; DiskCacheStrategy.ALL
        // keeps both the source and the resized image on disk.
        Glide.with(this).load(path).apply(options).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != getActivity()) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
