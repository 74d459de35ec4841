package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//分类预算列表：首次创建适配器，之后只更新数据

public final class CategoryBudgetObserver<T> implements Observer {
    public final BudgetFragment binding;

    public CategoryBudgetObserver(BudgetFragment binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Object list) {
        // Null emissions are ignored and the current list stays shown.
        if (list != null) {
            AppUtils.logInfoWithDefaultTag(null, "分类预算：" + list, 1);
            // A null categoryState marks the first emission, so the adapter, header, placeholder
            // and listeners are built once.
            if (binding.categoryState == null) {
                BudgetCategoryAdapter adapter = new BudgetCategoryAdapter(ListUtils.toItems((List) list));

                View view1 = CoroutineUtils.createPlaceholderView(binding.requireContext(), DrawableResourceIds2.file_empty_placeholder, StringResourceIds.budget_list_empty, null, 4);
                RecyclerView view = BudgetFragment.getBinding(binding).recyclerViewCatBudget;
                View view2 = CoroutineUtils.createHeaderView(view, StringResourceIds.budget_category, null, 12.0F, ColorRes4.colorRecyclerViewHeaderTitle, 0, 0, false, 114);

                RecyclerView recyclerView = BudgetFragment.getBinding(binding).recyclerViewCatBudget;
                AppUtils.attachAnimationAdapter(adapter, null,view1,view2,null,false,false,recyclerView,57);
                adapter.setDiffCallback(new BudgetDiffCallback());
                adapter.setOnItemClickListener(new BudgetItemClickListener(adapter,this));
                adapter.setOnItemChildClickListener(new BudgetEditClickListener(adapter,this));
                adapter.getDraggableModule().dragEnabled = true;
                adapter.getDraggableModule().setOnItemDragListener(new DragFeedbackCallback(null,new DragEndHandler(this),1));
                // This is stored last, so later emissions take the update branch.
                binding.categoryState = adapter;

            }else {
                List item = (List) list;
                // Later emissions only replace the items and reuse the existing adapter and its
                // listeners.
                RecyclerAdapter.setItems(binding.categoryState, ListUtils.toItems(item), null, 2, null);
            }
        }
    }
}
