/*
 * Shows a user's idiom notes under a row of category tabs and keeps both the notes and the
 * category selection in MMKV as JSON. setDataJson supplies viewData, and onCreate then registers
 * for EventBus, opens MMKV and calls initView. initView registers the view-model observers, builds
 * the category adapter, loads the stored lists in initList and wires both recyclers in
 * initAdapter, so viewData must be set before onCreate or nothing is built. Tapping a tab filters
 * the notes, edit mode marks notes and categories for deletion, and the view-model hands the
 * reduced lists back through LiveData, after which they are stored and reloaded.
 */
package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.IdiomNoteAddActivity
import com.torrerix.component.adapter.IdiomNoteAdapter
import com.torrerix.component.adapter.IdiomTypeAddAdapter
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomNoteTypeContent
import com.torrerix.component.data.IdiomNoteTypeTitle
import com.torrerix.component.data.IdiomNoteViewData
import com.torrerix.component.databinding.ComponentViewIdiomNoteBinding
import com.torrerix.component.dialog.AddIdiomTypeDialog
import com.torrerix.component.viewmodel.IdiomAccViewModel
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.KvUtil
import unnamed.rm8

/**
 * @Description:成语笔记视图
 * */
class IdiomNoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent and attached once in init through addView.
     */
    private val binding = ComponentViewIdiomNoteBinding.inflate(LayoutInflater.from(context))
    /**
     * Its LiveData results are the only path by which filtered and deleted lists reach the
     * adapters and storage.
     */
    private val viewModel: IdiomAccViewModel by lazy { IdiomAccViewModel() }
    /**
     * Stays null until setDataJson runs; while null, initView builds no adapters or listeners.
     */
    private var viewData: IdiomNoteViewData? = null
    /**
     * Assigned in onCreate; initList and keepMapJson throw UninitializedPropertyAccessException if
     * called before that.
     */
    private lateinit var kvUtil: MMKV
    private val idiomNoteAdapter by lazy { IdiomNoteAdapter() }
    /**
     * Built in initView because it needs viewData, and it must exist before initList and
     * initAdapter call setList on it.
     */
    private lateinit var idiomTypeAdapter: IdiomTypeAddAdapter
    /**
     * Category titles in stored order, always followed by one IdiomNoteTypeContent tile that holds
     * the add button.
     */
    private var idiomTypeList: MutableList<BaseMultiItemData> = mutableListOf()
    /**
     * The full, unfiltered note list; positions in the delete list refer to this list, not to the
     * list on screen.
     */
    private var idiomNoteList: MutableList<IdiomAccData> = mutableListOf()

    //需要删除的item的postion列表
    private var idiomTypeDeleteList: MutableList<Int> = mutableListOf()
    private var idiomNoteDeleteList: MutableList<Int> = mutableListOf()
    /**
     * Titles of the marked categories, kept in step with idiomTypeDeleteList so the notes of those
     * categories can be removed as well.
     */
    private var idiomTypeDeleteWords: MutableList<String> = mutableListOf()

    /**
     * Title of the selected category, or empty when there is none; it is passed to every filter
     * call and to the editor.
     */
    private var wordsType = ""

    init {
        addView(binding.root)
    }

    /**
     * Needs initList to have run first, since the first setList and the empty-state check use the
     * loaded lists.
     */
    private fun initAdapter() {
        binding.typeRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.typeRv.adapter = idiomTypeAdapter
        idiomTypeAdapter.addChildClickViewIds(
            R.id.typeContainer,
            R.id.addTypeRoot,
            R.id.ivMask
        )
        idiomTypeAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A tab tap keeps a single selection: every title is cleared, then the tapped one
                // is set and the map is saved at once.
                R.id.typeContainer -> {
                    //更新是否被选中的状态
                    this.idiomTypeList.filterIsInstance<IdiomNoteTypeTitle>()
                        .forEach { it.isSelect = false }
                    // The trailing add tile is not a title, so this check stops it from being
                    // selected.
                    if (idiomTypeList[position] is IdiomNoteTypeTitle) {
                        (idiomTypeList[position] as IdiomNoteTypeTitle).isSelect = true
                        wordsType = (idiomTypeList[position] as IdiomNoteTypeTitle).title
                        //更新数据
                        keepMapJson()
                    }
                    //更新列表
                    if (position == 0) {
                        if (idiomNoteList.isEmpty()) {
                            binding.emptyContainer.visibility = View.VISIBLE
                            binding.idiomRv.visibility = View.INVISIBLE
                        } else {
                            binding.emptyContainer.visibility = View.INVISIBLE
                            binding.idiomRv.visibility = View.VISIBLE
                            idiomNoteAdapter.setList(idiomNoteList)
                        }
                    } else {
                        if (idiomNoteList.isEmpty()) {
                            binding.emptyContainer.visibility = View.VISIBLE
                            binding.idiomRv.visibility = View.INVISIBLE
                        } else {
                            //这里筛选的是同级分类中active的数据
                            val filter = idiomNoteList.filter { it.useType.contains(wordsType) }
                                .toMutableList()
                            binding.emptyContainer.visibility = View.INVISIBLE
                            binding.idiomRv.visibility = View.VISIBLE
                            idiomNoteAdapter.setList(filter)
                        }
                    }
                    //更新标题列表
                    idiomTypeAdapter.setList(idiomTypeList)
                }
                R.id.addTypeRoot -> {
                    AddIdiomTypeDialog(context, viewData).show()
                }
                // Toggles the delete mark on a tab; the cast assumes the mask is only on title
                // items, never on the add tile.
                R.id.ivMask -> {
                    // 切换分类的删除选中状态
                    (idiomTypeList[position] as IdiomNoteTypeTitle).isSelectDelete =
                        !(idiomTypeList[position] as IdiomNoteTypeTitle).isSelectDelete

                    // 更新删除的position列表
                    if ((idiomTypeList[position] as IdiomNoteTypeTitle).isSelectDelete) {
                        idiomTypeDeleteList.add(position)
                        idiomTypeDeleteWords.add((idiomTypeList[position] as IdiomNoteTypeTitle).title)
                    } else {
                        // On a MutableList<Int>, Kotlin's remove takes the element, so this drops
                        // the stored position value and does not remove by index.
                        idiomTypeDeleteList.remove(position)
                        idiomTypeDeleteWords.remove((idiomTypeList[position] as IdiomNoteTypeTitle).title)
                    }
                    idiomTypeAdapter.setList(idiomTypeList)
                }
            }
        }
        idiomTypeAdapter.setList(idiomTypeList)
        binding.idiomRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.idiomRv.adapter = idiomNoteAdapter
        idiomNoteAdapter.addChildClickViewIds(
            R.id.idiom_layout1,
            R.id.ivMask
        )
        // Positions here belong to the adapter's list, which can be filtered, and that position is
        // the one passed to the editor.
        idiomNoteAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.idiom_layout1 -> {
                    val intent =
                        Intent(context, IdiomNoteAddActivity::class.java)
                    // Opens the editor with false under the key where the add button passes true,
                    // together with the current category and the row position.
                    intent.putExtra(rm8.huren("10"), viewData)
                    intent.putExtra(rm8.huren("11"), false)
                    intent.putExtra(rm8.huren("12"), wordsType)
                    intent.putExtra(rm8.huren("13"), position)
                    context.startActivity(intent)
                }
                // The match is by idiom text across the full list, so every note with the same
                // idiom toggles, and each match's full-list index is added or removed.
                R.id.ivMask -> {
                    //筛选data源，将选中的成语更新
                    val item = adapter.getItem(position)
                        ?: throw NullPointerException(rm8.huren(""))
                    val idioms = (item as IdiomAccData).idiom
                    //将这个添加到删除列表中去
                    idiomNoteList.forEachIndexed { index, idiomAccData ->
                        if (idiomAccData.idiom == idioms) {
                            idiomAccData.apply { isSelect = !isSelect }
                            if (idiomAccData.isSelect) {
                                idiomNoteDeleteList.add(index)
                            } else {
                                idiomNoteDeleteList.remove(index)
                            }
                        }
                    }
                    // Runs the filter again so that the filterDataList observer redraws the rows
                    // with their new marks.
                    viewModel.filterData(idiomNoteList, wordsType)
                }
            }
        }
        //根据数据，进行分类展示
        if (idiomNoteList.isEmpty()) {
            // Mirrors initList: with no notes the empty placeholder replaces the recycler,
            // otherwise the filtered list is requested.
            binding.emptyContainer.visibility = View.VISIBLE
            binding.idiomRv.visibility = View.INVISIBLE
        } else {
            binding.emptyContainer.visibility = View.INVISIBLE
            binding.idiomRv.visibility = View.VISIBLE
            viewModel.filterData(idiomNoteList, wordsType)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initList() {
        // Rebuilt from scratch on each call, so repeated reloads do not duplicate tabs.
        idiomTypeList = mutableListOf()
        //从mmkv中取出idiomAccList
        val json = kvUtil.getString(rm8.huren("1"), "")
        //从mmkv中取出typemap
        val map = kvUtil.getString(rm8.huren("2"), "")
        // An empty stored string means nothing is saved, and then the notes already in memory are
        // kept.
        if (json != "")
            idiomNoteList =
                Gson().fromJson(json, IdiomNoteListToken().type)
        // Each stored title→selected pair becomes a tab and the last pair marked true sets
        // wordsType; with no map at all, one default title is created as selected and wordsType is
        // left unchanged.
        if (map != "") {
            val fromJson: Map<String, Boolean> =
                Gson().fromJson(map, TypeMapToken().type)
            fromJson.forEach {
                idiomTypeList.add(
                    IdiomNoteTypeTitle(
                        it.key,
                        it.value
                    )
                )
                if (it.value) wordsType = it.key
            }
            // If no stored entry is selected, the first tab is selected and becomes wordsType, or
            // wordsType becomes empty when no tab exists.
            if (true !in fromJson.values) wordsType = (idiomTypeList.firstOrNull() as? IdiomNoteTypeTitle)?.apply { isSelect = true }?.title ?: ""
            // The add tile is always appended last, after all titles.
            idiomTypeList.add(IdiomNoteTypeContent())
        } else {
            //如果为空先初始化默认分类
            idiomTypeList.add(
                IdiomNoteTypeTitle(rm8.huren(""), true)
            )
            //添加加号
            idiomTypeList.add(IdiomNoteTypeContent())
        }
        //保存初始化的数据
        keepMapJson()
        // filterData posts its result through filterDataList, whose observer fills the note
        // adapter.
        if (idiomNoteList.isNotEmpty()) {
            binding.idiomRv.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            viewModel.filterData(idiomNoteList, wordsType)
        } else {
            binding.idiomRv.visibility = View.INVISIBLE
            binding.emptyContainer.visibility = View.VISIBLE
        }
        //更新分类列表
        idiomTypeAdapter.setList(idiomTypeList)
    }

    private fun initView() {
        // The observers use this view as their lifecycle owner, so they are registered only once
        // viewData exists.
        viewData?.let { viewData ->
            binding.apply {
                // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed.
                tvEdit.setBackgroundColor(Color.parseColor(viewData.themeColor))
                idiomIvAdd.setBgColor(Color.parseColor(viewData.themeColor))

                //筛选结果更新到列表
                viewModel.filterDataList.observe(this@IdiomNoteView) {
                    idiomNoteAdapter.setList(it)
                }
                //删除完成后会有响应，因此在这里更新kv，调用initList重新分类
                viewModel.deleteIdiomItemByWord.observe(
                    this@IdiomNoteView
                ) {
                    // Stores the emitted JSON under the same key that initList reads, then reloads
                    // everything from it.
                    kvUtil.putString(rm8.huren("1"), it)
                    initList()
                }
                //同时删除多个item的响应
                viewModel.deleteIdiomListByPosition.observe(
                    this@IdiomNoteView
                ) {
                    //  这里是判断返回的List是分类列表还是成语列表（空的是成语列表）
                    when (it.getOrNull(0)) {
                        is BaseMultiItemData -> {
                            // The branch depends on the first element: a category item means the
                            // emitted list is the new category list, while an IdiomAccData or an
                            // empty list means the notes list. For categories, the notes of the
                            // marked types are removed first, then the map is saved, the lists
                            // reloaded and the marks cleared.
                            viewModel.deleteAllDataByType(
                                idiomNoteList,
                                idiomTypeDeleteWords
                            )
                            // The cast is unchecked; it relies on the first element having
                            // identified the list.
                            idiomTypeList = it as MutableList<BaseMultiItemData>
                            //更新mmkv
                            keepMapJson()
                            //  重新初始化列表
                            initList()
                            //  将两个需要删除的List的元素删除
                            idiomTypeDeleteWords = mutableListOf()
                            // Cleared only after the reload, so no marks remain for the rebuilt
                            // list.
                            idiomTypeDeleteList = mutableListOf()
                        }
                        is IdiomAccData, null -> {
                            //  置换idiomAccList
                            idiomNoteList =
                                it as MutableList<IdiomAccData>
                            //更新mmkv
                            kvUtil.putString(
                                rm8.huren("1"),
                                Gson().toJson(idiomNoteList)
                            )
                            //  重新初始化列表
                            initList()
                            //将需要删除列表清空
                            idiomNoteDeleteList = mutableListOf()
                        }
                        else -> {
                            // Any other element type leaves the state unchanged.
                            return@observe

                        }
                    }

                }

                // Uses the same extras as a row tap, but with true under the flag key and without
                // a position.
                idiomIvAdd.setOnClickListener {
                    val intent = Intent(context, IdiomNoteAddActivity::class.java)
                    intent.putExtra(rm8.huren("10"), this@IdiomNoteView.viewData)
                    intent.putExtra(rm8.huren("11"), true)
                    intent.putExtra(rm8.huren("12"), wordsType)
                    context.startActivity(intent)
                }
                // Enters edit mode: tvDelete takes tvEdit's place and both adapters redraw with
                // their masks shown.
                tvEdit.setOnClickListener {
                    tvDelete.visibility = View.VISIBLE
                    tvEdit.visibility = View.INVISIBLE
                    idiomNoteAdapter.setMaskVisibly(true)
                    idiomTypeAdapter.setMaskVisibly(true)
                    idiomNoteAdapter.notifyDataSetChanged()
                    idiomTypeAdapter.notifyDataSetChanged()
                }
                // Leaves edit mode and submits both marked-position lists; the
                // deleteIdiomListByPosition observer above is where the reduced lists are taken
                // back.
                tvDelete.setOnClickListener {
                    tvDelete.visibility = View.INVISIBLE
                    tvEdit.visibility = View.VISIBLE
                    idiomNoteAdapter.setMaskVisibly(false)
                    idiomTypeAdapter.setMaskVisibly(false)
                    idiomNoteAdapter.notifyDataSetChanged()
                    idiomTypeAdapter.notifyDataSetChanged()
                    //根据列表中的状态，删除元素
                    viewModel.removeItemByPositionList(
                        idiomNoteList,
                        idiomNoteDeleteList
                    )
                    viewModel.removeItemByPositionList(
                        idiomTypeList,
                        idiomTypeDeleteList
                    )
                }
                // Created before initList and initAdapter because both call setList on it.
                idiomTypeAdapter = IdiomTypeAddAdapter(viewData)
                initList()
                initAdapter()
            }
        }
    }

    /**
     * Saves only titles and their selection, skipping the add tile; titles A (selected) and B give
     * {"A":true,"B":false}, and the insertion order of mutableMapOf keeps the tab order in the
     * JSON.
     */
    private fun keepMapJson() {
        val map = mutableMapOf<String, Boolean>()
        idiomTypeList.forEach {
            if (it is IdiomNoteTypeTitle) {
                map[it.title] = it.isSelect
            }
        }
        kvUtil.putString(rm8.huren("2"), Gson().toJson(map))
    }

    /**
     * Registration comes first, and kvUtil must be set before initView because it reaches
     * initList.
     */
    override fun onCreate() {
        EventBus.getDefault().register(this)
        kvUtil = KvUtil.getMMKV(context)
        initView()
    }

    override fun onResume() {
    }

    override fun onPause() {

    }

    /**
     * Balances the register call in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun setViewJson(viewJson: String) {}


    /**
     * Must run before onCreate, since initView builds nothing while viewData is null.
     */
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, IdiomNoteViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * Delivered on the main thread; a matching event name reloads the tabs and notes from MMKV.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event == rm8.huren("")) {
            initList()
        }
    }

    /**
     * These TypeToken subclasses keep the generic types that Gson needs to rebuild the list and
     * the map.
     */
    private class IdiomNoteListToken : TypeToken<MutableList<IdiomAccData>>()

    private class TypeMapToken : TypeToken<MutableMap<String, Boolean>>()
}
