/*
 * Lets the user drill down through administrative districts one level per ViewPager page, ending
 * in a single chosen district. loadDistricts fetches a district's children from SchoolApiService,
 * and createAreaView turns them into a list page at a given index in pagerAdapter. Picking a
 * country, province or city checks it, renames its tab and loads the next level into the following
 * page. Picking a street or district, or reaching a district with no children, posts an
 * ACTION_SELECT RxBus event tagged with this activity's tag, carrying that DistrictInfo, and
 * finishes the activity. initView must run before initData, because every load result is written
 * into viewPager.
 */
package com.syrorix.pms.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.AddressViewPagerAdapter;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.DistrictInfo;
import com.syrorix.pms.core.model.DistrictResult;
import com.syrorix.pms.core.model.RxBusPostInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class AddressSelectActivity extends SchoolBaseActivity {
    public ViewPager viewPager;
    /**
     * Holds one page per district level, addressed by index: 0 is the top list and each chosen
     * level's children go one index higher.
     */
    public AddressViewPagerAdapter pagerAdapter = new AddressViewPagerAdapter();

    /**
     * Builds a full-size white list over district.getDistricts(). index is this page's position,
     * and a click uses it to load the next level at index + 1.
     */
    private RecyclerView createAreaView(DistrictInfo district, int index) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundColor(Color.WHITE);
        CommonRVAdapter<DistrictInfo> areaAdapter = new CommonRVAdapter<DistrictInfo>
                (this, district.getDistricts(), R.layout.school_address_item_area) {
            @Override
            public void convert(int position, CommonRVViewHolder holder,
                                final DistrictInfo districtInfo) {
                // Builds the parent's path: its own name when it has no pName, otherwise
                // "pName/name". For example, pName "A" with name "B" gives "A/B".
                String name;
                if (TextUtils.isEmpty(district.getpName()))
                    name = district.getName();
                else
                    name = district.getpName() + "/" + district.getName();
                // Each child records its ancestors' path in pName, so the selected DistrictInfo
                // carries the full path with it. It is only set when the child's pName does not
                // already contain that path.
                if (!districtInfo.getpName().contains(name))
                    districtInfo.setpName(name);

                // The check mark shows which sibling was chosen on this level. INVISIBLE keeps the
                // row's layout space unchanged.
                if (districtInfo.isChecked()) {
                    holder.setVisibility(R.id.imageCheck, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageCheck, View.INVISIBLE);
                }
                holder.setText(R.id.textView, districtInfo.getName());
                // The click captures the parent and this page's index, so onAreaClick can clear
                // the siblings and target the next page.
                holder.setOnClickListener(R.id.linearLayout, v -> onAreaClick(districtInfo, district, index, v));
            }

            private void onAreaClick(DistrictInfo districtInfo, DistrictInfo parent, int position, View v) {
                // Streets and districts end the selection; countries, provinces and cities open their sub-districts
                switch (districtInfo.getLevel()) {
                    // Levels other than the five listed are ignored. Placing default first does
                    // not change how the cases match.
                    default:
                        return;
                    case "street":
                    case "district":
                        // The selection goes out through RxBus rather than an activity result, so
                        // only a subscriber matching this tag and ACTION_SELECT receives it.
                        RxBus.get().post(new RxBusPostInfo().setTag(AddressSelectActivity.this.tag).setAction("ACTION_SELECT").setData(districtInfo));
                        finish();
                        break;
                    case "country":
                    case "province":
                    case "city":
                        // Unchecks every sibling first so that at most one item per level stays
                        // checked.
                        for (DistrictInfo d : parent.getDistricts()) {
                            d.setChecked(false);
                        }
                        districtInfo.setChecked(true);
                        // Rebinds the whole list so the previously checked row loses its mark.
                        notifyDataSetChanged();
                        // Replaces this page's tab title with the chosen name.
                        pagerAdapter.setTitle(districtInfo.getName(), position);

                        // Loads the chosen district's children into the next page. For example, a
                        // province picked on page 0 fills page 1 with its cities.
                        loadDistricts(districtInfo, position + 1);
                        break;
                }
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(areaAdapter);
        return recyclerView;
    }

    @Override
    public void initData() {
        super.initData();
        // The top-level list is requested with a fresh DistrictInfo and placed at page 0.
        loadDistricts(new DistrictInfo(), 0);
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setTranslationZ(0.0F);
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from pagerAdapter, so setTitle and setView calls show up on
        // the tab strip.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_address_select);
        setTitle("请选择行政区划");
        // initView first: viewPager must exist before any load result calls setCurrentItem.
        initView();
        initData();

    }

    /**
     * Requests the children of districtInfo by name on the IO scheduler and handles the result on
     * the main thread.
     */
    private void loadDistricts(DistrictInfo districtInfo, int index) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .districts("YOUR_API_KEY", districtInfo.getName(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DistrictResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to markDisposable and shows the loading indicator
                        // until completion or error.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the progress indicator; no page is added or changed.
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onNext(DistrictResult districtResult) {
                        // Only a result whose info code equals "10000" is used; any other code
                        // shows the server's info text through showError.
                        if ("10000".equalsIgnoreCase(districtResult.getInfocode())) {
                            // The children come from the first returned district. If there are
                            // any, they are stored on districtInfo (setDistricts returns that same
                            // object for createAreaView), and the new page is shown and switched
                            // to.
                            if (districtResult.getDistricts().get(0).getDistricts().size() > 0) {
                                pagerAdapter.setView("请选择", createAreaView(districtInfo.setDistricts
                                        (districtResult.getDistricts().get(0).getDistricts()), index), index);
                                viewPager.setCurrentItem(index);
                            } else {
                                // No sub-districts left: the current district is the selection
                                RxBus.get().post(new RxBusPostInfo().setTag(AddressSelectActivity.this.tag).setAction("ACTION_SELECT").setData(districtInfo));
                                finish();
                                return;
                            }
                        } else {
                            showError(districtResult.getInfo());
                        }
                    }
                });
    }
}
