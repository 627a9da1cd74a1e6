/*
 * LinearLayout that binds its XML-inflated children to LoadingComponentBinding once inflation
 * completes.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ca.qualalor.oncallhealthandroid.databinding.LoadingComponentBinding

class LoadingComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  private lateinit var binding: LoadingComponentBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The children exist only after inflation finishes, so binding happens here.
    binding = LoadingComponentBinding.bind(this)
  }
}
