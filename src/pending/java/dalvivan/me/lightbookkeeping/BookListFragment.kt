/*
 * Fragment showing notes in a RecyclerView fed by BookListViewModel.notesLiveData. It opens one
 * dialog to create, edit or delete a note. Every write goes back through the view model, and the
 * observed LiveData then refreshes the adapter. Tapping a row opens the dialog in edit mode.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dalvivan.me.base.database.entities.Note
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import org.koin.android.ext.android.inject

/**
 * 记事本列表
 */
class BookListFragment : BaseBindingFragment<BookListBinding>() {
    /**
     * Returned by getModules so the base fragment knows NoteListItem is the one list item type
     * here.
     */
    private val items = listOf(NoteListItem)

    private val viewModel by inject<BookListViewModel>()

    private val adapter = NoteListAdapter()

    override fun getModules(): List<ListItem> = items

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BookListBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // binding is only non-null between view creation and destruction, so these !! uses hold
        // only inside initView.
        binding!!.toolbar.setupToolbar()
        binding!!.recyclerView.layoutManager = WrapContentLinearLayoutManager(baseActivity)
        val emptyView = ViewFactory.createEmptyView(baseActivity)
        val recyclerView = binding!!.recyclerView
        adapter.attachAdapter(emptyView = emptyView, recyclerView = recyclerView)
        val noteDivider = NoteDivider()
        adapter.setDivider(noteDivider)
        // Passes 1 as actionType, which the editor treats as editing, because only 0 means create.
        adapter.setOnItemClickListener { _, _, position ->
            showNoteEditor(adapter.getItem(position), 1)
        }
        // Observes with the fragment's view lifecycle as owner; null emissions are skipped, so the list
        // keeps its last data.
        viewModel.notesLiveData.observe(viewLifecycleOwner, Observer {
            it?.let(adapter::updateData)
        })
    }

    /**
     * actionType 0 creates a new note and ignores note. Any other value edits the given note,
     * which is left unchanged if it is null.
     */
    fun showNoteEditor(note: Note?, actionType: Int) {
        val isCreateNew = actionType == 0
        val dialogBuilder = DialogBuilder(baseActivity)
        dialogBuilder.setContent {
            hideButton(DialogBuilder.NEUTRAL)
            message = R.string.dialog_hint_input_category_name
            val categoryTitleEditText = addEditable(
                inputText = note?.category.orEmpty(),
                hintText = R.string.hint_record_category,
            )
            val bookRemarkEditText = addEditable(
                inputText = note?.remark.orEmpty(),
                hintText = R.string.hint_book_remark
            )
            // The confirm handler is registered under the actionType value itself, so its button
            // follows the mode passed in.
            addAction(actionType) {
                val category = categoryTitleEditText.text.toString()
                val remark = bookRemarkEditText.text.toString()
                // An empty category stops here with a toast, and no note is created or changed. An
                // empty remark is accepted.
                if (category.isEmpty()) {
                    ToastUtils.showShort(R.string.toast_note_title_empty)
                    return@addAction
                }
                if (isCreateNew) {
                    viewModel.createNote(
                        Note(
                            createdAt = ViewFactory.currentTime(),
                            category = category,
                            remark = remark
                        )
                    )
                } else {
                    // The existing object is changed in place before updateNote, so the adapter's
                    // item already holds the new values.
                    if (note != null) {
                        note.category = category
                        note.modifiedAt = ViewFactory.currentTime()
                        note.remark = remark
                        viewModel.updateNote(note)
                    }
                }
            }
            addAction(DialogBuilder.NEUTRAL) {

            }
            // Delete is only offered when editing an existing note.
            if (!isCreateNew && note != null) {
                addAction(DialogBuilder.NEGATIVE) {
                    viewModel.deleteNote(note)
                }
            }
        }
        // The title is set when the dialog is created, choosing the new or update string from the
        // same isCreateNew flag as the actions.
        dialogBuilder.onCreateListeners.add {
            title = getString(
                if (isCreateNew) R.string.dialog_title_new_record_category
                else R.string.dialog_title_update_record_category
            )
        }
        dialogBuilder.dialog.show()
    }
}
