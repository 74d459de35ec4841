package dalvivan.me.base.database.forlist

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory

@Parcelize
data class InstallmentWithProperty(val installment: Installment, val asset: Asset?, val category: RecordCategory?) : Parcelable
