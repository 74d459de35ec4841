package dalvivan.me.lightbookkeeping

import com.thegrizzlylabs.sardineandroid.model.Propfind
import java.io.Writer

/**
 * Writes the XML body of a PROPFIND request (the part of sardine's XML serializer that the app
 * uses): <propfind> with <allprop/> when the Propfind asks for all properties.
 */
class PropfindSerializer {
    fun write(propfind: Propfind?, out: Writer) {
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
        out.write("<D:propfind xmlns:D=\"DAV:\">")
        if (propfind?.allprop != null) {
            out.write("<D:allprop/>")
        }
        out.write("</D:propfind>")
    }
}

fun xmlSerializer(): PropfindSerializer = PropfindSerializer()
