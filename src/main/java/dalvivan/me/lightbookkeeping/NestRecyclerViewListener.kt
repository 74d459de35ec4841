package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.listener.OnItemClickListener

/** Click listener of the child-category grid inside an expanded row. */
interface NestRecyclerViewListener : OnItemClickListener
