/*
 * Row holder whose item view is the binding's root; a non-ViewBinding argument throws
 * ClassCastException.
 */
package app.chat2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(val binding: Any?, parent: RecyclerView) : RecyclerView.ViewHolder((binding as ViewBinding).root) {
    val parent: ViewGroup = parent
}
