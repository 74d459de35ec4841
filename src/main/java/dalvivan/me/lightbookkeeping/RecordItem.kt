package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import java.time.LocalDate

/** A credit card's repayment due on date, as the record calendar marks and lists it. */
class RecordItem(val date: LocalDate, val asset: Asset)
