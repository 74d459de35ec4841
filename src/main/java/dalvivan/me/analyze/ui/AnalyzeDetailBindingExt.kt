/*
 * Extension properties that give the analysis page's generated bindings readable names. Each
 * getter just returns one field of the binding, so reading one does no lookup and gives the same
 * object as that field. The layout properties return nested bindings, so chains such as
 * layoutData.recyclerViewDetailData reach views inside included layouts.
 */
package dalvivan.me.analyze.ui

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.lightbookkeeping.AnalyzeDetailFragmentBinding
import dalvivan.me.lightbookkeeping.AnalyzeLineChartLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzePieChartLayoutBinding
import dalvivan.me.lightbookkeeping.ListScreenBinding
import dalvivan.me.lightbookkeeping.AnalyzeDataOtherLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzeReviewLayoutBinding

// The month analysis page's names for the views its bindings hold.

val AnalyzeDetailFragmentBinding.ivFilterBook: ImageView
    get() = firstImage

val AnalyzeDetailFragmentBinding.ivTitleBack: ImageView
    get() = secondImage

/**
 * The readable names do not follow the field names. For example, layoutData reads progressItem and
 * layoutPieChart reads bottomBar, so change a mapping only with the layout's binding in view.
 */
val AnalyzeDetailFragmentBinding.layoutData: ListScreenBinding
    get() = progressItem

val AnalyzeDetailFragmentBinding.layoutDataOther: AnalyzeDataOtherLayoutBinding
    get() = listScreen

val AnalyzeDetailFragmentBinding.layoutLineChart: AnalyzeLineChartLayoutBinding
    get() = listScreen2

val AnalyzeDetailFragmentBinding.layoutPieChart: AnalyzePieChartLayoutBinding
    get() = bottomBar

val AnalyzeDetailFragmentBinding.layoutReview: AnalyzeReviewLayoutBinding
    get() = listBinding

val AnalyzeDetailFragmentBinding.llTopView: ConstraintLayout
    get() = contentLayout

val AnalyzeDetailFragmentBinding.tvAnalyzeDateTitle: TextView
    get() = primaryText

val AnalyzeDetailFragmentBinding.tvReviewYear: TextView
    get() = secondaryText

/**
 * This works on any ListScreenBinding, not only the one that layoutData returns.
 */
val ListScreenBinding.recyclerViewDetailData: RecyclerView
    get() = recyclerView

val AnalyzeReviewLayoutBinding.ivAnalyzeExchange: ImageView
    get() = icon

val AnalyzeReviewLayoutBinding.progressBarP2Expense: ProgressBar
    get() = progressPrimary

val AnalyzeReviewLayoutBinding.progressBarP2Income: ProgressBar
    get() = progressSecondary

val AnalyzeReviewLayoutBinding.reviewModeOutline: Group
    get() = groupPrimary

val AnalyzeReviewLayoutBinding.reviewModeProgress: Group
    get() = groupSecondary
