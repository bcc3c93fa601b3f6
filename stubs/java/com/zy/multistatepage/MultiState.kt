// Stand-in for com.zy.multistatepage (not served by any registry): the page state base class.
package com.zy.multistatepage

import android.content.Context
import android.view.View

/**
 * One page state a [MultiStateContainer] can show. [SuccessState] shows the container's own
 * content; every other state supplies the view that replaces it.
 */
abstract class MultiState {
    abstract fun onCreateView(context: Context, container: MultiStateContainer): View
}
