package app.chat2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import y0.d0_2

class ViewBindingHolder(val binding: Any?, parent: RecyclerView) : d0_2((binding as ViewBinding).root) {
    val parent: ViewGroup = parent
}
