/*
 * Lists notes in one of two modes, chosen by the boolean argument "KEY_SHOW_NOTES_IN_TRASH". In
 * trash mode the list follows viewModel.trashResults, the FAB is hidden, and a tap offers delete
 * or remove-from-trash. In normal mode a tap opens the note in NoteAddEditActivity, and the list
 * follows viewModel.searchResults, whose first non-empty result adds a search header that writes
 * its text into viewModel.searchContent. initView reads the argument and wires the listeners, and
 * onViewReady observes loading, delete and remove results. The search box subscription sits in
 * disposables until onDestroyView.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.jakewharton.rxbinding4.widget.textChanges
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.module.Module
import dalvivan.me.settings.ui.independent.note.NoteAddEditActivity
import org.koin.android.ext.android.inject

class NoteListFragment : BaseBindingFragment<CommonRecyclerViewWithFabBinding>() {

    override val modules: List<Module> = listOf(PageFeatureType.DEFAULT)

    /**
     * The `!!` throws if _binding is null, so this may only be used while the view's binding is
     * set.
     */
    private val selfVB: CommonRecyclerViewWithFabBinding
        get() = _binding!!

    // The search box subscription lives until the view goes.
    private val disposables = CompositeDisposable()

    /**
     * Private member extension that lets a subscribe chain end with `.add()` to register the
     * subscription in disposables.
     */
    private fun Disposable.add() {
        disposables.add(this)
    }

    override fun onDestroyView() {
        // clear() disposes the held subscriptions but leaves the composite usable, so a recreated
        // view can add new ones; dispose() would make later adds dispose immediately.
        disposables.clear()
        super.onDestroyView()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CommonRecyclerViewWithFabBinding {
        return CommonRecyclerViewWithFabBinding.inflate(inflater, container, false)
    }

    val viewModel: NoteViewModel by inject()

    /**
     * Created with the fragment instance, not per view, and wired again in each initView.
     */
    val adapter = NoteListAdapter()


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Without arguments an error is shown and initView stops before any listener or observer
        // is set here.
        val arguments = arguments ?: run {
            val msg = getString(R.string.error_page_load)
            showError(msg)
            return
        }
        // The cast throws if the key is missing or holds a non-Boolean, so callers must always
        // supply a Boolean.
        val showNotesInTrash = arguments.get("KEY_SHOW_NOTES_IN_TRASH") as Boolean

        //FAB：用于添加数据
        if (showNotesInTrash) {
            selfVB.fabCommon.makeGone()
        } else {
            selfVB.fabCommon.setOnClickListener {
                startActivity(Intent(mContext, NoteAddEditActivity::class.java))
            }
        }

        //RecyclerView初始化设置
        selfVB.recyclerViewCommonWithFab.layoutManager = WrapContentLinearLayoutManager(mContext)

        // The placeholder header has no etSearchContent, which the search header check in
        // onViewReady relies on.
        val headerForAdapter = createPlaceholderView(mContext)
        adapter.attachAnimationAdapter(headerView = headerForAdapter, rv = selfVB.recyclerViewCommonWithFab)
        // The diff callback must be set before setDiffNewData is used in the observers.
        adapter.setDiffCallback(NoteDiffCallback())

        //单击进入Note编辑页面
        adapter.setOnItemClickListener { _, _, position ->
            val note = adapter.data[position]
            if (showNotesInTrash) {
                //回收站中的便签：支持删除和从回收站移除
                MaterialDialog(mContext).show {
                    title(R.string.note_in_trash_operation)
                    // Passes true, the same flag that the long-press dialog takes from its
                    // direct-delete checkbox.
                    negativeButton(R.string.note_in_trash_delete) { viewModel.deleteNote(note, true) }
                    positiveButton(R.string.note_in_trash_remove) { viewModel.removeFromTrash(note) }
                }
            } else {
                // A note matching none of the types below adds no extra, and the editor still
                // opens.
                val intent = Intent(mContext, NoteAddEditActivity::class.java)
                //按值的类型放入extra
                when (val value: Any? = note) {
                    is Int -> intent.putExtra("KEY_NOTE", value)
                    is String -> intent.putExtra("KEY_NOTE", value)
                    is Double -> intent.putExtra("KEY_NOTE", value)
                    is Float -> intent.putExtra("KEY_NOTE", value)
                    is Long -> intent.putExtra("KEY_NOTE", value)
                    is Char -> intent.putExtra("KEY_NOTE", value)
                    is Boolean -> intent.putExtra("KEY_NOTE", value)
                    is Parcelable -> {
                        val bundle = Bundle()
                        bundle.putParcelable("KEY_NOTE", value)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList("KEY_NOTE", value as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
                startActivity(intent)
            }
        }

        //长按删除item
        adapter.setOnItemLongClickListener { _, _, position ->
            val deletedNote = adapter.data[position]
            MaterialDialog(mContext).show {
                title(R.string.delete)
                message(R.string.note_delete_confirm)
                // The checkbox callback is empty because its state is read only when the delete
                // button is pressed.
                checkBoxPrompt(R.string.note_delete_direct) {}
                negativeButton(R.string.cancel)
                positiveButton(R.string.delete) { viewModel.deleteNote(deletedNote, isCheckPromptChecked()) }
            }
            // Returning true consumes the long press so the item click does not also fire.
            true
        }

        // Trash mode observes here in initView, and only normal mode sets searchContent.
        if (showNotesInTrash) {
            //直接获取回收站查询结果后set给RecyclerView（无需搜索）
            viewModel.trashResults.observe(this) { notes ->
                logInfo("便签集（回收站中）：$notes")
                // setDiffNewData takes a MutableList, so the result is copied, and the diff
                // callback works out the row changes.
                adapter.setDiffNewData(notes.toMutableList())
            }
        } else {
            //便签首页：触发所有便签查询
            viewModel.searchContent.value = null
        }
    }

    override fun onViewReady() {

        viewModel.loading.observe(viewLifecycleOwner) { value ->
            setProgressVisible(value, -1)
        }

        //删除便签结果回调
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it.success) {
                showSuccess(getString(R.string.delete_success))
            } else {
                showError(getString(R.string.delete_failed_with_message, it.message))
            }
        }

        //从回收站移除便签结果回调
        viewModel.removeFromTrashResult.observe(viewLifecycleOwner) {
            if (it.success) {
                showSuccess(getString(R.string.note_remove_from_trash_success))
            } else {
                showError(getString(R.string.note_remove_from_trash_failed, it.message))
            }
        }

        // Shared by the search observer and the search box subscription: true while the box holds
        // text, so an empty result keeps the header. For example, typing "xyz" with no match
        // leaves the header, while an empty result with an empty box removes it.
        var isSearching = false

        //搜索结果回调
        viewModel.searchResults.observe(viewLifecycleOwner) { notes ->

            logInfo("便签集：$notes")

            if (notes.isNotEmpty()) {

                // The search header is inflated and wired only once, while it is not there (the
                // list's placeholder header is no search header).
                if (adapter.headerLayout?.findViewById<EditText>(R.id.etSearchContent) == null) {
                    val searchHeader =
                        selfVB.recyclerViewCommonWithFab.inflateSearchHeader(R.layout.note_search_top_head_layout)

                    //header中的搜索框：触发搜索
                    searchHeader.findViewById<EditText>(R.id.etSearchContent)!!.run {
                        // textChanges() emits the current text on subscribe, and skip(1) drops
                        // that first emission so attaching the header does not set searchContent.
                        textChanges().skip(1)
                            .subscribe {
                                isSearching = it.isNotEmpty()
                                // Every keystroke sets searchContent with no debounce.
                                viewModel.searchContent.value = it.toString()
                            }.add()
                        // The IME search action sends the current text again and consumes the
                        // action; other actions return false and get default handling.
                        setOnEditorActionListener { _, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                viewModel.searchContent.value = text.toString()
                                true
                            } else {
                                false
                            }
                        }
                    }

                    //设置headerLayout
                    adapter.setHeaderView(searchHeader)
                }
            } else if (adapter.hasHeaderLayout() && !isSearching) {
                //搜索结果为空且不在搜索中：移除HeaderLayout
                adapter.removeAllHeaderView()
            }

            //刷新数据
            adapter.setDiffNewData(notes.toMutableList())
        }
    }

    companion object {
        /** Back on Home's first page: the press is consumed and Home stays open. */
        fun onHomeBackPressed() {}
    }

}
