/*
 * Shows one folder of a school drive as a list and lets the user browse, create, rename and delete
 * entries. `onCreate` builds the views and then `initData`, which reads the folder from the intent
 * and calls `loadDrives`. `loadDrives` fetches the folder's children on an IO thread and refills
 * `mAdapter` on the main thread. Tapping a subfolder starts another instance of this activity for
 * that folder. Every successful create, rename or delete triggers a full `loadDrives` rather than
 * editing the list in place.
 */
package com.syrorix.pms.view.activity.drive

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syrorix.base.adapter.CommonRVAdapter
import com.syrorix.base.adapter.CommonRVViewHolder
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration
import com.syrorix.base.view.progress.ProgressLayoutHelper
import com.syrorix.edumodel.EduExtra
import com.syrorix.net.http.retorfit.RetrofitClient
import com.syrorix.net.model.Result
import com.syrorix.pms.R
import com.syrorix.pms.core.SchoolBaseActivity
import com.syrorix.pms.core.api.SchoolApiService
import com.syrorix.pms.core.model.drive.DriveDTO
import com.syrorix.pms.core.model.drive.DriveFile
import com.syrorix.pms.core.util.AppUtil
import com.syrorix.pms.core.util.DialogUtil
import com.syrorix.util.DoubleClickUtils

import java.util.ArrayList

