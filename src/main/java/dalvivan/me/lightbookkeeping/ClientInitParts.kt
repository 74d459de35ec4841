package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The client-init screen's view model; the screen asks for no member of it yet. */
class ClientInitViewModel : ViewModel()

/** The Koin module that the client-init screen loads: its view model. */
object ClientInitModule {
    @JvmField
    val module: Module = module {
        viewModel { ClientInitViewModel() }
    }
}

/** The client-init screen: the organizing animation and tip, the done tip and the enter button. */
class InitClientActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnEnterApp: MaterialButton,
    @JvmField val lottieOrganize: LottieAnimationView,
    @JvmField val tvClientInitCompleteTip: TextView,
    @JvmField val tvInitOrganizing: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
