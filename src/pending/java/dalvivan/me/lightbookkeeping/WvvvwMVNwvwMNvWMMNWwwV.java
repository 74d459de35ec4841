/*
 * An XMLBeans document interface whose schema type is looked up once through SpanHelper, using a
 * type-system name and a handle string.
 */
package dalvivan.me.lightbookkeeping;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface WvvvwMVNwvwMNvWMMNWwwV extends XmlObject {
    public static final SchemaType documentType = (SchemaType) SpanHelper.resolveSchemaType(WvvvwMVNwvwMNvWMMNWwwV.class, "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE", "signature5269doctype");
}
