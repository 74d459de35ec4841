package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Small view helpers of the asset tab. */
object AssetTabViews {

    /** An empty-list view: the image above the text. */
    fun createEmptyView(context: Context, imageRes: Int, textRes: Int): View {
        val view = TextView(context)
        view.setText(textRes)
        view.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        return view
    }

    /** A one-line hint to put above a list. */
    fun createHintView(recyclerView: RecyclerView, textRes: Int): View {
        val view = LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.asset_list_hint_header, recyclerView, false)
        view.findViewById<TextView>(R.id.tvAssetListHint)!!.setText(textRes)
        return view
    }

    /**
     * Follows the app bar's scrolling: onScroll gets how far it is collapsed (0 open, 1 closed),
     * onStateChange whether it is fully open.
     */
    fun bindAppBarLayout(
        appBarLayout: AppBarLayout,
        onScroll: (Float) -> Unit,
        onStateChange: (Boolean) -> Unit
    ) {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
            val range = bar.totalScrollRange
            onScroll(if (range == 0) 0f else abs(offset).toFloat() / range)
            onStateChange(offset == 0)
        })
    }
}