import com.annimon.stream.Stream
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DriveListActivity : SchoolBaseActivity<DriveFile>() {
    override fun initData() {
        super.initData()
        // The folder must arrive as the "data" extra; the non-null cast throws if it is missing.
        // `nowDir` has to be set here before `loadDrives` reads its id and business fields.
        nowDir = intent.getSerializableExtra("data") as DriveFile
        title = nowDir.name
        loadDrives()
    }

    override fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter works directly on the base class's `data` list, so `clear` and `add` on
        // `mAdapter` change that list.
        @Suppress("UNCHECKED_CAST")
        mAdapter = object : CommonRVAdapter<DriveFile>(
            this,
            data as ArrayList<DriveFile>,
            R.layout.school_drive_list_item
        ) {
            override fun convert(i: Int, holder: CommonRVViewHolder, item: DriveFile) {
                holder.setText(R.id.textView, item.name)
                // Type "d" marks a folder. Only folders get a row click, which opens a new
                // `DriveListActivity` for that folder.
                if ("d" == item.type) {
                    holder.setImageResource(R.id.imageView, R.drawable.school_drive_ic_wenjianjia)
                    holder.setOnClickListener { view -> openItem(this@DriveListActivity, item, view) }
                } else {
                    holder.setImageResource(R.id.imageView, R.drawable.school_drive_ic_wenjian)
                    // View holders are recycled, so a file row must clear its listener. Otherwise
                    // a holder last bound to a folder would keep opening that folder.
                    holder.setOnClickListener(null)
                }
                holder.setOnClickListener(R.id.more) { view ->
                    showItemMenu(
                        this@DriveListActivity,
                        item,
                        view
                    )
                }
            }

            private fun openItem(activity: DriveListActivity,
                                 item: DriveFile,
                                 view: View) {
                activity.startActivityNoDoubleCLick(DriveListActivity::class.java, EduExtra("data", item))
            }

            private fun showItemMenu(activity: DriveListActivity,
                                     item: DriveFile,
                                     view: View) {
                // Ids 0–4 are always added. The two extra entries (ids 5 and 7, at orders 5 and 6)
                // appear only for type "f".
                PopupMenu(activity, view).apply {
                    menu.add(0, 0, 0, "详情")
                    menu.add(0, 1, 1, "重命名")
                    menu.add(0, 2, 2, "复制")
                    menu.add(0, 3, 3, "移动")
                    menu.add(0, 4, 4, AppUtil.getDeleteCharSequence(activity))
                    if ("f" == item.type) {
                        menu.add(0, 5, 5, "下载")
                        menu.add(0, 7, 6, "分享")
                    }
                    setOnMenuItemClickListener {
                        onItemMenuClick(activity, item, it)
                    }
                    show()
                }
            }

            private fun onItemMenuClick(activity: DriveListActivity,
                                        item: DriveFile,
                                        menuItem: MenuItem): Boolean {
                // Only id 1 (rename) and id 4 (delete) start an action. The method returns true
                // for every id, so each click counts as handled.
                when (menuItem.itemId) {
                    1 -> {
                        activity.showRenameDialog(item)
                    }
                    4 -> {
                        activity.deleteDrive(item)
                    }
                }
                return true
            }
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(
                this
            ).marginResId(R.dimen.school_drive_list_left, R.dimen.school_drive_list_right).size(1)
                .color(Color.parseColor("#f0f1f2")).showLastDivider().build()
        )
        findViewById<View>(R.id.fab).setOnClickListener {
            showAddMenu(this, it)

        }
    }

    private fun showAddMenu(activity: DriveListActivity, view: View) {
        PopupMenu(activity, view).apply {
            menu.add(0, 0, 0, "上传照片")
            menu.add(0, 1, 1, "上传文件")
            menu.add(0, 2, 2, "新建文件夹")
            setOnMenuItemClickListener {
                // Only id 2 starts an action here; it opens the new-folder dialog.
                when (it.itemId) {
                    2 -> {
                        activity.showCreateFolderDialog()
                    }
                }
                true
            }
            show()
        }

    }

    private fun showRenameDialog(item: DriveFile) {
        // A second rapid tap returns here without opening another dialog.
        if (DoubleClickUtils.isDoubleClick()) return
        // The dialog starts with the current name. The edit callback rewrites this captured
        // variable, so the confirm button sends the last text typed.
        var newName = item.name
        DialogUtil.create(this).showEditText(
            "新名称", newName, 100
        ) { newName = it.toString() }.setButton1("取消", null).setButton2("确认") {
            renameDrive(
                newName,
                this,
                item
            )
        }.show()
    }


    /**
     * The server response in `data` is ignored; the whole folder is reloaded.
     */
    private fun reloadAfterRename(activity: DriveListActivity, data: String) {
        activity.loadDrives()
    }


    lateinit var nowDir: DriveFile
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters. The layout must be set before `findViewById` in `initView`.
        // `progressLayoutHelper` must exist before `loadDrives` calls `showProgress`. `initView`
        // creates `mAdapter` before `initData` starts the request that fills it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.school_drive_list)
        progressLayoutHelper = ProgressLayoutHelper(findViewById<FrameLayout>(R.id.frameLayout))
        initView()
        initData()


    }

    /**
     * The request sends the current folder's id, the school id and the folder's business key and
     * type, asking for entries sorted by name, ascending. It runs on `Schedulers.io()` and its
     * results are handled on the main thread.
     */
    private fun loadDrives() {
        RetrofitClient.getInstance().create(SchoolApiService::class.java)
            .drives(
                nowDir.id,
                schoolId,
                nowDir.businessKey,
                nowDir.businessType,
                "name",
                "asc"
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object :
                    Observer<Result<ArrayList<DriveFile>>> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is handed to `markDisposable` before the progress view
                        // is shown.
                        markDisposable(d)
                        showProgress()
                    }

                    override fun onNext(it: Result<ArrayList<DriveFile>>) {
                        // The list is cleared before the result is checked, so an error response
                        // leaves the list empty behind the error layout.
                        mAdapter.clear()
                        // A `ret` of 500 shows the response's `msg` with a retry that repeats the
                        // same request. Any other `ret` is treated as success and `data` is added
                        // item by item.
                        if (it.ret == 500) {
                            showProgressLayoutError(it.msg) { retryLoad(this@DriveListActivity) }
                        } else {
                            showContent()
                            Stream.of(it.data).forEach {
                                addDriveToAdapter(
                                    this@DriveListActivity,
                                    it
                                )
                            }
                        }
                    }

                    private fun addDriveToAdapter(activity: DriveListActivity,
                                                  item: DriveFile) {
                        activity.mAdapter.add(item)
                    }

                    private fun retryLoad(activity: DriveListActivity) {
                        activity.loadDrives()
                    }

                    override fun onError(e: Throwable) {
                        // A transport or parsing failure shows the exception in the error layout,
                        // with the same retry as a 500 response.
                        showProgressLayoutError(e) { retryOnError(this@DriveListActivity) }
                    }

                    private fun retryOnError(activity: DriveListActivity) {
                        activity.loadDrives()
                    }


                    override fun onComplete() {
                    }
                })
    }


    private fun deleteDrive(item: DriveFile) {
        if (DoubleClickUtils.isDoubleClick()) return
        // On success the callback reloads the folder. Delete passes true as the second argument to
        // `subSubscribe`, while create and rename pass false.
        subSubscribe(
            RetrofitClient.getInstance().create(SchoolApiService::class.java)
                .deleteDrives(item.id),
            true
        ) { reloadAfterDelete(this, it) }
    }

    private fun reloadAfterDelete(activity: DriveListActivity, data: String) {
        activity.loadDrives()

    }

    private fun showCreateFolderDialog() {
        if (DoubleClickUtils.isDoubleClick()) return
        // The name field starts with a default folder name. As with rename, the confirm button
        // reads the variable the edit callback last wrote.
        var folderName = "新建文件夹"
        DialogUtil.create(this).showEditText(
            "文件夹名称", folderName, 100
        ) { folderName = it.toString() }.setButton1("取消", null).setButton2("确认") {
            createFolder(
                folderName,
                this
            )
        }.show()
    }

    private fun createFolder(folderName: String, activity: DriveListActivity) {
        // Only a completely empty name is rejected; a name made only of spaces passes this check.
        if (folderName.isEmpty()) {
            activity.showError("请输入文件夹名称")
            return
        }
        // The new entry is placed under the current folder. It copies that folder's business key
        // and type, uses the school id as its organization and is marked as a folder with type
        // "d".
        val item = DriveDTO()
        item.parentId = activity.nowDir.id
        item.businessKey = activity.nowDir.businessKey
        item.businessType = activity.nowDir.businessType
        item.name = folderName
        item.organizationId = activity.schoolId
        item.type = "d"
        activity.subSubscribe(
            RetrofitClient.getInstance().create(SchoolApiService::class.java).addDrives(
                item
            ), false
        ) { reloadAfterCreate(activity, it) }

    }

    private fun reloadAfterCreate(activity: DriveListActivity, data: String) {
        activity.loadDrives()
    }

    private fun renameDrive(newName: String, activity: DriveListActivity, item: DriveFile) {
        // As with creation, only an empty string is refused. Sending the old name unchanged still
        // calls the server.
        if (newName.isEmpty()) {
            activity.showError("请输入新名称")
            return
        }
        activity.subSubscribe(
            RetrofitClient.getInstance().create(SchoolApiService::class.java).renameDrives(
                item.id, newName
            ), false
        ) { reloadAfterRename(activity, it) }

    }

}
