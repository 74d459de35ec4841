/*
 * Unsupported-operation exception whose message is the localized error_data_overdose string.
 */
package dalvivan.me.base.exception

import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.StringUtils2

class DataOverdoseException :
    UnsupportedOperationException(StringUtils2.getString2(StringIds.error_data_overdose))
