package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.forlist.MoneySavePlanInfo

/**
 * The plans' rows: name, and the money saved against the plan's target with a progress bar.
 * selected holds the rows' order, which PlanListFragment saves after onOrderChanged.
 */
class PlanInfoAdapter(plans: List<MoneySavePlanInfo>?, private val editable: Boolean = false) :
    RecyclerView.Adapter<PlanInfoAdapter.Holder>() {

    /** The plans in their shown order. */
    val selected: MutableList<MoneySavePlanInfo> = plans.orEmpty().toMutableList()
    var onOrderChanged: (() -> Unit)? = null
    var onItemClick: ((Int) -> Unit)? = null
    private var saved: Map<Long, Double> = emptyMap()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPlanName)!!
        val bar: ProgressBar = view.findViewById(R.id.pbPlanProgress)!!
        val progress: TextView = view.findViewById(R.id.tvPlanProgress)!!
    }

    /** The money saved into each plan, by plan id (a plan without records keeps its saved_money). */
    fun updateProgress(progress: Map<Long, Double>) {
        saved = progress
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.money_save_plan_list_item, parent, false))

    override fun getItemCount() = selected.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = selected[position].moneySavePlan
        val money = saved[plan.id] ?: plan.savedMoney
        val percent = if (plan.planMoney > 0) (money * 100 / plan.planMoney).toInt().coerceIn(0, 100) else 0
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
        holder.name.text = plan.name
        holder.bar.progress = percent
        holder.progress.text = "${money.formatMoney()} / ${plan.planMoney.formatMoney()}  $percent%"
    }
}
