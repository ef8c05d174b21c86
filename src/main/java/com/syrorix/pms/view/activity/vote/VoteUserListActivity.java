/*
 * Lists the voters passed in the intent with their avatar, name and chosen options, and shows a
 * dialog of a voter's full choices on tap. onCreate runs initView to build the adapter over the
 * inherited data list before initData reads the extras. If the users or title extra is missing,
 * the screen closes.
 */
package com.syrorix.pms.view.activity.vote;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.vote.UserOptionInfo;
import com.syrorix.pms.core.model.vote.VoteOptionInfo;

import java.util.ArrayList;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
public class VoteUserListActivity extends SchoolBaseActivity {


    public TextView titleView;
    public RecyclerView usersView;

    @Override
    public void initData() {
        super.initData();
        // Both extras are required, and the users extra must be an ArrayList of UserOptionInfo, as
        // the unchecked cast assumes.
        ArrayList<UserOptionInfo> users= (ArrayList<UserOptionInfo>) this.getIntent().getSerializableExtra("users");
        String title=this.getIntent().getStringExtra("title");
        if(users==null||title==null){
            finish();
        }else {
            titleView.setText(title);
            for(UserOptionInfo user:users){
                mAdapter.add(user);
            }
        }

    }

    @Override
    public void initView() {
        super.initView();
        titleView=findViewById(R.id.textView);
        usersView=findViewById(R.id.recyclerView);
        mAdapter=new CommonRVAdapter<UserOptionInfo>(this,data,R.layout.vote_activity_vote_user_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, UserOptionInfo item) {
                Glide.with(VoteUserListActivity.this).load(item.getPhotoUrl()).apply(new RequestOptions().centerCrop().error(R.drawable.classm_ic_default_male)).into((ImageView) holder.getView(R.id.photoImg));
                holder.setText(R.id.nameTv,item.getUserName());
                // Joins option contents with a full-width comma and trims the trailing one, so
                // options A and B give A，B. The dialog then turns each comma into a blank line,
                // giving A, an empty line, then B. A comma inside an option's own text is split
                // the same way.
                if(item.getOptions().size()>0){
                    StringBuilder builder=new StringBuilder();
                    for(VoteOptionInfo option:item.getOptions()){
                        builder.append(option.getContent()).append("，");
                    }
                    if(builder.length()>0){
                        builder=new StringBuilder(builder.substring(0,builder.length()-1));
                    }
                    holder.setText(R.id.textView,builder.toString());
                    String selectedValue=builder.toString();
                    holder.setOnClickListener(view -> new AlertDialog.Builder(VoteUserListActivity.this).setTitle(String.format(Locale.CHINA,"%s选择了",item.getUserName())).setMessage(selectedValue.replace("，","\n\n")).show());
                }else {
                    // Users with no options get empty text and no click handler, which clears
                    // whatever a recycled row had before.
                    holder.setText(R.id.textView,"");
                    holder.setOnClickListener(null);
                }
            }
        };
        usersView.setAdapter(mAdapter);
        usersView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_vote_user_list);
        setTitle("投票人员");
        initView();
        initData();
    }
}
