package dalvivan.me.lightbookkeeping

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The activity that hosts this fragment; throws when it is not attached. */
fun Fragment.hostActivity(): FragmentActivity = requireActivity()

val Fragment.hostContext: Context
    get() = requireContext()

fun Fragment.showToast(message: CharSequence?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showErrorMessage(message: CharSequence?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
