/*
 * Shows a paged list of server messages in which a tap marks a message read, a long press offers
 * copying its text, and the clear button empties the list after a confirmation popup. Each read or
 * clear request goes through RxHttp and, on success, reloads from page 1 through refreshList. The
 * shared state is currentPage: load-more raises it, refresh resets it, and getListData reads it
 * both for the request and to decide what an empty result means. lifeOnMain binds each request to
 * this activity and delivers its callbacks on the main thread.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.MessageListAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.MessageBean
import com.briviza.mxm.databinding.ActivityMessageListBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonConfirmPop
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.toast
import rxhttp.RxHttp

class MessageListActivity : BindActivity<ActivityMessageListBinding>() {

    private val messageAdapter = MessageListAdapter()

    /**
     * Sent as pageNo; starts at 1, is raised by load-more and is reset to 1 by every refresh.
     */
    private var currentPage = 1

    override fun getViewBinding() = ActivityMessageListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = messageAdapter
        binding.clearTv.setOnClickListener {
            // Rapid repeat taps return here before the sound or popup, so a burst of taps opens
            // only one confirmation popup.
            if (CommonUtil.isFastClick()) return@setOnClickListener
            SoundPlay.getInstance(this).play()
            XPopup.Builder(this)
                .asCustom(CommonConfirmPop(this, "温馨提示", "确定要清空所有消息？") {
                    // clearMessage runs only when the popup callback passes true.
                    if (it) clearMessage()
                })
                .show()
        }
        // 长按消息弹出复制菜单
        messageAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item: MessageBean = messageAdapter.getItem(position)  //根据需求获取需要显示的数据内容
            val childView = view.findViewById<TextView>(R.id.content_tv)
            // A row without content_tv still reports the long press as handled but opens no menu.
            if (null == childView) return@setOnItemLongClickListener true
            // The text view stays selected while the menu is attached and is deselected again in
            // onDismiss.
            childView.isSelected = true
            XPopup.Builder(this)
                .hasShadowBg(false)
                .isCenterHorizontal(true)
                .atView(childView)
                .isViewMode(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        childView.isSelected = false
                    }
                })
                .asAttachList(
                    arrayOf("复制"), null
                ) { position, text ->
                    CommonUtil.copyTextToClipboard(this, item.content ?: "")
                    toast(this, "已复制")
                }
                .show()
            true
        }

        messageAdapter.setOnItemClickListener { adapter, view, position ->
            SoundPlay.getInstance(this).play()
            val item = messageAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // Items with status 1 send no request; any other status sends a read call followed by
            // a reload from page 1.
            if (item.status == 1) {
                return@setOnItemClickListener
            }
            // A null id is sent as an empty string.
            readMessage(item.id ?: "")
        }

        messageAdapter.loadMoreModule.isEnableLoadMore = true
        messageAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the fetch; getListData steps it back if the fetch fails.
            currentPage++
            getListData()
        }
        // The loading view stays until the first response swaps in the empty, list or error state.
        binding.emptyContent.showLoadingView()
        binding.refreshView.setOnRefreshListener { refreshList() }
        refreshList()
    }

    private fun refreshList() {
        // Page 1 makes getListData apply its empty-screen check to the result.
        currentPage = 1
        getListData()
    }

    /**
     * 删除消息
     */
    private fun deleteMessage(messageId: String) {
        // Both outcomes dismiss the progress dialog before showing a toast, so it never stays open
        // after a reply.
        progressDialog.show()
        val param = ParamsString(this)
            .add("id", messageId)
            .getParam()
        RxHttp.postForm("app/notice/del")
            .addAll(param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                toast(this, it.isEmptyOrElse("已删除"))
                refreshList()
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "删除失败！")
            })
    }

    /**
     * 标记为已读
     */
    private fun readMessage(messageId: String) {
        progressDialog.show()
        RxHttp.postForm("app/notice/read")
            .addAll(
                ParamsString(this)
                    .add("id", messageId)
                    .getParam()
            )
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                refreshList()
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "删除失败！")
            })
    }

    /**
     * 清空消息
     */
    private fun clearMessage() {
        progressDialog.show()
        val param = ParamsString(this)
            .getParam()
        // Only the base parameters from ParamsString are sent, with no message id.
        RxHttp.postForm("app/notice/clearAll")
            .addAll(param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                toast(this, it.isEmptyOrElse("已清空"))
                refreshList()
            }, {
                progressDialog.dismiss()
                toast(this, it.message ?: "清空消息失败，请重试！")
            })
    }

    private fun getListData() {
        val param = ParamsString(this)
            .add("pageNo", currentPage.toString())
            .getParam()
        RxHttp.postForm("app/notice/page")
            .addAll(param)
            .toObservableListBean(MessageBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.refreshView.isRefreshing = false
                // The empty view and hidden clear button apply only to page 1; for example, an
                // empty page 3 takes the else branch and keeps the clear button visible.
                if (it.list.isNullOrEmpty() && currentPage == 1) {
                    binding.emptyContent.showEmptyView("喵～这里什么消息都没有哦")
                    binding.clearTv.visibility = View.GONE
                } else {
                    binding.emptyContent.showEmptyView(false)
                    binding.clearTv.visibility = View.VISIBLE
                }
                // The result reaches the adapter in both branches.
                messageAdapter.setListData(it)
            }, {
                binding.refreshView.isRefreshing = false
                // A failed later page goes back one page and keeps the shown list for a retry.
                if (currentPage > 1) {
                    currentPage--
                    messageAdapter.loadMoreModule.loadMoreFail()
                    return@subscribe
                }
                // Only a failed first page replaces the content with the error view.
                binding.emptyContent.showErrorView(it.message ?: "暂无相关内容！")
            })
    }

    override fun initSystemBar(isLight: Boolean) {
        // The argument is ignored; true is always passed on.
        super.initSystemBar(true)
    }


}
