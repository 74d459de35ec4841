/*
 * Fills the fragment's category budget list. The first non-null list builds the adapter, with its
 * empty view, header, click and edit listeners and dragging, and stores it in the fragment's
 * categoryState field. Every later list only replaces that adapter's data, so the setup runs once.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.BudgetWithProperty;
import kotlin.Unit;

//分类预算列表：首次创建适配器，之后只更新数据

public final class CategoryBudgetObserver<T> implements Observer {
    /** The page, for the row click. */
    public final BudgetFragment host;
    /**
     * The same fragment as host; both fields point to one object.
     */
    public final BudgetFragment binding;

    public CategoryBudgetObserver(BudgetFragment binding) {
        this.binding = binding;
        this.host = binding;
    }

    @Override
    public void onChanged(Object list) {
        // A null emission is ignored and leaves the current list as it is.
        if (list != null) {
            if (binding.categoryState == null) {
                // The incoming list is copied into a new ArrayList, so the adapter works on its
                // own list.
                BudgetCategoryAdapter adapter = new BudgetCategoryAdapter(new ArrayList<>((List<BudgetWithProperty>) list));

                View view1 = BookListViewsKt.emptyView(binding.requireContext(), DrawableResourceIds2.file_empty_placeholder, StringResourceIds.budget_list_empty);
                RecyclerView recyclerView = binding.getBinding().recyclerViewCatBudget;
                View view2 = BookListViewsKt.createHeaderView(recyclerView, StringResourceIds.budget_category);

                recyclerView.setLayoutManager(new LinearLayoutManager(binding.requireContext()));
                recyclerView.setAdapter(adapter);
                adapter.setEmptyView(view1);
                // The header stays visible even while the empty view is shown.
                adapter.setHeaderWithEmptyEnable(true);
                adapter.addHeaderView(view2);
                adapter.setOnItemClickListener(new BudgetItemClickListener(adapter,this));
                adapter.setOnItemChildClickListener(new BudgetEditClickListener(adapter,this));
                adapter.getDraggableModule().setDragEnabled(true);
                // When the drag listener calls back, the sort button is shown and the add button
                // is hidden.
                adapter.getDraggableModule().setOnItemDragListener(new BookDragListener(() -> {
                    binding.getBinding().fabSortBudgetCat.setVisibility(View.VISIBLE);
                    binding.getBinding().fabAddBudgetCat.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }));
                // Storing the adapter sends every later emission to the else branch.
                binding.categoryState = adapter;

            }else {
                List item = (List) list;
                // Only the data changes here; the header and listeners added on the first pass are
                // kept.
                binding.categoryState.setList(item);
            }
        }
    }
}
