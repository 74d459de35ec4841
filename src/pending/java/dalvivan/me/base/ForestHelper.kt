/*
 * Holds a fixed string constant, a value read from the app instance, two functions whose bodies
 * run in native code, and a string-to-bytes helper that uses the default charset.
 */
package dalvivan.me.base

import androidx.annotation.Keep
import androidx.constraintlayout.motion.widget.o000ooO0
import java.nio.charset.Charset
import dalvivan.me.base.core.YiYuApp

@Keep
object ForestHelper {
  const val s1 = "664db110"

  fun avn(): String = YiYuApp.getInstance().o000ooO0()

  // Implemented in the app's native library.
  external fun gan(): String?
  external fun gari(s: String): String?

  fun toBA(content: String): ByteArray = content.toByteArray(Charset.defaultCharset())
}
