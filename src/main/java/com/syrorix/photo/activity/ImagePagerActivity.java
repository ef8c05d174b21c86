/*
 * Previews the photo picker's list in a swipeable pager and lets the user tick photos up to a
 * maximum count. The photo list is copied from PhotoPickerActivity, minus its first entry. The
 * ticked list and start position come from the intent. Ticking goes through a horizontal thumbnail
 * strip built on checkedPhotos, and updateDoneBtn refreshes the done label, checkbox and strip
 * after every change. Tapping a page toggles all overlay controls. The activity returns either
 * Photo objects with RESULT_SNCY (back or title) or path strings with RESULT_OK (done button).
 */
package com.syrorix.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.syrorix.photo.R;
import com.syrorix.photo.adapter.CommonRVAdapter;
import com.syrorix.photo.adapter.CommonRVViewHolder;
import com.syrorix.photo.model.Photo;
import com.syrorix.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager=null;
    public ImagePagerAdapter adapter=null;
    /**
     * Pager source: the picker's photos without their first entry. Pager index i maps to
     * datas.get(i).
     */
    public List<Photo> datas =new ArrayList<>();
    /**
     * Current selection, shared with the thumbnail adapter and read by updateDoneBtn for the
     * count, the checkbox state and the strip's visibility.
     */
    public ArrayList<Photo> checkedPhotos=new ArrayList<>();
    public CommonRVAdapter<Photo> mAdapter =null;
    public View view=null;
    public View view1=null;
    public RecyclerView recyclerView=null;
    public TextView title=null;
    public TextView countTv=null;
    public TextView btnTv=null;
    public TextView checkbox=null;
    public View checkbox_click=null;
    public int position=0;
    /**
     * Selection cap; replaced by the MAX_IMAGE_COUNT extra in initData and defaults to 9.
     */
    public int maxImageCount=9;
    /**
     * Right-hand gap after each thumbnail in pixels, set from 8dp in initView.
     */
    public int lineSize=0;



    /**
     * Returns the selection as Photo objects with RESULT_SNCY and finishes. Back and the
     * title use this path. The done button instead returns path strings with RESULT_OK.
     */
    private void syncPhotos(){
        Intent intent=new Intent();
        intent.putExtra("checkedPhotos",checkedPhotos);
        setResult(PhotoPickerActivity.RESULT_SNCY,intent);
        finish();
    }


    /**
     * Lets content draw under the status bar. With isOptionDark the bar is made transparent and
     * the layout extended behind it. Otherwise the translucent-status flag is set and UI
     * visibility reset. Either way the content's first child stops fitting system windows and its
     * insets are re-applied so the change takes effect.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static void translucentStatusBar(Activity activity, boolean isOptionDark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isOptionDark) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.VISIBLE);
        }
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    public void onBackPressed() {
        syncPhotos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_image_pager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translucentStatusBar(this, true);
        }
        // initData must run first because initView reads datas, position and checkedPhotos.
        initData();
        initView();
    }

    public void initData(){
        datas.addAll(PhotoPickerActivity.datas);
        // Drops the picker's first entry, so the pager has one item fewer than the picker list.
        datas.remove(0);

        checkedPhotos=getIntent().getParcelableArrayListExtra("checkedPhotos");
        position=getIntent().getIntExtra("position",0);
        maxImageCount =getIntent().getIntExtra("MAX_IMAGE_COUNT",9);

        // The incoming position counts the dropped first entry, so it is shifted down by one.
        // Picker position 5 opens pager page 4; position 0 stays 0.
        if(position>0){
            position--;
        }

        // A missing extra leaves a fresh empty selection, so later calls never see null.
        if(checkedPhotos==null){
            checkedPhotos=new ArrayList<>();
        }

    }

    public void initView(){
        if (datas == null) {
            return;
        }
        view=findViewById(R.id.view);
        view1=findViewById(R.id.view1);
        recyclerView= findViewById(R.id.recyclerView);
        title=findViewById(R.id.title);
        viewPager=findViewById(R.id.viewPager);
        countTv=findViewById(R.id.countTv);
        btnTv=findViewById(R.id.btnTv);
        checkbox=findViewById(R.id.checkbox);
        checkbox_click=findViewById(R.id.checkbox_click);



        adapter=new ImagePagerAdapter(this,datas);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Counter is 1-based: the third page of 12 reads "3/12". The checkbox is refreshed
                // to match the new page.
                countTv.setText((viewPager.getCurrentItem()+1)+"/"+datas.size());
                updateDoneBtn();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



        // Selecting page 0 when already on it fires no page-selected event, so the counter is set
        // directly on the next line.
        viewPager.setCurrentItem(position);
        countTv.setText((viewPager.getCurrentItem()+1)+"/"+datas.size());

        view.setOnClickListener(this);
        view1.setOnClickListener(this);
        title.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        checkbox_click.setOnClickListener(this);


        // Thumbnail strip over checkedPhotos. Each item loads its file centre-cropped, and a tap
        // jumps the pager to that photo's page in datas.
        mAdapter=new CommonRVAdapter<Photo>(this,checkedPhotos,R.layout.photo_activity_image_pager_recyclerview_item) {
            @Override
            public void convert(int i, CommonRVViewHolder holder, final Photo photo) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.photo_ic_img_loading)//设置预览时，默认的图片
                        .error(R.drawable.photo_ic_img_load_error)//加载失败时的图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(ImagePagerActivity.this)
                        .load(new File(photo.getPath()))
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(datas.indexOf(photo));
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ImagePagerActivity.this,LinearLayoutManager.HORIZONTAL,false));


        lineSize= DensityUtils.dp2px(this,8);
        RecyclerView.ItemDecoration spacingDecoration=new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right edge gets spacing, giving an 8dp gap after each thumbnail.
                outRect.right=lineSize;
            }
        };
        recyclerView.addItemDecoration(spacingDecoration);
        // Sets the done label, checkbox and strip visibility for the starting page and selection.
        updateDoneBtn();
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Toggles the photo on the current page. Removal goes through mAdapter at the photo's
        // index in checkedPhotos. Adding is refused with a snackbar ("N images selected") once the
        // count reaches maxImageCount: with a cap of 9 and 9 ticked, the tap returns without
        // changing anything.
        if(id==R.id.checkbox_click){
            Photo photo=datas.get(viewPager.getCurrentItem());
            if(checkedPhotos.contains(photo)){
                mAdapter.remove(checkedPhotos.indexOf(photo));
            }else{
                if(checkedPhotos.size()>=maxImageCount){
                    Snackbar.make(viewPager, "已选择" + maxImageCount + "张图片", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                mAdapter.add(photo);
            }
            updateDoneBtn();
        }else if(id==R.id.title){
            syncPhotos();
        }else if(id==R.id.btnTv){
            // Done returns only the file paths, in selection order, under the same "checkedPhotos"
            // key that syncPhotos uses for Photo objects.
            String[] paths=new String[checkedPhotos.size()];
            for(int i=0;i<checkedPhotos.size();i++){
                paths[i]=checkedPhotos.get(i).getPath();
            }
            Intent intent=new Intent();
            intent.putExtra("checkedPhotos",paths);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Pager adapter that inflates one page per photo and keeps each page view in viewCache by
     * position. A page scrolled away is removed from the container but kept in the cache, and it
     * is reused when that position is built again.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public List<Photo> photos;
        public ArrayMap<Integer,View> viewCache=new ArrayMap();

        public ImagePagerAdapter(Context context, List<Photo> photos) {
            this.context = context;
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            //判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 对应的
            return view==object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //这个方法用来实例化页卡
            View convertView=viewCache.get(position);
            // Inflates only on the first visit to a position. Later visits reuse the cached view
            // and just reload the image into it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.photo_activity_image_pager_item, null);
                viewCache.put(position,convertView);
            }
            ImageView imageView = convertView.findViewById(R.id.imageView);
            final Photo photo = photos.get(position);

            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.photo_ic_img_loading)//设置预览时，默认的图片
                    .error(R.drawable.photo_ic_img_load_error)//加载失败时的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(new File(photo.getPath()))
                    .apply(options)
                    .into(imageView);



            // Tapping the image shows or hides every overlay control, using the visibility of view
            // as the current state. On show, the thumbnail strip appears only when something is
            // selected.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(view.getVisibility()==View.VISIBLE){
                        view.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        countTv.setVisibility(View.GONE);
                        btnTv.setVisibility(View.GONE);
                        checkbox.setVisibility(View.GONE);
                        checkbox_click.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);

                    }else{
                        view.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                        countTv.setVisibility(View.VISIBLE);
                        btnTv.setVisibility(View.VISIBLE);
                        checkbox.setVisibility(View.VISIBLE);
                        checkbox_click.setVisibility(View.VISIBLE);
                        if(checkedPhotos.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            container.addView(convertView);
            // Returns the same view just added, matching isViewFromObject's identity check.
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //这个方法用来从容器中移除页卡
            container.removeView((View)object);
        }
    }

    /**
     * The label shows count over cap, for example "完成(3/9)", and is enabled only when at least one
     * photo is ticked. When the current page's photo is ticked, the checkbox shows the total
     * number ticked, not that photo's order. The thumbnail strip is shown only for a non-empty
     * selection.
     */
    private void updateDoneBtn() {
        btnTv.setText("完成(" + checkedPhotos.size() + "/" + maxImageCount + ")");
        if (checkedPhotos.size() > 0) {
            btnTv.setEnabled(true);
        } else {
            btnTv.setEnabled(false);
        }

        Photo photo=datas.get(viewPager.getCurrentItem());
        if(checkedPhotos.contains(photo)){
            checkbox.setBackgroundResource(R.drawable.photo_checkbox_viewpager_checked);
            checkbox.setText(String.valueOf(checkedPhotos.size()));
        }else{
            checkbox.setBackgroundResource(R.drawable.photo_checkbox_viewpager_unchecked);
            checkbox.setText("");
        }

        if(checkedPhotos.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
        }
    }
}
